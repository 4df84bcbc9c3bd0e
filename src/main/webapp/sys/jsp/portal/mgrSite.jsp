<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ include file="common.jspf" %>
<%
	// the user's default portal site: listSite holds id, name, id, name, ...
	String ctx = request.getContextPath();
	List listSite = (List) request.getAttribute("listSite");
	String current = String.valueOf(request.getAttribute("defaultPortalSite"));
%>
<html>
<head><title>默认门户站点</title>
<%@ include file="ajax.jspf" %>
</head>
<body>
<p><a href="<%= ctx %>/portal/portal.do?method=toPortal">门户首页</a></p>
<h2>默认门户站点</h2>
<p>当前默认站点：<%= h(request.getAttribute("name")) %></p>
<form onsubmit="send('<%= ctx %>/portal/portletMgr.do?method=saveUserDefaultSite', 'siteId=' + this.siteId.value); location.reload(); return false;">
<select name="siteId">
<% for (int i = 0; listSite != null && i + 1 < listSite.size(); i += 2) { %>
	<option value="<%= h(listSite.get(i)) %>"<%= listSite.get(i).equals(current) ? " selected" : "" %>><%= h(listSite.get(i + 1)) %></option>
<% } %>
</select>
<input type="submit" value="设为默认站点"/>
</form>
</body>
</html>
