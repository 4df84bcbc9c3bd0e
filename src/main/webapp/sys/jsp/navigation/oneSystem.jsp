<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm" %>
<% LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy"); %>
<html>
<head><title><%= lazy.get("subName") %></title></head>
<body>
<p><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=initAllSystem">系统</a></p>
<h2><%= lazy.get("subName") %></h2>
<table border="1">
<tr><td>编号</td><td><%= lazy.get("subCode") %></td></tr>
<tr><td>状态</td><td><%= lazy.get("status") %></td></tr>
</table>
<p><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=getTagResource&subId=<%= lazy.get("subId") %>&resourceId=0&flag=">功能导航</a></p>
<%
	// 各管理区的导航：getNav* 读取的参数，resourceId 缺省为 0（顶级）
	String resourceId = "".equals(lazy.get("resourceId")) ? "0" : (String) lazy.get("resourceId");
	String nav = request.getContextPath() + "/system/sysNavigationAction.do?subId=" + lazy.get("subId") + "&treeId=" + lazy.get("treeId");
%>
<ul>
	<li><a href="<%= nav %>&method=getNavResource&left_resourceId=<%= resourceId %>&resourceId=<%= resourceId %>">资源导航</a></li>
	<li><a href="<%= nav %>&method=getNavCtrlRole&left_resourceId=<%= resourceId %>&resourceId=<%= resourceId %>&roleId=">系统角色导航</a></li>
	<li><a href="<%= nav %>&method=getNavSysPackage&left_resourceId=<%= resourceId %>">系统包</a></li>
	<li><a href="<%= nav %>&method=getNavDeptUser&resourceId=<%= resourceId %>&flag=&deptUserId=&peak=">部门人员</a></li>
	<li><a href="<%= nav %>&method=getNavFlowRole&resourceId=<%= resourceId %>">业务角色</a></li>
	<li><a href="<%= nav %>&method=getNavUserCarrie&resourceId=<%= resourceId %>&userRole=&deptid=">用户携带</a></li>
</ul>
<h3>当前系统菜单</h3>
<ul id="tree"></ul>
<%@ include file="/sys/jsp/portaladmin/tree.jspf" %>
<script type="text/javascript">
// 当前系统（会话中的系统）的菜单树：EXTIndexTree 按 id、treeId 逐级返回，非管理员按会话中的角色过滤
var ctx = "<%= request.getContextPath() %>";
function menuUrl(id, treeId) { return ctx + "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTIndexTree&id=" + id + "&treeId=" + treeId; }
portalTree(document.getElementById("tree"), menuUrl("root_0", ""), function (n, li) {
	portalLink(li, n.name, ctx + n.lefturl);
}, function (n) { return menuUrl(n.uuid, n.treeId); });
</script>
</body>
</html>
