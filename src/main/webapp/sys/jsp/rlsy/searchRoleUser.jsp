<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>系统角色拥有的人员</title></head>
<body>
<%@ include file="searchHead.jsp" %>
<h2><%= request.getAttribute("subName") %>：系统角色 <%= request.getAttribute("roleName") %> 拥有的人员</h2>
<table border="1">
<tr><th>编号</th><th>姓名</th></tr>
<%
	String ids = (String) request.getAttribute("userId_Strings");
	com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService users = (com.sylarix.authorization.module.system.deptuser.service.ISysFlowUserService)
			com.sylarix.util.springhelper.SpringBeanUtil.getBean("SysUserService");
	if (ids != null && ids.length() > 0) for (String id : ids.split(",")) {
%>
<tr><td><%= id %></td><td><%= users.getUserNameById(id) %></td></tr>
<% } %>
</table>
</body>
</html>
