<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// single sign-on element of a site: new (saveElement4Site, request parameters subId, portalResId) or
	// ssoModifyView (the element bound into "lazy", its settings isAuth ... hidePara as request attributes; modifyElement4Site)
	String ctx = request.getContextPath();
	boolean mod = request.getAttribute("lazy") != null;
	String subId = mod ? f(request, "subId") : p(request, "subId");
	String resId = mod ? f(request, "resourceId") : p(request, "portalResId");
	String isAuth = ap(request, "isAuth");
	String jump = ap(request, "jumpByPortal");
	String enc = ap(request, "isEncrypt");
%>
<html>
<head><title>单点登录元素</title></head>
<body>
<h3>单点登录元素</h3>
<form method="post" action="<%= ctx %>/portal/portalSysElementAction.do">
<input type="hidden" name="method" value="<%= mod ? "modifyElement4Site" : "saveElement4Site" %>"/>
<% if (mod) { %>
<input type="hidden" name="id" value="<%= h(f(request, "id")) %>"/>
<input type="hidden" name="relementId" value="<%= h(f(request, "relementId")) %>"/>
<input type="hidden" name="elementContent" value="<%= h(f(request, "elementContent")) %>"/>
<% } %>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resId) %>"/>
<input type="hidden" name="relementType" value="1"/>
<table>
<tr><td>名称</td><td><input type="text" name="relementName" value="<%= h(f(request, "relementName")) %>" required/></td></tr>
<tr><td>顺序</td><td><input type="text" name="orderNo" value="<%= h(mod ? f(request, "orderNo") : "0") %>"/></td></tr>
<tr><td>需要认证</td><td><select name="isAuth"><option value="1">是</option><option value="0"<%= "0".equals(isAuth) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>通过门户跳转</td><td><select name="jumpByPortal"><option value="1">是</option><option value="0"<%= "0".equals(jump) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>加密</td><td><select name="isEncrypt"><option value="1">是</option><option value="0"<%= "0".equals(enc) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>用户名</td><td><input type="text" name="username" value="<%= h(ap(request, "username")) %>"/></td></tr>
<tr><td>密码</td><td><input type="text" name="userPassword" value="<%= h(ap(request, "userPassword")) %>"/></td></tr>
<tr><td>隐藏参数</td><td><input type="text" name="hidePara" size="60" value="<%= h(ap(request, "hidePara")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(subId) %>&portalResId=<%= h(resId) %>">返回列表</a></p>
</body>
</html>
