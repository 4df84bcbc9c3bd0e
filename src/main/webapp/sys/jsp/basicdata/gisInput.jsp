<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>导入GIS元数据</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// GIS layers offered by the GIS server (tableList) to import as spatial tables of a table type
	Object f = request.getAttribute("sylgTablVO");
	List tables = (List) request.getAttribute("tableList");
%>
<h2>导入GIS元数据：<%= h(fv(f, "sylgTabltypeName")) %></h2>
<form method="post" action="<%= ctx %>/system/tableGisAction.do?method=gisInputMetadata">
<input type="hidden" name="sylgTabltypeId" value="<%= h(fv(f, "sylgTabltypeId")) %>"/>
<input type="hidden" name="sylgTabltypeName" value="<%= h(fv(f, "sylgTabltypeName")) %>"/>
<input type="hidden" name="tableSort" value="<%= h(fv(f, "tableSort")) %>"/>
<table>
<tr><td>数据源</td><td><select name="dbSourceId"><%= options("select ID, SOURCE_NAME from DBSOURCE_METADATA order by ID", fv(f, "dbSourceId")) %></select></td></tr>
<tr><td>GIS图层</td><td><% if (tables == null || tables.isEmpty()) { %>GIS服务没有提供图层<% } else { %><select name="sylgTablCode"><%= lv(tables, fv(f, "sylgTablCode")) %></select><% } %></td></tr>
</table>
<input type="submit" value="导入"/>
</form>
</body>
</html>
