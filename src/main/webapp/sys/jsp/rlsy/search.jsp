<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%
	// 权限查询: system roles, flow roles, groups or people of a system (type), each with what it holds
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId");
	if (subId == null || subId.length() == 0) {
		subId = "1";
	}
	String type = request.getParameter("type");
	if (type == null || type.length() == 0) {
		type = "role";
	}
	String base = ctx + "/sys/jsp/rlsy/search.jsp?subId=" + subId + "&type=";
%>
<html>
<head><title>权限查询</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/roles.jsp?subId=<%= subId %>">系统角色授权</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/userCarrier.jsp?subId=<%= subId %>">人员授权</a></p>
<h2>权限查询</h2>
<p><a href="<%= base %>role">系统角色</a> | <a href="<%= base %>frole">业务角色</a> | <a href="<%= base %>group">群组</a> | <a href="<%= base %>user">人员</a></p>
<table border="1">
<% if ("frole".equals(type)) { %>
<page:query rowCount="20" parameter="subId">select f.ROLEID, f.ROLENAME from SYS_FLOW_ROLE f where f.SUB_ID = ? order by f.ROLEID</page:query>
<tr><th>业务角色</th><th></th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; String a = "roleId=" + row.get(0) + "&subId=" + subId; %>
<tr><td><%= row.get(1) %></td><td><a href="<%= ctx %>/system/flowRoleSearchAction.do?method=getUserByRole&<%= a %>">拥有的人员</a>
	<a href="<%= ctx %>/system/flowRoleSearchAction.do?method=getRoleByRole&<%= a %>">得到的系统角色</a></td></tr>
<% } %>
<% } else if ("group".equals(type)) { %>
<page:query rowCount="20" parameter="subId">select g.GRUP_ID, g.GRUP_NAME from SYS_GROUP g where g.SUB_ID = ? order by g.GRUP_ID</page:query>
<tr><th>群组</th><th></th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; String a = "groupId=" + row.get(0) + "&subId=" + subId; %>
<tr><td><%= row.get(1) %></td><td><a href="<%= ctx %>/system/groupRoleSearchAction.do?method=getUserByGroup&<%= a %>">拥有的人员</a>
	<a href="<%= ctx %>/system/groupRoleSearchAction.do?method=getRoleByGroup&<%= a %>">得到的系统角色</a></td></tr>
<% } %>
<% } else if ("user".equals(type)) { %>
<page:query rowCount="20">select u.USERID, u.USERNAME, u.USER_NM from SYS_FLOW_USER u order by u.USERID</page:query>
<tr><th>登录名</th><th>姓名</th><th></th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<tr><td><%= row.get(1) %></td><td><%= row.get(2) %></td><td><a href="<%= ctx %>/system/userRoleSearchAction.do?method=getSysRoleByUser&userId=<%= row.get(0) %>&subId=<%= subId %>">拥有的系统角色</a></td></tr>
<% } %>
<% } else { %>
<page:query rowCount="20" parameter="subId">select r.RLSY_ID, r.RLSY_NM from SYS_ROLE_SYST r where r.SUB_ID = ? order by r.RLSY_ID</page:query>
<tr><th>系统角色</th><th></th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; String a = "roleId=" + row.get(0) + "&subId=" + subId; %>
<tr><td><%= row.get(1) %></td><td><a href="<%= ctx %>/system/sysRoleSearchAction.do?method=getUserByRole&<%= a %>">拥有的人员</a>
	<a href="<%= ctx %>/system/sysRoleSearchAction.do?method=getResByRole&<%= a %>">控制的资源</a></td></tr>
<% } %>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/rlsy/search.jsp" %>'/>
</body>
</html>
