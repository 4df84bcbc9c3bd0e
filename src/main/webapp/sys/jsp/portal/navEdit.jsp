<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.authorization.module.portal.front.vo.SysPortalNavigationVo" %>
<%@ include file="common.jspf" %>
<%
	// add or edit one navigation entry of a site (the action's "form"); saved through editNav
	String ctx = request.getContextPath();
	SysPortalNavigationVo f = (SysPortalNavigationVo) request.getAttribute("form");
	if (f == null) f = new SysPortalNavigationVo();
	String type = f.getNavType() == null ? "5" : f.getNavType();
	boolean isRes = "1".equals(f.getIsResource());
	String pid = f.getpId() == null || f.getpId().length() == 0 ? "0" : f.getpId();
%>
<html>
<head><title>门户导航</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/portal/navList.jsp?webId=<%= h(f.getWebid()) %>&pid=<%= h(pid) %>">返回导航列表</a></p>
<h2><%= f.getId() == null || f.getId().length() == 0 ? "新增导航" : "修改导航" %></h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/portal/mavMgrAction.do?method=editNav">
<input type="hidden" name="id" value="<%= h(f.getId()) %>"/>
<input type="hidden" name="webid" value="<%= h(f.getWebid()) %>"/>
<input type="hidden" name="pId" value="<%= h(pid) %>"/>
<table>
<tr><td>导航名称</td><td><input type="text" name="navName" value="<%= h(f.getNavName()) %>"/></td></tr>
<tr><td>导航类型</td><td><select name="navType">
	<option value="5"<%= "5".equals(type) ? " selected" : "" %>>栏目页面</option>
	<option value="6"<%= "6".equals(type) ? " selected" : "" %>>嵌入页面</option>
	<option value="7"<%= "7".equals(type) ? " selected" : "" %>>新窗口</option>
	<option value="9"<%= "9".equals(type) ? " selected" : "" %>>二级页面</option>
</select></td></tr>
<% if (isRes) { %>
<tr><td>引用资源</td><td><%= h(f.getResName()) %><input type="hidden" name="isResource" value="1"/><input type="hidden" name="navigationId" value="<%= h(f.getNavigationId()) %>"/></td></tr>
<% } else if (f.getId() == null || f.getId().length() == 0) { %>
<tr><td>引用已有资源</td><td><input type="checkbox" name="isResource" value="1"/> 资源编号 <input type="text" name="navigationId" value=""/>（不引用时填下面的地址）</td></tr>
<tr><td>地址</td><td><input type="text" name="url" size="60" value="<%= h(f.getUrl()) %>"/></td></tr>
<% } else { %>
<tr><td>地址</td><td><input type="text" name="url" size="60" value="<%= h(f.getUrl()) %>"/><input type="hidden" name="isResource" value="0"/><input type="hidden" name="navigationId" value="<%= h(f.getNavigationId()) %>"/></td></tr>
<% } %>
<tr><td colspan="2"><b>单点登录</b></td></tr>
<tr><td>启用</td><td><select name="isAuth"><option value="0">否</option><option value="1"<%= "1".equals(f.getIsAuth()) ? " selected" : "" %>>是</option></select></td></tr>
<tr><td>登录地址</td><td><input type="text" name="loginAddr" size="60" value="<%= h(f.getLoginAddr()) %>"/></td></tr>
<tr><td>登录方式</td><td><select name="jumpAddr"><option value="0">提交账号</option><option value="1"<%= "1".equals(f.getJumpAddr()) ? " selected" : "" %>>门户用户单点登录</option></select></td></tr>
<tr><td>由门户提交</td><td><select name="jumpByPortal"><option value="0">否</option><option value="1"<%= "1".equals(f.getJumpByPortal()) ? " selected" : "" %>>是</option></select></td></tr>
<tr><td>用户名（参数名=值）</td><td><input type="text" name="username" value="<%= h(f.getUsername()) %>"/></td></tr>
<tr><td>密码（参数名=值）</td><td><input type="text" name="userPassword" value="<%= h(f.getUserPassword()) %>"/></td></tr>
<tr><td>加密</td><td><input type="text" name="isEncy" value="<%= h(f.getIsEncy()) %>"/></td></tr>
<tr><td>隐藏参数</td><td><input type="text" name="hidePara" value="<%= h(f.getHidePara()) %>"/></td></tr>
<tr><td>密码保护</td><td><input type="checkbox" name="isPassword" value="yes"<%= "yes".equals(f.getIsPassword()) ? " checked" : "" %>/></td></tr>
</table>
<p><input type="submit" value="保存"/></p>
</form>
</body>
</html>
