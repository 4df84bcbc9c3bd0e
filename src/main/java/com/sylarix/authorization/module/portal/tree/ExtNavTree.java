/*
 * Answers an asynchronous portal navigation tree request. It takes the node id and webId from the
 * request and returns the child navigation nodes as JSON from NavTreeTool.getNavTreeListByID,
 * passing an empty role string.
 */
package com.sylarix.authorization.module.portal.tree;

import com.sylarix.ep.dev.ajax.Ajax_ContextFactory;
import com.sylarix.ep.dev.ajax.BigPageWork;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;

public class ExtNavTree implements  BigPageWork {
	
    /** 输出日志 */
    private static LogHelper  log= new  LogHelper(ExtNavTree.class);
	@Override
	public String get(Ajax_ContextFactory factory) {
        String json = "";
        String id = factory.getRequest().getParameter("id");
        HttpServletRequest request =factory.getRequest();
        if(id==null){
        	id ="";
        }
        String webId=ParamUtils.getParameter(request, "webId");
        NavTreeTool navTree = new NavTreeTool();
        // A missing id has already become the empty string. root_0 is replaced by the string form
        // of 0L, so the first request asks for the children of parent 0.
        if ("root_0".equals(id)) { // 如果是节点0，那么说明是异步树的第一次请求，
                                // 返回第一层次菜单
        	id = ConverterUtils.l2s(0L);
        }
		try {
			json = navTree.getNavTreeListByID(webId, id, "");
		} catch (AppException e) {
			log.error(null, e);
			e.printStackTrace();
		}
     
        return json;
	}

	@Override
	public String[] getArr(Ajax_ContextFactory context) {
		return null;
	}

}
