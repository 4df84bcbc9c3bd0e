<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.util.tools.PackageHelper" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="common.jspf" %>
<% String ctx = request.getContextPath(); PackageHelper helper = new PackageHelper(); %>
<html>
<head><title>权限包</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=">功能导航</a>
 | <a href="<%= ctx %>/sys/jsp/package/strategyTargets.jsp">策略</a></p>
<h2>权限包</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/sys/jsp/package/packageEdit.jsp">新增权限包</a>
 | <a href="<%= ctx %>/system/sysPackageRoleToFroleAction.do?method=initEditPackage">新增系统角色授权业务角色包</a></p>
<page:query rowCount="10" dbSource="platform">select p.PACKAGE_ID, p.PACKAGE_NAME, p.PACKAGE_TYPE, p.TYPE, s.SUB_NAME, u.USER_NM, (select count(*) from SYS_DEPT_SUB_P d where d.PACKAGE_ID = p.PACKAGE_ID) as DEPTS, (select count(*) from SYS_ROLE_SUB_P r where r.PACKAGE_ID = p.PACKAGE_ID) as ROLES, p.AUTHER, p.TIME from SYS_PACKAGE p left join SYS_SUB_RD_INFO s on s.SUB_ID = p.SUB_ID left join SYS_FLOW_USER u on u.USERID = p.INDUCTOR_ID order by p.PACKAGE_ID desc</page:query>
<table border="1">
<tr><th>名称</th><th>包类型</th><th>类别</th><th>系统</th><th>归纳人</th><th>部门数</th><th>系统角色数</th><th>业务角色</th><th>群组</th><th>操作人</th><th>时间</th><th>操作</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o;
	String id = String.valueOf(r.get(0));
	String action = "2".equals(String.valueOf(r.get(2))) ? ctx + "/system/sysPackageRoleToFroleAction.do?method=" : ctx + "/system/sysPackageAction.do?method="; %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= packageTypeName(r.get(2)) %></td><td><%= h(r.get(3)) %></td><td><%= h(r.get(4)) %></td>
	<td><%= h(r.get(5)) %></td><td><%= r.get(6) %></td><td><%= r.get(7) %></td>
	<td><%= h(helper.getPagIdByFRoleName(id, " ")) %></td><td><%= h(helper.getPagIdByFGroupName(id, " ")) %></td>
	<td><%= h(r.get(8)) %></td><td><%= h(r.get(9)) %></td>
	<td><a href="<%= action %><%= "2".equals(String.valueOf(r.get(2))) ? "initEditPackage" : "editView" %>&packageId=<%= id %>">修改</a>
	<a href="<%= action %><%= "2".equals(String.valueOf(r.get(2))) ? "deletePackage" : "delete" %>&packageId=<%= id %>" onclick="return confirm('删除该权限包？')">删除</a></td>
</tr>
<% } %>
</table>
<% com.sylarix.sinoTag.sqlSplitPageNew.Page pg = (com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page"); %>
<p>共 <%= pg.getTotal() %> 条
<% if (pg.hasPrevious()) { %> <a href="<%= ctx %>/sys/jsp/package/packageList.jsp?start=<%= pg.getPrevious() %>">上一页</a><% } %>
<% if (pg.getNext() < pg.getTotal()) { %> <a href="<%= ctx %>/sys/jsp/package/packageList.jsp?start=<%= pg.getNext() %>">下一页</a><% } %>
</p>
</body>
</html>
