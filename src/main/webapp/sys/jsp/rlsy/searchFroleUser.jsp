<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>业务角色拥有的人员</title></head>
<body>
<%@ include file="searchHead.jsp" %>
<h2><%= request.getAttribute("subName") %>：业务角色 <%= request.getAttribute("roleName") %> 拥有的人员</h2>
<page:query rowCount="20" parameter="roleId">select dept.DEPTNAME, u.USERNAME, u.USER_NM from SYS_USER_FROLE uf, SYS_USER_DPRB ud, SYS_FLOW_USER u, SYS_FLOW_DEPT dept where uf.U_DEPT_ID = ud.ID and ud.USERID = u.USERID and ud.DEPTID = dept.DEPTID and uf.ROLEID = ? order by uf.ID</page:query>
<table border="1">
<tr><th>机构</th><th>登录名</th><th>姓名</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<tr><td><%= row.get(0) %></td><td><%= row.get(1) %></td><td><%= row.get(2) %></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/system/flowRoleSearchAction.do" %>'/>
</body>
</html>
