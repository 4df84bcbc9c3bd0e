<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="form.jspf" %>
<%
	// the valid system roles of a system (request parameter sub_id), of one resource when resource_id is given; paged
	String ctx = request.getContextPath();
	String chosenSub = request.getParameter("sub_id") == null ? "" : request.getParameter("sub_id");
	String chosenRes = request.getParameter("resource_id") == null ? "" : request.getParameter("resource_id");
	String pagerUrl = ctx + "/sys/jsp/role/sysRoleList.jsp?sub_id=" + h(chosenSub) + "&resource_id=" + h(chosenRes);
	String sub = chosenSub.length() == 0 ? "1" : chosenSub;
%>
<html>
<head><title>系统角色</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=">功能导航</a></p>
<h2>系统角色</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="get" action="<%= ctx %>/sys/jsp/role/sysRoleList.jsp">
系统 <select name="sub_id">
<%@ include file="systems.jspf" %>
</select>
资源 <select name="resource_id">
	<option value="">--全部--</option>
	<option value="0"<%= "0".equals(chosenRes) ? " selected" : "" %>>无（系统级）</option>
<page:query rowCount="1000" dbSource="platform" parameter="sub_id">select ID, RESOURCE_NAME from SYS_RESOURCE where SUB_ID = ? order by TREE_ID, ID</page:query>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
	<option value="<%= r.get(0) %>"<%= String.valueOf(r.get(0)).equals(chosenRes) ? " selected" : "" %>><%= h(r.get(1)) %></option>
<% } %>
</select> <input type="submit" value="查看"/>
</form>
<p><a href="<%= ctx %>/sys/jsp/role/sysRoleEdit.jsp?sub_id=<%= h(sub) %>&subId=<%= h(sub) %>&resource_id=<%= h(chosenRes.length() == 0 ? "0" : chosenRes) %>">新增系统角色</a></p>
<page:query rowCount="10" dbSource="platform" parameter="sub_id,resource_id">select r.RLSY_ID, r.RLSY_NM, p.RLSY_NM as SUPER_NM, res.RESOURCE_NAME, r.MEMO, r.SUB_ID, r.RESOURCE_ID from SYS_ROLE_SYST r left join SYS_ROLE_SYST p on p.RLSY_ID = r.SUPER_RLSY_ID left join SYS_RESOURCE res on res.ID = r.RESOURCE_ID where r.STATUS = '1' and r.SUB_ID = ? and r.RESOURCE_ID = ? order by r.RLSY_ID desc</page:query>
<table border="1">
<tr><th>系统角色</th><th>上级角色</th><th>资源</th><th>备注</th><th>操作</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td><td><%= h(r.get(4)) %></td>
	<td><a href="<%= ctx %>/system/sysRoleSystAction.do?method=modify&roleid=<%= r.get(0) %>&subId=<%= r.get(5) %>">修改</a>
	<a href="<%= ctx %>/system/sysRoleSystAction.do?method=deletrole&roleid=<%= r.get(0) %>&sub_id=<%= r.get(5) %>&resource_id=<%= h(chosenRes) %>" onclick="return confirm('删除该系统角色？')">删除</a></td>
</tr>
<% } %>
</table>
<%@ include file="pager.jspf" %>
</body>
</html>
