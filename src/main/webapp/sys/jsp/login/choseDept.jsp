<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.deptuser.po.SysFlowDept,com.sylarix.authorization.module.system.tree.DeptUserTree,com.sylarix.authorization.common.AuthorizationGlobalNames" %>
<%
	// the chosen department becomes the session's current department, as LoginFormServiceImpl sets it for a user in one department
	String deptId = request.getParameter("deptId");
	if (deptId != null) {
		List<SysFlowDept> depts = (List<SysFlowDept>) session.getAttribute("CHOSE_DEPTS");
		for (SysFlowDept d : depts) {
			if (d.getDeptid().toString().equals(deptId)) {
				session.setAttribute("CURRE_DEPT", deptId);
				session.setAttribute("CURRE_DETPNAME", d.getDeptname());
				session.setAttribute("CURRE_PEAKDEPTID", d.getPeakDeptid());
				session.setAttribute("CURRE_PEAKDEPT", d.getTreeId().substring(0, 4));
				session.setAttribute("CURRE_ALL_DEPTNAME", new DeptUserTree().getDeptName(d.getTreeId()));
				String subId = (String) session.getAttribute(AuthorizationGlobalNames.CURR_SYSTEM_ID);
				Object flowRole = session.getAttribute(subId + "|$|FLOWROLE");
				session.setAttribute("FLOWROLE", flowRole == null ? "" : flowRole.toString());
				Object flowRoleName = session.getAttribute(subId + "|$|FLOWROLENAME");
				session.setAttribute("FLOWROLENAME", flowRoleName == null ? "" : flowRoleName.toString());
				response.sendRedirect(request.getContextPath() + "/system/sysNavigationAction.do?method=initAllSystem");
				return;
			}
		}
	}
	List<SysFlowDept> deptList = (List<SysFlowDept>) request.getAttribute("deptList");
	if (deptList == null) {
		deptList = (List<SysFlowDept>) session.getAttribute("CHOSE_DEPTS");
	}
	session.setAttribute("CHOSE_DEPTS", deptList);
%>
<html>
<head><title>选择部门</title></head>
<body>
<h2>请选择登录的部门</h2>
<ul>
<% for (SysFlowDept d : deptList) { %>
	<li><a href="<%= request.getContextPath() %>/sys/jsp/login/choseDept.jsp?deptId=<%= d.getDeptid() %>"><%= d.getDeptname() %></a></li>
<% } %>
</ul>
</body>
</html>
