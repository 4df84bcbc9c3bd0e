<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%
	// 系统角色授权: the system roles of a system, each with its grants to users, groups, departments and flow roles, its resources and its searches
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId");
	if (subId == null || subId.length() == 0) {
		subId = "1";
	}
	String q = "roleId=%s&subId=" + subId;
%>
<html>
<head><title>系统角色授权</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/userCarrier.jsp?subId=<%= subId %>">人员授权</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/search.jsp?subId=<%= subId %>">权限查询</a></p>
<h2>系统角色授权</h2>
<form action="<%= ctx %>/sys/jsp/rlsy/roles.jsp" method="get">系统编号 <input type="text" name="subId" value="<%= subId %>"/> <input type="submit" value="查询"/></form>
<page:query rowCount="20" parameter="subId">select r.RLSY_ID, r.RLSY_NM from SYS_ROLE_SYST r where r.SUB_ID = ? order by r.RLSY_ID</page:query>
<table border="1">
<tr><th>系统角色</th><th>授权给</th><th>资源</th><th>查询</th></tr>
<%
	com.sylarix.sinoTag.sqlSplitPageNew.Page p = (com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page");
	for (Object o : p.getList()) {
		List row = (List) o;
		String id = String.valueOf(row.get(0));
		String args = String.format(q, id);
%>
<tr>
	<td><%= row.get(1) %></td>
	<td><a href="<%= ctx %>/sys/jsp/rlsy/rlsyUser.jsp?<%= args %>">人员</a>
		<a href="<%= ctx %>/sys/jsp/rlsy/rlsyGrup.jsp?<%= args %>">群组</a>
		<a href="<%= ctx %>/sys/jsp/rlsy/rlsyDprb.jsp?<%= args %>">机构与业务角色</a></td>
	<td><a href="<%= ctx %>/system/sysCtrlRecordAction.do?method=showRecordPage&resourceId=0&<%= args %>">分配资源</a></td>
	<td><a href="<%= ctx %>/system/sysRoleSearchAction.do?method=getUserByRole&<%= args %>">拥有的人员</a>
		<a href="<%= ctx %>/system/sysRoleSearchAction.do?method=getResByRole&<%= args %>">控制的资源</a></td>
</tr>
<% } %>
</table>
<page:turnPageNew type="url" url="roles.jsp"/>
</body>
</html>
