<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.authorization.module.system.basicdata.po.SylgMap,com.sylarix.authorization.module.system.basicdata.tools.CheckedTool,com.sylarix.authorization.module.system.basicdata.tools.ChangeTool" %>
<html>
<head><title>选择字段</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<%@ include file="select.jspf" %>
<%
	// the fields of the main table and of the tables of the chosen relations (fieldList); the ones already chosen are checked
	List list = (List) request.getAttribute("fieldList");
	List chosen = (List) session.getAttribute("checkedFields");
%>
<h3>选择字段</h3>
<form method="post" action="<%= request.getContextPath() %>/system/viewMetadataAction.do?method=checkedFields">
<table border="1">
<tr><th></th><th>表</th><th>字段名</th><th>中文名</th><th>类型</th></tr>
<% if (list != null) for (Object o : list) { SylgMap m = (SylgMap) o; %>
<tr><td><input type="checkbox" name="ids" value="<%= h(m.getSylgMapId()) %>"<%= CheckedTool.isFieldChecked(m.getSylgMapId(), chosen) ? " checked" : "" %>/></td>
	<td><%= h(m.getSylgTablName()) %></td><td><%= h(m.getSylgColmCode()) %></td><td><%= h(m.getSylgColmName()) %></td>
	<td><%= m.getSylgColmType() == null ? "" : ChangeTool.ChangeFieldsType4Disp(m.getSylgColmType()) %></td></tr>
<% } %>
</table>
<input type="submit" value="确定"/>
</form>
</body>
</html>
