<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>操作结果</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// result of an add / update of the basic-data screens: the message above and the way back to the list
	String back = request.getParameter("back");
	String url = ctx + "/system/dbsourceAction.do?method=getDbSources";
	if ("tableType".equals(back)) url = ctx + "/system/tableTypeAction.do?method=getTableTypes";
	else if ("table".equals(back)) url = ctx + "/system/tableAction.do?method=getTables";
	else if ("relation".equals(back)) url = ctx + "/system/relationAction.do?method=getRelation";
	else if ("viewCategory".equals(back)) url = ctx + "/system/viewCategoryAction.do?method=getViewCategories";
%>
<p><a href="<%= url %>">返回列表</a></p>
</body>
</html>
