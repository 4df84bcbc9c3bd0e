<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup" %>
<html>
<head><title>群组得到的系统角色</title></head>
<body>
<%@ include file="searchHead.jsp" %>
<h2><%= request.getAttribute("subName") %>：群组 <%= request.getAttribute("groupName") %> 得到的系统角色</h2>
<table border="1">
<tr><th>系统角色</th><th>授权时间</th></tr>
<% for (SysRlsyGrup g : (List<SysRlsyGrup>) request.getAttribute("rlsyGrupList")) { %>
<tr><td><%= g.getSysRoleSyst().getRlsyNm() %></td><td><%= g.getTime() %></td></tr>
<% } %>
</table>
</body>
</html>
