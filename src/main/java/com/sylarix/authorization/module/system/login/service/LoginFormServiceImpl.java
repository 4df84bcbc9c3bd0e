/*
 * Implements the web login flow over HttpServletRequest. checkUser compares the stored password.
 * loginProcess and loginProcessBySubId then fill the HTTP session with user details, the subsystem
 * list and authorization entries. getLoginInfoBySubId builds the same kind of data into a returned
 * map without touching the session. Authorization entries come from getLoginMessageBySubId, which
 * fetches IAuthorizationType beans by name through SpringBeanUtil and merges their maps;
 * AuthorizationChangeMap.changeMap then reshapes the result before it is copied out. User id 1
 * skips the authorization and department steps.
 */
package com.sylarix.authorization.module.system.login.service;

import com.sylarix.authorization.common.AuthorizationChangeMap;
import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.AuthorizedTypeBean;
import com.sylarix.authorization.module.system.deptuser.dao.ISysFlowUserDAO;
import com.sylarix.authorization.module.system.deptuser.dao.ISysSubManagerDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.itsubs.dao.ISysSubRdInfoDAO;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginFormServiceImpl implements
		ILoginService<HttpServletRequest> {

	ISysFlowUserDAO sysFlowUserDAO;

	/**
	 * Read by loginProcess to list subsystems of type "0"; it must be injected through its setter
	 * before that call.
	 */
	ISysSubRdInfoDAO sysSubRdInfoDAO;

	/**
	 * Read by managerSubIds, so it must be injected before that method runs.
	 */
	ISysSubManagerDAO sysSubManagerDAO;

	/**
	 * Returns the user only when the stored password equals passWord exactly. For an unknown user,
	 * sysFlowUser is null, so the result is null whatever passWord is. The map argument is not
	 * read.
	 */
	@SuppressWarnings("unchecked")
	public SysFlowUser checkUser(String userName, String passWord,Map<String, Object> map) throws AppException {
		LoginServiceTool loginTool = new LoginServiceTool();
		SysFlowUser sysFlowUser = loginTool.findByUserName(userName);
		String password_check = "";
		if(sysFlowUser!=null){
			password_check = sysFlowUser.getUserPassword();
		}
		if (password_check.equals(passWord)) {
			return sysFlowUser;
		}
		return null;
	}

	/**
	 * Each managed subsystem id is fenced by |$| on both sides; for example, ids 3 and 7 give
	 * "|$|3|$|7|$|", so searching for "|$|3|$|" matches 3 but not 13. No rows give an empty
	 * string.
	 */
	public String managerSubIds(Long userId) {
		List<SysSubManager> listSysSubManager = this.getSysSubManagerDAO()
				.findByUserId(userId);
		StringBuffer subIdsysSubManager = new StringBuffer();
		if (listSysSubManager != null && listSysSubManager.size() > 0) {
			for (Iterator<SysSubManager> it_ = listSysSubManager.iterator(); it_
					.hasNext();) {
				SysSubManager sysSubManager = (SysSubManager) it_.next();
				subIdsysSubManager.append("|$|").append(
						sysSubManager.getSubId());
			}
			subIdsysSubManager.append("|$|");
		}
		return subIdsysSubManager.toString();

	}

	/**
	 * Returns "2" when the user's TREEDEPT entries reduce to more than one top-level value,
	 * meaning an organisation must be chosen, and "0" otherwise.
	 */
	@SuppressWarnings("unchecked")
	public String loginProcess(SysFlowUser sysFlowUser,
			Map<String,String> m, HttpServletRequest request)
			throws AppException {
		long userId = sysFlowUser.getUserid();
		HttpSession session = request.getSession();
		// Stored as the object returned by getUserid, whereas loginProcessBySubId stores its
		// toString.
		session.setAttribute("USERID", sysFlowUser.getUserid());
		session.setAttribute("style", "blue");
		session.setAttribute("rowNum", "10");
		session.setAttribute("USERNAME", sysFlowUser.getUsername());
		session.setAttribute("USERNM", sysFlowUser.getUserNm());
		Map<String, Object> mapString = new HashMap<String, Object>();
		LoginServiceTool loginTool = new LoginServiceTool();
		session.setAttribute("SUB_SYSTEM", loginTool.getAllSysSub());
		// User id 1 skips authorization gathering and department selection, and always ends with
		// "0".
		if (userId != 1L) {
			String subIdsysSubManagers = loginTool.getManagerSubIds(userId);
			session.setAttribute("SUB_ID_MANAGERS", subIdsysSubManagers);
			// 授权
			List<SysSubRdInfo> list = this.getSysSubRdInfoDAO().findBySubRdType("0", new HashMap<String,Object>());
			Map<String,String> authorizationMap = new  HashMap<String,String>();
			if (list != null) {
				StringBuffer itView = new StringBuffer(); // 子系统集合，所有用户的权限
				for (Iterator<SysSubRdInfo> it = list.iterator(); it.hasNext();) {
					SysSubRdInfo sysSubRdInfo = (SysSubRdInfo) it.next();
					long subId = sysSubRdInfo.getSubId();
					itView.append("|$|").append(subId);
					authorizationMap = getLoginMessageBySubId(request,sysSubRdInfo,authorizationMap,sysFlowUser);
				}
				// changeMap runs once over the merged entries of all subsystems, and each
				// resulting key becomes a session attribute.
				authorizationMap = AuthorizationChangeMap.changeMap(authorizationMap);
				for(Iterator<String> itKey = authorizationMap.keySet().iterator();itKey.hasNext(); ){
					String key = itKey.next();
					session.setAttribute(key, authorizationMap.get(key));
				}
			}
			
			// Entries from m are written after the authorization entries, so a key present in both
			// ends up with m's value.
			if (m != null && m.size() > 0) {
				// 用户首页登录执行的数据处理,处理好之后可以放在Session中
				for (Iterator<String> it_ = m.keySet().iterator(); it_.hasNext();) {
					String key =  it_.next();
					session.setAttribute(key, m.get(key));
				}
			}
			// TREEDEPT is read from the session only after the authorization entries and m have
			// been written, so it can come from either source.
			String[] deptsTree =JStringToolkit.splitString((String)session.getAttribute("TREEDEPT"));
			Set<String> topDeptSet = new HashSet<String>();
			for(String treeId:deptsTree){
				// Each tree id is reduced with JStringToolkit.subString(treeId, 4) and collected
				// into a set, so ids that share the reduced value count once.
				topDeptSet.add(JStringToolkit.subString(treeId, 4));
			}
			
			// More than one distinct reduced value returns "2" before any current-department
			// attributes are set.
			if (topDeptSet.size()>1){//需要选择机构
				return "2";
			}else {//设置用户的最高标机构treeId
				// The single reduced value is stored as CURRE_PEAKDEPT. Its department id goes
				// into CURRE_PEAKDEPTID, or "0" when no department has that tree id.
				String currentPeadTreeId =topDeptSet.iterator().next();
				ISysFlowDeptService deptService =(ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
				SysFlowDept dept =deptService.getObjectbyTreeId(currentPeadTreeId);
				session.setAttribute("CURRE_PEAKDEPTID", (dept!=null)?dept.getDeptid():"0");
				session.setAttribute("CURRE_PEAKDEPT", topDeptSet.iterator().next());
				authorizationMap.clear();
			}
		} else {
			mapString.put("status", "1");
			List<SysSubRdInfo> list = this.getSysSubRdInfoDAO().findBySubRdType(
					"0", mapString);
			if (list != null) {
				StringBuffer itView = new StringBuffer(); // 子系统集合，所有用户的权限
				
				for (Iterator<SysSubRdInfo> it = list.iterator(); it.hasNext();) {
					SysSubRdInfo sysSubRdInfo = (SysSubRdInfo) it.next();
					long subId = sysSubRdInfo.getSubId();
					itView.append("|$|").append(subId);
				}
			}
		}
		return "0";
	}
	/**
	 * Does the same session setup as loginProcess, but for the one subsystem subId_, which is also
	 * stored under CURR_SYSTEM_ID. It also stores the user object, the current department and the
	 * FLOWROLE values. Returns "2" when TREEDEPT has more than one entry, and "0" otherwise.
	 */
	public String loginProcessBySubId(SysFlowUser sysFlowUser,
			Map<String,String> m, String subId_, HttpServletRequest request)
	throws AppException {
		long userId = sysFlowUser.getUserid();
		HttpSession session = request.getSession();
		
		StringBuffer itView = new StringBuffer();
		session.setAttribute("USERID", sysFlowUser.getUserid().toString());
		session.setAttribute("USER", sysFlowUser);
		session.setAttribute("style", "blue");
		session.setAttribute("rowNum", "10");
		session.setAttribute("USERNAME", sysFlowUser.getUsername());
		session.setAttribute("USERNM", sysFlowUser.getUserNm());
		LoginServiceTool loginTool = new LoginServiceTool();
		session.setAttribute("SUB_SYSTEM", loginTool.getAllSysSub());
		session.setAttribute(AuthorizationGlobalNames.CURR_SYSTEM_ID, subId_);
		Map<String, Object> mapString = new HashMap<String, Object>();
		// subId_ is converted with ConverterUtils.s2l and resolved before the branch, because both
		// branches use the record.
		SysSubRdInfo sysSubRdInfo = loginTool.findBySubId(ConverterUtils.s2l(subId_));
		if (userId != 1L) {
			String subIdsysSubManagers = loginTool.getManagerSubIds(userId);
			session.setAttribute("SUB_ID_MANAGERS", subIdsysSubManagers);
			itView.append("|$|").append(subId_);
			Map<String,String> authorizationMap = new  HashMap<String,String>();
			authorizationMap = getLoginMessageBySubId(request,sysSubRdInfo,authorizationMap,sysFlowUser);
			authorizationMap = AuthorizationChangeMap.changeMap(authorizationMap);
			for(Iterator<String> itKey = authorizationMap.keySet().iterator();itKey.hasNext(); ){
				String key = itKey.next();
				session.setAttribute(key, authorizationMap.get(key));
			}
			if (m != null && m.size() > 0) {
				for (Iterator<String> it_ = m.keySet().iterator(); it_.hasNext();) {
					String key =  it_.next();
					session.setAttribute(key, m.get(key));
				}
			}
			
			String[] deptsTree =JStringToolkit.splitString((String)session.getAttribute("TREEDEPT"));
			// Unlike loginProcess, this tests the raw count of TREEDEPT entries, so two
			// departments under the same top department still return "2".
			if (deptsTree.length>1){//需要选择机构
				return "2";
			}
		
			// The first DEPT entry becomes the current department. Its short and full names fall
			// back to empty strings when DeptUserTree finds no department.
			String[] creat_dept = JStringToolkit.splitString((String)session.getAttribute("DEPT"));
			session.setAttribute("CURRE_DEPT",creat_dept[0]);
			DeptUserTree deptTool =new DeptUserTree();
			SysFlowDept flowDept =deptTool.getDeptById(creat_dept[0]);
			if (flowDept!=null){
			   session.setAttribute("CURRE_DETPNAME",flowDept.getDeptname());
			   session.setAttribute("CURRE_ALL_DEPTNAME",deptTool.getDeptName(flowDept.getTreeId()));				
			}else {
			   session.setAttribute("CURRE_DETPNAME","");
			   session.setAttribute("CURRE_ALL_DEPTNAME","");
			  }
			// Here the peak id comes from the department record itself, or "0" when none was
			// found.
			session.setAttribute("CURRE_PEAKDEPTID", (flowDept!=null)?flowDept.getPeakDeptid():"0");
			Set<String> topDeptSet = new HashSet<String>();
			for(String treeId:deptsTree){
				topDeptSet.add(JStringToolkit.subString(treeId, 4));
			}
			session.setAttribute("CURRE_PEAKDEPT", topDeptSet.iterator().next());
			// Role values stored per subsystem under keys such as "5|$|FLOWROLE" (for subId_ "5")
			// are copied to the plain FLOWROLE and FLOWROLENAME keys, or "" when absent.
			Object flowRole= session.getAttribute(new StringBuffer().append(subId_).append("|$|").
												  append("FLOWROLE").toString());
			session.setAttribute("FLOWROLE", (flowRole==null)?"":flowRole.toString());
			Object flowRoleName = session.getAttribute(new StringBuffer().append(subId_).append("|$|")
					   				      .append("FLOWROLENAME").toString());
			session.setAttribute("FLOWROLENAME", (flowRoleName==null)?"":flowRoleName.toString());
			authorizationMap.clear();
		} else {
			mapString.put("status", "1");
			long subId = sysSubRdInfo.getSubId();
			itView.append("|$|").append(subId);
		}
		// Every session attribute is printed to standard output before returning, for both kinds
		// of user.
		Enumeration e = session.getAttributeNames();
		while (e.hasMoreElements()) {
		   String key = (String)e.nextElement();
		   System.out.println(key+"   "+session.getAttribute(key));
		 }
		return "0";
	}
	/**
	 * Mirrors loginProcessBySubId but writes into a fresh map and never touches the session. The
	 * outcome code goes under "page" ("2" or "0") instead of being returned, and the request is
	 * only passed on to getLoginMessageBySubId.
	 */
	public Map<String, Object> getLoginInfoBySubId(SysFlowUser sysFlowUser, Map<String,String> m, String subId_, HttpServletRequest request) throws AppException{
		long userId = sysFlowUser.getUserid();
		Map<String, Object> result = new HashMap<String, Object>();
		StringBuffer itView = new StringBuffer();
		result.put("USERID", sysFlowUser.getUserid().toString());
		result.put("style", "blue");
		result.put("rowNum", "10");
		result.put("USERNAME", sysFlowUser.getUsername());
		result.put("USERNM", sysFlowUser.getUserNm());
		LoginServiceTool loginTool = new LoginServiceTool();
		StringBuffer allSystems = new StringBuffer();
		allSystems.append("|$|");
		result.put("SUB_SYSTEM", loginTool.getAllSysSub());
		result.put(AuthorizationGlobalNames.CURR_SYSTEM_ID, subId_);
		Map<String, Object> mapString = new HashMap<String, Object>();
		SysSubRdInfo sysSubRdInfo = loginTool.findBySubId(ConverterUtils
				.s2l(subId_));
		if (userId != 1L) {
			String subIdsysSubManagers = loginTool.getManagerSubIds(userId);
			result.put("SUB_ID_MANAGERS", subIdsysSubManagers);
			itView.append("|$|").append(sysSubRdInfo.getSubId());

			// 获取当前用户的授权。
			Map<String, String> authorizationMap = new HashMap<String, String>();
			authorizationMap = getLoginMessageBySubId(request,
					sysSubRdInfo, authorizationMap, sysFlowUser );
			authorizationMap = AuthorizationChangeMap
					.changeMap(authorizationMap);
			for (Iterator<String> itKey = authorizationMap.keySet().iterator(); itKey
					.hasNext();) {
				String key = itKey.next();
				result.put(key, authorizationMap.get(key));
			}
			if (m != null && m.size() > 0) {
				for (Iterator<String> it_ = m.keySet().iterator(); it_.hasNext();) {
					String key = it_.next();
					result.put(key, m.get(key));
				}
			}

			// TREEDEPT and DEPT are read from result, so they must arrive through the
			// authorization entries or through m.
			String[] deptsTree = JStringToolkit.splitString((String) result.get("TREEDEPT"));
			if (deptsTree.length > 1) {// 需要选择机构
				result.put("page", "2");
				return result;
			}

			String[] creat_dept = JStringToolkit.splitString((String) result.get("DEPT"));
			result.put("CURRE_DEPT", creat_dept[0]);
			Set<String> topDeptSet = new HashSet<String>();
			for (String treeId : deptsTree) {
				topDeptSet.add(JStringToolkit.subString(treeId, 4));
			}
			result.put("CURRE_PEAKDEPT", topDeptSet.iterator().next());
			authorizationMap.clear();
		} else {
			mapString.put("status", "1");
			long subId = sysSubRdInfo.getSubId();
			itView.append("|$|").append(subId);
		}
		result.put("page", "0");
		return result;
	}

	/**
	 * Removes every session attribute one at a time, so the session object itself stays alive, and
	 * then returns "logout".
	 */
	public String logoutProcess(HttpServletRequest request) throws AppException {
		Enumeration<?> e = request.getSession().getAttributeNames();
		while (e.hasMoreElements()) {
			Object o = e.nextElement();
			request.getSession().removeAttribute(o.toString());
		}
		return "logout";
	}

	/**
	 * Splits the subsystem's authorizedId and maps the pieces to bean names with
	 * AuthorizedTypeBean.change2BeanName. It merges each named IAuthorizationType's result into
	 * authorizationMap, skipping null names, and always applies rlsyRoleService last. The passed
	 * map is changed in place and also returned, and later beans overwrite keys set by earlier
	 * ones.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Map<String,String> getLoginMessageBySubId(HttpServletRequest request,
			SysSubRdInfo sysSubRdInfo, Map<String,String> authorizationMap, SysFlowUser sysFlowUser) {
		String authorizedId = sysSubRdInfo.getAuthorizedId();
		String[] authorizedIds = JStringToolkit.splitString(authorizedId);
		String[] beanNames = AuthorizedTypeBean.change2BeanName(authorizedIds);
		
		
		IAuthorizationType authorizationType = null;
		for (String beanName : beanNames) {
			if(beanName!=null){
				// Because each bean gets a copy, it can only change authorizationMap through the
				// entries it returns.
				authorizationType = (IAuthorizationType) SpringBeanUtil.getBean(beanName);
				// 每次调用都传入一个新的Map副本
				authorizationMap.putAll(authorizationType.findByExample(sysFlowUser,sysSubRdInfo,cloneMap(authorizationMap)));
			}
			
		}
		IAuthorizationType authorizationType_ = (IAuthorizationType) SpringBeanUtil.getBean("rlsyRoleService");
		// rlsyRoleService receives the live map rather than a copy, so it sees every earlier
		// entry, and changes it makes to its argument land directly in authorizationMap.
		authorizationMap.putAll(authorizationType_.findByExample(sysFlowUser,sysSubRdInfo,authorizationMap));

		return authorizationMap;
	}

	

	public ISysFlowUserDAO getSysFlowUserDAO() {
		return sysFlowUserDAO;
	}

	public void setSysFlowUserDAO(ISysFlowUserDAO sysFlowUserDAO) {
		this.sysFlowUserDAO = sysFlowUserDAO;
	}

	public ISysSubRdInfoDAO getSysSubRdInfoDAO() {
		return sysSubRdInfoDAO;
	}

	public void setSysSubRdInfoDAO(ISysSubRdInfoDAO sysSubRdInfoDAO) {
		this.sysSubRdInfoDAO = sysSubRdInfoDAO;
	}

	public ISysSubManagerDAO getSysSubManagerDAO() {
		return sysSubManagerDAO;
	}

	public void setSysSubManagerDAO(ISysSubManagerDAO sysSubManagerDAO) {
		this.sysSubManagerDAO = sysSubManagerDAO;
	}

	/**
	 * A shallow copy into a new HashMap; since String keys and values are immutable, this fully
	 * separates the copy from the original.
	 */
	private Map<String,String> cloneMap(Map<String,String> mapTemp){
		Map<String,String> map = new HashMap<String,String>();
		map.putAll(mapTemp);
		return map;
	}
	
}
