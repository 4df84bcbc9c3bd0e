<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// getOneSystemPortal: the system bound into "lazy"; its top-level (SUPER_ID 0) sites (rtypeId 4) and portlets
	// (rtypeId 5), and the tree of systems, sorts, sites and portlets (EXTPortalResourceTree)
	String ctx = request.getContextPath();
	String subId = f(request, "subId");
	String res = ctx + "/portal/portalSysResourceAction.do?method=resourcelist&subId=" + h(subId) + "&portalResId=0&treeId=&rtypeId=";
	String treeUrl = ctx + "/ajax?className=com.sylarix.authorization.module.portal.tree.ext.EXTPortalResourceTree&subId=" + h(subId);
%>
<html>
<head><title>门户资源</title></head>
<body>
<h3><%= h(f(request, "subName")) %>：门户资源</h3>
<p>
	<a href="<%= res %>4">站点</a>
	| <a href="<%= res %>5">Portlet</a>
	| <a href="<%= ctx %>/portal/portalSysResourceAction.do?method=showTopDefaultSite&subId=<%= h(subId) %>&resourceId=0">默认顶级站点</a>
	| <a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortalRole&subId=<%= h(subId) %>&resourceId=0&treeId=">门户角色</a>
	| <a href="<%= ctx %>/portal/sysPortalSsoAction.do?method=editView&subId=<%= h(subId) %>">单点登录</a>
	| <a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=initAllSystem">门户管理</a>
</p>
<h4>资源树</h4>
<ul id="tree"></ul>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
var ctx = '<%= ctx %>', treeUrl = '<%= treeUrl %>';
var act = ctx + '/portal/portalSysResourceAction.do?method=';
portalTree(document.getElementById('tree'), treeUrl, function (n, li) {
	li.appendChild(document.createTextNode(n.name + ' '));
	if (n.type == 'portal' && n.id.indexOf('portal_sub_') == 0) {
		portalLink(li, '[站点]', act + 'resourcelist&subId=' + n.subid + '&portalResId=0&treeId=&rtypeId=4');
		portalLink(li, '[Portlet]', act + 'resourcelist&subId=' + n.subid + '&portalResId=0&treeId=&rtypeId=5');
	} else if (n.type == 'portal') {
		portalLink(li, '[类别]', ctx + '/portal/sysPortalSortAction.do?method=editView&sortId=' + n.uuid);
	} else {
		var rtypeId = n.type == 'site' ? '4' : '5';
		portalLink(li, '[修改]', act + 'editView&resourceId=' + n.uuid + '&rtypeId=' + rtypeId + '&treeId=' + n.treeId);
		portalLink(li, '[元素]', ctx + '/portal/portalSysElementAction.do?method=list&subId=' + n.subid + '&portalResId=' + n.uuid);
	}
}, function (n) { return treeUrl + '&uuid=' + n.uuid + '&id=' + n.id; });
</script>
</body>
</html>
