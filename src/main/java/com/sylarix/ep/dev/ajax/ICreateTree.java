package com.sylarix.ep.dev.ajax;

/**
 * 生成树结构
 */
public interface ICreateTree
{
	/**
	 * 生成树结构的json串
	 * 
	 * @param ajax_context
	 *            页面参数
	 * @return 树结构的json串
	 */
	public String createTree(Ajax_ContextFactory ajax_context);

	/**
	 * 生成树结构的数组
	 * 
	 * @param ajax_context
	 *            页面参数
	 * @return 树节点数组
	 */
	public String[] createArrayTree(Ajax_ContextFactory ajax_context);
}
