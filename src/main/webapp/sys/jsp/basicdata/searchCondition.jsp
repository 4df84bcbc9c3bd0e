<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.authorization.module.system.basicdata.po.ViewSearchCondition,com.sylarix.authorization.module.system.basicdata.tools.ChangeTool" %>
<html>
<head><title>查询条件</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// search conditions of a view: filter type 1 filters with the fixed value, 2 takes the value from the view's search form;
	// ctrlDispColumn 0 applies the condition inside the main table's query, 1 to the view's rows
	String viewId = String.valueOf(request.getAttribute("viewId"));
	List conds = (List) request.getAttribute("allTempControls");
	String act = ctx + "/system/viewSearchConditionAction.do";
%>
<h2>查询条件</h2>
<form method="post" action="<%= act %>?method=delSearchConditol">
<input type="hidden" name="viewId" value="<%= h(viewId) %>"/>
<table border="1">
<tr><th></th><th>字段</th><th>判定符</th><th>值</th><th>过滤类型</th><th>作用于</th><th>分割符</th></tr>
<% if (conds != null) for (Object o : conds) { ViewSearchCondition c = (ViewSearchCondition) o; %>
<tr><td><input type="checkbox" name="columnIdCheck" value="<%= h(c.getId()) %>"/></td><td><%= h(c.getColumnName()) %></td>
	<td><%= c.getMatch() == null ? "" : ChangeTool.ChangeTempControlDisp(c.getMatch()) %></td><td><%= h(c.getMatchValue()) %></td>
	<td><%= c.getFilterType() == null ? "" : ChangeTool.ChangeColTypeDisp(c.getFilterType()) %></td><td><%= "1".equals(c.getCtrlDispColumn()) ? "视图" : "主表" %></td><td><%= h(c.getSplitStr()) %></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中"/>
</form>
<h3>新增查询条件</h3>
<form method="post" action="<%= act %>?method=<%= h(request.getAttribute("method")) %>">
<input type="hidden" name="viewId" value="<%= h(viewId) %>"/>
<table>
<tr><td>字段</td><td><select name="columnId"><%= lv(request.getAttribute("fieldList"), "") %></select></td></tr>
<tr><td>判定符</td><td><select name="match"><%= lv(request.getAttribute("colType"), "") %></select></td></tr>
<tr><td>值</td><td><input name="matchValue"/></td></tr>
<tr><td>过滤类型</td><td><select name="filterType"><%= lv(request.getAttribute("tempControl"), "") %></select></td></tr>
<tr><td>作用于</td><td><select name="ctrlDispColumn"><%= fixed("0", "0", "主表", "1", "视图") %></select></td></tr>
<tr><td>分割符（包含/不包含）</td><td><input name="splitStr" value=","/></td></tr>
</table>
<input type="submit" value="添加"/>
</form>
<p><a href="<%= ctx %>/system/viewMetadataAction.do?method=toViewList&viewId=<%= h(viewId) %>">数据</a>
 <a href="<%= ctx %>/sys/jsp/basicdata/viewMain.jsp">视图列表</a></p>
</body>
</html>
