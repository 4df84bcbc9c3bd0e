<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%
	// 恢复本部门已删除的用户
	String ctx = request.getContextPath();
	Object deptId = request.getAttribute("deptUserId");
%>
<html>
<head><title>恢复用户</title></head>
<body>
<p><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= deptId %>&superId=<%= deptId %>">返回部门</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>已删除的用户</h2>
<page:query rowCount="10" dbSource="platform" parameter="deptId">select u.USERID, u.USERNAME, u.USER_NM from SYS_FLOW_USER u where u.STATUS = '0' and u.USERID in (select d.USERID from SYS_USER_DPRB d where d.DEPTID = ?) order by u.USERID</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<form method="post" action="<%= ctx %>/system/sysFlowUserAction.do?method=saveRestoresUser">
<input type="hidden" name="deptUserId" value="<%= deptId %>"/>
<input type="hidden" name="deptId" value="<%= deptId %>"/>
<input type="hidden" name="treeId" value="<%= request.getAttribute("treeId") %>"/>
<table border="1">
<tr><th></th><th>登录名</th><th>姓名</th></tr>
<% for (Object o : p.getList()) { List row = (List) o; %>
<tr><td><input type="checkbox" name="userId" value="<%= row.get(0) %>"/></td><td><%= row.get(1) %></td><td><%= row.get(2) %></td></tr>
<% } %>
</table>
<input type="submit" value="恢复"/>
</form>
</body>
</html>
