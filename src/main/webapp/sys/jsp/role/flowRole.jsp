<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="form.jspf" %>
<%
	// flow roles of one system, organisation and level: add, edit (getRole), delete, order
	String ctx = request.getContextPath();
	String subid = val(request, "subid");
	if (subid.length() == 0) {
		subid = "1";
	}
	String deptid = val(request, "deptid");
	String dplvId = val(request, "dplvId");
	String method = val(request, "method");
	boolean update = "updateRole".equals(method);
	String roleid = update ? val(request, "roleid") : "";
%>
<html>
<head><title>业务角色</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=">功能导航</a></p>
<h2>业务角色</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form name="roleForm" method="post" action="<%= ctx %>/system/flowRoleAction.do" onsubmit="return checkRole()">
<input type="hidden" name="method" value="<%= update ? "updateRole" : "addRole" %>"/>
<% if (update) { %><input type="hidden" name="roleid" value="<%= h(roleid) %>"/><% } %>
<table border="1">
<tr><td>系统</td><td><select name="subid" onchange="subChanged()">
<page:query rowCount="1000" dbSource="platform">select SUB_ID, SUB_NAME from SYS_SUB_RD_INFO order by SUB_ORDER, SUB_ID</page:query>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
	<option value="<%= r.get(0) %>"<%= String.valueOf(r.get(0)).equals(subid) ? " selected" : "" %>><%= h(r.get(1)) %></option>
<% } %>
</select> <span id="createFlag"></span></td></tr>
<tr><td>机构</td><td><select name="deptid" onchange="levels(''); deptTree()">
	<option value="">--请选择--</option>
<page:query rowCount="1000" dbSource="platform">select distinct d.DEPTID, d.DEPTNAME from SYS_FLOW_DEPT d, SYS_DPTM_LVEL l where l.DEPTID = d.DEPTID order by d.DEPTID</page:query>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
	<option value="<%= r.get(0) %>"<%= String.valueOf(r.get(0)).equals(deptid) ? " selected" : "" %>><%= h(r.get(1)) %></option>
<% } %>
</select></td></tr>
<tr><td>级别</td><td><select name="dplvId" onchange="roles()"><option value="">--请选择--</option></select></td></tr>
<tr><td>业务角色名称</td><td><input type="text" name="rolename" value="<%= h(update ? val(request, "rolename") : "") %>"/></td></tr>
<tr><td>备注</td><td><input type="text" name="note" value="<%= h(update ? val(request, "note") : "") %>"/></td></tr>
</table>
<input type="submit" name="save" value="<%= update ? "修改" : "新增" %>"/>
<% if (update) { %> <a href="<%= ctx %>/sys/jsp/role/flowRole.jsp?subid=<%= h(subid) %>&deptid=<%= h(deptid) %>&dplvId=<%= h(dplvId) %>">新增业务角色</a><% } %>
</form>

<h3>本级别的业务角色</h3>
<form name="listForm" method="post" action="<%= ctx %>/system/flowRoleAction.do" onsubmit="return checkDelete()">
<input type="hidden" name="method" value="delete"/>
<input type="hidden" name="subid"/><input type="hidden" name="deptid"/><input type="hidden" name="dplvId"/>
<table border="1" id="roleList"></table>
<input type="submit" value="删除"/> <a href="#" onclick="return toOrder()">排序</a>
</form>

<h3>级别与业务角色树</h3>
<div id="levelTree"></div>
<h3>本机构的级别树</h3>
<div id="deptTree"></div>

<%@ include file="tree.jspf" %>
<script type="text/javascript">
var ctx = "<%= ctx %>";
var f = document.forms["roleForm"];
function sel(s) { return s.value; }
// level options of the organisation (getdplvByServer), then its roles
function levels(level) {
	var dept = sel(f.deptid);
	if (!dept) { f.dplvId.innerHTML = "<option value=''>--请选择--</option>"; roles(); return; }
	fetchText(ctx + "/system/flowRoleAction.do?method=getdplvByServer&deptId=" + dept + "&delvel=" + level, function (t) {
		f.dplvId.outerHTML = "<select name='dplvId' onchange='roles()'>" + t + "</select>";
		roles();
	});
}
// roles of the level (getFlowRoleByServer)
function roles() {
	var level = sel(f.dplvId);
	var table = document.getElementById("roleList");
	if (!level) { table.innerHTML = ""; return; }
	fetchText(ctx + "/system/flowRoleAction.do?method=getFlowRoleByServer&levelId=" + level + "&subId=" + sel(f.subid) + "&resourceId=", function (t) {
		table.innerHTML = t;
	});
}
// whether the system lets roles be created here (getCreateRole)
function subChanged() {
	fetchText(ctx + "/system/flowRoleAction.do?method=getCreateRole&subId=" + sel(f.subid), function (t) {
		var can = t == "1";
		document.getElementById("createFlag").innerHTML = can ? "" : "该系统不能创建业务角色";
		if (f.method.value == "addRole") f.save.disabled = !can;
	});
	roles();
	levelTree();
	deptTree();
}
function checkRole() {
	if (!sel(f.deptid) || !sel(f.dplvId)) { alert("请选择机构和级别"); return false; }
	if (!f.rolename.value) { alert("请输入业务角色名称"); return false; }
	var x = new XMLHttpRequest();
	x.open("GET", ctx + "/system/flowRoleAction.do?method=isExist&roleName=" + encodeURIComponent(f.rolename.value) + "&subId=" + sel(f.subid)
		+ "&peakId=" + sel(f.deptid) + "&deptLevel=" + sel(f.dplvId) + "&type=" + (f.method.value == "updateRole" ? "update" : "add"), false);
	x.send();
	if (x.responseText == "true") { alert("业务角色名称重复"); return false; }
	return true;
}
function copyPlace(g) { g.subid.value = sel(f.subid); g.deptid.value = sel(f.deptid); g.dplvId.value = sel(f.dplvId); }
function checkDelete() {
	var g = document.forms["listForm"], r = g.itemid, chosen = false;
	if (r) { if (r.length === undefined) r = [r]; for (var i = 0; i < r.length; i++) if (r[i].checked) chosen = true; }
	if (!chosen) { alert("请选择要删除的业务角色"); return false; }
	copyPlace(g);
	return confirm("删除所选业务角色？");
}
function toOrder() {
	if (!sel(f.dplvId)) { alert("请选择级别"); return false; }
	location = ctx + "/system/flowRoleAction.do?method=toOrderRole&dplvId=" + sel(f.dplvId) + "&subid=" + sel(f.subid) + "&deptid=" + sel(f.deptid);
	return false;
}
// a role node opens the role
function pick(n) {
	if (n.type == "role") location = ctx + "/system/flowRoleAction.do?method=getRole&roleId=" + n.uuid;
}
function levelTree() {
	var box = document.getElementById("levelTree");
	box.innerHTML = "";
	loadTree(ctx + "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTFlowRoleForPackageTree&subId=" + sel(f.subid), "root_0", box, pick);
}
function deptTree() {
	var box = document.getElementById("deptTree");
	box.innerHTML = "";
	if (sel(f.deptid)) loadTree(ctx + "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTFlowRoleForPackageDeptTree&subId=" + sel(f.subid) + "&deptId=" + sel(f.deptid), "root_0", box, pick);
}
subChanged();
levels("<%= h(dplvId) %>");
</script>
</body>
</html>
