<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%@ include file="roleHead.jspf" %>
<%-- the groups of portal role roleId in system subId: delete by id, add posts groupIDStr (several) picked from ExtGroupForRlsyTree --%>
<html>
<head><title>门户角色分配给群组</title></head>
<body>
<h3><%= h(roleName) %>：群组</h3>
<page:query rowCount="20" dbSource="platform" parameter="roleId,subId">select rg.ID, g.GRUP_NAME, rg.TIME from SYS_RLSY_GRUP rg left join SYS_GROUP g on rg.GRUP_ID = g.GRUP_ID where rg.RLSY_ID = ? and rg.SUB_ID = ? order by rg.ID</page:query>
<table border="1">
<tr><th>群组</th><th>授权时间</th><th></th></tr>
<% for (Object o : ((Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<tr><td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td>
	<td><a href="<%= ctx %>/portal/sysRlsyGrupAction.do?method=delete&id=<%= row.get(0) %>&<%= args %>">删除</a></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/portaladmin/rlsyGrup.jsp" %>'/>
<h4>分配给群组</h4>
<form action="<%= ctx %>/portal/sysRlsyGrupAction.do?method=add" method="post">
<input type="hidden" name="roleId" value="<%= h(roleId) %>"/><input type="hidden" name="subId" value="<%= h(subId) %>"/>
<ul id="groups"></ul>
<input type="submit" value="分配"/>
</form>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
var groupTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.portal.tree.ExtGroupForRlsyTree&subId=<%= h(subId) %>&uuid=';
portalTree(document.getElementById('groups'), groupTree + 'root_0', function (n, li) {
	if (n.type == 'group') {
		var l = document.createElement('label'), i = document.createElement('input');
		i.type = 'checkbox'; i.name = 'groupIDStr'; i.value = n.uuid;
		l.appendChild(i); l.appendChild(document.createTextNode(n.name)); li.appendChild(l);
	} else {
		li.appendChild(document.createTextNode(n.name));
	}
}, function (n) { return groupTree + n.uuid; });
</script>
</body>
</html>
