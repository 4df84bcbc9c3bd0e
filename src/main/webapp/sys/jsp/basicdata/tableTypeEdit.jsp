<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>表类型</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// add (action addTableType) or edit (updateTableType) a table type
	Object f = form(request, "lazyForm");
	String action = String.valueOf(request.getAttribute("action"));
	String id = fv(f, "sylgTabltypeId");
%>
<h2><%= "addTableType".equals(action) ? "新增表类型" : "修改表类型" %></h2>
<form method="post" action="<%= ctx %>/system/tableTypeAction.do?method=<%= h(action) %>">
<%= token(session) %>
<input type="hidden" name="sylgTabltypeId" value="<%= h(id) %>"/>
<table>
<tr><td>表类型名称</td><td><input name="sylgTabltypeName" value="<%= h(fv(f, "sylgTabltypeName")) %>"/></td></tr>
<tr><td>上级类型</td><td><select name="parentId"><option value="">无</option><%= options("select SYLG_TABLTYPE_ID, SYLG_TABLTYPE_NAME from SYLG_TABLTYPE where SYLG_TABLTYPE_ID <> ? order by SYLG_TABLTYPE_NAME", fv(f, "parentId"), id.length() == 0 ? "-" : id) %></select></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body>
</html>
