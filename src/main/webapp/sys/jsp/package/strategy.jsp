<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.strategy.po.SysStrategySysrole,com.sylarix.authorization.module.system.strategy.tool.SysStrategyBean" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="common.jspf" %>
<%
	// One strategy of one target (form fields id and type). The method tells the kind:
	// system role strategies (lazy denyRoles / bizRoles / depts), or strategy contents of a group or a flow role / system role (lazy beans).
	String ctx = request.getContextPath();
	String method = String.valueOf(request.getParameter("method"));
	String id = lz(request, "id");
	String type = lz(request, "type");
	boolean roleKind = method.endsWith("SysRoleStrategies");
	boolean groupKind = method.endsWith("SysGroupStrategies");
	if (roleKind && type.length() == 0) {
		type = "toDept"; // the default forward shows the permitted departments
	}
	// ids and names of the stored items
	StringBuilder ids = new StringBuilder(), names = new StringBuilder();
	Object form = request.getAttribute("lazy");
	org.apache.commons.beanutils.DynaBean lazy = (org.apache.commons.beanutils.DynaBean) form;
	if (roleKind) {
		String set = "toDenRoles".equals(type) ? "denyRoles" : "toFlowRoles".equals(type) ? "bizRoles" : "depts";
		List items = (List) lazy.get(set);
		for (Object o : items == null ? new java.util.ArrayList() : items) {
			SysStrategySysrole s = (SysStrategySysrole) o;
			Object itemId = "toDenRoles".equals(type) ? s.getSysRoleSystByDenyRole() : "toFlowRoles".equals(type) ? s.getSysFlowRole() : s.getSysFlowDept();
			String itemName = "toDenRoles".equals(type) ? s.getDenyRoleName() : "toFlowRoles".equals(type) ? s.getPermitBizroleName() : s.getPermitDepartmentName();
			ids.append(ids.length() > 0 ? "," : "").append(itemId);
			names.append(names.length() > 0 ? "," : "").append(itemName);
		}
	} else {
		List items = (List) lazy.get("beans");
		for (Object o : items == null ? new java.util.ArrayList() : items) {
			SysStrategyBean s = (SysStrategyBean) o;
			ids.append(ids.length() > 0 ? "," : "").append(s.getId());
			names.append(names.length() > 0 ? "," : "").append(s.getName());
		}
	}
	String idField = "objid", nameField = "objname";
	if (roleKind) {
		idField = "toDenRoles".equals(type) ? "denyRoleIds" : "toFlowRoles".equals(type) ? "bizRoleIds" : "deptIds";
		nameField = "toDenRoles".equals(type) ? "denyRoleNames" : "toFlowRoles".equals(type) ? "bizRoleNames" : "deptNames";
	}
	String save = roleKind ? "saveSysRoleStrategies" : groupKind ? "addSysGroupStrategies" : "addSysFroleStrategies";
	String what = "toDenRoles".equals(type) ? (roleKind ? "永远禁止的系统角色" : "互斥的系统角色") : "toFlowRoles".equals(type) ? "允许的业务角色"
			: "groupforNoDept".equals(type) ? "排斥的部门" : "froleforDept".equals(type) ? "可加入的部门" : "允许的部门";
	String tree = "toDenRoles".equals(type) ? "EXTResourceRoleForPackageTree" : "toFlowRoles".equals(type) ? "EXTFlowRoleForPackageTree" : "EXTDeptForPackageTree";
	String pickType = "toDenRoles".equals(type) || "toFlowRoles".equals(type) ? "role" : "dept";
%>
<%-- the target's name --%>
<% if (groupKind) { %><page:query rowCount="1" dbSource="platform" parameter="id">select GRUP_ID, GRUP_NAME from SYS_GROUP where GRUP_ID = ?</page:query>
<% } else if ("froleforDept".equals(type)) { %><page:query rowCount="1" dbSource="platform" parameter="id">select ROLEID, ROLENAME from SYS_FLOW_ROLE where ROLEID = ?</page:query>
<% } else { %><page:query rowCount="1" dbSource="platform" parameter="id">select RLSY_ID, RLSY_NM from SYS_ROLE_SYST where RLSY_ID = ?</page:query>
<% } %><% List target = ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList(); %>
<html>
<head><title>策略</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/package/strategyTargets.jsp?kind=<%= groupKind ? "group" : "froleforDept".equals(type) ? "frole" : "role" %>">策略</a></p>
<h2><%= target.isEmpty() ? "" : h(((List) target.get(0)).get(1)) %>：<%= what %><%= roleKind ? "（角色策略）" : "" %></h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p>现有：<span id="current"><%= h(names) %></span></p>
<form method="post" action="<%= ctx %>/system/strategyAction.do?method=<%= save %>">
<input type="hidden" name="id" value="<%= h(id) %>"/>
<input type="hidden" name="type" value="<%= h(type) %>"/>
<p>编号 <input type="text" name="<%= idField %>" id="ids" size="40" value="<%= h(ids) %>"/></p>
<p>名称 <input type="text" name="<%= nameField %>" id="names" size="40" value="<%= h(names) %>"/></p>
<p>(逗号分隔，编号与名称一一对应；在树中点选加入) <input type="submit" value="保存"/></p>
</form>
<div id="tree"></div>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
loadTree("<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.<%= tree %>&subId=1", { uuid: "root_0", id: "root_0", type: "" }, document.getElementById("tree"), function (n) {
	if (n.type != "<%= pickType %>") return;
	var i = document.getElementById("ids"), m = document.getElementById("names");
	if (("," + i.value + ",").indexOf("," + n.uuid + ",") >= 0) return;
	i.value = i.value ? i.value + "," + n.uuid : n.uuid;
	m.value = m.value ? m.value + "," + n.name : n.name;
});
</script>
</body>
</html>
