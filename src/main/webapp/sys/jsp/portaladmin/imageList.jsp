<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ include file="esc.jspf" %>
<%
	// imagesPortletList: the icons "imageFiles" (paths under the web root) an element may show
	String ctx = request.getContextPath();
	List<String> files = (List<String>) request.getAttribute("imageFiles");
%>
<html>
<head><title>图标</title></head>
<body>
<h3>图标</h3>
<% if (files == null || files.isEmpty()) { %><p>没有图标（sys/images/portal/icon）</p><% } else { %>
<ul>
<% for (String f : files) { %><li><img src="<%= ctx %>/<%= h(f) %>" alt=""/> <%= h(f) %></li><% } %>
</ul>
<% } %>
<p><a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(p(request, "subId")) %>&portalResId=<%= h(p(request, "portalResId")) %>">返回列表</a></p>
</body>
</html>
