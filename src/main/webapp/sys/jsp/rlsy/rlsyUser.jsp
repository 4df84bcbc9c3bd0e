<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="roleHead.jsp" %>
<html>
<head><title>系统角色分配给人员</title></head>
<body>
<h2><%= roleName %>：人员</h2>
<form action="<%= ctx %>/system/sysRlsyUserAction.do?method=delete" method="post">
<input type="hidden" name="roleId" value="<%= roleId %>"/><input type="hidden" name="subId" value="<%= subId %>"/>
<page:query rowCount="20" parameter="roleId,subId">select ru.ID, u.USERNAME, u.USER_NM, ru.TIME from SYS_RLSY_USER ru, SYS_FLOW_USER u where ru.USERID = u.USERID and ru.RLSY_ID = ? and ru.SUB_ID = ? order by ru.ID</page:query>
<table border="1">
<tr><th></th><th>登录名</th><th>姓名</th><th>授权时间</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<tr><td><input type="checkbox" name="id" value="<%= row.get(0) %>"/></td><td><%= row.get(1) %></td><td><%= row.get(2) %></td><td><%= row.get(3) %></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/rlsy/rlsyUser.jsp" %>'/>
<input type="submit" value="删除选中"/>
</form>
<h3>分配给人员</h3>
<form action="<%= ctx %>/system/sysRlsyUserAction.do?method=add" method="post">
<input type="hidden" name="roleId" value="<%= roleId %>"/><input type="hidden" name="subId" value="<%= subId %>"/>
<ul id="users"></ul>
<input type="submit" value="分配"/>
</form>
<%@ include file="treePicker.jsp" %>
<script type="text/javascript">
var userTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTUserCarrierTree&sid=<%= subId %>&uuid=';
rlsyTree(document.getElementById('users'), userTree + 'root_0', 'userIDStr', 'user', 'checkbox',
	function (n) { return userTree + n.treeId; });
</script>
</body>
</html>
