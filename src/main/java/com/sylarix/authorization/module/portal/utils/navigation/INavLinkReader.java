package com.sylarix.authorization.module.portal.utils.navigation;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;

/**
 * 设计模式工厂模式
 * <p>Title: 主要功能：提供链接内容 </p>
 * <p>Description: </p>
 */
public interface INavLinkReader {
	/**
	 * 取得内容链接
	 * 
	 * @param nav 导航对象
	 * @param cre_webId 节点编号
	 * @param beasePath 当前系统项目路径
	 * @return String 返回内容
	 */	
	public String getNavLinkCon(SysPortalNavigation nav,String cre_webId,String beasePath);

	/**
	 * 取得内容
	 * 
	 * @param portBean
	 *            门户对象
	 * @return String 返回内容
	 */
	public String getPortalContent(PortalBean portBean);
}
