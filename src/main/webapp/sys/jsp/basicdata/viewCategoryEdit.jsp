<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>视图类别</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// add (action addViewCategory) or edit (updateViewCategory) a view category; its code is given by the user and kept on edit
	Object f = form(request, "lazyForm");
	String action = String.valueOf(request.getAttribute("action"));
	boolean add = "addViewCategory".equals(action);
%>
<h2><%= add ? "新增视图类别" : "修改视图类别" %></h2>
<form method="post" action="<%= ctx %>/system/viewCategoryAction.do?method=<%= h(action) %>">
<%= token(session) %>
<table>
<tr><td>编号</td><td><% if (add) { %><input name="categoryCode" value="<%= h(fv(f, "categoryCode")) %>"/><% } else { %><input type="hidden" name="categoryCode" value="<%= h(fv(f, "categoryCode")) %>"/><%= h(fv(f, "categoryCode")) %><% } %></td></tr>
<tr><td>名称</td><td><input name="categoryName" value="<%= h(fv(f, "categoryName")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body>
</html>
