package com.sylarix.authorization.module.report.dao;

import com.sylarix.util.exception.DAOException;

/**
 * <p>Title: </p>
 * <p>Description: 报表信息接口类</p>
 */
public interface IReportDAO {
  /**
   * 增加信息
   * @param pojo
   * @throws DAOException
   */
  public String saveReport(Object pojo) throws DAOException;
  /**
   * 修改信息
   * @param pojo
   * @throws DAOException
   */
  public void updateReport(Object pojo) throws DAOException;
  /**
   * 删除信息
   * @param ID
   * @throws DAOException
   */
  public void delReport(String ID) throws DAOException;
  /**
   * 根据ID查询单条信息   
   * @param ID
   * @return Object
   * @throws DAOException
   */
  public Object getReport(String ID) throws DAOException;
}
