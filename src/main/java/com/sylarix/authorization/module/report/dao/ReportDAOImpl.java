package com.sylarix.authorization.module.report.dao;

import com.sylarix.authorization.module.report.po.Report;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

/**
 * <p>Title: </p>
 * <p>Description: 报表信息接口实现类</p>
 */

public class ReportDAOImpl implements IReportDAO {
  /**
   * 不持有状态，每个方法调用时都从 Spring 中取出 "HDAO"。
   */
  public ReportDAOImpl() {
  }
  /**
   * 根据输入的pojo,保存该对象信息
   * @param pojo
   * @throws DAOException
   */
  public String saveReport(Object pojo) throws DAOException {
 
    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    // pojo 必须是 Report，否则会抛出 ClassCastException；保存返回的主键要求是 String 类型。
    return (String) dao.save((Report)pojo);
  }
  /**
   * 根据输入的pojo,更新该对象
   * @param pojo
   * @throws DAOException
   */
  public void updateReport(Object pojo) throws DAOException {

    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    dao.update((Report)pojo);
  }
   /**
    * 根据输入的ID,删除指定的对象
    * @param ID
    * @throws DAOException
    */
  public void delReport(String ID) throws DAOException {

    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
   dao.delete(Report.class,ID);
  }
  /**
   * 根据输入的ID,查询指定的单条对象信息
   * @param ID
   * @return Object
   * @throws DAOException
   */
  public Object getReport(String ID) throws DAOException {

    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    // 找不到记录时的返回值取决于 IHDAO.get 的实现。
    return dao.get(Report.class,ID);
  }
}
