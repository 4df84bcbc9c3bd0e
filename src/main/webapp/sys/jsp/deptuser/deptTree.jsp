<%@ page contentType="text/html;charset=UTF-8" %>
<%
	// 部门人员树：树的文本由 /ajax?className=... 返回，点节点时取其下级
	String ctx = request.getContextPath();
	String pkg = "com.sylarix.authorization.module.system.tree.";
	String[][] trees = {
		{pkg + "Ext.EXTDeptUserTree", "部门人员树"},
		{pkg + "Ext.EXTDeptTree", "部门树"},
		{pkg + "Ext.DeptUserTreeByPeak", "单位部门人员树"},
		{pkg + "Ext.EXTDeptForRlsyTree", "角色授权部门树"},
		{pkg + "Ext.EXTUserForPackageTree", "权限包部门人员树"},
		{pkg + "Ext.flow.selectflow.ExtSelectFlowTree", "流程选择树"}};
	String cls = request.getParameter("className") == null ? trees[0][0] : request.getParameter("className");
	String subId = request.getParameter("subId") == null ? "1" : request.getParameter("subId");
	String roleId = request.getParameter("roleId") == null ? "" : request.getParameter("roleId");
%>
<html>
<head><title>部门人员树</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp">组织体系</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="get" action="<%= ctx %>/sys/jsp/deptuser/deptTree.jsp">
<select name="className">
<% for (String[] t : trees) { %><option value="<%= t[0] %>"<%= t[0].equals(cls) ? " selected" : "" %>><%= t[1] %></option><% } %>
</select>
系统ID <input name="subId" value="<%= subId %>" size="4"/> 角色ID <input name="roleId" value="<%= roleId %>" size="4"/>
<input type="submit" value="显示"/>
</form>
<ul id="tree"></ul>
<form onsubmit="find(); return false;">
查找人员 <input id="findName"/> <input type="submit" value="查找"/> <span id="found"></span>
</form>
<script type="text/javascript">
var ctx = "<%= ctx %>", cls = "<%= cls %>", extra = "&subId=<%= subId %>&roleId=<%= roleId %>" + (cls.indexOf("ExtSelectFlowTree") > 0 ? "&type=category" : "");
function get(url, done) {
	var x = new XMLHttpRequest();
	x.open("GET", url, true);
	x.onreadystatechange = function () { if (x.readyState == 4) done(x.responseText); };
	x.send(null);
}
function load(ul, uuid, treeId) {
	get(ctx + "/ajax?className=" + cls + "&id=" + uuid + "&uuid=" + uuid + "&treeId=" + treeId + extra, function (text) {
		var nodes = text ? eval("(" + text + ")") : [];
		ul.innerHTML = "";
		for (var i = 0; i < nodes.length; i++) {
			var n = nodes[i], li = document.createElement("li");
			if (n.type == "user") {
				li.innerHTML = n.name + " <a href='" + ctx + "/system/sysFlowUserAction.do?method=getOneUser&deptUserId=" + n.uuid
					+ "&deptId=" + n.uupid + "'>打开</a>";
			} else if (n.type == "flow") {
				li.innerHTML = n.name;
			} else {
				li.innerHTML = "<a href='#'>[+]</a> " + n.name + (n.type == "category" ? "" : " <a href='" + ctx + "/system/sysFlowDeptAction.do?method=getOneDept&deptUserId="
					+ n.uuid + "&superId=" + n.uuid + "&superTreeId=" + n.treeId + "'>打开</a>") + "<ul></ul>";
				li.firstChild.onclick = (function (node, sub) {
					return function () { load(sub, node.uuid, node.treeId); return false; };
				})(n, li.lastChild);
			}
			ul.appendChild(li);
		}
	});
}
function find() {
	var name = document.getElementById("findName").value;
	get(ctx + "/ajax?className=<%= pkg %>treefind.DeptUserTreeFind&name=" + encodeURIComponent(encodeURIComponent(name)), function (text) {
		document.getElementById("found").innerHTML = "所在部门树ID：" + text;
	});
}
load(document.getElementById("tree"), "root_0", "");
</script>
</body>
</html>
