/*
 * Builds tree node text for asynchronous tree loading in two independent ways. addTreeData appends
 * each node as an object literal to the json string, and sendTree or createJsonTree then drops the
 * trailing comma and wraps the whole in square brackets, so nodes must be added before either of
 * those is called. addTreeDataToList instead stores each node as its own complete object string in
 * treeList, which createJsonArrayTree copies into an array. Both builders write id, name and pid,
 * then every attribute, with keys left unquoted.
 */
package com.sylarix.ep.dev.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Description:异步树构建工具类
 * </p>
 */

public class AsyTree
{
	/**
	 * Holds comma-terminated objects such as {id:"1"},{id:"2"}, until sendTree or createJsonTree
	 * strips the last comma and adds the brackets.
	 */
	private String json = "";// 用于存放json格式的节点集合

	private List<String> treeList = new ArrayList<String>();// 用于存放带属性数组的节点集合

	public AsyTree()
	{

	}

	/**
	 * 添加子节点（字符串拼接json），需要手动调用sendTree()方法完成封装
	 * 
	 * @param treeData
	 *            节点数据
	 */
	public void addTreeData(AsyTreeData treeData)
	{
		StringBuffer td = new StringBuffer();

		td.append("{");

		// Each field is written only when it is non-null and its text is not empty, and every
		// written entry ends with a comma that is trimmed after the loop.
		if (treeData.getId() != null && !treeData.getId().toString().equals(""))
		{
			td.append("id:\"");
			td.append(treeData.getId());
			td.append("\",");
		}

		if (treeData.getName() != null && !treeData.getName().equals(""))
		{
			td.append("name:\"");
			td.append(escapeJson(treeData.getName()));
			td.append("\",");
		}

		if (treeData.getPid() != null && !treeData.getPid().toString().equals(""))
		{
			td.append("pid:\"");
			td.append(treeData.getPid());
			td.append("\",");
		}

		if (treeData.getAttrs() != null && treeData.getAttrs().size() > 0)
		{
			Set<String> set = treeData.getAttrs().keySet();
			Iterator<String> it = set.iterator();
			while (it.hasNext())
			{
				String key = it.next();
				Object val = treeData.getAttrs().get(key);
				td.append(key);
				// Values whose text is exactly true or false go out as bare booleans; anything
				// else, including null, is escaped and quoted, so a null value is written as
				// "null".
				if (val != null
						&& (val.toString().equals("true") || val.toString().equals("false")))
				{
					td.append(":");
					td.append(val);
					td.append(",");
				}
				else
				{
					td.append(":\"");
					td.append(escapeJson(val));
					td.append("\",");
				}
			}
		}
		String tempStr = td.toString();
		// Drops the final comma before closing the object, e.g. {id:"1", becomes {id:"1" and json
		// then gains {id:"1"},.
		if (tempStr.lastIndexOf(",") == tempStr.length() - 1)
		{
			tempStr = td.substring(0, td.toString().length() - 1);
			json = MessageFormat.format("{0}{1}", json, tempStr);
		}
		json = MessageFormat.format("{0}},", json);
	}

	/**
	 * 调用此方法返回json数据树
	 */
	public void sendTree()
	{
		// Output that already starts with a bracket is left alone, so repeated calls change
		// nothing; e.g. {id:"1"},{id:"2"}, becomes [{id:"1"},{id:"2"}], and an empty string
		// becomes [].
		if (!json.startsWith("["))
		{
			if (json.length() > 0)
				json = json.substring(0, json.length() - 1);
			json = MessageFormat.format("[{0}]", json);
		}
	}

	private static String escapeJson(Object val)
	{
		// Only double quotes are escaped, each by prefixing a backslash.
		return String.valueOf(val).replace("\"", "\\\"");
	}

	/**
	 * 调用此方法返回json数据树(字符串)
	 */
	public String createJsonTree(){
		// Same finishing steps as sendTree, but the finished text is also returned.
		if(!json.equals("")){
			if (json.lastIndexOf(",") == json.length() - 1)
				json = json.substring(0, json.length() - 1);
		}
		if (!json.startsWith("["))
		{
			json = MessageFormat.format("[{0}]", json);
		}
		return json;
	}

	/**
	 * 向树节点集合中添加数据（数组json形式）
	 * 
	 * @param treeData
	 *            节点数据
	 */
	public void addTreeDataToList(AsyTreeData treeData)
	{
		StringBuffer nodeBuffer = new StringBuffer();
		nodeBuffer.append("{");
		if (treeData.getId() != null && !treeData.getId().toString().equals(""))
		{
			nodeBuffer.append("id:\"");
			nodeBuffer.append(treeData.getId());
			nodeBuffer.append("\",");
		}
		if (treeData.getName() != null && !treeData.getName().equals(""))
		{
			nodeBuffer.append("name:\"");
			nodeBuffer.append(escapeJson(treeData.getName()));
			nodeBuffer.append("\",");
		}
		if (treeData.getPid() != null && !treeData.getPid().toString().equals(""))
		{
			nodeBuffer.append("pid:\"");
			nodeBuffer.append(treeData.getPid());
			nodeBuffer.append("\",");
		}

		if (treeData.getAttrs() != null && treeData.getAttrs().size() > 0)
		{
			Set<String> set = treeData.getAttrs().keySet();
			Iterator<String> it = set.iterator();
			while (it.hasNext())
			{
				String key = it.next();
				Object val = treeData.getAttrs().get(key);
				nodeBuffer.append(key);
				if (val != null
						&& (val.toString().equals("true") || val.toString().equals("false")))
				{
					nodeBuffer.append(":");
					nodeBuffer.append(val);
					nodeBuffer.append(",");
				}
				else
				{
					nodeBuffer.append(":\"");
					nodeBuffer.append(escapeJson(val));
					nodeBuffer.append("\",");
				}
			}
		}
		String nodeJson = nodeBuffer.toString();
		if (nodeJson.lastIndexOf(",") == nodeJson.length() - 1)
			nodeJson = nodeBuffer.substring(0, nodeBuffer.toString().length() - 1);
		// Unlike addTreeData, the closing brace is always added here, so a node with no fields
		// yields {}.
		nodeJson = MessageFormat.format("{0}}", nodeJson);
		treeList.add(nodeJson);// 保存生成的树节点
	}

	/**
	 * 返回带属性的json树数组形式
	 * 
	 * @return 树节点数组
	 */
	public String[] createJsonArrayTree()
	{
		// Returns the nodes in insertion order; an empty list gives a zero-length array.
		if (treeList != null)
		{
			String[] arr = treeList.toArray(new String[treeList.size()]);
			return arr;
		}
		else
		{
			return new String[0];
		}
	}

}
