<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>GIS回写</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// writes the table's structure back to the GIS server as a layer (opt: what to do, objType: the layer's geometry)
	Object id = request.getAttribute("sylgTablId");
	Object name = request.getAttribute("sylgTablName");
%>
<h2>GIS回写：<%= h(name) %></h2>
<form method="post" action="<%= ctx %>/system/tableAction.do?method=gisOption">
<input type="hidden" name="sylgTablId" value="<%= h(id) %>"/>
<input type="hidden" name="sylgTablName" value="<%= h(name) %>"/>
<table>
<tr><td>操作</td><td><select name="opt"><%= fixed("1", "1", "新建图层", "2", "修改图层", "3", "删除图层") %></select></td></tr>
<tr><td>图层类型</td><td><select name="objType"><%= fixed("0", "0", "点", "1", "线", "2", "面") %></select></td></tr>
<tr><td>数据集名</td><td><input name="datasetName" value="<%= h(name) %>"/></td></tr>
</table>
<input type="submit" value="回写"/>
</form>
</body>
</html>
