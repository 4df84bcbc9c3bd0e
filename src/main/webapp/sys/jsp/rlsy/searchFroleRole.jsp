<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb" %>
<html>
<head><title>业务角色得到的系统角色</title></head>
<body>
<%@ include file="searchHead.jsp" %>
<h2><%= request.getAttribute("subName") %>：业务角色 <%= request.getAttribute("roleName") %> 得到的系统角色</h2>
<table border="1">
<tr><th>系统角色</th><th>授权时间</th></tr>
<% for (SysRlsyDprb d : (List<SysRlsyDprb>) request.getAttribute("sysRlsyList")) { %>
<tr><td><%= d.getSysRoleSyst().getRlsyNm() %></td><td><%= d.getTime() %></td></tr>
<% } %>
</table>
</body>
</html>
