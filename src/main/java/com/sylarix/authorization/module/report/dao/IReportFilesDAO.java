package com.sylarix.authorization.module.report.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * <p>Title: 报表上传文件中间表</p>
 * <p>Description: </p>
 */
public interface IReportFilesDAO {
  /**
   * 查询报表上传文件信息表
   * @return
   * @throws DAOException
   */
  public List getReportFiles() throws DAOException;
  /**
   * 根据ID获取报表上传文件记录
   */
  public Object getReportFiles(String ID) throws DAOException;
}
