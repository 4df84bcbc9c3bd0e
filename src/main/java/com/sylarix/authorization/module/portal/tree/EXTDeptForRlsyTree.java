/*
 * Answers an asynchronous department tree request by reading uuid and treeId from the request. A
 * DeptUserTree bound to that request loads either the top department level or the children of
 * treeId. SysFlowDeptTool.getJsonTree then turns the list into the JSON returned.
 */
package com.sylarix.authorization.module.portal.tree;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.authorization.module.system.tree.Ext.EXTDeptTree;
import com.sylarix.authorization.module.system.tree.Ext.support.SysFlowDeptTool;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;

import java.util.List;

/**
 * 录入人员提取部门树
 */
public class EXTDeptForRlsyTree implements BigPageWork {

    /** 输出日志 */
    private LogHelper log = new LogHelper(EXTDeptTree.class);

    @Override
    /**
     * 本方法EXT异步树的时候使用
     */
    public String get(Ajax_ContextFactory arg0) {
        String id = arg0.getRequest().getParameter("uuid");
        String treeId = arg0.getRequest().getParameter("treeId");
        String json = "";
        DeptUserTree duTree = new DeptUserTree();
        duTree.setRequest(arg0.getRequest());
        try {
            List<SysFlowDept> depts = null;
            // root_0 marks the first expansion; for any other uuid only treeId picks the node. A
            // missing uuid throws here inside the try, so the error is logged and the empty string
            // is returned.
            if (id.equals("root_0")) { // 如果是节点0，那么说明是异步树的第一次请求，返回第一层次菜单

                depts = duTree.getDeptTopNode();
            } else {
                depts = duTree.getDeptNodeByTree_id(treeId);
            }
            json = SysFlowDeptTool.getJsonTree(depts);
            log.debug("deptUser Tree json String is ===>>" + json);
        } catch (Exception e) {
            log.error(null, e);
        }

        return json;
    }

    @Override
    public String[] getArr(Ajax_ContextFactory arg0) {
        return null;
    }

}
