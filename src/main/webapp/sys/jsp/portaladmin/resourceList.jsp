<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// resourcelist / delPortal: the sites (rtypeId 4) or portlets (rtypeId 5) of system subId under superId
	// (request parameters subId, portalResId, rtypeId page the list)
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSysResourceAction.do";
	String subId = ap(request, "subId");
	String superId = ap(request, "superId");
	String rtypeId = ap(request, "rtypeId");
	String treeId = ap(request, "treeId");
	String kind = "4".equals(rtypeId) ? "站点" : "Portlet";
	String q = "subId=" + h(subId) + "&rtypeId=" + h(rtypeId);
	String self = act + "?method=resourcelist&" + q + "&portalResId=" + h(superId) + "&treeId=" + h(treeId);
%>
<html>
<head><title><%= kind %>管理</title></head>
<body>
<h3><%= kind %>管理</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p>
	<a href="<%= ctx %>/sys/jsp/portaladmin/resourceAdd.jsp?<%= q %>&superId=<%= h(superId) %>&treeId=<%= h(treeId) %>">新增<%= kind %></a>
	| <a href="<%= act %>?method=toOrder&<%= q %>&resourceId=<%= h(superId) %>">排序</a>
	<% if ("4".equals(rtypeId)) { %>| <a href="<%= act %>?method=showTopDefaultSite&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>">默认顶级站点</a><% } %>
	| <a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortal&subId=<%= h(subId) %>&resourceId=0&treeId=">门户资源</a>
</p>
<page:query rowCount="10" dbSource="platform" parameter="subId,portalResId,rtypeId">select ID, RESOURCE_NAME, CONTENT, TREE_ID, RESOURCE_ORDER from SYS_RESOURCE where SUB_ID = ? and SUPER_ID = ? and RTYPE_ID = ? and IS_PORTAL = '1' and STATUS = '1' order by RESOURCE_ORDER, ID</page:query>
<%
	Page pg = (Page) pageContext.getAttribute("Page");
%>
<table border="1">
<tr><th>名称</th><th>内容</th><th>树编码</th><th>顺序</th><th>操作</th></tr>
<% for (Object o : pg.getList()) { List r = (List) o; String id = String.valueOf(r.get(0)); %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td><td><%= h(r.get(4)) %></td>
	<td>
		<a href="<%= act %>?method=editView&resourceId=<%= id %>&rtypeId=<%= h(rtypeId) %>&treeId=<%= h(r.get(3)) %>">修改</a>
		<a href="<%= ctx %>/system/sysResourceAction.do?method=editViewPortal&resourceId=<%= id %>&rtypeId=<%= h(rtypeId) %>">资源配置</a>
		<a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(subId) %>&portalResId=<%= id %>">元素</a>
		<% if ("5".equals(rtypeId)) { %><a href="<%= ctx %>/portal/portletMgr.do?method=mgrPortlet&methodType=initPortlet&proId=<%= id %>">默认属性</a><% } %>
		<a href="<%= act %>?method=delPortal&id=<%= id %>&<%= q %>&resourceId=<%= h(superId) %>&portalResId=<%= h(superId) %>" onclick="return confirm('删除该<%= kind %>？')">删除</a>
	</td>
</tr>
<% } %>
</table>
<p>共<%= pg.getTotal() %>条，第<%= pg.getCurrentPage() %>/<%= pg.getTotalPage() %>页
<% if (pg.hasPrevious()) { %><a href="<%= self %>&start=<%= pg.getPrevious() %>">上一页</a><% } %>
<% if (pg.getNext() < pg.getTotal()) { %><a href="<%= self %>&start=<%= pg.getNext() %>">下一页</a><% } %>
</p>
</body>
</html>
