/*
 * Plain holder for one asynchronous tree node. id and pid are untyped Objects so any key type
 * works, and a node links to its parent only by pid, not by reference.
 */
package com.sylarix.ep.dev.util;

import java.util.Map;

/**
 * 异步树的节点数据：id、名称、父节点id和其它属性
 */
public class AsyTreeData
{
	private Object id;

	private String name;

	private Object pid;

	/**
	 * Extra node attributes. The no-arg constructor leaves this null, and neither constructor
	 * creates a map.
	 */
	private Map<String, Object> attrs;

	public AsyTreeData()
	{
	}

	public AsyTreeData(Object id, String name, Object pid, Map<String, Object> attrs)
	{
		this.id = id;
		this.name = name;
		this.pid = pid;
		this.attrs = attrs;
	}

	public Object getId()
	{
		return id;
	}

	public void setId(Object id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Object getPid()
	{
		return pid;
	}

	public void setPid(Object pid)
	{
		this.pid = pid;
	}

	public Map<String, Object> getAttrs()
	{
		return attrs;
	}

	public void setAttrs(Map<String, Object> attrs)
	{
		this.attrs = attrs;
	}
}
