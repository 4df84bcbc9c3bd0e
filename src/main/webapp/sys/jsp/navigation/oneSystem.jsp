<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm" %>
<% LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy"); %>
<html>
<head><title><%= lazy.get("subName") %></title></head>
<body>
<p><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=initAllSystem">系统</a></p>
<h2><%= lazy.get("subName") %></h2>
<table border="1">
<tr><td>编号</td><td><%= lazy.get("subCode") %></td></tr>
<tr><td>状态</td><td><%= lazy.get("status") %></td></tr>
</table>
<p><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=getTagResource&subId=<%= lazy.get("subId") %>&resourceId=0&flag=">功能导航</a></p>
</body>
</html>
