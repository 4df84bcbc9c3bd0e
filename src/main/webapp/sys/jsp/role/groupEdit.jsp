<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.group.po.SysGrupKey" %>
<%@ include file="form.jspf" %>
<%
	// add (no grupId, none posted) or edit a group; its category is one of the system's group categories (groupKeyList)
	String ctx = request.getContextPath();
	String subId = val(request, "subId");
	String grupId = val(request, "grupId");
	String grupType = val(request, "grupType");
	List<SysGrupKey> keys = (List<SysGrupKey>) request.getAttribute("groupKeyList");
%>
<html>
<head><title>群组</title></head>
<body>
<h2><%= grupId.length() == 0 ? "新增群组" : "修改群组" %></h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form name="groupForm" method="post" action="<%= ctx %>/system/sysGroupAction.do" onsubmit="return checkGroup()">
<input type="hidden" name="method" value="saveOrUpdate"/>
<% if (grupId.length() > 0) { %><input type="hidden" name="grupId" value="<%= h(grupId) %>"/><% } %>
<input type="hidden" name="sysSubRdInfoSubId" value="<%= h(subId) %>"/>
<input type="hidden" name="subid" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(val(request, "resourceId")) %>"/>
<table border="1">
<tr><td>群组名称</td><td><input type="text" name="grupName" value="<%= h(val(request, "grupName")) %>"/></td></tr>
<tr><td>群组类别</td><td><select name="grupType">
	<option value="">--请选择--</option>
<% if (keys != null) for (SysGrupKey k : keys) { %>
	<option value="<%= k.getId() %>"<%= String.valueOf(k.getId()).equals(grupType) ? " selected" : "" %>><%= h(k.getName()) %></option>
<% } %>
</select></td></tr>
<tr><td>备注</td><td><input type="text" name="note" value="<%= h(val(request, "note")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="<%= ctx %>/system/sysGroupAction.do?method=groupList&subid=<%= h(subId) %>">返回</a>
</form>
<script type="text/javascript">
function checkGroup() {
	var f = document.forms["groupForm"];
	if (!f.grupName.value) { alert("请输入群组名称"); return false; }
	if (!f.grupType.value) { alert("请选择群组类别"); return false; }
	var x = new XMLHttpRequest();
	x.open("GET", "<%= ctx %>/system/sysGroupAction.do?method=isExistName&grupName=" + encodeURIComponent(f.grupName.value)
		+ "&sysSubRdInfoSubId=" + f.sysSubRdInfoSubId.value + "&grupType=" + f.grupType.value + "&grupId=" + (f.grupId ? f.grupId.value : ""), false);
	x.send();
	if (x.responseText == "true") { alert("群组名称已存在"); return false; }
	return true;
}
</script>
</body>
</html>
