/*
 * Plain holder of an id and a name, both Strings with no checks and null until set.
 */
package com.sylarix.authorization.module.system.strategy.tool;

/**
 * 策略内容中的一项：编号和名称
 */
public class SysStrategyBean {

	private String id;

	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
