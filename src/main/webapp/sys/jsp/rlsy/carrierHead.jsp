<%@ page pageEncoding="UTF-8" %>
<%-- static include: the person (user_Role) in the department (deptid) of system subId whose rights a user-carrier page sets --%>
<%@ page import="org.apache.struts.validator.LazyValidatorForm" %>
<%
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	String subId = String.valueOf(lazy.get("subId"));
	String deptid = String.valueOf(lazy.get("deptid"));
	String userRole = String.valueOf(lazy.get("user_Role"));
	String args = "subId=" + subId + "&deptid=" + deptid + "&user_Role=" + userRole;
	String userName = ((com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService)
			com.sylarix.util.springhelper.SpringBeanUtil.getBean("SysUserService")).getUserNameById(userRole);
%>
<p><a href="<%= ctx %>/sys/jsp/rlsy/userCarrier.jsp?subId=<%= subId %>">人员授权</a>
 | <a href="<%= ctx %>/system/sysUserCarrierAction.do?method=initUserFolwRole&<%= args %>">业务角色</a>
 | <a href="<%= ctx %>/system/sysUserCarrierAction.do?method=initUserRole&<%= args %>">系统角色</a>
 | <a href="<%= ctx %>/system/sysUserCarrierAction.do?method=initGroups&<%= args %>">群组</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form action="<%= ctx %>/system/sysUserCarrierAction.do" method="post">
<input type="hidden" name="subId" value="<%= subId %>"/><input type="hidden" name="deptid" value="<%= deptid %>"/><input type="hidden" name="user_Role" value="<%= userRole %>"/>
