/*
 * Turns a department id into JSON for a tree of flow roles or department levels: each public entry
 * loads the department through the SysDept bean, reads its department level, fetches the matching
 * roles or the level itself and renders nodes with AsyTree. Any exception is logged and the entry
 * returns the empty string it started with, and the resulting JSON is also written at debug level.
 * Role nodes build their icon path from the inherited request, so setRequest must have been called
 * before getTreeString runs.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通过点击部门树节点，在右侧显示该部门等级能访问到的所有流程树
 */
public class FlowRoleForDeptTree extends FlowRoleTree {
    
    private static LogHelper log = new LogHelper(FlowRoleForDeptTree.class);
    
    /**
     * 根据部门和子系统找到对应等级的所有角色
     * @param deptId
     * @param subId
     * @return
     */
    public String getFlowTreeByDeptId(String deptId, String subId) {
        //首先根据部门编号找出部门等级以及部门对象
        String jsonString = "";
        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
            SysFlowDept dept = deptService.getObjectById(deptId);
            //根据部门等级及子系统标识获得该部门对应的角色
            List<SysFlowRole> role = getByDplvid(dept.getSysDptmLvel().getDeptlevel(), ConverterUtils.s2l(subId));
            // Only a non-empty role list is rendered; when the level has no roles in this
            // subsystem the caller gets the empty string rather than an empty tree.
            if (role != null && role.size() > 0) {
                jsonString = getTreeString(role);
            }
        } catch (Exception e) {
            log.error("get flow tree json String is failed", e);
        }
        log.debug("get flow tree json String is " + jsonString);
        return jsonString;
    }
    
    /**
     * 根据部门ID获取部门等级树结点
     * @param deptId 部门id
     * @return 获取部门等级树结点
     */
    public String getDeptLevelTreeByDeptId(String deptId, String subId) {
        //首先根据部门编号找出部门等级以及部门对象
        String jsonString = "";
        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
            SysFlowDept dept = deptService.getObjectById(deptId);
            SysDptmLvel sysDptmLvel = dept.getSysDptmLvel();
            List<SysDptmLvel> sysLevles = new ArrayList<SysDptmLvel>();
            AsyTree tree = new AsyTree();
            sysLevles.add(sysDptmLvel);
            // The department's own level becomes the only node, named by its level name alone,
            // with its parent set to the level's superLevel and its isParent flag taken from
            // isHaveSub.
            tree = createLevelAsyTree_new(sysLevles, tree);
            jsonString = tree.createJsonTree();
        } catch (Exception e) {
            log.error("get flow tree json String is failed", e);
        }
        log.debug("get flow tree json String is " + jsonString);
        return jsonString;
    }

    /**
     * 根据部门和子系统找到对应等级的所有角色（权限方法）
     * @param deptId
     * @param subId
     * @param userId
     * @param pagType
     * @return
     */
    public String getFlowOncTreeDeptIdByPage(String deptId, String userId, String subId, String pagType) {
        // 首先根据部门编号找出部门等级以及部门对象
        String jsonString = "";
        try {
            ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
            SysFlowDept dept = deptService.getObjectById(deptId);
            // Note the argument order: this method takes userId before subId, while the inherited
            // lookup takes subId before userId; both are parsed from strings with
            // ConverterUtils.s2l, and the role list is passed on without the empty check
            // getFlowTreeByDeptId makes.
            List<SysFlowRole> rolePag = getByDplvidForAllPackageByDept(dept.getSysDptmLvel().getDeptlevel(), 
                                                                       ConverterUtils.s2l(subId), 
                                                                       ConverterUtils.s2l(userId), pagType);
            jsonString = getOnceTreeString(rolePag, dept);
        } catch (Exception e) {
            log.error("get flow tree json String is failed", e);
        }
        log.debug("get flow tree json String is " + jsonString);
        return jsonString;
    }

    /**
     * 包装一次后返回ztree树需要的json字符串
     * @param roleList
     * @param dept
     * @return String
     */
    public String getOnceTreeString(List<SysFlowRole> roleList, SysFlowDept dept) {
        // Gives exactly the JSON that getTreeString produces for the same role list.
        return getTreeString(roleList);
    }

    /**
     * 包装成ztree树需要的json字符串
     * @param roleList
     * @return String
     */
    public String getTreeString(List<SysFlowRole> roleList) {
        // Each role becomes a node with id flowrole_<roleid> whose parent id is
        // dptmlvel_<deptlevel>, so it hangs under the level node that createLevelAsyTree or
        // createLevelAsyTree_new emits; for example role 12 in level 3 gives id flowrole_12 under
        // dptmlvel_3.
        Map<String, Object> treeMap = new HashMap<String, Object>();
        AsyTree tree = new AsyTree();
        Iterator<SysFlowRole> itkey = roleList.iterator();
        while (itkey.hasNext()) {
            SysFlowRole r = itkey.next();
            String id = String.valueOf(r.getRoleid());
            String name = r.getRolename();
            treeMap.put("uuid", id);
            treeMap.put("uupid", r.getSysDptmLvel().getDeptlevel());
            treeMap.put("type", "role");
            // uupid keeps the level as getDeptlevel returns it, while deptlevel stores the same
            // value converted to a string.
            treeMap.put("deptlevel", r.getSysDptmLvel().getDeptlevel().toString()); //加部门等级ID
            // Throws NullPointerException if request was never set, since the icon path is
            // prefixed with the servlet context path.
            treeMap.put("icon", request.getContextPath() + AuthBaseSymbol.ROLE_TREE_ICON);
            AsyTreeData treeNode = new AsyTreeData("flowrole_" + id, name, "dptmlvel_" + r.getSysDptmLvel().getDeptlevel(), treeMap);
            tree.addTreeData(treeNode);
        }
        return tree.createJsonTree();
    }
}
