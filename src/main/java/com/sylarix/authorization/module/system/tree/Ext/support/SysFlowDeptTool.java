/*
 * Turns a list of department records into an Ext-style JSON tree string. getJsonTree first passes
 * the same list to getSubDeptBySuperStr. That method asks the department service, looked up from
 * Spring as "SysDept", for the children of all those departments in one call and returns a map
 * keyed by parent id. Each department then becomes an AsyTreeData node placed under
 * "dept_"+superId and marked as a parent when the map holds its id. AsyTree renders the finished
 * set of nodes as JSON.
 */
package com.sylarix.authorization.module.system.tree.Ext.support;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为EXT树结构控件提供生成树的解决方案
 *
 * @Description EXT树控件方法
 * @Tabelname SYS_FLOW_DEPT
 */
public class SysFlowDeptTool {
    /**
     * Joins all department ids with commas, so ids 3 and 7 give "3,7" and one service call fetches
     * the children of every department. A parent with several children keeps only the last child
     * id written, which is enough because callers only check whether the key exists. Null or empty
     * input returns an empty map without touching the service.
     */
    public static HashMap<String, String> getSubDeptBySuperStr(List<SysFlowDept> superList) {
        HashMap<String, String> map = new HashMap<String, String>();
        String superStr = "";
        if (superList != null) {
            for (int i = 0; i < superList.size(); i++) {
                SysFlowDept deptVo = superList.get(i);
                if (superStr.equals("")) {
                    superStr = deptVo.getDeptid() + "";
                } else {
                    superStr = superStr + "," + deptVo.getDeptid();
                }
            }
            if (!superStr.equals("")) {
                ISysFlowDeptService sysDeptService = (ISysFlowDeptService) SpringBeanUtil.getBean("SysDept");
                List<SysFlowDept> subList = sysDeptService.getSubDeptBySuperStr(superStr);
                if (subList != null) {
                    for (int i = 0; i < subList.size(); i++) {
                        SysFlowDept dVo = subList.get(i);
                        map.put(dVo.getSuperId() + "", dVo.getDeptid() + "");
                    }
                }
            }
        }
        return map;
    }

    /**
     * 将子节点封装为Ext树的Json格式手动生成Json树
     *
     * @param depts 列出的子树集合
     * @return String 生成的Json树
     */
    public static String getJsonTree(List<SysFlowDept> depts) {

        String json = "";
        if (depts != null) {
            //查询用户拥有的节点是否是父节点
            HashMap<String, String> leafMap = SysFlowDeptTool.getSubDeptBySuperStr(depts);
            //初始化树形数据
            AsyTree tree = new AsyTree();
            //开始添加树形节点
            for (int j = 0; j < depts.size(); j++) {
                SysFlowDept sysFlowDept = depts.get(j);
                String deptId = sysFlowDept.getDeptid() + "";
                String name = sysFlowDept.getDeptname();
                boolean isLeaf = false;
                // A department is a leaf when no child record names it as superior, so its id is
                // absent from the map.
                if ((leafMap.get(deptId) == null) || (leafMap.get(deptId).equals(""))) {
                    isLeaf = true;
                }
                //添加树形的数据
                Map<String, Object> treeMap = new HashMap<String, Object>();
                treeMap.put("uuid", deptId);
                treeMap.put("uupid", sysFlowDept.getDeptid());
                treeMap.put("treeId", sysFlowDept.getTreeId());
                treeMap.put("type", "dept");
                //部门级别
                treeMap.put("deptlevel", sysFlowDept.getSysDptmLvel().getDeptlevel().toString());
                treeMap.put("rights", "yes");
                treeMap.put("peak_deptId", sysFlowDept.getPeakDeptid() + "");
                treeMap.put("isParent", !isLeaf);
                // Node ids and parent ids share the "dept_" prefix, so AsyTree can link each node
                // to its superior's node.
                AsyTreeData treeNode = new AsyTreeData("dept_" + sysFlowDept.getDeptid(), name, "dept_" + sysFlowDept.getSuperId(), treeMap);
                tree.addTreeData(treeNode);
            }
            json = tree.createJsonTree();
        }
        return json;
    }
}
