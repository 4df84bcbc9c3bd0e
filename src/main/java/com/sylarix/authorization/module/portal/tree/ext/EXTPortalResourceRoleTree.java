/*
 * Answers an Ajax tree request with JSON for the portal role tree. Without a uuid parameter, the
 * request is treated as the root and gets the subsystem and sort listing for the session's user
 * and managed subsystems. With a uuid, the value is parsed as a sub id and the roles under it are
 * returned as child nodes.
 */
package com.sylarix.authorization.module.portal.tree.ext;

import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.authorization.module.system.tree.ResRoleTree;
import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class EXTPortalResourceRoleTree implements BigPageWork {
    public String get(Ajax_ContextFactory context) {
        String json="";
        String pre = context.getRequest().getParameter("id");
        if(pre!=null && !pre.equals("")) pre=  pre.substring(0, pre.lastIndexOf("_")+1);

        String id  =	context.getRequest().getParameter("uuid");

        // A missing uuid means the first load and is mapped to the root_0 marker that the tree
        // builders test for.
        if(id==null)id="root_0";

        ResRoleTree rsTree = new ResRoleTree();
        rsTree.setRequest(context.getRequest());

        HttpSession session = context.getRequest().getSession();
        String userId= ParamUtils.getSession(session, "USERID");
        Object managers = session.getAttribute("SUB_ID_MANAGERS");
        // SUB_ID_MANAGERS may be absent from the session; it then becomes an empty id list.
        if(managers  == null) managers = "";

        String resourceId = ParamUtils.getParameter(context.getRequest(), "resourceId");

        if(id.equals("root_0")){
            json=CreateSysTree.getSiteTreeResRole(id,userId,managers.toString(),resourceId);
        }else{
            try {
                Map<String, Object> prop = new HashMap<String, Object>();
                // A non-numeric uuid makes Long.parseLong throw here; the exception is printed and
                // the JSON stays empty.
                prop.put("sysSubRdInfo.subId",Long.parseLong(id));
                prop.put("flag", "2");
                prop.put("status","1");
                prop.put("pre",pre);
                ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");
                List<SysRoleSyst> sysRoleSysts = CreateSysTree.getPortalSysRole(id);

                AsyTree tree = new AsyTree();
                // createRoleAsy reads the request's id parameter itself to build each role's
                // parent id.
                tree = CreateSysTree.createRoleAsy(tree, sysRoleSysts, context.getRequest(), id);
                json = tree.createJsonTree();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public String[] getArr(Ajax_ContextFactory context) {
        return null;
    }
}
