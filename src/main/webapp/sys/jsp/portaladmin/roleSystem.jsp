<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// getOneSystemPortalRole: the system bound into "lazy" (subId, subName, ...); its portal roles (flag 2),
	// each with its grants and the portal resources it may use; the tree of systems, sorts and roles (EXTPortalResourceRoleTree)
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSysRoleSystAction.do";
	String subId = f(request, "subId");
	String treeUrl = ctx + "/ajax?className=com.sylarix.authorization.module.portal.tree.ext.EXTPortalResourceRoleTree";
%>
<html>
<head><title>门户角色</title></head>
<body>
<h3><%= h(f(request, "subName")) %>：门户角色</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortal&subId=<%= h(subId) %>&resourceId=0&treeId=">门户资源</a>
 | <a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=initAllSystem">门户管理</a></p>
<page:query rowCount="20" dbSource="platform" parameter="subId">select RLSY_ID, RLSY_NM, MEMO, TREE_ID from SYS_ROLE_SYST where SUB_ID = ? and FLAG = '2' and STATUS = '1' order by TREE_ID, RLSY_ID</page:query>
<%
	Page pg = (Page) pageContext.getAttribute("Page");
%>
<table border="1">
<tr><th>角色</th><th>说明</th><th>操作</th></tr>
<% for (Object o : pg.getList()) { List r = (List) o; String id = String.valueOf(r.get(0)); String args = "roleId=" + id + "&subId=" + h(subId); %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td>
	<td>
		<a href="<%= act %>?method=modify&roleid=<%= id %>&treeId=<%= h(r.get(3)) %>">修改</a>
		<a href="<%= act %>?method=deletrole&roleid=<%= id %>" onclick="return confirm('删除该角色？')">删除</a>
		<a href="<%= ctx %>/sys/jsp/portaladmin/rlsyUser.jsp?<%= args %>">人员</a>
		<a href="<%= ctx %>/sys/jsp/portaladmin/rlsyGrup.jsp?<%= args %>">群组</a>
		<a href="<%= ctx %>/sys/jsp/portaladmin/rlsyDprb.jsp?<%= args %>">机构与业务角色</a>
		<a href="<%= ctx %>/portal/portalSelfCtrlRecordAction.do?method=showRecordPage&resourceId=<%= h(subId) %>&<%= args %>">站点栏目</a>
		<a href="<%= ctx %>/portal/portalSysCtrlRecordAction.do?method=showRecordPage&resourceId=<%= h(subId) %>&<%= args %>">Portlet</a>
	</td>
</tr>
<% } %>
</table>
<% String self = ctx + "/portal/portalSysNavigationAction.do?method=getOneSystemPortalRole&resourceId=0&treeId=&subId=" + h(subId); %>
<p>共<%= pg.getTotal() %>条，第<%= pg.getCurrentPage() %>/<%= pg.getTotalPage() %>页
<% if (pg.hasPrevious()) { %><a href="<%= self %>&start=<%= pg.getPrevious() %>">上一页</a><% } %>
<% if (pg.getNext() < pg.getTotal()) { %><a href="<%= self %>&start=<%= pg.getNext() %>">下一页</a><% } %>
</p>
<h4>新增门户角色</h4>
<form method="post" action="<%= act %>">
<input type="hidden" name="method" value="save"/>
<input type="hidden" name="sub_id" value="<%= h(subId) %>"/>
<input type="hidden" name="resource_id" value="<%= h(subId) %>"/>
<input type="hidden" name="super_Rlsy_Id" value="0"/>
<input type="hidden" name="treeId" value=""/>
<input type="hidden" name="status" value="1"/>
名称 <input type="text" name="rlsyNm" required/> 说明 <input type="text" name="memo"/>
<input type="submit" value="保存"/>
</form>
<h4>角色树</h4>
<ul id="tree"></ul>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
var ctx = '<%= ctx %>', treeUrl = '<%= treeUrl %>';
portalTree(document.getElementById('tree'), treeUrl, function (n, li) {
	li.appendChild(document.createTextNode(n.name + ' '));
	if (n.type == 'role') {
		portalLink(li, '[修改]', ctx + '/portal/portalSysRoleSystAction.do?method=modify&roleid=' + n.uuid + '&treeId=');
		portalLink(li, '[人员]', ctx + '/sys/jsp/portaladmin/rlsyUser.jsp?roleId=' + n.uuid + '&subId=' + n.subid);
	}
}, function (n) { return treeUrl + '&uuid=' + n.uuid + '&id=' + n.id; });
</script>
</body>
</html>
