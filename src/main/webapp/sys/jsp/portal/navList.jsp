<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="common.jspf" %>
<%
	// without webId: the portal sites; with webId: the navigation of the site under pid (0: top level)
	String ctx = request.getContextPath();
	String webId = p(request, "webId");
	String pid = p(request, "pid");
%>
<html>
<head><title>门户导航管理</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=">功能导航</a>
 | <a href="<%= ctx %>/sys/jsp/portal/navList.jsp">门户站点</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<% if (webId.length() == 0) { String pagerUrl = ctx + "/sys/jsp/portal/navList.jsp?x="; %>
<h2>门户站点</h2>
<page:query rowCount="10" dbSource="platform">select RESOURCE_NAME, ID from SYS_RESOURCE where RTYPE_ID = '4' and STATUS = '1' order by RESOURCE_ORDER, ID</page:query>
<table border="1">
<tr><th>站点</th><th>操作</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
<tr><td><%= h(r.get(0)) %></td>
	<td><a href="<%= ctx %>/sys/jsp/portal/navList.jsp?webId=<%= h(r.get(1)) %>&pid=0">导航</a>
	<a href="<%= ctx %>/portal/mavMgrAction.do?method=getThemes&webSitId=<%= h(r.get(1)) %>">风格</a>
	<a href="<%= ctx %>/portal/portal.do?method=toPortal&cre_webSitId=<%= h(r.get(1)) %>">门户</a></td></tr>
<% } %>
</table>
<%@ include file="pager.jspf" %>
<% } else { if (pid.length() == 0) pid = "0"; String pagerUrl = ctx + "/sys/jsp/portal/navList.jsp?webId=" + h(webId) + "&pid=" + h(pid); %>
<h2>门户导航</h2>
<p><a href="<%= ctx %>/portal/mavMgrAction.do?method=toMgr&webId=<%= h(webId) %>&pid=<%= h(pid) %>">新增导航</a>
 | <a href="<%= ctx %>/portal/mavMgrAction.do?method=toOrder&webId=<%= h(webId) %>&pid=<%= h(pid) %>">排序</a>
 | <a href="<%= ctx %>/portal/mavMgrAction.do?method=getThemes&webSitId=<%= h(webId) %>">站点风格</a>
 | <a href="<%= ctx %>/portal/portal.do?method=toPortal&cre_webSitId=<%= h(webId) %>">查看门户</a>
<% if (!"0".equals(pid)) { %> | <a href="<%= ctx %>/sys/jsp/portal/navList.jsp?webId=<%= h(webId) %>&pid=0">上级导航</a><% } %></p>
<page:query rowCount="10" dbSource="platform" parameter="webId,pid">select n.NAV_NAME, n.NAV_TYPE, r.CONTENT, n.TPLID, n.ID from SYS_PORTAL_NAVIGATION n left join SYS_RESOURCE r on r.ID = n.NAVIGATION_ID where n.WEBID = ? and n.PID = ? order by n.NAVIGATION_ORDER</page:query>
<table border="1">
<tr><th>导航名称</th><th>类型</th><th>地址</th><th>布局</th><th>操作</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; String type = String.valueOf(r.get(1)); String id = String.valueOf(r.get(4)); %>
<tr><td><%= h(r.get(0)) %></td>
	<td><%= "5".equals(type) ? "栏目页面" : "6".equals(type) ? "嵌入页面" : "7".equals(type) ? "新窗口" : "9".equals(type) ? "二级页面" : h(type) %></td>
	<td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td>
	<td><a href="<%= ctx %>/portal/mavMgrAction.do?method=toMgr&id=<%= h(id) %>&webId=<%= h(webId) %>&pid=<%= h(pid) %>">修改</a>
	<a href="<%= ctx %>/sys/jsp/portal/navList.jsp?webId=<%= h(webId) %>&pid=<%= h(id) %>">下级导航</a>
	<a href="<%= ctx %>/portal/mavMgrAction.do?method=toSelectTpl&pageId=<%= h(id) %>">布局</a>
	<a href="<%= ctx %>/portal/portal.do?method=toPage&cre_Nav=<%= h(id) %>&cre_webSitId=<%= h(webId) %>">查看</a>
	<a href="<%= ctx %>/portal/mavMgrAction.do?method=del&id=<%= h(id) %>&webId=<%= h(webId) %>&pid=<%= h(pid) %>" onclick="return confirm('删除该导航？')">删除</a></td></tr>
<% } %>
</table>
<%@ include file="pager.jspf" %>
<h3>导航树</h3>
<%@ include file="/sys/jsp/portaladmin/tree.jspf" %>
<ul id="navTree"></ul>
<script type="text/javascript">
// the site's navigation from /ajax (ExtNavTree); a node opens its edit form
function navTreeUrl(id) { return "<%= ctx %>/ajax?className=com.sylarix.authorization.module.portal.tree.ExtNavTree&webId=<%= h(webId) %>&id=" + id; }
portalTree(document.getElementById("navTree"), navTreeUrl("root_0"), function (n, li) {
	portalLink(li, n.name, "<%= ctx %>/portal/mavMgrAction.do?method=toMgr&id=" + n.id + "&webId=<%= h(webId) %>&pid=" + n.pid);
}, function (n) { return navTreeUrl(n.id); });
</script>
<% } %>
</body>
</html>
