/*
 * Holds one resource-environment extension: a type code, a display name and a map from element
 * name to content. Entries go in one at a time through setPageMap and are read back by name
 * through getPageInfo.
 */
package com.sylarix.authorization.common.resourcemodel;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:资源环境扩展类，保存配置文件中一个扩展点的代码、名称及其页面内容
 */
public class Resourcemodel {

	/**
	 * 资源环境代码
	 */
	private String type;

	/**
	 * 资源环境名称
	 */
	private String name;

	/**
	 * 扩展信息：元素名称 -> 内容（字节数组）
	 */
	private Map<String, Object> pageMap = new HashMap<String, Object>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 保存一项扩展信息
	 */
	public void setPageMap(String pageName, Object pageInfo) {
		// A repeated pageName replaces the earlier value rather than adding a second one.
		this.pageMap.put(pageName, pageInfo);
	}

	/**
	 * 取得一项扩展信息，没有时返回null
	 */
	public Object getPageInfo(String pageName) {
		return this.pageMap.get(pageName);
	}
}
