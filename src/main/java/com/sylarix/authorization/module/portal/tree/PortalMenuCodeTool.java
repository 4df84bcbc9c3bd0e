/*
 * Renders the portal's left menu as nested HTML li and ul markup, all appended to one StringBuffer
 * that each recursive call receives and returns. bulidTree starts from the request's top-level
 * resources. bulidPortalTree starts from one navigation and either renders its linked resource
 * subtree or walks its child navigations. Navigation nodes backed by a resource hand over to the
 * resource renderer.
 */
package com.sylarix.authorization.module.portal.tree;

import com.sylarix.authorization.common.extinterface.ResourceInfo;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class PortalMenuCodeTool {
	/**
	 * 构建左边菜单树
	 * @param request
	 * @return
	 */
	public StringBuffer bulidTree(HttpServletRequest request){
		StringBuffer buffer = new StringBuffer();
		ResourceInfo  resourceInfo = new ResourceInfo();
		List<SysResource> userModels = resourceInfo.getTopResourceByCreeSystem(request);//根据用户userid查出组装后的树菜单资源的第一层
		// Each top-level resource is appended with its whole subtree, in list order; an empty list
		// gives an empty buffer.
		for(SysResource resource:userModels){
			buffer=this.getBuChilderdRes(resource,buffer, request,resourceInfo);//根据资源第一层级获取所有子资源
		}
		return buffer;
	}
	
	/**
	 * 
	 * @param request
	 * @param websitId 站点ID
	 * @param pid 第一层标签，获取这个标签下的所有子类
	 * @return
	 */
	public StringBuffer bulidPortalTree(HttpServletRequest request,String websitId,String pid){
		StringBuffer buffer = new StringBuffer();
		NavTreeTool tool=new NavTreeTool();
		try {
			SysPortalNavigation pnav=tool.getNavByID(pid);//获取PID导航
			 ResourceInfo  resourceInfo = new ResourceInfo();
			// An unknown pid, or an AppException from the lookups (which is only printed), leaves
			// whatever markup was appended so far, possibly none.
			if(pnav!=null){
				if("1".equals(pnav.getIsResource())){//如果对应的pnav表示原SysResource
					buffer=this.getBuChilderdRes(pnav.getSysResourceByNavigationId(),buffer, request,new ResourceInfo());//根据资源第一层级获取所有子资源
				}else{
					//返回当前用户被授权页面(资源显示导航中的页面跳转地址会转换为原资源跳转地址)
					List<SysPortalNavigation> list=tool.getNavListByRequest(pnav, request, websitId);
					for(SysPortalNavigation nav:list){
						// pnav is passed down unchanged so every level can test whether a node
						// sits directly under it.
						buffer=this.getBuChilderdPortalRes(nav,buffer, request,resourceInfo,pnav);//根据资源第一层级获取所有子资源
					}
				}
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
		return buffer;
	}
	

	/**
	 * 获取当前节点下的子资源（站点下资源）
	 * @param resource
	 * @param buffer
	 * @param request
	 * @return
	 */
	public StringBuffer getBuChilderdRes(SysResource resource,StringBuffer buffer,HttpServletRequest request,ResourceInfo  resourceInfo){
		String imagesUrl=request.getContextPath()+getImagesIcon(resource);
		List<SysResource> userChildModels= resourceInfo.getTopResourceByCreeSystemAndPid(request,resource.getId().toString(),"0");//获得子资源
		String classes = "";
		String ulClasses = "";
		boolean isHaveChild=false;
		if(userChildModels.size()>0){
			isHaveChild= true;
		}
		//根据对应的层级展现状态
		if(resource.getTreeId().length()==4){ //资源树的第一层标记为 L1
			classes="L1";
			ulClasses="U1";
		}else{//资源树其他层级标记为L{层级}1或者L{层级}2
			// Deeper classes count tree id characters in groups of four: an 8-character tree id
			// gives L21 with children and L22 without. ulClasses stays empty below the top level.
			int cssNum=resource.getTreeId().length()/4;
			if(isHaveChild){
				classes="L"+cssNum+"1";
			}else{
				classes="L"+cssNum+"2";
			}
		}
		// The li closes only after any child list, and the anchor passes the built URL and the id
		// to toUrl.
		buffer.append("<li id='"+resource.getId()+"' class=\""+classes+"\">"+
				"<a id='a"+resource.getId()+"' href=\"javascript:toUrl('"+scriptArg(getUrlByResourcre(resource))+"','"+resource.getId()+"')\"><span><IMG " +
						"src=\""+escapeHtml(imagesUrl)+"\"  WIDTH='22' HEIGHT='20' align='absmiddle'/>  "+escapeHtml(resource.getResourceName())+"</span></a>\n");
		//如果该层级下面拥有子资源则递归获取该层级下面的资源, 树编号长度不超过16时才继续展开
		 if(isHaveChild&&resource.getTreeId().length()<=16){
			buffer.append("<ul class=\""+ulClasses+"\" id='m"+resource.getId()+"' style=\"DISPLAY: none\">\n");//默认是收起
			for (SysResource resource_child:userChildModels) {
				buffer=this.getBuChilderdRes(resource_child,buffer, request,resourceInfo);
			}
			buffer.append("</ul>");
		}
		buffer.append("</li>");
		return buffer;
	}

	/**
	 * 获取当前节点下的子资源(导航下资源(导航下可能有站点导航 需要递归才能获取到叶子节点))
	 * @param nav
	 * @param buffer
	 * @param request
	 * @return
	 */
	private StringBuffer getBuChilderdPortalRes(SysPortalNavigation nav,StringBuffer buffer,HttpServletRequest request,ResourceInfo  resourceInfo,SysPortalNavigation npav){
		// The icon always comes from the linked resource, even for a plain navigation.
		String imagesUrl=request.getContextPath()+getImagesIcon(nav.getSysResourceByNavigationId());
		NavTreeTool tool=new NavTreeTool();
		if("1".equals(nav.getIsResource())){//如果为原SysResource
			buffer=this.getBuChilderdRes(nav.getSysResourceByNavigationId(),buffer, request,new ResourceInfo());
		}else{//如果你为导航
			//获取导航下的节点
			List<SysPortalNavigation> list=tool.getNavListByRequest(nav, request,nav.getSysResourceByWebid().getId().toString());
			
			String classes = "";
			String ulClasses = "";
			boolean isHaveChild=false;
			if(list.size()>0){
				isHaveChild= true;
			}
			//根据对应的层级展现状态
			if(nav.getpId().equals(npav.getId())){ //资源树的第一层标记为 L1
				classes="L1";
				ulClasses="U1";
			}else{//资源树其他层级标记为L21或者L22
				if(isHaveChild && nav.getSysResourceByNavigationId().getTreeId().length()<=20){
					classes="L21";
				}else{
					classes="L22";
				}
			}
			String url="/portal/portal.do?method=toBlankNavePage&navId="+nav.getId();
			buffer.append("<li id='"+nav.getId()+"' class=\""+classes+"\">"+
					"<a id='a"+nav.getId()+"' href=\"javascript:toUrl('"+scriptArg(url)+"','"+nav.getId()+"')\"><span><IMG " +
							"src=\""+escapeHtml(imagesUrl)+"\"  WIDTH='22' HEIGHT='20' align='absmiddle'/>  "+escapeHtml(nav.getNavName())+"</span></a>\n");
			//如果该层级下面拥有子资源则递归获取该层级下面的资源, 树编号长度不超过16时才继续展开
			 if(isHaveChild&&nav.getSysResourceByNavigationId().getTreeId().length()<=16){
				buffer.append("<ul class=\""+ulClasses+"\" id='m"+nav.getId()+"' style=\"DISPLAY: none\">\n");//默认是收起
				for (SysPortalNavigation nav_:list) {
					buffer=this.getBuChilderdPortalRes(nav_,buffer, request,resourceInfo,npav);
				}
				buffer.append("</ul>");
			}
			buffer.append("</li>");
		}
		return buffer;
	}
	
	/*获取资源中的URL*/
	public String getUrlByResourcre(SysResource resource){
		String srcUrl=resource.getContent();
		String param="";
		// Empty content, the text null and a lone # mean no target and yield an empty string.
		if( !JStringToolkit.isEmpty(srcUrl) && !"null".equals(srcUrl) && !"#".equals(srcUrl)){
			param="resourceId="+resource.getId()+"&subId="+resource.getSysSubRdInfo().getSubId()
			+"&flag="+resource.getFlag()+"&treeId="+resource.getTreeId();
			// Parameters join with & when a query already exists, else with ?: /a.do becomes
			// /a.do?resourceId=5&subId=..., and /a.do?x=1 becomes
			// /a.do?x=1&resourceId=5&subId=....
			if(srcUrl.indexOf("?")>=0){
				srcUrl=srcUrl+"&"+param;
			}else
				srcUrl=srcUrl+"?"+param;
			return srcUrl;
		}
		return "";
	}
	
	/*获取资源中图标*/
	public String getImagesIcon(SysResource resource){
		// The description field holds the icon path; an empty one falls back to the default, and
		// callers prepend the context path.
		String imgUrl=resource.getDiscription();//资源中ICO设置为注释字段
		if(!JStringToolkit.isEmpty(imgUrl)){
			return imgUrl;
		}
		return "/sys/images/portal/sys.gif";
	}
	
	
	//门户快速链接（未实现）
	public List getMenuForShortCut(String username,String userSysRoleID){
		return null;
	}

	private static String escapeHtml(String s){
		// String.valueOf renders null as the text null instead of throwing.
		String v=String.valueOf(s);
		StringBuilder sb=new StringBuilder(v.length());
		for(char c:v.toCharArray()){
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Fits a value into a single-quoted script string inside a double-quoted href: quotes and
	 * angle brackets become hex escapes and backslashes are doubled, so O'Neil becomes O\x27Neil.
	 */
	private static String scriptArg(String s){
		String v=String.valueOf(s);
		StringBuilder sb=new StringBuilder(v.length());
		for(char c:v.toCharArray()){
			switch(c){
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\x27"); break;
				case '"': sb.append("\\x22"); break;
				case '<': sb.append("\\x3c"); break;
				case '>': sb.append("\\x3e"); break;
				// A javascript: URL is percent-decoded before it runs, so a literal %27 would
				// otherwise turn into a quote.
				case '%': sb.append("%25"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		// HTML escaping comes last because the browser decodes attribute entities before running
		// the script.
		return escapeHtml(sb.toString());
	}
}
