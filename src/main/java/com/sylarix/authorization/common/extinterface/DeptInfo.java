/*
 * Exposes department lookups and saves as static and instance helpers that other modules call
 * without wiring Spring themselves. Every method fetches the ISysFlowDeptService bean named
 * "SysDept" from SpringBeanUtil at call time and delegates the query to it. Failures are handled
 * in one of three ways: some methods log and wrap them in ExtInterfaceException, some log and
 * return null or false, and some log and return an empty string. The two-argument isAdminDeptUser
 * calls getFlowDept and then calls itself to walk up the department chain.
 * getDeptNameTreeStringByTreeId builds a separated path of department names from a tree id.
 */
package com.sylarix.authorization.common.extinterface;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.common.extinterface.exception.ExtInterfaceException;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubDeptVo;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * @Title:  部门信息外部接口，该类主要提供外部相对部门（部门、机构）的相关信息的获取
 */

public class DeptInfo {
    /**日志记录器*/
    private static LogHelper log = new LogHelper(DeptInfo.class);
    
    /**
     * 根据superId获取子结构集
     * @param superId
     * @return
     * @throws ExtInterfaceException
     */
    public static List<SysFlowDept> getChildDeptBySuperId(String superId) throws ExtInterfaceException {
        List<SysFlowDept> deptList = null;
        try {
            // The bean is looked up by name on every call and nothing is cached, so each method
            // depends on the Spring context already holding a bean called "SysDept".
            ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");/*获取接口*/
            // superId is converted to a long by ConverterUtils.s2l before the query; any
            // conversion or query failure falls into the catch and is rethrown as
            // ExtInterfaceException.
            deptList = deptService.getPeakDept(ConverterUtils.s2l(superId));/*最高节点列表*/
        } catch (Exception e) { /** 记录错误日志*/
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get getChildDeptBySuperId is erro",e);
            throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo's get getChildDeptBySuperId is erro",e);
        }
        return deptList;
    }

    /**
     * 根据deptid获取 部门对象
     * @param deptId
     * @return
     */
    public static SysFlowDept getFlowDept(String deptId){
        SysFlowDept ob=null;
        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");/* 获取接口*/
            ob = deptService.getObjectById(deptId);
            // A missing department yields a blank SysFlowDept rather than null, so callers such as
            // isAdminDeptUser can read its fields without a null check.
            if(ob==null){
                ob=new SysFlowDept();
            }
        } catch (Exception e) { /** 记录错误日志*/
            // The failure is not rethrown; ob is still null at this point, so null is returned
            // only when the lookup itself threw.
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get getFlowDept is erro",e);
            e.printStackTrace();
        }
        return ob;
    }
    
    
    /**
     * 根据superId获取全部子结构集
     * @param superId
     * @return
     * @throws ExtInterfaceException
     */
    public static List<SysFlowDept> getAllDeptBySuperId(String superId) throws ExtInterfaceException {
        List<SysFlowDept> deptList = null;
        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");/*获取接口*/
            deptList = deptService.getChildAllByPid(superId);
        } catch (Exception e) { /** 记录错误日志*/
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get getAllDeptBySuperId is erro",e);
            throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo's get getAllDeptBySuperId is erro",e);
        }
        return deptList;
    }
    
    /**
     * 根据treeid获取deptid,如果没有返回空
     * @param treeId
     * @return
     * @throws ExtInterfaceException
     */
    public static String getDeptIdByTreeId(String treeId) throws ExtInterfaceException {
        // Defaults to the empty string, which is what callers get when no department has this tree
        // id.
        String deptId = "";
        SysFlowDept deptList = null;
        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");/*获取接口*/
            deptList = deptService.getObjectbyTreeId(treeId);
            if(deptList!=null){
                // deptid is turned into a String here; the null case above is what keeps a missing
                // department from reaching this line.
                deptId=deptList.getDeptid().toString();
            }
        } catch (Exception e) { /** 记录错误日志*/
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get getDeptIdByTreeId  is erro",e);
            throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo's get getDeptIdByTreeId  is erro",e);
        }
        return deptId;
    }
    
    /**
     * 批量保存部门信息
     * @param subDeptIdes
     * @return 全部处理完返回true，出错返回false
     */
    public static boolean saveDeptList(List<SubDeptVo> subDeptIdes){

        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");/*获取接口*/
            SysFlowDept flowDept=null;
            // Each entry is handled on its own and saved in order, so a failure partway through
            // leaves the entries processed earlier in place; this method does nothing to undo
            // them.
            for (SubDeptVo deptVo : subDeptIdes) {
                //根据部门编号信息判断 部门信息是否存在
                if(deptService.isExistDeprNumber(deptVo.getDeptNum())){
                    continue;
                }
                //转换为系统部门信息
                flowDept=new SysFlowDept();
                flowDept.setAuther("admin");
                flowDept.setDeptname(deptVo.getDeptName());
                flowDept.setDeptnumber(deptVo.getDeptNum());
                flowDept.setDiqvId(deptVo.getSuperId());
                // Long.valueOf throws NumberFormatException for a non-numeric superId; that falls
                // into the catch and makes the whole call return false.
                flowDept.setSuperId(Long.valueOf(deptVo.getSuperId()));
                // The new tree id is derived by KeyHelper from the parent's superId and the
                // parent's own tree id, so the parent must already be stored.
                flowDept.setTreeId(new KeyHelper().getKey("SYS_FLOW_DEPT", "TREE_ID", "SUPER_ID", deptVo.getSuperId(), deptService.getTreeIdById(deptVo.getSuperId())));
                //获取最顶部节点 
                deptService.getTopLvelBysuperId(Long.valueOf(deptVo.getSuperId()));
                deptService.saveDept(flowDept);
            }
            // true means the loop finished, including entries that were skipped as already
            // existing.
            return true;
        } catch (Exception e) { /** 记录错误日志*/
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get saveDeptList is erro",e);
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 根据部门集合ID集合获取数据
     * @param deptIds
     * @return
     */
    public List<SysFlowDept> getAllDeptByDeptIds(String deptIds){
        List<SysFlowDept> deptList = null;
        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");/*获取接口*/
            // On failure deptList keeps its initial null, so callers must handle a null list as
            // well as an empty one.
            deptList = deptService.getDeptListByDeptids(deptIds);/*部门列表*/
        } catch (Exception e) { /** 记录错误日志*/
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get getAllDeptByDeptIds is erro",e);
            System.err.println(e);
        }
        return deptList;
    }
    
    /**
     * 判断是否是部门管理员
     * @param rquest
     * @param deptId
     * @return
     */
    public boolean isAdminDeptUser(HttpServletRequest rquest,String deptId){
        boolean isHaveAdmin=false;
        try{
            // String.valueOf turns a missing USERID attribute into the text "null", which never
            // matches "1" or an admin id and so yields false.
            String userId = String.valueOf( rquest.getSession().getAttribute("USERID") );
            isHaveAdmin=isAdminDeptUser(userId,deptId);
        }catch (Exception e) { /** 记录错误日志*/
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get isAdminDeptUser is erro",e);
            System.err.println(e);
        }
        return isHaveAdmin;
    }
    
    /**
     * 判断是否是部门管理员<br>
     * 系统中管理员默认是userId等于”1“<br>
     * 部门未设置管理员时，沿上级部门继续判断
     * @param userId
     * @param deptId
     * @return
     */
    public boolean isAdminDeptUser(String userId, String deptId) {
        boolean isHaveAdmin = false;

        try {
            // User id "1" counts as admin for every department, whatever deptId is. A null userId
            // throws here, the exception is caught, and the result is false.
            if (userId.equals("1")) {
                isHaveAdmin = true;
            } else {
                
                SysFlowDept deptInfo = getFlowDept(deptId);
                if (deptInfo != null) {
                    if (JStringToolkit.isEmpty(deptInfo.getDptmAdmin())) {
                        // When this department names no admin, the check repeats on its parent
                        // through superId. For example, dept 12 (no admin) with parent 3 (admin
                        // "7"): user "7" returns true for dept 12.
                        isHaveAdmin = isAdminDeptUser(userId, deptInfo.getSuperId().toString());
                    } else {
                        // The first department up the chain that has an admin decides the result;
                        // higher departments are not consulted.
                        if (deptInfo.getDptmAdmin().equals(userId)) {
                            isHaveAdmin = true;
                        }
                    }
                }
            }
        } catch (Exception e) { /** 记录错误日志*/
            log.error("com.sylarix.authorization.common.extinterface.DeptInfo's get isAdminDeptUser is erro",e);
            System.err.println(e);
        }
        return isHaveAdmin;
    }
    
    /**
     * 根据当前节点树ID所示的部门，获取各级部门名称拼接的字符串
     * @param treeId
     * @param spilString 分隔符
     * @return
     */
    public String getDeptNameTreeStringByTreeId(String treeId, String spilString) {
        StringBuffer buffer = new StringBuffer();
        String deptString = "";
        try {

            ISysFlowDeptService deptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
            // The tree id is split into one id per level, and each level's department name is
            // looked up by its own tree id.
            String[] treeIds = TreeIdSplit.treeSplit(treeId);
            if (treeIds != null && treeIds.length > 0) {
                for (int i = 0; i < treeIds.length; i++) {
                    // The separator goes before every name, so the result starts with it. For
                    // example, names A and B with "/" give "/A/B".
                    buffer.append(spilString).append( deptService.getObjectbyTreeId(treeIds[i]).getDeptname() );
                }
                // deptString is set only after every level resolves; if any lookup throws, the
                // method returns the empty string instead of a partial path.
                deptString = buffer.toString();
            }

        } catch (Exception e) { /** 记录错误日志*/
            log.error("deptInfoUtil's get deptNameTree is erro", e);
            System.err.println(e);
        }
        return deptString;
    }
}
