<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,sun.jdbc.rowset.CachedRowSet,com.sylarix.dao.DBAccess" %><%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %><%!
	static String h(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
	static String sel(String a, String b) {
		return a.equals(b) ? " selected" : "";
	}
%><%
	// registered subsystems; the search fields subName, subType, userFlag filter the list (empty = all)
	String ctx = request.getContextPath();
	String act = ctx + "/system/sysSubRdInfoAction.do";
	String subName = request.getParameter("subName") == null ? "" : request.getParameter("subName");
	String subType = request.getParameter("subType") == null ? "" : request.getParameter("subType");
	String userFlag = request.getParameter("userFlag") == null ? "" : request.getParameter("userFlag");
	CachedRowSet types = DBAccess.getDBTool().querySql("platform", "select TYPE_ID, TYPE_NAME from SYS_SUB_RD_TYPE order by TYPE_ID");
%>
<html>
<head><title>子系统注册</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a></p>
<h3>子系统注册</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= act %>?method=search">
	名称 <input type="text" name="subName" value="<%= h(subName) %>"/>
	类型 <select name="subType"><option value="">全部</option>
<% while (types.next()) { %>		<option value="<%= h(types.getString(1)) %>"<%= sel(subType, types.getString(1)) %>><%= h(types.getString(2)) %></option>
<% } %>	</select>
	使用标志 <select name="userFlag"><option value="">全部</option><option value="1"<%= sel(userFlag, "1") %>>启用</option><option value="0"<%= sel(userFlag, "0") %>>停用</option></select>
	<input type="submit" value="查询"/>
</form>
<p><a href="<%= act %>?method=edit_editPage&type=add">新增</a></p>
<page:query rowCount="10" dbSource="platform" parameter="subName,subType,userFlag">select s.SUB_ID, s.SUB_CODE, s.SUB_NAME, t.TYPE_NAME, s.USER_FLAG, s.STATUS from SYS_SUB_RD_INFO s left join SYS_SUB_RD_TYPE t on s.SYS_TYPE = t.TYPE_ID where s.SUB_NAME like ? and s.SYS_TYPE = ? and s.USER_FLAG = ? order by s.SUB_ID</page:query>
<%
	com.sylarix.sinoTag.sqlSplitPageNew.Page p = (com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page");
	String keep = "&subName=" + java.net.URLEncoder.encode(subName, "UTF-8") + "&subType=" + subType + "&userFlag=" + userFlag;
%>
<table border="1">
<tr><th>编号</th><th>编码</th><th>名称</th><th>类型</th><th>使用标志</th><th>状态</th><th></th></tr>
<% for (Object o : p.getList()) {
	List row = (List) o;
	String id = String.valueOf(row.get(0)); %>
<tr><td><%= id %></td><td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= h(row.get(3)) %></td><td><%= h(row.get(4)) %></td><td><%= h(row.get(5)) %></td>
<td><a href="<%= act %>?method=edit_editPage&type=mod&subId=<%= id %>">修改</a>
<a href="<%= act %>?method=edit_editPage&type=del&subId=<%= id %>" onclick="return confirm('删除该系统及其全部授权数据？')">删除</a></td></tr>
<% } %>
</table>
<p>共 <%= p.getTotal() %> 条，第 <%= p.getCurrentPage() %>/<%= p.getTotalPage() %> 页
<% if (p.hasPrevious()) { %><a href="<%= act %>?method=search&start=<%= p.getPrevious() %><%= keep %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= act %>?method=search&start=<%= p.getNext() %><%= keep %>">下一页</a><% } %>
</p>
</body>
</html>
