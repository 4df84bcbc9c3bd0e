<%@ page contentType="text/html;charset=UTF-8" import="java.util.Map,com.sylarix.authorization.module.system.basicdata.tools.GenerateHtml" %>
<html>
<head><title>视图详情</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// one row of a view (its main table's key value pkValue) with the related rows of the sub tables
	String viewId = String.valueOf(request.getAttribute("viewId"));
	Map paraMap = (Map) request.getAttribute("paraMap");
%>
<h2>视图详情</h2>
<table border="1"><%= GenerateHtml.getViewDetailData(viewId, (String) paraMap.get("pkValue")) %></table>
<p><a href="<%= ctx %>/system/viewMetadataAction.do?method=toViewList&viewId=<%= h(viewId) %>">返回数据列表</a></p>
</body>
</html>
