package com.sylarix.authorization.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Reads user attributes from the request or the session. eid picks the external system whose
 * session layout applies. Each getter has a request overload and an HttpSession overload.
 */
public interface ISessionAccesser {

    /**
     * 得到用户id
     * 
     * 
     * @param request
     * @return用户id
     */
    public String getUserId(String eid, HttpServletRequest request);

    /**
     * 得到用户id
     * 
     * 
     * @param receive
     * @return用户id
     */
    public String getUserId(String eid, HttpSession receive);

    /**
     * 得到用户所在部门id
     * 
     * @param request
     * @return用户所在部门
     */
    public String getDeptId(String eid, HttpServletRequest request);

    /**
     * 得到用户所在部门id
     * 
     * @param receive
     * @return用户所在部门
     */
    public String getDeptId(String eid, HttpSession receive);

    /**
     * 得到用户默认的流程角色
     * 
     * @param request
     * @return用户默认的流程角色
     */
    public String getFlowRole(String eid, HttpServletRequest request);

    /**
     * 得到用户默认的流程角色
     * 
     * @param receive
     * @return用户默认的流程角色
     */
    public String getFlowRole(String eid, HttpSession receive);

    /**
     * 得到用户默认的流程角色名称
     * 
     * @param request
     * @return用户默认的流程角色名称
     */
    public String getFlowRoleName(String eid, HttpServletRequest request);

    /**
     * 得到用户默认的流程角色名称
     * 
     * @param receive
     * @return用户默认的流程角色名称
     */
    public String getFlowRoleName(String eid, HttpSession receive);

    /**
     * 得到用户默认登陆角色
     * 
     * @param request
     * @return用户默认登陆角色
     */
    public String getDefaultRole(String eid, HttpServletRequest request);

    /**
     * 得到用户默认登陆角色
     * 
     * @param receive
     * @return用户默认登陆角色
     */
    public String getDefaultRole(String eid, HttpSession receive);

    /**
     * 取得用户所在组织
     * 
     * @param eid
     * @param request
     * @return 用户所在组织
     */
    public String getGroup(String eid, HttpServletRequest request);

    /**
     * 取得用户所在组织
     * 
     * @param eid
     * @param receive
     * @return 用户所在组织
     */
    public String getGroup(String eid, HttpSession receive);

    /**
     * 返回用户当前所在的部门id，如果有父部门及到父部门为止 0001#0002
     * 
     * @param request
     * @return
     */
    public String getCurrentDept(String eid, HttpServletRequest request);

    /**
     * 返回用户当前所在的部门id，如果有父部门及到父部门为止 0001#0002
     * 
     * @param receive
     * @return
     */
    public String getCurrentDept(String eid, HttpSession receive);

    /**
     * 返回用户当前所在的部门名称，如果有父部门及到父部门为止 人专部#培训部#机关党办
     * 
     * @param request
     * @return
     */
    public String getCurrentDeptName(String eid, HttpServletRequest request);

    /**
     * 返回用户当前所在的部门名称，如果有父部门及到父部门为止 人专部#培训部#机关党办
     * 
     * @param receive
     * @return
     */
    public String getCurrentDeptName(String eid, HttpSession receive);

    /**
     * 取得当前用户所有部门权限
     * 
     * @param request
     * @return
     */
    public String getCurrentAllDept(String eid, HttpServletRequest request);

    /**
     * 取得当前用户所有部门权限
     * 
     * @param receive
     * @return
     */
    public String getCurrentAllDept(String eid, HttpSession receive);

    /**
     * 取得当前用户最顶层的权限
     * 
     * @param request
     * @return
     */
    public String getCurrentPeakDept(String eid, HttpServletRequest request);

    /**
     * 取得当前用户最顶层的权限
     * 
     * @param receive
     * @return
     */
    public String getCurrentPeakDept(String eid, HttpSession receive);

    /**
     * 取得当前用户最顶层的权限部门id
     * 
     * @param request
     * @return
     */
    public String getCurrentPeakDeptId(String eid, HttpServletRequest request);

    /**
     * 取得用户最顶层的权限部门
     * 
     * @param receive
     * @return
     */
    public String getCurrentPeakDeptId(String eid, HttpSession receive);

    /**
     * 得到用户流程角色
     * 
     * @param request
     * @return用户流程角色
     */
    public String getRole(String eid, HttpServletRequest request);

    /**
     * 得到用户流程角色
     * 
     * @param receive
     * @return用户流程角色
     */
    public String getRole(String eid, HttpSession receive);

    /**
     * 得到部门树形结构
     * 
     * @param request
     * @return部门树形结构
     */
    public String getTreeDept(String eid, HttpServletRequest request);

    /**
     * 得到部门树形结构
     * 
     * @param receive
     * @return部门树形结构
     */
    public String getTreeDept(String eid, HttpSession receive);

    /**
     * 得到用户管理的子系统
     * 
     * @param request
     * @return用户可管理的子系统
     */
    public String getSubIdManagers(String eid, HttpServletRequest request);

    /**
     * 得到用户管理的子系统
     * 
     * @param receive
     * @return用户可管理的子系统
     */
    public String getSubIdManagers(String eid, HttpSession receive);

    /**
     * 取得用户可浏览的子系统
     * 
     * @param eid
     * @param request
     * @return用户可浏览的子系统
     */
    public String getSubIdView(String eid, HttpServletRequest request);

    /**
     * 取得用户可浏览的子系统
     * 
     * @param eid
     * @param receive
     * @return用户可浏览的子系统
     */
    public String getSubIdView(String eid, HttpSession receive);

    /**
     * 得到用户名称
     * 
     * @param request
     * @return用户名称
     */
    public String getUserName(String eid, HttpServletRequest request);

    /**
     * 得到用户名称
     * 
     * @param receive
     * @return用户名称
     */
    public String getUserName(String eid, HttpSession receive);

    /**
     * 得到用户名称
     * 
     * @param receive
     * @return用户名称
     */
    public String getUserNm(String eid, HttpSession receive);

    /**
     * 得到用户名称
     * 
     * @param request
     * @return用户名称
     */
    public String getUserNm(String eid, HttpServletRequest request);

    /**
     * 得到用户登陆的子系统标识
     */
    public String getSubSystem(String eid, HttpServletRequest request);

    /**
     * 得到用户登陆的子系统标识
     */
    public String getSubSystem(String eid, HttpSession receive);

    /**
     * 得到用户风格
     * 
     * @param request
     * @return用户风格
     */
    public String getUserStyle(String eid, HttpServletRequest request);

    /**
     * 得到用户风格
     * 
     * @param receive
     * @return用户风格
     */
    public String getUserStyle(String eid, HttpSession receive);

}
