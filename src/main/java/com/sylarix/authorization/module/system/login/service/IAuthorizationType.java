/*
 * Contract for pluggable authorization sources: given a user, a subsystem record and the entries
 * gathered so far, an implementation returns a map of authorization entries for the caller to
 * merge.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.util.Map;

public interface IAuthorizationType {
	
	public Map<String,String> findByExample(SysFlowUser sysFlowUser,SysSubRdInfo sysSubRdInfo,Map<String,String> authorizationMap);
}
