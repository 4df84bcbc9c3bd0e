/*
 * Serializable record of one strategy, holding its id, a target id, a type and a content string.
 * StrategyFroleServiceImpl filters records by targetFrole and froleType and parses froleCont into
 * SysStrategyBean lists, so those three properties drive its behavior.
 */
package com.sylarix.authorization.module.system.strategy.po;

import java.io.Serializable;

public class SysStrategyFrole implements Serializable{

	private static final long serialVersionUID = -6315744835338517239L;
	
	private Long id;
	private Long targetFrole;
	private String froleType;
	private String froleCont;
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getTargetFrole() {
		return targetFrole;
	}
	public void setTargetFrole(Long targetFrole) {
		this.targetFrole = targetFrole;
	}
	public String getFroleType() {
		return froleType;
	}
	public void setFroleType(String froleType) {
		this.froleType = froleType;
	}
	public String getFroleCont() {
		return froleCont;
	}
	public void setFroleCont(String froleCont) {
		this.froleCont = froleCont;
	}
	
	
	
}
