package com.sylarix.main;

import javax.servlet.ServletContext;

/**
 * 启动处理器：系统启动时按配置顺序调用parseNode，关闭时调用destroy
 */
public interface HandleElement {

	/**
	 * @param xml 本处理器在启动配置文件中的节点
	 * @param realPath 应用根目录的实际路径，以'/'结尾
	 * @param context ServletContext
	 */
	public void parseNode(byte[] xml, String realPath, ServletContext context);

	/**
	 * Called in reverse startup order, and only for handlers whose parseNode returned.
	 */
	public void destroy();
}
