/*
 * Holds the state and accessors shared by role entities: scalar columns, a reference to the owning
 * subsystem record, and five untyped Sets of linked records. Three constructors fill different
 * subsets of fields, and a fourth sets only the id. Every accessor reads or writes a field
 * directly, with no checks, copies or derived values. Dates and flags are kept as plain Strings,
 * and no format or allowed range is enforced here.
 */
package com.sylarix.authorization.module.system.sysrole.po.base;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * AbstractSysRoleSyst entity <br>
 * 角色管理：角色表持久层对象父类<br>
 * </p>
 */
public abstract class AbstractSysRoleSyst implements Serializable {

	/**
	 * Null under the default constructor until setRlsyId runs. The id-only constructor is the
	 * shortest way to get an instance carrying just this value.
	 */
	private Long rlsyId;// 角色ID
	private SysSubRdInfo sysSubRdInfo;// 对所属子系统的引用
	private Long resourceId;// 资源ID
	private String rlsyNm;// 角色名称
	private Long orderNo;// 排序号
	private Long superRlsyId;// 父角色ID
	private String memo;// 备注
	private String auther;// 操作人ID
	/**
	 * The service's name-existence and subsystem lookups filter on the string "1", so only roles
	 * holding exactly that value match them.
	 */
	private String status;// 是否有效 1 有效 0 无效
	private String time;// 操作时间
	private String sysDef;// 是否系统管理员
	private String roleType;// 角色分类
	private String treeId;// 父节点
	private String modifiyTime;// 修改或删除时间
	private String modifier;// 修改或删除人ID
	/**
	 * Has no meaning assigned in this class. SysRoleSystServiceImpl.getSysRolebySubId filters on
	 * it when the caller passes a non-empty value.
	 */
	private String flag;

	/**
	 * Each of the five sets starts as an empty HashSet, so the default, minimal and id-only
	 * constructors never leave a collection null. The raw Set type means element types are not
	 * checked at compile time.
	 */
	private Set sysRlsyGrups = new HashSet(0);// 对组的引用
	private Set sysRlsyUsers = new HashSet(0);// 对用户的引用
	private Set sysRlsyDprbs = new HashSet(0);// 对机构的引用
	private Set sysSubRoles = new HashSet(0);// 对角色的子角色的引用
	private Set sysRoleSubPs = new HashSet(0);// 对角色的引用

	// Constructors

	/** default constructor */
	public AbstractSysRoleSyst() {
	}

	/** minimal constructor */
	public AbstractSysRoleSyst(Long rlsyId,
			SysSubRdInfo sysSubRdInfo, Long resourceId,
			String rlsyNm, Long orderNo, Long superRlsyId,
			String auther, String status, String time, String sysDef,
			String roleType, String treeId, String modifiyTime,
			String modifier, String flag) {
		// Every argument is assigned as passed, with no null or range check, and memo is not among
		// them.
		this.rlsyId = rlsyId;
		this.sysSubRdInfo = sysSubRdInfo;
		this.resourceId = resourceId;
		this.rlsyNm = rlsyNm;
		this.orderNo = orderNo;
		this.superRlsyId = superRlsyId;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.sysDef = sysDef;
		this.roleType = roleType;
		this.treeId = treeId;
		this.modifiyTime = modifiyTime;
		this.modifier = modifier;
		this.flag = flag;
	}

	/** full constructor */
	public AbstractSysRoleSyst(Long rlsyId,
			SysSubRdInfo sysSubRdInfo, Long resourceId,
			String rlsyNm, Long orderNo, Long superRlsyId,
			String memo, String auther, String status, String time,
			String sysDef, String roleType, String treeId,
			String modifiyTime, String modifier, String flag,
			Set sysRlsyGrups, Set sysRlsyUsers, Set sysRlsyDprbs,
			Set sysSubRoles, Set sysRoleSubPs) {
		// Unlike the minimal form, this constructor overwrites the initial empty sets with the
		// caller's references.
		this.rlsyId = rlsyId;
		this.sysSubRdInfo = sysSubRdInfo;
		this.resourceId = resourceId;
		this.rlsyNm = rlsyNm;
		this.orderNo = orderNo;
		this.superRlsyId = superRlsyId;
		this.memo = memo;
		this.auther = auther;
		this.status = status;
		this.time = time;
		this.sysDef = sysDef;
		this.roleType = roleType;
		this.treeId = treeId;
		this.modifiyTime = modifiyTime;
		this.modifier = modifier;
		this.flag = flag;
		this.sysRlsyGrups = sysRlsyGrups;
		this.sysRlsyUsers = sysRlsyUsers;
		this.sysRlsyDprbs = sysRlsyDprbs;
		this.sysSubRoles = sysSubRoles;
		this.sysRoleSubPs = sysRoleSubPs;
	}
	public AbstractSysRoleSyst(long targetRoleID) {
		// Autoboxes the primitive into the Long field. All other scalar fields stay null, while
		// the collections keep their initial empty sets.
		rlsyId = targetRoleID;
	}
	public Long getRlsyId() {
		return this.rlsyId;
	}

	public void setRlsyId(Long rlsyId) {
		this.rlsyId = rlsyId;
	}

	public SysSubRdInfo getSysSubRdInfo() {
		return sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo) {
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public Long getResourceId() {
		return resourceId;
	}

	public void setResourceId(Long resourceId) {
		this.resourceId = resourceId;
	}

	public String getRlsyNm() {
		return this.rlsyNm;
	}

	public void setRlsyNm(String rlsyNm) {
		this.rlsyNm = rlsyNm;
	}

	public Long getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public Long getSuperRlsyId() {
		return this.superRlsyId;
	}

	public void setSuperRlsyId(Long superRlsyId) {
		this.superRlsyId = superRlsyId;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAuther() {
		return this.auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSysDef() {
		return this.sysDef;
	}

	public void setSysDef(String sysDef) {
		this.sysDef = sysDef;
	}

	public String getRoleType() {
		return this.roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public String getTreeId() {
		return this.treeId;
	}

	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}

	public String getModifiyTime() {
		return this.modifiyTime;
	}

	public void setModifiyTime(String modifiyTime) {
		this.modifiyTime = modifiyTime;
	}

	public String getModifier() {
		return this.modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	/**
	 * Returns the stored set itself, so adding to or removing from the result changes this
	 * entity's links directly.
	 */
	public Set getSysRlsyGrups() {
		return sysRlsyGrups;
	}

	/**
	 * Replaces the set reference outright; the earlier set is not merged in, and null is accepted.
	 */
	public void setSysRlsyGrups(Set sysRlsyGrups) {
		this.sysRlsyGrups = sysRlsyGrups;
	}

	public Set getSysRlsyUsers() {
		return sysRlsyUsers;
	}

	public void setSysRlsyUsers(Set sysRlsyUsers) {
		this.sysRlsyUsers = sysRlsyUsers;
	}

	public Set getSysRlsyDprbs() {
		return sysRlsyDprbs;
	}

	public void setSysRlsyDprbs(Set sysRlsyDprbs) {
		this.sysRlsyDprbs = sysRlsyDprbs;
	}

	/**
	 * Like the other collection getters, this returns the live set that the object stores.
	 */
	public Set getSysSubRoles() {
		return sysSubRoles;
	}

	public void setSysSubRoles(Set sysSubRoles) {
		this.sysSubRoles = sysSubRoles;
	}

	public Set getSysRoleSubPs() {
		return sysRoleSubPs;
	}

	public void setSysRoleSubPs(Set sysRoleSubPs) {
		this.sysRoleSubPs = sysRoleSubPs;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
