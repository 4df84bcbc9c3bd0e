<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>视图</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// the views of each view category, with what can be done to each
	String act = ctx + "/system/viewMetadataAction.do";
	List<String[]> cats = query("select CATEGORY_CODE, CATEGORY_NAME from VIEW_CATEGORY order by CATEGORY_CODE");
%>
<h2>视图</h2>
<% if (cats.isEmpty()) { %><p>还没有视图类别：先<a href="<%= ctx %>/system/viewCategoryAction.do?method=toAddViewCategory">新增视图类别</a>。</p><% } %>
<% for (String[] c : cats) {
	String code = java.net.URLEncoder.encode(c[0], "UTF-8"); %>
<h3><%= h(c[1]) %>（<%= h(c[0]) %>） <a href="<%= act %>?method=toAddView&viewCategoryId=<%= code %>&categoryName=<%= java.net.URLEncoder.encode(c[1] == null ? "" : c[1], "UTF-8") %>">新增视图</a></h3>
<table border="1">
<tr><th>视图名称</th><th>中文名称</th><th>主表</th><th></th></tr>
<% for (String[] v : query("select ID, VIEW_NAME, CHINESE_NAME, MAIN_TABLE_NAME, GIS_VIEW from VIEW_METADATA where VIEW_CATEGORY_ID = ? order by ID", c[0])) {
	String id = java.net.URLEncoder.encode(v[0], "UTF-8"); %>
<tr><td><%= h(v[1]) %></td><td><%= h(v[2]) %></td><td><%= h(v[3]) %></td>
	<td><% if ("1".equals(v[4])) { %><a href="<%= act %>?method=toUpdateGisView&viewId=<%= id %>">修改</a><% } else { %><a href="<%= act %>?method=toUpdateViewMetadata&viewId=<%= id %>">修改</a><% } %>
	<a href="<%= act %>?method=toViewColumn&viewId=<%= id %>">列表字段</a>
	<a href="<%= ctx %>/system/viewSearchConditionAction.do?method=toTempContarol&viewId=<%= id %>">查询条件</a>
	<a href="<%= act %>?method=toViewList&viewId=<%= id %>">数据</a>
	<a href="<%= act %>?method=deleteView&viewId=<%= id %>&viewCategoryId=<%= code %>" onclick="return confirm('删除此视图？')">删除</a></td></tr>
<% } %>
</table>
<% } %>
<h3>视图树</h3>
<div id="viewTree"></div>
<script type="text/javascript">
loadTree("<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.basicdata.tree.ext.ExtViewTree", "root_0", document.getElementById("viewTree"), function (n) {
	if (n.owntype == "flow_user" || n.owntype == "flow_user_gis") location.href = "<%= act %>?method=toViewList&viewId=" + encodeURIComponent(n.uuid);
});
</script>
</body>
</html>
