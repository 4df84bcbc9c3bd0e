/*
 * Declares an empty data-access contract that SysSubFroleDAOImpl implements.
 */
package com.sylarix.authorization.module.system.flowrole.dao;

public interface ISysSubFroleDAO {
	
}
