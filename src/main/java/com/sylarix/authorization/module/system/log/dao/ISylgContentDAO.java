package com.sylarix.authorization.module.system.log.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Data access for system log content records, keyed by string ids and grouped by log type.
 */
public interface ISylgContentDAO {
	
	 /**
	   * 获取<<系统日志类容>>信息(根据系统日志类容主键)
	   * @param key
	   * @return
	   * @throws DAOException
	   */
	  public Object getSylgContent(String key) throws DAOException;
	  
	  /**
	   *获取<<系统日志类容>>信息(根据系统日志类型ID)
	   * @param sylgTypeID
	   * @return
	   * @throws DAOException
	   */
	  public List getSylgContents(String sylgTypeID) throws DAOException;
	  
	  /**
	   * 保存<<系统日志类容>>信息
	   * @param pojo
	   */
	  public void saveSylgContent(Object pojo) throws DAOException;
	  
	  /**
	   * 修改<<系统日志类容>>信息
	   * @param pojo
	   */
	  public void updateSylgContent(Object pojo) throws DAOException;
	  
	  /**
	   * 删除<<系统日志类容>>信息
	   * @param keyID
	   * @throws DAOException
	   */
	  public void delSylgContent(String keyID) throws DAOException;

}
