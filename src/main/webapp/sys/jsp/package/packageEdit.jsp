<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="common.jspf" %>
<% String ctx = request.getContextPath(); %>
<html>
<head><title>权限包</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/package/packageList.jsp">权限包</a></p>
<h2><%= lz(request, "packageId").length() == 0 ? "新增权限包" : "修改权限包" %></h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/system/sysPackageAction.do?method=savePackage">
<input type="hidden" name="packageId" value="<%= h(lz(request, "packageId")) %>"/>
<%@ include file="choices.jspf" %>
<p>包类型 <select name="packageType">
<% for (String t : new String[] { "1", "4", "5", "3" }) { %>
	<option value="<%= t %>"<%= t.equals(lz(request, "packageType")) ? " selected" : "" %>><%= packageTypeName(t) %></option>
<% } %>
</select></p>
<% java.util.List<String[]> depts = links(request, "sysDeptSubPs"); %>
<p>部门 <input type="text" name="deptid" id="deptid" size="6" value="<%= depts.isEmpty() ? "" : h(depts.get(0)[0]) %>"/>
 <span id="deptName"><%= depts.isEmpty() ? "" : h(depts.get(0)[1]) %></span> (在部门树中点选)</p>
<p>系统角色 <span id="roles"><%= checked("select_sysrole", links(request, "sysRoleSubPs")) %></span></p>
<p>群组 <span id="groups"><%= checked("select_group", links(request, "sysGroupSubPs")) %></span></p>
<p>业务角色 <span id="froles"><%= checked("select_flowrole", links(request, "sysFroleSubPs")) %></span></p>
<p><input type="submit" value="保存"/></p>
</form>
<table border="1"><tr><th>人员树</th><th>部门树</th><th>资源与系统角色树</th><th>群组树</th><th>业务角色树</th><th>所选部门的业务角色树</th></tr>
<tr valign="top"><td id="userTree"></td><td id="deptTree"></td><td id="roleTree"></td><td id="groupTree"></td><td id="froleTree"></td><td id="deptFroleTree"></td></tr></table>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
var tree = "<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.";
var sub = document.getElementById("subId").value;
var root = { uuid: "root_0", id: "root_0", type: "" };
loadTree(tree + "Ext.EXTUserForPackageTree&subId=" + sub, root, document.getElementById("userTree"), function (n) {
	if (n.type == "user") document.getElementById("inductorId").value = n.uuid;
});
loadTree(tree + "Ext.EXTDeptForPackageTree&subId=" + sub, root, document.getElementById("deptTree"), function (n) {
	if (n.type == "dept") {
		document.getElementById("deptid").value = n.uuid;
		document.getElementById("deptName").innerHTML = n.name;
		var box = document.getElementById("deptFroleTree");
		box.innerHTML = "";
		loadTree(tree + "Ext.EXTFlowRoleForPackageDeptTree&subId=" + sub + "&deptId=" + n.uuid, root, box, function (r) {
			if (r.type == "role") addChoice(document.getElementById("froles"), "select_flowrole", r.uuid, r.name);
		});
	}
});
loadTree(tree + "Ext.EXTResourceRoleForPackageTree&subId=" + sub, root, document.getElementById("roleTree"), function (n) {
	if (n.type == "role") addChoice(document.getElementById("roles"), "select_sysrole", n.uuid, n.name);
});
loadTree(tree + "Ext.EXTGroupForPackageTree&subId=" + sub, root, document.getElementById("groupTree"), function (n) {
	if (n.type == "group") addChoice(document.getElementById("groups"), "select_group", n.uuid, n.name);
});
loadTree(tree + "Ext.EXTFlowRoleForPackageTree&subId=" + sub, root, document.getElementById("froleTree"), function (n) {
	if (n.type == "role") addChoice(document.getElementById("froles"), "select_flowrole", n.uuid, n.name);
});
</script>
</body>
</html>
