<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>表关联</title></head>
<body>
<%@ include file="common.jspf" %>
<h2>表关联</h2>
<p><a href="<%= ctx %>/system/relationAction.do?method=toAddRelation">新增表关联</a></p>
<page:query rowCount="10" dbSource="platform">select REL_ID, MAIN_TABL_NAME, MAIN_COLNM_NAME, SUB_TABL_NAME, SUB_COLNM_NAME, JOIN_TYPE from SYLG_RELATION order by MAIN_TABL_NAME, SUB_TABL_NAME</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<form method="post" action="<%= ctx %>/system/relationAction.do?method=deleteRelation">
<table border="1">
<tr><th></th><th>主表</th><th>主字段</th><th>副表</th><th>副字段</th><th>连接</th><th></th></tr>
<% for (Object o : p.getList()) { List row = (List) o; String id = String.valueOf(row.get(0)); %>
<tr><td><input type="checkbox" name="sylgTabltypeId" value="<%= h(id) %>"/></td>
	<td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= h(row.get(3)) %></td><td><%= h(row.get(4)) %></td>
	<td><%= "1".equals(row.get(5)) ? "外连接" : "内连接" %></td>
	<td><a href="<%= ctx %>/system/relationAction.do?method=toUpdateRelation&sylgTabltypeId=<%= h(id) %>">修改</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="return confirm('删除选中的表关联？')"/>
</form>
<p>共 <%= p.getTotal() %> 条
<% if (p.hasPrevious()) { %><a href="<%= ctx %>/system/relationAction.do?method=getRelation&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= ctx %>/system/relationAction.do?method=getRelation&start=<%= p.getNext() %>">下一页</a><% } %></p>
</body>
</html>
