package com.sylarix.authorization.module.system.subinfo.flowrole.vo;

/**
 * 工作流岗位.
 */
public class SubFlowRoleVo {

	/**
	 * roleid.
	 */
	private String  flowRoleId;
	
	/**
	 * rolename.
	 */
	private String  flowRoleName;
	
	/**
	 * deptid.
	 */
	private String flowDeptId;
	
	/**
	 * orgid.
	 */
	private String fplv_id;
	
	/**
	 * @return the flowRoleId
	 */
	public String getFlowRoleId() {
		// Plain bean; no field is validated, so any of the four values may be null.
		return flowRoleId;
	}

	/**
	 * @param flowRoleId the flowRoleId to set
	 */
	public void setFlowRoleId(String flowRoleId) {
		this.flowRoleId = flowRoleId;
	}

	/**
	 * @return the flowRoleName
	 */
	public String getFlowRoleName() {
		return flowRoleName;
	}

	/**
	 * @param flowRoleName the flowRoleName to set
	 */
	public void setFlowRoleName(String flowRoleName) {
		this.flowRoleName = flowRoleName;
	}

	/**
	 * @return the flowDeptId
	 */
	public String getFlowDeptId() {
		return flowDeptId;
	}

	/**
	 * @param flowDeptId the flowDeptId to set
	 */
	public void setFlowDeptId(String flowDeptId) {
		this.flowDeptId = flowDeptId;
	}

	/**
	 * @return the fplv_id
	 */
	public String getFplv_id() {
		return fplv_id;
	}

	/**
	 * @param fplv_id the fplv_id to set
	 */
	public void setFplv_id(String fplv_id) {
		// The underscore name is kept as is, since bean property lookup derives the property name
		// from this setter and the getter.
		this.fplv_id = fplv_id;
	}

}
