<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>表类型</title></head>
<body>
<%@ include file="common.jspf" %>
<h2>表类型</h2>
<p><a href="<%= ctx %>/system/tableTypeAction.do?method=toAdd">新增表类型</a></p>
<page:query rowCount="10" dbSource="platform">select t.SYLG_TABLTYPE_ID, t.SYLG_TABLTYPE_NAME, p.SYLG_TABLTYPE_NAME as PARENT_NAME, t.MODIFY_TIME from SYLG_TABLTYPE t left join SYLG_TABLTYPE p on t.PARENT_ID = p.SYLG_TABLTYPE_ID order by t.SYLG_TABLTYPE_NAME</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<form method="post" action="<%= ctx %>/system/tableTypeAction.do?method=deleteTableType">
<table border="1">
<tr><th></th><th>表类型</th><th>上级类型</th><th>修改时间</th><th></th></tr>
<% for (Object o : p.getList()) { List row = (List) o; String id = String.valueOf(row.get(0)); %>
<tr><td><input type="checkbox" name="id" value="<%= h(id) %>"/></td>
	<td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= h(row.get(3)) %></td>
	<td><a href="<%= ctx %>/system/tableTypeAction.do?method=toUpdate&id=<%= h(id) %>">修改</a>
	<a href="<%= ctx %>/system/tableAction.do?method=getTables&sylgTabltypeId=<%= h(id) %>">表</a>
	<a href="<%= ctx %>/system/tableGisAction.do?method=toGisInputMetadata&tableTypeId=<%= h(id) %>&tableTypeName=<%= java.net.URLEncoder.encode(String.valueOf(row.get(1)), "UTF-8") %>">导入GIS元数据</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="return confirm('删除选中的表类型？')"/>
</form>
<p>共 <%= p.getTotal() %> 条
<% if (p.hasPrevious()) { %><a href="<%= ctx %>/system/tableTypeAction.do?method=getTableTypes&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= ctx %>/system/tableTypeAction.do?method=getTableTypes&start=<%= p.getNext() %>">下一页</a><% } %></p>
</body>
</html>
