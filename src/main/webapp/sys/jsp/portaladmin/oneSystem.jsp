<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// getOneSystem: the system bound into "lazy" (subId, subName, ...; resourceId, treeId); its navigation lists
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSysNavigationAction.do";
	String subId = f(request, "subId");
	String resourceId = f(request, "resourceId");
	if (resourceId.length() == 0) resourceId = "0";
	String q = "subId=" + h(subId) + "&treeId=" + h(f(request, "treeId"));
%>
<html>
<head><title>门户导航</title></head>
<body>
<h3><%= h(f(request, "subName")) %>（<%= h(f(request, "subCode")) %>）</h3>
<ul>
	<li><a href="<%= act %>?method=getTagResource&<%= q %>&resourceId=<%= h(resourceId) %>&flag=">导航标签</a></li>
	<li><a href="<%= act %>?method=getNavResource&<%= q %>&left_resourceId=<%= h(resourceId) %>&portalResId=<%= h(resourceId) %>&type=site">站点导航</a>
		| <a href="<%= act %>?method=getNavResource&<%= q %>&left_resourceId=<%= h(resourceId) %>&portalResId=<%= h(resourceId) %>&type=portlet">Portlet导航</a>
		| <a href="<%= act %>?method=getNavResource&<%= q %>&left_resourceId=<%= h(resourceId) %>&portalResId=<%= h(resourceId) %>&type=portal">门户导航</a>
		| <a href="<%= act %>?method=getNavResource&<%= q %>&left_resourceId=<%= h(resourceId) %>&portalResId=<%= h(resourceId) %>&type=root_0">门户根导航</a></li>
	<li><a href="<%= act %>?method=getNavCtrlRole&<%= q %>&left_resourceId=<%= h(resourceId) %>&roleId=">系统导航</a>
		| <a href="<%= act %>?method=getNavCtrlRole&<%= q %>&left_resourceId=<%= h(resourceId) %>&roleId=1">角色导航</a></li>
	<li><a href="<%= act %>?method=getNavSysPackage&<%= q %>&left_resourceId=<%= h(resourceId) %>">系统包</a></li>
	<li><a href="<%= act %>?method=getNavDeptUser&<%= q %>&resourceId=<%= h(resourceId) %>&flag=&deptUserId=&peak=">部门人员</a></li>
	<li><a href="<%= act %>?method=getNavFlowRole&<%= q %>&resourceId=<%= h(resourceId) %>">业务角色</a></li>
	<li><a href="<%= act %>?method=getNavUserCarrie&<%= q %>&resourceId=<%= h(resourceId) %>&userRole=&deptid=">用户携带</a></li>
</ul>
<p><a href="<%= act %>?method=getOneSystemPortal&subId=<%= h(subId) %>&resourceId=0&treeId=">门户资源</a>
 | <a href="<%= act %>?method=initAllSystem">门户管理</a></p>
</body>
</html>
