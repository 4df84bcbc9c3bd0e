<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.flowrole.po.SysFlowRole" %>
<%@ include file="form.jspf" %>
<%
	// order of the roles of one level: the roles are posted as orderStr in the order shown
	String ctx = request.getContextPath();
	List<SysFlowRole> roleList = (List<SysFlowRole>) request.getAttribute("roleList");
%>
<html>
<head><title>业务角色排序</title></head>
<body>
<h2>业务角色排序</h2>
<form name="orderForm" method="post" action="<%= ctx %>/system/flowRoleAction.do" onsubmit="return selectAll()">
<input type="hidden" name="method" value="order"/>
<input type="hidden" name="subid" value="<%= h(val(request, "subid")) %>"/>
<input type="hidden" name="deptid" value="<%= h(val(request, "deptid")) %>"/>
<input type="hidden" name="dplvId" value="<%= h(val(request, "dplvId")) %>"/>
<select name="orderStr" multiple="multiple" size="10">
<% if (roleList != null) for (SysFlowRole r : roleList) { %>
	<option value="<%= r.getRoleid() %>"><%= h(r.getRolename()) %></option>
<% } %>
</select>
<input type="button" value="上移" onclick="move(-1)"/> <input type="button" value="下移" onclick="move(1)"/>
<br/><input type="submit" value="保存排序"/>
<a href="<%= ctx %>/sys/jsp/role/flowRole.jsp?subid=<%= h(val(request, "subid")) %>&deptid=<%= h(val(request, "deptid")) %>&dplvId=<%= h(val(request, "dplvId")) %>">返回</a>
</form>
<script type="text/javascript">
var s = document.forms["orderForm"].orderStr;
// moves the chosen role up (-1) or down (1)
function move(d) {
	var i = s.selectedIndex, j = i + d;
	if (i < 0 || j < 0 || j >= s.options.length) return;
	var o = s.options[i];
	s.removeChild(o);
	s.insertBefore(o, s.options[j] || null);
	o.selected = true;
}
function selectAll() {
	for (var i = 0; i < s.options.length; i++) s.options[i].selected = true;
	return true;
}
</script>
</body>
</html>
