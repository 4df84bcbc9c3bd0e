<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%
	// 子系统管理员：每个子系统一个管理员
	String ctx = request.getContextPath();
%>
<html>
<head><title>子系统管理员</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>子系统管理员</h2>
<page:query rowCount="10" dbSource="platform">select s.SUB_ID, s.SUB_NAME, u.USER_NM from SYS_SUB_RD_INFO s left join SYS_SUB_MANAGER m on m.SUB_ID = s.SUB_ID left join SYS_FLOW_USER u on u.USERID = m.USER_ID order by s.SUB_ID</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<table border="1">
<tr><th>子系统</th><th>管理员</th><th></th></tr>
<% for (Object o : p.getList()) { List row = (List) o; %>
<tr><td><%= row.get(1) %></td><td><%= row.get(2) == null ? "" : row.get(2) %></td>
<td><a href="<%= ctx %>/system/sysSubManagerAction.do?method=getUser&subid=<%= row.get(0) %>">查询管理员</a></td></tr>
<% } %>
</table>
<p>共<%= p.getTotal() %>条
<% if (p.hasPrevious()) { %><a href="<%= ctx %>/sys/jsp/deptuser/subManager.jsp?start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= ctx %>/sys/jsp/deptuser/subManager.jsp?start=<%= p.getNext() %>">下一页</a><% } %></p>

<h3>设置管理员</h3>
<form method="post" action="<%= ctx %>/system/sysSubManagerAction.do?method=saveMgr">
子系统 <select name="subId">
<page:query rowCount="100" dbSource="platform">select SUB_ID, SUB_NAME from SYS_SUB_RD_INFO order by SUB_ID</page:query>
<% for (Object o : ((Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<option value="<%= row.get(0) %>"><%= row.get(1) %></option>
<% } %>
</select>
管理员 <select name="userId">
<page:query rowCount="1000" dbSource="platform">select USERID, USER_NM, USERNAME from SYS_FLOW_USER where STATUS = '1' order by USERID</page:query>
<% for (Object o : ((Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<option value="<%= row.get(0) %>"><%= row.get(1) %>（<%= row.get(2) %>）</option>
<% } %>
</select>
<input type="submit" value="保存"/>
</form>
</body>
</html>
