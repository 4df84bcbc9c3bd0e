<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo" %>
<%@ include file="esc.jspf" %>
<%
	// initAllSystem: the systems "subRdInfoList"; each has its portal resources, portal roles and SSO settings
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSysNavigationAction.do";
	List<SysSubRdInfo> list = (List<SysSubRdInfo>) request.getAttribute("subRdInfoList");
%>
<html>
<head><title>门户管理</title></head>
<body>
<h3>门户管理</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p>
	<a href="<%= ctx %>/sys/jsp/portaladmin/sortList.jsp">门户资源类别</a>
	| <a href="<%= ctx %>/portal/portalSysResourceAction.do?method=showTopDefaultSite">默认顶级站点</a>
	| <a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a>
</p>
<table border="1">
<tr><th>系统</th><th>编码</th><th>操作</th></tr>
<% if (list != null) for (SysSubRdInfo s : list) { String q = "subId=" + s.getSubId() + "&resourceId=0&treeId="; %>
<tr>
	<td><%= h(s.getSubName()) %></td><td><%= h(s.getSubCode()) %></td>
	<td>
		<a href="<%= act %>?method=getOneSystemPortal&<%= q %>">门户资源</a>
		<a href="<%= act %>?method=getOneSystemPortalRole&<%= q %>">门户角色</a>
		<a href="<%= act %>?method=getOneSystem&<%= q %>">导航</a>
		<a href="<%= ctx %>/portal/sysPortalSsoAction.do?method=editView&subId=<%= s.getSubId() %>">单点登录</a>
	</td>
</tr>
<% } %>
</table>
</body>
</html>
