/*
 * Declares lookup, listing, filtered listing, save, update and delete of log type records, each
 * able to throw DAOException.
 */
package com.sylarix.authorization.module.system.log.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;
import java.util.Map;

public interface ISylgTypeDAO {
	
	 public Object getSylgType(String key) throws DAOException;
	  /**
	   * 获取<<系统日志类型>>信息(获取所有)
	   * @return
	   * @throws DAOException
	   */

  public List getSylgTypes() throws DAOException;
  
  /**
   * Each map key names a field, and its value is bound to a parameter of the same name.
   */
  public List getSylgTypesByMap(Map<String, String> params) throws DAOException;
  
  /**
   * 保存<<系统日志类型>>信息
   * @param pojo
   */
  public void saveSylgType(Object pojo) throws DAOException;
  
  /**
   * 修改<<系统日志类型>>信息
   * @param pojo
   */
  public void updateSylgType(Object pojo) throws DAOException;
  
  /**
   * 删除<<系统日志类型>>信息
   * @param keyID
   * @throws DAOException
   */
  public void delSylgType(String keyID) throws DAOException;

}
