<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>数据源</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// add (action addDbSource) or edit (updateDbSource) a data source; the driver is always recorded as Oracle's
	Object f = form(request, "lazyForm");
	String action = String.valueOf(request.getAttribute("action"));
%>
<h2><%= "addDbSource".equals(action) ? "新增数据源" : "修改数据源" %></h2>
<form method="post" action="<%= ctx %>/system/dbsourceAction.do?method=<%= h(action) %>">
<%= token(session) %>
<input type="hidden" name="id" value="<%= h(fv(f, "id")) %>"/>
<table>
<tr><td>名称</td><td><input name="sourceName" value="<%= h(fv(f, "sourceName")) %>"/></td></tr>
<tr><td>JDBC连接地址</td><td><input name="url" size="60" value="<%= h(fv(f, "url")) %>"/></td></tr>
<tr><td>数据库用户名</td><td><input name="dbUserName" value="<%= h(fv(f, "dbUserName")) %>"/></td></tr>
<tr><td>数据库密码</td><td><input type="password" name="dbPassword" value="<%= h(fv(f, "dbPassword")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body>
</html>
