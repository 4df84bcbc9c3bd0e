<%@ page pageEncoding="UTF-8" %>
<%-- static include: the role (roleId) and system (subId) a grant page is about, with links back --%>
<%
	String ctx = request.getContextPath();
	String roleId = request.getParameter("roleId") == null ? "" : request.getParameter("roleId");
	String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId");
	String roleName = "";
	try {
		com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst role = ((com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService)
				com.sylarix.util.springhelper.SpringBeanUtil.getBean("SysRoleSystService")).getById(Long.valueOf(roleId));
		roleName = role == null ? "" : role.getRlsyNm();
	} catch (NumberFormatException e) {
		roleName = "";
	}
	String args = "roleId=" + roleId + "&subId=" + subId;
%>
<p><a href="<%= ctx %>/sys/jsp/rlsy/roles.jsp?subId=<%= subId %>">系统角色授权</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/rlsyUser.jsp?<%= args %>">人员</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/rlsyGrup.jsp?<%= args %>">群组</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/rlsyDprb.jsp?<%= args %>">机构与业务角色</a>
 | <a href="<%= ctx %>/system/sysCtrlRecordAction.do?method=showRecordPage&resourceId=0&<%= args %>">分配资源</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
