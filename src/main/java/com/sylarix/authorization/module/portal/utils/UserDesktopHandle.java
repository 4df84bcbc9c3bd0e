/*
 * Renders one column of a user's desktop page. It reads the page's layout to find which portlet
 * ids belong to the column, then joins each portlet's rendered HTML. Callers set the PortalBean,
 * and the request that is passed on to PortletReaderUtils, before calling processColumn. Without a
 * bean it logs an error and returns "".
 */
package com.sylarix.authorization.module.portal.utils;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IProtletService;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.log.LogHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 *  此类为用户桌面栏目处理类
 */
public class UserDesktopHandle {

	private LogHelper log=new LogHelper(UserDesktopHandle.class);
	private HttpServletRequest request=null;
	
	private PortalBean portalBean=null;

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public PortalBean getPortalBean() {
		return portalBean;
	}

	public void setPortalBean(PortalBean portalBean) {
		this.portalBean = portalBean;
	}
	
	public String processColumn(String columnId){
		if(portalBean==null){
			log.error("The portalBean is null");
			return "";
		}
		// This placeholder is returned when the layout has no entry for the column or any step
		// throws; an exception discards output rendered so far.
		String xontent="<span>&nbsp;</span>";
		try {
			IProtletService protletService=(IProtletService)SpringBeanUtil.getBean("protletService");
			SysPortalNavigation page=portalBean.getPage();
			Map<String,String[]> tplmap=NavigationTplHelper.getTplMap(page.getProplet());
			PortletReaderUtils portletReader=new PortletReaderUtils();
			portletReader.setRequest(request);
			StringBuffer stringBuffer=new StringBuffer();
			if(tplmap!=null&&tplmap.size()>0){
				// tplmap maps a column id to its ordered portlet ids; portlets render in array
				// order through the USER_DESTOP_CONTENT portlet.vm template, using the bean's
				// isManageSit flag.
				String[] protletIds=tplmap.get(columnId);
				if(protletIds!=null){
					SysProtletPre protlet=null;
					for(int i=0;i<protletIds.length;i++){
						protlet=protletService.getProteletByPorteletId(protletIds[i]);
						stringBuffer.append(portletReader.renderPortlet(protlet,AuthorizationGlobalNames.USER_DESTOP_CONTENT+"portlet.vm",portalBean.isManageSit()));
					}
					xontent=stringBuffer.toString();
				}
			}
			portletReader=null;
		} catch (Exception e) {
			log.error(null, e);
			e.printStackTrace();
		}
		return xontent;
	}
	
	
}
