<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="form.jspf" %>
<%
	// the group categories of one system (request parameter subid), paged
	String ctx = request.getContextPath();
	String chosenSub = request.getParameter("subid") == null ? "" : request.getParameter("subid");
	String pagerUrl = ctx + "/system/sysGroupKeyAction.do?method=groupkeyList&subid=" + h(chosenSub);
%>
<html>
<head><title>群组类别</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=">功能导航</a>
 | <a href="<%= ctx %>/system/sysGroupAction.do?method=groupList&subid=<%= h(chosenSub) %>">群组</a></p>
<h2>群组类别</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="get" action="<%= ctx %>/system/sysGroupKeyAction.do">
<input type="hidden" name="method" value="groupkeyList"/>
系统 <select name="subid">
<%@ include file="systems.jspf" %>
</select> <input type="submit" value="查看"/>
</form>
<p><a href="<%= ctx %>/system/sysGroupKeyAction.do?method=editView&subid=<%= h(chosenSub.length() == 0 ? "1" : chosenSub) %>">新增群组类别</a></p>
<page:query rowCount="10" dbSource="platform" parameter="subid">select k.ID, k.NAME, s.SUB_NAME, k.SUB_ID from SYS_GRUP_KEY k left join SYS_SUB_RD_INFO s on s.SUB_ID = k.SUB_ID where k.SUB_ID = ? order by k.ORDER_NO, k.ID desc</page:query>
<table border="1">
<tr><th>群组类别</th><th>系统</th><th>操作</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td>
	<td><a href="<%= ctx %>/system/sysGroupKeyAction.do?method=editView&id=<%= r.get(0) %>&subid=<%= r.get(3) %>">修改</a>
	<a href="<%= ctx %>/system/sysGroupKeyAction.do?method=delState&id=<%= r.get(0) %>&subid=<%= r.get(3) %>" onclick="return confirm('删除该群组类别？')">删除</a></td>
</tr>
<% } %>
</table>
<%@ include file="pager.jspf" %>
</body>
</html>
