package com.sylarix.authorization.module.portal.utils.navigation;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;

/**
 * <p>Title: 新窗口导航链接 </p>
 * <p>Description: 主要功能：提供链接内容</p>
 */

public class BlankNavLinkCon implements INavLinkReader {
	/**
	 * 取得内容链接
	 * 
	 * @param sPortnav
	 *            导航对象
	 * @param cre_webId
	 *            节点编号
	 * @param beasePath 当前系统项目路径
	 * @return String 返回内容
	 */	
	public String getNavLinkCon(SysPortalNavigation sPortnav,String cre_webId,String beasePath) {

		// 链接路径带 beasePath 前缀，与其余导航类型一致。
		String storedPath = beasePath + "/portal/portal.do?method=toBlankNavePage&navId=" + 
			sPortnav.getId();

		// target 为 _blank，链接会在新窗口中打开。
		String con = "href=\"" + storedPath + "\" target=\"_blank\"";
		return con;
	}

	/**
	 * 取得内容
	 * 
	 * @param portBean
	 *            门户对象
	 * @return String 返回内容
	 */
	public String getPortalContent(PortalBean portBean) {
		// src 的值不带引号，资源内容中如果含有空格或 '>'，iframe 标签就会被截断。
		String con = "<iframe id='content' name='content' src=";
		con += portBean.getPage().getSysResourceByNavigationId().getContent()
				+ " frameborder='0' height='800px' width='100%' scrolling='auto'></iframe>";
		return con;
	}

}
