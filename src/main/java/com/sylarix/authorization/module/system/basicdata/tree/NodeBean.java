/*
 * Mutable holder for one tree node, linking its own id to its parent through pid and carrying the
 * id, name and type of the object the node stands for; every field is a String and stays null
 * until its setter runs.
 */
package com.sylarix.authorization.module.system.basicdata.tree;

/**
 * 树节点：节点id、父节点id、对象id、名称及类型
 */
public class NodeBean {
	private String id;			//节点id
	private String pid;			//父节点id
	private String ownid;		//对象id
	private String ownname;		//对象名称
	private String owntype;		//对象类型（决定节点图标及是否有子节点）

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getOwnid() {
		return ownid;
	}

	public void setOwnid(String ownid) {
		this.ownid = ownid;
	}

	public String getOwnname() {
		return ownname;
	}

	public void setOwnname(String ownname) {
		this.ownname = ownname;
	}

	public String getOwntype() {
		return owntype;
	}

	public void setOwntype(String owntype) {
		this.owntype = owntype;
	}
}
