<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="common.jspf" %>
<% String ctx = request.getContextPath(); %>
<html>
<head><title>系统角色授权业务角色包</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/package/packageList.jsp">权限包</a></p>
<h2><%= lz(request, "packageId").length() == 0 ? "新增" : "修改" %>系统角色授权业务角色包</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/system/sysPackageRoleToFroleAction.do?method=savePackage">
<input type="hidden" name="packageId" value="<%= h(lz(request, "packageId")) %>"/>
<input type="hidden" name="packageType" value="2"/>
<%@ include file="choices.jspf" %>
<p>系统角色 <span id="roles"><%= checked("select_sysrole", links(request, "sysRoleSubPs")) %></span></p>
<p>可授予的业务角色 <span id="froles"><%= checked("select_flowrole", links(request, "sysFroleSubPs")) %></span></p>
<p><input type="submit" value="保存"/></p>
</form>
<table border="1"><tr><th>人员树</th><th>资源与系统角色树</th><th>业务角色树</th></tr>
<tr valign="top"><td id="userTree"></td><td id="roleTree"></td><td id="froleTree"></td></tr></table>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
var tree = "<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.";
var sub = document.getElementById("subId").value;
var root = { uuid: "root_0", id: "root_0", type: "" };
loadTree(tree + "EXTUserForPackageTree&subId=" + sub, root, document.getElementById("userTree"), function (n) {
	if (n.type == "user") document.getElementById("inductorId").value = n.uuid;
});
loadTree(tree + "EXTResourceRoleForPackageTree&subId=" + sub, root, document.getElementById("roleTree"), function (n) {
	if (n.type == "role") addChoice(document.getElementById("roles"), "select_sysrole", n.uuid, n.name);
});
loadTree(tree + "EXTFlowRoleForPackageTree&subId=" + sub, root, document.getElementById("froleTree"), function (n) {
	if (n.type == "role") addChoice(document.getElementById("froles"), "select_flowrole", n.uuid, n.name);
});
</script>
</body>
</html>
