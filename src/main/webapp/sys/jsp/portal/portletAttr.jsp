<%@ page contentType="text/html;charset=UTF-8" import="java.util.Map,com.sylarix.authorization.module.portal.front.po.SysProtletPre" %>
<%@ include file="common.jspf" %>
<%
	// the attributes of a portlet on a page (or, methodType initPortlet, the default ones of a portlet resource):
	// attrMap holds type_name -> value; fields named type_name are saved by updateProAttr
	String ctx = request.getContextPath();
	Map<String, String> a = (Map<String, String>) request.getAttribute("attrMap");
	SysProtletPre portlet = (SysProtletPre) request.getAttribute("portlet");
	String methodType = p(request, "methodType");
	String[][] fields = {
		{ "1_attr", "内容框(iframe)属性，如 height='300'" }, { "2_background-color", "栏目背景色" }, { "3_background-color", "标题栏背景色" },
		{ "4_color", "标题文字颜色" }, { "5_class", "标题栏样式类" },
		{ "isauth_name", "单点登录（1 启用）" }, { "login_name", "登录地址" }, { "isPz_name", "登录方式（1 门户用户单点登录）" },
		{ "JPBYPO_name", "由门户提交（1 是）" }, { "username_name", "用户名（参数名=值）" }, { "password_name", "密码（参数名=值）" },
		{ "hidParm_name", "隐藏参数" }, { "isen_name", "加密" }, { "isnoPass_name", "密码保护（yes）" } };
%>
<html>
<head><title>栏目设置</title></head>
<body>
<h2>栏目设置：<%= h(portlet.getPortletName()) %></h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p>内容地址：<%= h(a.get("sso_url_name")) %>
 | <a href="<%= ctx %>/portal/portletMgr.do?method=getOnePortlet&proId=<%= h(portlet.getId()) %>&methodType=<%= h(methodType) %>" target="_blank">预览</a></p>
<form method="post" action="<%= ctx %>/portal/portletMgr.do?method=updateProAttr">
<input type="hidden" name="id" value="<%= h(portlet.getId()) %>"/>
<input type="hidden" name="methodType" value="<%= h(methodType) %>"/>
<table>
<% if (!"initPortlet".equals(methodType)) { %>
<tr><td>栏目名称</td><td><input type="text" name="portletName" value="<%= h(portlet.getPortletName()) %>"/></td></tr>
<% } %>
<% for (String[] f : fields) { %>
<tr><td><%= h(f[1]) %></td><td><input type="text" name="<%= f[0] %>" size="40" value="<%= h(a.get(f[0])) %>"/></td></tr>
<% } %>
</table>
<p><input type="submit" value="保存"/></p>
</form>
</body>
</html>
