<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// the portal resource sorts (save and delSort come back here with their message)
	String ctx = request.getContextPath();
	String act = ctx + "/portal/sysPortalSortAction.do";
	String self = ctx + "/sys/jsp/portaladmin/sortList.jsp?x=";
%>
<html>
<head><title>门户资源类别</title></head>
<body>
<h3>门户资源类别</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/sys/jsp/portaladmin/sortEdit.jsp">新增类别</a>
 | <a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=initAllSystem">门户管理</a></p>
<page:query rowCount="10" dbSource="platform">select s.SORT_ID, s.SORT_NAME, u.USER_NM, s.CREATE_TIME from SYS_PORTAL_SORT s left join SYS_FLOW_USER u on s.SORT_MANAGER = CAST(u.USERID AS VARCHAR2(20)) order by s.SORT_ID</page:query>
<%
	Page pg = (Page) pageContext.getAttribute("Page");
%>
<table border="1">
<tr><th>类别</th><th>管理员</th><th>创建时间</th><th>操作</th></tr>
<% for (Object o : pg.getList()) { List r = (List) o; String id = String.valueOf(r.get(0)); %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td>
	<td>
		<a href="<%= act %>?method=editView&sortId=<%= id %>">修改</a>
		<a href="<%= act %>?method=delSort&sortId=<%= id %>" onclick="return confirm('删除该类别？')">删除</a>
	</td>
</tr>
<% } %>
</table>
<p>共<%= pg.getTotal() %>条，第<%= pg.getCurrentPage() %>/<%= pg.getTotalPage() %>页
<% if (pg.hasPrevious()) { %><a href="<%= self %>&start=<%= pg.getPrevious() %>">上一页</a><% } %>
<% if (pg.getNext() < pg.getTotal()) { %><a href="<%= self %>&start=<%= pg.getNext() %>">下一页</a><% } %>
</p>
</body>
</html>
