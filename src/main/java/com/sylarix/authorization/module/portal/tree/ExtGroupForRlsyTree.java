/*
 * Answers an asynchronous group tree request. On the first request (uuid root_0) it builds the
 * group-key nodes for the subsystem given by subId. Afterwards uuid is a group type id, and the
 * groups of that type come from the SysGroupService bean. The resulting AsyTree is turned into
 * JSON.
 */
package com.sylarix.authorization.module.portal.tree;

import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.service.ISysGroupService;
import com.sylarix.authorization.module.system.tree.Ext.EXTGroupForPackageTree;
import com.sylarix.authorization.module.system.tree.GroupTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

/**
 * 录入人员提取岗位树
 */

public class ExtGroupForRlsyTree implements BigPageWork {

    /** 输出日志 */
    private LogHelper log = new LogHelper(EXTGroupForPackageTree.class);

    @Override
    public String get(Ajax_ContextFactory arg0) {
        String id = arg0.getRequest().getParameter("uuid");
        String subId = arg0.getRequest().getParameter("subId");
        String json = "";
        GroupTree duTree = new GroupTree();
        duTree.setRequest(arg0.getRequest());
        AsyTree tree = new AsyTree();
        try {
            if (id.equals("root_0")) { // 如果是节点0，那么说明是异步树的第一次请求，
                // 返回第一层次菜单
                tree = duTree.createGroupKeyAsy(subId);
            } else {
                ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil
                        .getBean("SysGroupService");
                List<SysGroup> groupList = sysGroupService.getGroupByTypeId(id);
                tree = duTree.createGroupTree(groupList);
            }

            log.debug("deptUser Tree json String is ===>>" + json);
        } catch (Exception e) {
            log.error(null, e);
        }
        // Serialising sits outside the try. When loading fails before an assignment, the AsyTree
        // created at the start is still converted and returned, rather than an empty string.
        json = tree.createJsonTree();
        return json;
    }

    @Override
    public String[] getArr(Ajax_ContextFactory arg0) {
        return null;
    }

}
