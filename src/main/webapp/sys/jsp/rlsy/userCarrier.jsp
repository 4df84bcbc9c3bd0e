<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%
	// 人员授权: the people of each department, each with the flow roles, system roles and groups given to them
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId");
	if (subId == null || subId.length() == 0) {
		subId = "1";
	}
%>
<html>
<head><title>人员授权</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/roles.jsp?subId=<%= subId %>">系统角色授权</a>
 | <a href="<%= ctx %>/sys/jsp/rlsy/search.jsp?subId=<%= subId %>">权限查询</a></p>
<h2>人员授权</h2>
<form action="<%= ctx %>/sys/jsp/rlsy/userCarrier.jsp" method="get">系统编号 <input type="text" name="subId" value="<%= subId %>"/>
 姓名 <input type="text" name="userNm" value="<%= request.getParameter("userNm") == null ? "" : request.getParameter("userNm") %>"/> <input type="submit" value="查询"/></form>
<page:query rowCount="20" parameter="userNm">select ud.USERID, ud.DEPTID, dept.DEPTNAME, u.USERNAME, u.USER_NM from SYS_USER_DPRB ud, SYS_FLOW_USER u, SYS_FLOW_DEPT dept where ud.USERID = u.USERID and ud.DEPTID = dept.DEPTID and ud.STATUS = '1' and u.USER_NM like ? order by ud.DEPTID, ud.ORDER_NO, ud.ID</page:query>
<table border="1">
<tr><th>机构</th><th>登录名</th><th>姓名</th><th>授权</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) {
	List row = (List) o;
	String args = "subId=" + subId + "&deptid=" + row.get(1) + "&user_Role=" + row.get(0); %>
<tr><td><%= row.get(2) %></td><td><%= row.get(3) %></td><td><%= row.get(4) %></td>
	<td><a href="<%= ctx %>/system/sysUserCarrierAction.do?method=initUserFolwRole&<%= args %>">业务角色</a>
		<a href="<%= ctx %>/system/sysUserCarrierAction.do?method=initUserRole&<%= args %>">系统角色</a>
		<a href="<%= ctx %>/system/sysUserCarrierAction.do?method=initGroups&<%= args %>">群组</a></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/rlsy/userCarrier.jsp" %>'/>
</body>
</html>
