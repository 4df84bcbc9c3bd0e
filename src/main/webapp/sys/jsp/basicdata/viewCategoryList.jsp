<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>视图类别</title></head>
<body>
<%@ include file="common.jspf" %>
<h2>视图类别</h2>
<p><a href="<%= ctx %>/system/viewCategoryAction.do?method=toAddViewCategory">新增视图类别</a></p>
<page:query rowCount="10" dbSource="platform">select CATEGORY_CODE, CATEGORY_NAME, MODIFY_TIME from VIEW_CATEGORY order by CATEGORY_CODE</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<form method="post" action="<%= ctx %>/system/viewCategoryAction.do?method=deleteViewCategory">
<table border="1">
<tr><th></th><th>编号</th><th>名称</th><th>修改时间</th><th></th></tr>
<% for (Object o : p.getList()) { List row = (List) o; String id = String.valueOf(row.get(0)); %>
<tr><td><input type="checkbox" name="id" value="<%= h(id) %>"/></td>
	<td><%= h(row.get(0)) %></td><td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td>
	<td><a href="<%= ctx %>/system/viewCategoryAction.do?method=toUpdateViewCategory&id=<%= java.net.URLEncoder.encode(id, "UTF-8") %>">修改</a>
	<a href="<%= ctx %>/system/viewMetadataAction.do?method=toAddView&viewCategoryId=<%= java.net.URLEncoder.encode(id, "UTF-8") %>&categoryName=<%= java.net.URLEncoder.encode(String.valueOf(row.get(1)), "UTF-8") %>">新增视图</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="return confirm('删除选中的视图类别？')"/>
</form>
<p>共 <%= p.getTotal() %> 条
<% if (p.hasPrevious()) { %><a href="<%= ctx %>/system/viewCategoryAction.do?method=getViewCategories&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= ctx %>/system/viewCategoryAction.do?method=getViewCategories&start=<%= p.getNext() %>">下一页</a><% } %></p>
</body>
</html>
