<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo" %>
<%@ include file="esc.jspf" %>
<%
	// editView: the single sign-on settings of system subId bound into "lazy", the systems one may choose
	// "subRdInfoList"; posts save (id: the SSO row), which comes back here with its message only
	String ctx = request.getContextPath();
	String subId = ap(request, "subId");
	List<SysSubRdInfo> list = (List<SysSubRdInfo>) request.getAttribute("subRdInfoList");
	String act = ctx + "/portal/sysPortalSsoAction.do";
%>
<html>
<head><title>系统单点登录</title></head>
<body>
<h3>系统单点登录</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<% if (list == null) { %>
<p><a href="<%= act %>?method=editView&subId=<%= h(subId) %>">继续编辑</a></p>
<% } else { %>
<form method="post" action="<%= act %>">
<input type="hidden" name="method" value="save"/>
<input type="hidden" name="id" value="<%= h(f(request, "id")) %>"/>
<table>
<tr><td>系统</td><td><select name="subId" onchange="location='<%= act %>?method=editView&subId='+this.value">
<% for (SysSubRdInfo s : list) { %><option value="<%= s.getSubId() %>"<%= String.valueOf(s.getSubId()).equals(subId) ? " selected" : "" %>><%= h(s.getSubName()) %></option><% } %>
</select></td></tr>
<%@ include file="ssoFields.jspf" %>
</table>
<input type="submit" value="保存"/>
</form>
<% } %>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=initAllSystem">门户管理</a></p>
</body>
</html>
