<%@ page contentType="text/html;charset=UTF-8" import="java.util.Map,java.util.HashMap,com.sylarix.authorization.module.system.basicdata.tools.*" %>
<html>
<head><title>视图数据</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// rows begin12345..end12345 of a view (from the main table's data source), filtered by its search conditions and the values of the search form
	String viewId = String.valueOf(request.getAttribute("viewId"));
	Map paramMap = (Map) request.getAttribute("paramMap");
	if (paramMap == null) paramMap = new HashMap();
	String act = ctx + "/system/viewMetadataAction.do";
	List[] labelCode = ViewDataTool.getViewListLabelCode(viewId);
	List labels = labelCode[0], codes = labelCode[1];
	int begin = GenerateHtml.numFormat((String) paramMap.get("begin12345"), 1);
	int end = GenerateHtml.numFormat((String) paramMap.get("end12345"), 20);
	String pk = ViewDataTool.getPkCode(viewId);
	sun.jdbc.rowset.CachedRowSet rs = codes.isEmpty() ? null : SqlConnTool.querySqlByTableId(ViewDataTool.getTableIdByViewId(viewId), ViewDataTool.getListSql(viewId, paramMap, begin, end));
%>
<h2>视图数据：<%= h(query("select VIEW_NAME from VIEW_METADATA where ID = ?", viewId).isEmpty() ? "" : query("select VIEW_NAME from VIEW_METADATA where ID = ?", viewId).get(0)[0]) %></h2>
<form method="post" action="<%= act %>?method=dispViewList">
<input type="hidden" name="viewId12345" value="<%= h(viewId) %>"/>
<table><%= GenerateHtml.getSearchCondition(viewId, paramMap) %></table>
</form>
<% if (codes.isEmpty()) { %><p>此视图没有列表字段。</p><% } else if (rs == null) { %><p>读取数据出错：请检查数据源、表元数据和字段元数据。</p><% } else { %>
<table border="1">
<tr><% for (Object l : labels) { %><th><%= h(l) %></th><% } %><th></th></tr>
<% while (rs.next()) { %>
<tr><% for (Object c : codes) { %><td><%= h(rs.getString(String.valueOf(c))) %></td><% } %>
	<td><% if (pk.length() > 0 && codes.contains(pk)) { %><a href="<%= act %>?method=toViewListData&viewId=<%= h(viewId) %>&pkValue=<%= java.net.URLEncoder.encode(String.valueOf(rs.getString(pk)), "UTF-8") %>">详情</a><% } %></td></tr>
<% } %>
</table>
<% } %>
<p><a href="<%= ctx %>/sys/jsp/basicdata/viewMain.jsp">视图列表</a></p>
</body>
</html>
