<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>建表</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// creates the table (or adds the chosen fields to it) in its data source: select1 = fields not yet created, select2 = created ones
	Object f = form(request, "lazyForm");
	String tablId = fv(f, "sylgTablId");
%>
<h2>建表</h2>
<form method="post" action="<%= ctx %>/system/tableAction.do?method=<%= h(request.getAttribute("action")) %>"
	onsubmit="var s = this.fields, v = []; for (var i = 0; i < s.options.length; i++) if (s.options[i].selected) v.push(s.options[i].value); this.sylgMapId_str.value = v.join('|');">
<input type="hidden" name="sylgTablId" value="<%= h(tablId) %>"/>
<input type="hidden" name="sylgMapId_str" value=""/>
<table>
<tr><th>未建字段（选中要建的）</th><th>已建字段</th></tr>
<tr><td><select name="fields" multiple="multiple" size="10"><%= request.getAttribute("select1") %></select></td>
	<td><select multiple="multiple" size="10" disabled="disabled"><%= request.getAttribute("select2") %></select></td></tr>
</table>
<input type="submit" value="建表"/>
</form>
<p><a href="<%= ctx %>/system/fieldMgrAction.do?method=forwardFieldList&sylgTablId=<%= h(tablId) %>">字段管理</a>
 <a href="<%= ctx %>/system/tableAction.do?method=getTableId&id=<%= h(tablId) %>">表详情</a></p>
</body>
</html>
