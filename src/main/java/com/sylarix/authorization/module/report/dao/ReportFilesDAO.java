/*
 * Reads the report upload-file records through the Spring bean named HDAO, which is fetched again
 * on each call. The no-argument method lists every ReportFiles row with an HQL query, and the
 * String overload loads a single row by its id.
 */
package com.sylarix.authorization.module.report.dao;

import com.sylarix.authorization.module.report.po.ReportFiles;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

/**
 * <p>Title: 报表上传文件中间表</p>
 * <p>Description: </p>
 */

public class ReportFilesDAO implements IReportFilesDAO {
  public ReportFilesDAO() {
  }

  /**
   * 查询所有报表上传文件中间表信息
   * @return List
   * @throws DAOException
   */
  public List getReportFiles() throws DAOException {
    List reportFiles = null;
    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    // The HQL has no where or order by clause, so the list holds every ReportFiles record in no
    // set order.
    String hql = "from ReportFiles reportFiles " ;
    reportFiles = dao.getList(hql);
    return reportFiles;
  }
  /**
   * 根据ID查询单条信息
   * @param ID
   * @return Object
   * @throws DAOException
   */
  public Object getReportFiles(String ID) throws DAOException {

    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    // The cast checks that the loaded entity is a ReportFiles, although the declared return type
    // stays Object.
    return (ReportFiles)dao.get(ReportFiles.class,ID);
  }
}
