/*
 * Concrete, serializable form of AbstractSysSubRdInfo. Each of its four constructors forwards its
 * arguments unchanged to the matching parent constructor, so all state and accessors live in the
 * base class. A record built here links to one SysSubRdType. Its many Set associations default to
 * empty sets unless the full constructor supplies others.
 */
package com.sylarix.authorization.module.system.itsubs.po;

import com.sylarix.authorization.module.system.itsubs.po.base.AbstractSysSubRdInfo;

import java.io.Serializable;
import java.util.Set;

public class SysSubRdInfo extends AbstractSysSubRdInfo implements Serializable {

	public SysSubRdInfo () {
		super();
	}

	/**
	 * Use when only the required columns are known; the parent's minimal constructor fills exactly
	 * these 17 values.
	 */
	public SysSubRdInfo (Long subId, SysSubRdType sysSubRdType, String subName, String isResources, String createRole, String createFlowrole, String createGroup, String authorizedId, Long subOrder, String time, String auther, String modifiyTime, String modifier, String userFlag, String roleTypr, String isWorkflow, String status) {
		super(subId, sysSubRdType, subName, isResources, createRole, createFlowrole, createGroup, authorizedId, subOrder, time, auther, modifiyTime, modifier, userFlag, roleTypr, isWorkflow, status);
	}

	/**
	 * Every column and association is given explicitly, so whatever Set objects the caller passes
	 * become this record's associations.
	 */
	public SysSubRdInfo (Long subId, SysSubRdType sysSubRdType, String subCode, String subName, String isResources, String createRole, String createFlowrole, String createGroup, String authorizedId, Long subOrder, String time, String auther, String modifiyTime, String modifier, String userFlag, String roleTypr, String relementType, String memo, String isWorkflow, String workflowId, String status, Set sysElementCons, Set sysFroleSubPs, Set sysSubRoles, Set sysRoleSubPs, Set sysPackages, Set sysRtypeSubs, Set sysRlsyDprbs, Set sysGroups, Set sysRelementRes, Set sysRlsyUsers, Set sysSubGroups, Set sysSubAccounts, Set sysSubFroles, Set sysSubDepts, Set sysFlowRoles, Set sysGroupSubPs, Set sysResources, Set sysRoleSysts, Set sysRlsyGrups, Set sysSubReces, Set sysCtrlRecords) {
		super(subId, sysSubRdType, subCode, subName, isResources, createRole, createFlowrole, createGroup, authorizedId, subOrder, time, auther, modifiyTime, modifier, userFlag, roleTypr, relementType, memo, isWorkflow, workflowId, status, sysElementCons, sysFroleSubPs, sysSubRoles, sysRoleSubPs, sysPackages, sysRtypeSubs, sysRlsyDprbs, sysGroups, sysRelementRes, sysRlsyUsers, sysSubGroups, sysSubAccounts, sysSubFroles, sysSubDepts, sysFlowRoles, sysGroupSubPs, sysResources, sysRoleSysts, sysRlsyGrups, sysSubReces, sysCtrlRecords);
	}

	/**
	 * Builds an id-only instance, for example new SysSubRdInfo(5L) has subId 5 and every other
	 * column null, which suits a reference to a record that already exists.
	 */
	public SysSubRdInfo(long sysID){
		super(sysID);
	}
}
