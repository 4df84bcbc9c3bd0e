/*
 * Declares one operation taking a table id, a string and an id array.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.util.exception.DAOException;

public interface IViewColumnDAO {

	public void updateListType(String tabId, String str, String ids[])
			throws DAOException;

}
