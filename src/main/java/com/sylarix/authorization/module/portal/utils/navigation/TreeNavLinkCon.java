/*
 * Renders tree-style navigation. getNavLinkCon builds the same same-window portal.do link as the
 * other readers. getPortalContent puts a PortalReaderUtils helper, the page, the request, the site
 * id and a resolved page URL into a Velocity context, then merges that context with the theme's
 * tree.vm template. For resource-backed pages, getSysTemUrl appends the resource, sub-system, flag
 * and tree identifiers to the URL.
 */
package com.sylarix.authorization.module.portal.utils.navigation;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.authorization.module.portal.utils.PortalReaderUtils;
import com.sylarix.authorization.module.portal.utils.SystemUrlHandle;
import com.sylarix.authorization.module.portal.utils.VmParseHelper;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.util.tool.JStringToolkit;

import org.apache.velocity.VelocityContext;

public class TreeNavLinkCon implements INavLinkReader {

	public String getNavLinkCon(SysPortalNavigation nav, String cre_webId,String beasePath) {
		String storedPath = beasePath + "/portal/portal.do?method=toPage&cre_Nav="
				+ nav.getId() + "&cre_webSitId=" + cre_webId;

		String con = "href=\"" + storedPath + "\" target=\"_self\"";
		return con;
	}

	public String getPortalContent(PortalBean portalBean) {
		String con = "";
		String tplPath = portalBean.getCre_themes().getTemplatesPath() + "tree.vm";
		if(!JStringToolkit.isEmpty(tplPath)){
			// 取得vm模块内容
			VmParseHelper vmelper = new VmParseHelper();
			VelocityContext ctx = new VelocityContext();
			PortalReaderUtils processor = portalBean.getUtils();
			// The bean's own helper is reused when it has one, and a new one gets the request. In
			// both cases the helper is bound to this bean only if it has no bean yet, so an
			// existing binding is kept.
			if (processor == null) {
				processor = new PortalReaderUtils();
				processor.setRequest(portalBean.getRequest());
			}
			if (processor.getPortalBean() == null) {
				processor.setPortalBean(portalBean);
			}
			ctx.put("utils", processor);
			ctx.put("page", portalBean.getPage());
			ctx.put("request", portalBean.getRequest());
			ctx.put("webSitId", portalBean.getCurrent_WebSit().getId());
			String url = SystemUrlHandle.getNavUrl(portalBean.getPage(), portalBean.getRequest().getContextPath(), portalBean.getPage().getSysResourceByNavigationId().getContent());
			// When JStringToolkit treats the URL as empty, pageUrl is set to the empty string
			// instead.
			if(!JStringToolkit.isEmpty(url)){
				// Only pages whose isResource is "1" get the extra identifier parameters.
				if(("1").equals(portalBean.getPage().getIsResource())){
					url = getSysTemUrl(url, portalBean.getPage().getSysResourceByNavigationId());
				}
			}else{
				url = "";
			}
			ctx.put("pageUrl",url);
			
			con = vmelper.getVmContentByPath(tplPath, ctx);
			vmelper = null;
		}
		return con;
	}
	
	private static String getSysTemUrl(String url,SysResource s){
		String url_ = "";
		// The separator depends on whether a query string already exists: "a.jsp" becomes
		// "a.jsp?resourceId=…", while "a.jsp?x=1" becomes "a.jsp?x=1&resourceId=…".
		if(url.indexOf("?")>=0){
			url_ = url+"&resourceId="+s.getId()+"&subId="+s.getSysSubRdInfo().getSubId().toString()+
		 	"&flag="+s.getFlag()+"&treeId="+s.getTreeId();
		}else{
			// The resource needs sub-system info with a non-null subId, because toString is called
			// on it.
			url_ = url+"?resourceId="+s.getId()+"&subId="+s.getSysSubRdInfo().getSubId().toString()+
			 	"&flag="+s.getFlag()+"&treeId="+s.getTreeId();
		}
		return url_;
	}
}
