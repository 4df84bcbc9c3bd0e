/*
 * Serializable record of a group strategy, holding a target group id, a type and a content string,
 * plus a department and a flow role, each kept as an id and a display name.
 * StrategyGroupServiceImpl filters records by targetGroup and groupType and parses groupCont into
 * SysStrategyBean lists.
 */
package com.sylarix.authorization.module.system.strategy.po;

import java.io.Serializable;

public class SysStrategyGroup implements Serializable{

	private static final long serialVersionUID = 8813771153221363673L;
	
	private Long id;
	private Long targetGroup;
	private Long deptId;
	private Long flowRoleId;
	private String flowRoleName;
	private String deptName;
	private String groupType;
	private String groupCont;
	
	
	public String getGroupType() {
		return groupType;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public String getGroupCont() {
		return groupCont;
	}
	public void setGroupCont(String groupCont) {
		this.groupCont = groupCont;
	}
	/**
	 * Declared explicitly because adding the one-argument constructor removes Java's default
	 * no-argument one.
	 */
	public SysStrategyGroup(){
		
	}
	/**
	 * Fills only targetGroup; id, type, content and the department and role fields stay null until
	 * their setters run.
	 */
	public SysStrategyGroup(Long targetGroup){
		this.targetGroup = targetGroup;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getTargetGroup() {
		return targetGroup;
	}
	public void setTargetGroup(Long targetGroup) {
		this.targetGroup = targetGroup;
	}
	public Long getDeptId() {
		return deptId;
	}
	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}
	public Long getFlowRoleId() {
		return flowRoleId;
	}
	public void setFlowRoleId(Long flowRoleId) {
		this.flowRoleId = flowRoleId;
	}
	public String getFlowRoleName() {
		return flowRoleName;
	}
	public void setFlowRoleName(String flowRoleName) {
		this.flowRoleName = flowRoleName;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

}
