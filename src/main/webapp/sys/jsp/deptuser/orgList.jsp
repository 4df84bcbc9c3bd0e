<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<% String ctx = request.getContextPath(); %>
<html>
<head><title>组织体系</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a>
 | <a href="<%= ctx %>/sys/jsp/deptuser/deptTree.jsp">部门人员树</a>
 | <a href="<%= ctx %>/sys/jsp/deptuser/subManager.jsp">子系统管理员</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>组织体系</h2>
<page:query rowCount="10" dbSource="platform">select DEPTID, DEPTNUMBER, DEPTNAME, TREE_ID from SYS_FLOW_DEPT where SUPER_ID = 0 and STATUS = '1' order by ORDER_NO, DEPTID</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<table border="1">
<tr><th>编号</th><th>名称</th><th>操作</th></tr>
<% for (Object o : p.getList()) { List row = (List) o; Object id = row.get(0); %>
<tr>
	<td><%= row.get(1) %></td>
	<td><%= row.get(2) %></td>
	<td><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptid=<%= id %>&type=superId&superId=0">修改</a>
	<a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= id %>&superId=<%= id %>&superTreeId=<%= row.get(3) %>">部门与用户</a>
	<a href="<%= ctx %>/system/sysFlowDptmLevelAction.do?method=forwardMgr&deptid=<%= id %>">部门级别</a>
	<a href="<%= ctx %>/system/sysFlowDeptAction.do?method=deleteDept&deptId=<%= id %>&deptUserId=0">停用</a>
	<a href="<%= ctx %>/system/sysFlowDeptAction.do?method=deleteOrg&deptId=<%= id %>&deptUserId=0">删除</a></td>
</tr>
<% } %>
</table>
<p>共<%= p.getTotal() %>条
<% if (p.hasPrevious()) { %><a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp?start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp?start=<%= p.getNext() %>">下一页</a><% } %></p>

<h3>新增组织体系</h3>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=saveSuperDept">
<input type="hidden" name="superId" value="0"/>
编码 <input name="deptnumber"/> 名称 <input name="deptname"/> 简称 <input name="abbreviation"/> 备注 <input name="note"/>
<input type="submit" value="保存"/>
</form>
</body>
</html>
