<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="common.jspf" %>
<%
	// the targets of strategies, one kind at a time (request parameter kind: role, group or frole)
	String ctx = request.getContextPath();
	String kind = request.getParameter("kind") == null ? "role" : request.getParameter("kind");
	String act = ctx + "/system/strategyAction.do?method=";
%>
<html>
<head><title>策略</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=">功能导航</a>
 | <a href="<%= ctx %>/sys/jsp/package/packageList.jsp">权限包</a></p>
<h2>策略</h2>
<p><a href="?kind=role">系统角色</a> | <a href="?kind=group">群组</a> | <a href="?kind=frole">业务角色</a></p>
<% if ("group".equals(kind)) { %>
<page:query rowCount="10" dbSource="platform">select GRUP_ID, GRUP_NAME from SYS_GROUP where STATUS = '1' order by GRUP_ID desc</page:query>
<% } else if ("frole".equals(kind)) { %>
<page:query rowCount="10" dbSource="platform">select ROLEID, ROLENAME from SYS_FLOW_ROLE where STATUS = '1' order by ROLEID desc</page:query>
<% } else { %>
<page:query rowCount="10" dbSource="platform">select RLSY_ID, RLSY_NM from SYS_ROLE_SYST where STATUS = '1' order by RLSY_ID desc</page:query>
<% } %>
<table border="1">
<tr><th>名称</th><th>策略</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; String id = String.valueOf(r.get(0)); %>
<tr><td><%= h(r.get(1)) %></td><td>
<% if ("group".equals(kind)) { %>
	<a href="<%= act %>initSysGroupStrategies&type=groupforNoDept&id=<%= id %>">排斥的部门</a>
<% } else if ("frole".equals(kind)) { %>
	<a href="<%= act %>initSysFroleStrategies&type=froleforDept&id=<%= id %>">可加入的部门</a>
<% } else { %>
	授权时检查: <a href="<%= act %>initSysFroleStrategies&type=toDept&id=<%= id %>">允许的部门</a>
	<a href="<%= act %>initSysFroleStrategies&type=toFlowRoles&id=<%= id %>">允许的业务角色</a>
	<a href="<%= act %>initSysFroleStrategies&type=toDenRoles&id=<%= id %>">互斥的系统角色</a>
	| 角色策略: <a href="<%= act %>initSysRoleStrategies&type=toDept&id=<%= id %>">允许的部门</a>
	<a href="<%= act %>initSysRoleStrategies&type=toFlowRoles&id=<%= id %>">允许的业务角色</a>
	<a href="<%= act %>initSysRoleStrategies&type=toDenRoles&id=<%= id %>">永远禁止的角色</a>
<% } %>
</td></tr>
<% } %>
</table>
<% com.sylarix.sinoTag.sqlSplitPageNew.Page pg = (com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page"); %>
<p>共 <%= pg.getTotal() %> 条
<% if (pg.hasPrevious()) { %> <a href="?kind=<%= h(kind) %>&start=<%= pg.getPrevious() %>">上一页</a><% } %>
<% if (pg.getNext() < pg.getTotal()) { %> <a href="?kind=<%= h(kind) %>&start=<%= pg.getNext() %>">下一页</a><% } %>
</p>
</body>
</html>
