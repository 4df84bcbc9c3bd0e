<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%@ include file="roleHead.jspf" %>
<%-- the departments and flow roles of portal role roleId in system subId: add (deptIDStr), addFrole (roleIDStr),
     addDeptFrole (deptId, froleId), each kind of link with its own delete (deleteDept, deleteFrole, delete) --%>
<html>
<head><title>门户角色分配给机构与业务角色</title></head>
<body>
<h3><%= h(roleName) %>：机构与业务角色</h3>
<page:query rowCount="20" dbSource="platform" parameter="roleId,subId">select d.RSDR_ID, d.DEPTID, dept.DEPTNAME, d.ROLEID, fr.ROLENAME, d.ISDEF, d.TIME from SYS_RLSY_DPRB d left join SYS_FLOW_DEPT dept on d.DEPTID = dept.DEPTID left join SYS_FLOW_ROLE fr on d.ROLEID = fr.ROLEID where d.RLSY_ID = ? and d.SUB_ID = ? order by d.RSDR_ID</page:query>
<table border="1">
<tr><th>机构</th><th>业务角色</th><th>含下级机构</th><th>授权时间</th><th></th></tr>
<% for (Object o : ((Page) pageContext.getAttribute("Page")).getList()) {
	List row = (List) o;
	String method = row.get(3) == null ? "deleteDept" : row.get(1) == null ? "deleteFrole" : "delete"; %>
<tr><td><%= h(row.get(2)) %></td><td><%= h(row.get(4)) %></td>
	<td><%= "1".equals(row.get(5)) ? "是" : "否" %></td><td><%= h(row.get(6)) %></td>
	<td><a href="<%= ctx %>/portal/sysRlsyDeptFroleAction.do?method=<%= method %>&id=<%= row.get(0) %>&<%= args %>">删除</a></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/portaladmin/rlsyDprb.jsp" %>'/>
<h4>分配给机构</h4>
<form action="<%= ctx %>/portal/sysRlsyDeptFroleAction.do?method=add" method="post">
<input type="hidden" name="roleId" value="<%= h(roleId) %>"/><input type="hidden" name="subId" value="<%= h(subId) %>"/>
<ul id="depts"></ul>
<label><input type="checkbox" name="isDef" value="1"/>下级机构的人员也得到此角色</label><br/>
<input type="submit" value="分配"/>
</form>
<h4>分配给业务角色</h4>
<form action="<%= ctx %>/portal/sysRlsyDeptFroleAction.do?method=addFrole" method="post">
<input type="hidden" name="roleId" value="<%= h(roleId) %>"/><input type="hidden" name="subId" value="<%= h(subId) %>"/>
<ul id="froles"></ul>
<input type="submit" value="分配"/>
</form>
<h4>分配给机构下的业务角色</h4>
<form action="<%= ctx %>/portal/sysRlsyDeptFroleAction.do?method=addDeptFrole" method="post">
<input type="hidden" name="roleId" value="<%= h(roleId) %>"/><input type="hidden" name="subId" value="<%= h(subId) %>"/>
<table><tr><td>机构<ul id="dept1"></ul></td><td>业务角色<ul id="frole1"></ul></td></tr></table>
<input type="submit" value="分配"/>
</form>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
var deptTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.portal.tree.EXTDeptForRlsyTree&uuid=';
var froleTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.portal.tree.EXTFroleForRlsyTree&uuid=';
function pick(id, tree, name, kind, type) {
	portalTree(document.getElementById(id), tree + 'root_0', function (n, li) {
		if (n.type == kind) {
			var l = document.createElement('label'), i = document.createElement('input');
			i.type = type; i.name = name; i.value = n.uuid;
			l.appendChild(i); l.appendChild(document.createTextNode(n.name)); li.appendChild(l);
		} else {
			li.appendChild(document.createTextNode(n.name));
		}
	}, function (n) { return kind == 'dept' ? tree + n.uuid + '&treeId=' + n.treeId : tree + n.uuid; });
}
pick('depts', deptTree, 'deptIDStr', 'dept', 'checkbox');
pick('froles', froleTree, 'roleIDStr', 'role', 'checkbox');
pick('dept1', deptTree, 'deptId', 'dept', 'radio');
pick('frole1', froleTree, 'froleId', 'role', 'radio');
</script>
</body>
</html>
