<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>字段</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// fields (SYLG_MAP) of the table sylgTablId (of every table when none is chosen)
	String tablId = request.getParameter("sylgTablId") == null ? "" : request.getParameter("sylgTablId");
	String self = ctx + "/system/fieldMgrAction.do?method=forwardFieldList&sylgTablId=" + java.net.URLEncoder.encode(tablId, "UTF-8");
%>
<h2>字段</h2>
<form method="get" action="<%= ctx %>/system/fieldMgrAction.do">
<input type="hidden" name="method" value="forwardFieldList"/>
表 <select name="sylgTablId"><option value="">全部</option><%= options("select SYLG_TABL_ID, SYLG_TABL_NAME from SYLG_TABL order by SYLG_TABL_CODE", tablId) %></select>
<input type="submit" value="查询"/>
</form>
<% if (tablId.length() > 0) { %><p><a href="<%= ctx %>/system/fieldMgrAction.do?method=forwardFieldAdd&sylgTablId=<%= h(tablId) %>">新增字段</a>
 <a href="<%= ctx %>/system/tableAction.do?method=forwardTableCreate&sylgTablId=<%= h(tablId) %>">建表</a></p><% } %>
<page:query rowCount="10" dbSource="platform" parameter="sylgTablId">select SYLG_MAP_ID, SYLG_TABL_NAME, SYLG_COLM_CODE, SYLG_COLM_NAME, SYLG_COLM_TYPE, SYLG_COLM_LENGTH, IS_KEY, STATUS from SYLG_MAP where SYLG_TABL_ID = ? order by SYLG_TABL_NAME, ORDER_NO, SYLG_COLM_CODE</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<form method="post" action="<%= ctx %>/system/fieldMgrAction.do?method=delField">
<input type="hidden" name="pagetype" value="list"/>
<input type="hidden" name="sylgTablId" value="<%= h(tablId) %>"/>
<table border="1">
<tr><th></th><th>表</th><th>字段名</th><th>中文名</th><th>类型</th><th>长度</th><th>主键</th><th>状态</th><th></th></tr>
<% for (Object o : p.getList()) { List row = (List) o; String id = String.valueOf(row.get(0)); %>
<tr><td><input type="checkbox" name="sylgMapId" value="<%= h(id) %>"/></td>
	<td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= h(row.get(3)) %></td><td><%= h(row.get(4)) %></td><td><%= h(row.get(5)) %></td>
	<td><%= "1".equals(row.get(6)) ? "是" : "" %></td><td><%= "2".equals(row.get(7)) ? "已建" : "未建" %></td>
	<td><a href="<%= ctx %>/system/fieldMgrAction.do?method=forwardFieldUpdate&sylgMapId=<%= h(id) %>">修改</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="return confirm('删除选中的字段？')"/>
</form>
<p>共 <%= p.getTotal() %> 条
<% if (p.hasPrevious()) { %><a href="<%= self %>&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= self %>&start=<%= p.getNext() %>">下一页</a><% } %></p>
</body>
</html>
