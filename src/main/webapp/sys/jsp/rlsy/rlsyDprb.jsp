<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="roleHead.jsp" %>
<html>
<head><title>系统角色分配给机构与业务角色</title></head>
<body>
<h2><%= roleName %>：机构与业务角色</h2>
<page:query rowCount="20" parameter="roleId,subId">select d.RSDR_ID, d.DEPTID, dept.DEPTNAME, d.ROLEID, fr.ROLENAME, d.ISDEF, d.TIME from SYS_RLSY_DPRB d left join SYS_FLOW_DEPT dept on d.DEPTID = dept.DEPTID left join SYS_FLOW_ROLE fr on d.ROLEID = fr.ROLEID where d.RLSY_ID = ? and d.SUB_ID = ? order by d.RSDR_ID</page:query>
<table border="1">
<tr><th>机构</th><th>业务角色</th><th>含上级机构</th><th>授权时间</th><th></th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) {
	List row = (List) o;
	// a department link, a flow role link, or both: each has its own delete
	String method = row.get(3) == null ? "deleteDept" : row.get(1) == null ? "deleteFrole" : "delete"; %>
<tr><td><%= row.get(2) == null ? "" : row.get(2) %></td><td><%= row.get(4) == null ? "" : row.get(4) %></td>
	<td><%= "1".equals(row.get(5)) ? "是" : "否" %></td><td><%= row.get(6) %></td>
	<td><a href="<%= ctx %>/system/sysRlsyDeptFroleAction.do?method=<%= method %>&id=<%= row.get(0) %>&<%= args %>">删除</a></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/rlsy/rlsyDprb.jsp" %>'/>
<%@ include file="treePicker.jsp" %>
<script type="text/javascript">
var deptTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTUserCarrierTree&sid=<%= subId %>&uuid=';
var froleTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTFroleForRlsyTree&<%= args %>&uuid=';
function pick(id, tree, box, kind, type) {
	rlsyTree(document.getElementById(id), tree + 'root_0', box, kind, type,
		function (n) { return tree + (kind == 'dept' ? n.treeId : n.uuid); });
}
</script>
<h3>分配给机构</h3>
<form action="<%= ctx %>/system/sysRlsyDeptFroleAction.do?method=add" method="post">
<input type="hidden" name="roleId" value="<%= roleId %>"/><input type="hidden" name="subId" value="<%= subId %>"/>
<ul id="depts"></ul>
<label><input type="checkbox" name="isDef" value="1"/>下级机构的人员也得到此角色</label><br/>
<input type="submit" value="分配"/>
</form>
<h3>分配给业务角色</h3>
<form action="<%= ctx %>/system/sysRlsyDeptFroleAction.do?method=addFrole" method="post">
<input type="hidden" name="roleId" value="<%= roleId %>"/><input type="hidden" name="subId" value="<%= subId %>"/>
<ul id="froles"></ul>
<input type="submit" value="分配"/>
</form>
<h3>分配给机构下的业务角色</h3>
<form action="<%= ctx %>/system/sysRlsyDeptFroleAction.do?method=addDeptFrole" method="post">
<input type="hidden" name="roleId" value="<%= roleId %>"/><input type="hidden" name="subId" value="<%= subId %>"/>
<table><tr><td>机构<ul id="dept1"></ul></td><td>业务角色<ul id="frole1"></ul></td></tr></table>
<input type="submit" value="分配"/>
</form>
<script type="text/javascript">
pick('depts', deptTree, 'deptIDStr', 'dept', 'checkbox');
pick('froles', froleTree, 'roleIDStr', 'role', 'checkbox');
pick('dept1', deptTree, 'deptId', 'dept', 'radio');
pick('frole1', froleTree, 'froleId', 'role', 'radio');
</script>
</body>
</html>
