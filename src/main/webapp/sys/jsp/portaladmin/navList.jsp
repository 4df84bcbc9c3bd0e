<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.resource.po.SysResource" %>
<%@ include file="esc.jspf" %>
<%
	// getNavResource, getTagResource, getNavCtrlRole, getNavSysPackage, getNavDeptUser, getNavFlowRole,
	// getNavUserCarrie: the child resources "resList" of a navigation node; each opens its CONTENT
	String ctx = request.getContextPath();
	List<SysResource> resList = (List<SysResource>) request.getAttribute("resList");
	String subId = ap(request, "subId");
%>
<html>
<head><title>导航</title></head>
<body>
<h3>导航</h3>
<p>系统 <%= h(subId) %> 节点 <%= h(request.getAttribute("resId") != null ? request.getAttribute("resId") : request.getAttribute("resourceId")) %>
	<% if (request.getAttribute("roleId") != null) { %>角色 <%= h(request.getAttribute("roleId")) %><% } %></p>
<table border="1">
<tr><th>名称</th><th>标识</th><th>链接</th></tr>
<% if (resList != null) for (SysResource r : resList) { String c = r.getContent() == null ? "" : r.getContent(); %>
<tr>
	<td><%= h(r.getResourceName()) %></td><td><%= h(r.getFlag()) %></td>
	<td><% if (c.length() > 0) { %><a href="<%= ctx %><%= h(c) %>"><%= h(c) %></a><% } %></td>
</tr>
<% } %>
</table>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=initAllSystem">门户管理</a></p>
</body>
</html>
