package com.sylarix.ep.dev.ajax;

/**
 * 数据量较大，做数据分页处理接口
 */
public interface BigPageWork
{
	/**
	 * 根据页面参数，返回相应的查询sql
	 * 
	 * @param ajax_context
	 *            页面参数
	 * @return 根据页面参数，返回相应的查询sql
	 */
	public String get(Ajax_ContextFactory ajax_context);

	/**
	 * Array counterpart of get, built from the same page parameters.
	 */
	public String[] getArr(Ajax_ContextFactory ajax_context);
}
