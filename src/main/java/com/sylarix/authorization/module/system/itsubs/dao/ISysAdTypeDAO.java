/*
 * Data access contract returning all SysAdType records as a raw list.
 */
package com.sylarix.authorization.module.system.itsubs.dao;

import java.util.List;

public interface ISysAdTypeDAO {
	public List findAll();

}
