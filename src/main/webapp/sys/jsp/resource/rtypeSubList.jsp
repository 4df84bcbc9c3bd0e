<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page,com.sylarix.authorization.util.tools.OptionHelper" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// resource types of the systems (all systems when the request has no subId)
	String ctx = request.getContextPath();
	String act = ctx + "/system/sysRtypeSubAction.do";
	String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId");
%>
<html>
<head><title>系统资源类型</title></head>
<body>
<h3>系统资源类型</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="get" action="<%= act %>">
	<input type="hidden" name="method" value="rtypeSubList"/>
	系统 <select name="subId"><%= OptionHelper.getDynamicOption(subId, "SysSubRdInfo", "subId", "subName", "subId") %></select>
	<input type="submit" value="查询"/>
</form>
<p><a href="<%= act %>?method=add">新增</a>
	| <a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a></p>
<page:query rowCount="10" dbSource="platform" parameter="subId">select t.ID, s.SUB_NAME, r.RTYPE_NAME, t.XMLPATH_ID, t.MEMO from SYS_RTYPE_SUB t, SYS_RTYPE r, SYS_SUB_RD_INFO s where t.RTYPE_ID = r.RTYPE_ID and t.SUB_ID = s.SUB_ID and t.SUB_ID = ? order by t.SUB_ID, t.ID</page:query>
<%
	Page p = (Page) pageContext.getAttribute("Page");
	List rows = p.getList();
%>
<table border="1">
<tr><th>系统</th><th>资源类型</th><th>扩展属性模型</th><th>备注</th><th>操作</th></tr>
<% for (Object o : rows) { List r = (List) o; String id = String.valueOf(r.get(0)); %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td><td><%= h(r.get(4)) %></td>
	<td><a href="<%= act %>?method=modify&id=<%= id %>">修改</a>
		<a href="<%= act %>?method=deletertypeSub&id=<%= id %>" onclick="return confirm('删除该资源类型？')">删除</a></td>
</tr>
<% } %>
</table>
<p>共<%= p.getTotal() %>条，第<%= p.getCurrentPage() %>/<%= p.getTotalPage() %>页
<% if (p.hasPrevious()) { %><a href="<%= act %>?method=rtypeSubList&subId=<%= h(subId) %>&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= act %>?method=rtypeSubList&subId=<%= h(subId) %>&start=<%= p.getNext() %>">下一页</a><% } %>
</p>
</body>
</html>
