/*
 * Lookup contract returning a SysSubRdType by its string type id.
 */
package com.sylarix.authorization.module.system.itsubs.dao;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdType;

public interface ISysSubRdTypeDAO {
	public SysSubRdType findById(String typeId);
}
