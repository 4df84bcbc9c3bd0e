<%@ page contentType="text/html;charset=UTF-8" import="java.util.Map,com.sylarix.authorization.module.portal.themes.bean.ThemesBean" %>
<%@ include file="common.jspf" %>
<%
	// the theme of a site: mapThemes (themes by id, and "default"), themes (the site's theme), webSitId
	String ctx = request.getContextPath();
	Map<String, ThemesBean> all = (Map<String, ThemesBean>) request.getAttribute("mapThemes");
	String current = String.valueOf(request.getAttribute("themes"));
	String webSitId = String.valueOf(request.getAttribute("webSitId"));
%>
<html>
<head><title>站点风格</title>
<%@ include file="ajax.jspf" %>
</head>
<body>
<p><a href="<%= ctx %>/portal/portal.do?method=toPortal&cre_webSitId=<%= h(webSitId) %>">门户首页</a>
 | <a href="<%= ctx %>/sys/jsp/portal/navList.jsp?webId=<%= h(webSitId) %>&pid=0">导航管理</a></p>
<h2>站点风格</h2>
<form onsubmit="send('<%= ctx %>/portal/mavMgrAction.do?method=updateThemes', 'webSitId=<%= h(webSitId) %>&themes=' + encodeURIComponent(this.querySelector('input[name=themes]:checked').value)); location.reload(); return false;">
<% if (all != null) for (Map.Entry<String, ThemesBean> e : all.entrySet()) { if ("default".equals(e.getKey())) continue; ThemesBean t = e.getValue(); %>
<p><label><input type="radio" name="themes" value="<%= h(t.getId()) %>"<%= t.getId().equals(current) ? " checked" : "" %>/> <%= h(t.getName()) %><%= t.isDefault() ? "（默认）" : "" %></label></p>
<% } %>
<p><input type="submit" value="使用该风格"/></p>
</form>
</body>
</html>
