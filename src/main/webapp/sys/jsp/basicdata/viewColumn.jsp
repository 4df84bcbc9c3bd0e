<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>列表字段</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// which main-table columns of the view (viewId, mainTable) its data list shows (list type 1)
	String viewId = String.valueOf(request.getAttribute("viewId"));
	String mainTable = String.valueOf(request.getAttribute("mainTable"));
	List<String[]> cols = query("select COLUMN_ID, COLUMN_CODE, COLUMN_NAME, LIST_TYPE from VIEW_COLUMNS where VIEW_ID = ? and TABLE_ID = ? order by COLUMN_CODE", viewId, mainTable);
%>
<h2>列表字段：<%= h(query("select VIEW_NAME from VIEW_METADATA where ID = ?", viewId).isEmpty() ? "" : query("select VIEW_NAME from VIEW_METADATA where ID = ?", viewId).get(0)[0]) %></h2>
<form method="post" action="<%= ctx %>/system/viewColumnAction.do?method=updateColumn">
<input type="hidden" name="viewId" value="<%= h(viewId) %>"/>
<input type="hidden" name="mainTableId" value="<%= h(mainTable) %>"/>
<table border="1">
<tr><th>列表显示</th><th>字段名</th><th>中文名</th></tr>
<% for (String[] c : cols) { %>
<tr><td><input type="checkbox" name="ids" value="<%= h(c[0]) %>"<%= "1".equals(c[3]) ? " checked" : "" %>/></td><td><%= h(c[1]) %></td><td><%= h(c[2]) %></td></tr>
<% } %>
</table>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/viewMetadataAction.do?method=toViewList&viewId=<%= h(viewId) %>">数据</a>
 <a href="<%= ctx %>/sys/jsp/basicdata/viewMain.jsp">视图列表</a></p>
</body>
</html>
