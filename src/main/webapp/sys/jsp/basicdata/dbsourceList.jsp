<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>数据源</title></head>
<body>
<%@ include file="common.jspf" %>
<h2>数据源</h2>
<p><a href="<%= ctx %>/system/dbsourceAction.do?method=toAddDbSource">新增数据源</a></p>
<page:query rowCount="10" dbSource="platform">select ID, SOURCE_NAME, URL, DB_USER_NAME, JDBC_DRIVER_CLASS, MODIFY_TIME from DBSOURCE_METADATA order by ID</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<form method="post" action="<%= ctx %>/system/dbsourceAction.do?method=deleteDbSource">
<table border="1">
<tr><th></th><th>名称</th><th>连接地址</th><th>用户</th><th>驱动</th><th>修改时间</th><th></th></tr>
<% for (Object o : p.getList()) { List row = (List) o; String id = String.valueOf(row.get(0)); %>
<tr><td><input type="checkbox" name="id" value="<%= h(id) %>"/></td>
	<td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= h(row.get(3)) %></td><td><%= h(row.get(4)) %></td><td><%= h(row.get(5)) %></td>
	<td><a href="<%= ctx %>/system/dbsourceAction.do?method=toUpdateDbSource&id=<%= h(id) %>">修改</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="return confirm('删除选中的数据源？')"/>
</form>
<p>共 <%= p.getTotal() %> 条
<% if (p.hasPrevious()) { %><a href="<%= ctx %>/system/dbsourceAction.do?method=getDbSources&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= ctx %>/system/dbsourceAction.do?method=getDbSources&start=<%= p.getNext() %>">下一页</a><% } %></p>
</body>
</html>
