<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst" %>
<html>
<head><title>人员拥有的系统角色</title></head>
<body>
<%@ include file="searchHead.jsp" %>
<h2><%= request.getAttribute("subName") %>：<%= request.getAttribute("userName") %> 拥有的系统角色</h2>
<table border="1">
<tr><th>系统角色</th></tr>
<% List<SysRoleSyst> roles = (List<SysRoleSyst>) request.getAttribute("roles");
	if (roles != null) for (SysRoleSyst r : roles) { %>
<tr><td><%= r.getRlsyNm() %></td></tr>
<% } %>
</table>
</body>
</html>
