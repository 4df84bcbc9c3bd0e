<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%@ include file="roleHead.jspf" %>
<%-- the users of portal role roleId in system subId: delete posts id (several), add posts userIDStr (several) --%>
<html>
<head><title>门户角色分配给人员</title></head>
<body>
<h3><%= h(roleName) %>：人员</h3>
<form action="<%= ctx %>/portal/sysRlsyUserAction.do?method=delete" method="post">
<input type="hidden" name="roleId" value="<%= h(roleId) %>"/><input type="hidden" name="subId" value="<%= h(subId) %>"/>
<page:query rowCount="20" dbSource="platform" parameter="roleId,subId">select ru.ID, u.USERNAME, u.USER_NM, ru.TIME from SYS_RLSY_USER ru, SYS_FLOW_USER u where ru.USERID = u.USERID and ru.RLSY_ID = ? and ru.SUB_ID = ? order by ru.ID</page:query>
<table border="1">
<tr><th></th><th>登录名</th><th>姓名</th><th>授权时间</th></tr>
<% for (Object o : ((Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<tr><td><input type="checkbox" name="id" value="<%= row.get(0) %>"/></td><td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= h(row.get(3)) %></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/portaladmin/rlsyUser.jsp" %>'/>
<input type="submit" value="删除选中"/>
</form>
<h4>分配给人员</h4>
<form action="<%= ctx %>/portal/sysRlsyUserAction.do?method=add" method="post">
<input type="hidden" name="roleId" value="<%= h(roleId) %>"/><input type="hidden" name="subId" value="<%= h(subId) %>"/>
<ul id="users"></ul>
<input type="submit" value="分配"/>
</form>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
var userTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTUserCarrierTree&sid=<%= h(subId) %>&uuid=';
function box(name, type) {
	return function (n, li) {
		if (n.type == 'user') {
			var l = document.createElement('label'), i = document.createElement('input');
			i.type = type; i.name = name; i.value = n.uuid;
			l.appendChild(i); l.appendChild(document.createTextNode(n.name)); li.appendChild(l);
		} else {
			li.appendChild(document.createTextNode(n.name));
		}
	};
}
portalTree(document.getElementById('users'), userTree + 'root_0', box('userIDStr', 'checkbox'), function (n) { return userTree + n.treeId; });
</script>
</body>
</html>
