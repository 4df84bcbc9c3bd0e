<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.authorization.module.system.basicdata.po.SylgRelation,com.sylarix.authorization.module.system.basicdata.tools.CheckedTool,com.sylarix.authorization.module.system.basicdata.tools.ChangeTool" %>
<html>
<head><title>选择表关联</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<%@ include file="select.jspf" %>
<%
	// the relations reachable from the main table (relationList); the ones already chosen are checked
	List list = (List) request.getAttribute("relationList");
	List chosen = (List) session.getAttribute("checkedRelations");
%>
<h3>选择表关联</h3>
<form method="post" action="<%= request.getContextPath() %>/system/viewMetadataAction.do?method=checkedRelations">
<table border="1">
<tr><th></th><th>主表</th><th>主字段</th><th>副表</th><th>副字段</th><th>连接</th></tr>
<% if (list != null) for (Object o : list) { SylgRelation r = (SylgRelation) o; %>
<tr><td><input type="checkbox" name="ids" value="<%= h(r.getRelId()) %>"<%= CheckedTool.isRelationChecked(r.getRelId(), chosen) ? " checked" : "" %>/></td>
	<td><%= h(r.getMainTablName()) %></td><td><%= h(r.getMainColnmName()) %></td><td><%= h(r.getSubTablName()) %></td><td><%= h(r.getSubColnmName()) %></td>
	<td><%= r.getJoinType() == null ? "" : ChangeTool.joinTypeChange(r.getJoinType()) %></td></tr>
<% } %>
</table>
<input type="submit" value="确定"/>
</form>
</body>
</html>
