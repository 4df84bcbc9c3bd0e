<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo" %>
<html>
<head><title>统一授权管理平台</title></head>
<body>
<p><%= session.getAttribute("USERNM") %> <%= session.getAttribute("CURRE_DETPNAME") == null ? "" : session.getAttribute("CURRE_DETPNAME") %>
 | <a href="<%= request.getContextPath() %>/loginAction.do?method=logOut">退出</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=getTagResource&subId=<%= session.getAttribute(com.sylarix.authorization.common.AuthorizationGlobalNames.CURR_SYSTEM_ID) %>&resourceId=0&flag=">当前系统的功能导航</a></p>
<h2>系统</h2>
<table border="1">
<tr><th>系统</th><th>管理</th></tr>
<% for (SysSubRdInfo sub : (List<SysSubRdInfo>) request.getAttribute("subRdInfoList")) { %>
<tr>
	<td><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=getOneSystem&subId=<%= sub.getSubId() %>"><%= sub.getSubName() %></a></td>
	<td><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=getTagResource&subId=<%= sub.getSubId() %>&resourceId=0&flag=">功能导航</a></td>
</tr>
<% } %>
</table>
</body>
</html>
