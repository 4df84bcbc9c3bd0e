<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="form.jspf" %>
<%
	// add (no id) or edit a group category of a system; a new one posts no id at all
	String ctx = request.getContextPath();
	String subid = val(request, "subid");
	String id = val(request, "id");
%>
<html>
<head><title>群组类别</title></head>
<body>
<h2><%= id.length() == 0 ? "新增群组类别" : "修改群组类别" %></h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form name="keyForm" method="post" action="<%= ctx %>/system/sysGroupKeyAction.do" onsubmit="return checkKey()">
<input type="hidden" name="method" value="saveOrUpdate"/>
<% if (id.length() > 0) { %><input type="hidden" name="id" value="<%= h(id) %>"/><% } %>
<input type="hidden" name="sysSubRdInfoSubId" value="<%= h(subid) %>"/>
<input type="hidden" name="subid" value="<%= h(subid) %>"/>
<table border="1">
<tr><td>群组类别名称</td><td><input type="text" name="name" value="<%= h(val(request, "name")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="<%= ctx %>/system/sysGroupKeyAction.do?method=groupkeyList&subid=<%= h(subid) %>">返回</a>
</form>
<script type="text/javascript">
function checkKey() {
	var f = document.forms["keyForm"];
	if (!f.name.value) { alert("请输入群组类别名称"); return false; }
	var x = new XMLHttpRequest();
	x.open("GET", "<%= ctx %>/system/sysGroupKeyAction.do?method=isExistName&name=" + encodeURIComponent(f.name.value) + "&id=" + (f.id ? f.id.value : ""), false);
	x.send();
	if (x.responseText == "true") { alert("群组类别名已存在"); return false; }
	return true;
}
</script>
</body>
</html>
