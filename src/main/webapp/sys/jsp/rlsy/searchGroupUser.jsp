<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>群组拥有的人员</title></head>
<body>
<%@ include file="searchHead.jsp" %>
<h2><%= request.getAttribute("subName") %>：群组 <%= request.getAttribute("groupName") %> 拥有的人员</h2>
<page:query rowCount="20" parameter="groupId">select u.USERNAME, u.USER_NM from SYS_USER_GRUP ug, SYS_FLOW_USER u where ug.USERID = u.USERID and ug.STATUS = '1' and ug.GRUP_ID = ? order by ug.ID</page:query>
<table border="1">
<tr><th>登录名</th><th>姓名</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<tr><td><%= row.get(0) %></td><td><%= row.get(1) %></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/system/groupRoleSearchAction.do" %>'/>
</body>
</html>
