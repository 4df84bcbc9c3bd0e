<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.resource.po.SysResource" %>
<%
	// the navigation of a management area: child resources, each opening its screen (CONTENT) or its own children
	String ctx = request.getContextPath();
	List<SysResource> resList = (List<SysResource>) request.getAttribute("resList");
%>
<html>
<head><title>功能导航</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a></p>
<ul>
<% if (resList != null) for (SysResource r : resList) {
	String content = r.getContent(); %>
	<li><%= r.getResourceName() %>
	<% if (content != null && content.length() > 0) { %> <a href="<%= ctx %><%= content %>">打开</a><% } %>
	<a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=<%= r.getSysSubRdInfo().getSubId() %>&resourceId=<%= r.getId() %>&flag=">下级</a></li>
<% } %>
</ul>
</body>
</html>
