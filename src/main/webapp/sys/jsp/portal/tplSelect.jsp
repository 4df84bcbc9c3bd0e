<%@ page contentType="text/html;charset=UTF-8" import="java.util.Map,com.sylarix.authorization.module.portal.tpl.bean.TplBean" %>
<%@ include file="common.jspf" %>
<%
	// the layout of a portlet page: mapBeans (layouts by id, and "default"), themes (the page's layout)
	String ctx = request.getContextPath();
	Map<String, TplBean> tpls = (Map<String, TplBean>) request.getAttribute("mapBeans");
	String current = String.valueOf(request.getAttribute("themes"));
	String pageId = p(request, "pageId");
%>
<html>
<head><title>页面布局</title>
<%@ include file="ajax.jspf" %>
</head>
<body>
<p><a href="<%= ctx %>/portal/portal.do?method=toPortal">门户首页</a></p>
<h2>页面布局</h2>
<form onsubmit="send('<%= ctx %>/portal/mavMgrAction.do?method=updateTpl', 'pageId=<%= h(pageId) %>&themes=' + encodeURIComponent(this.querySelector('input[name=themes]:checked').value)); location.reload(); return false;">
<% if (tpls != null) for (Map.Entry<String, TplBean> e : tpls.entrySet()) { if ("default".equals(e.getKey())) continue; TplBean t = e.getValue(); %>
<p><label><input type="radio" name="themes" value="<%= h(t.getId()) %>"<%= t.getId().equals(current) ? " checked" : "" %>/> <%= h(t.getName()) %><%= t.isDefault() ? "（默认）" : "" %></label></p>
<% } %>
<p><input type="submit" value="使用该布局"/></p>
</form>
</body>
</html>
