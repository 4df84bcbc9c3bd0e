<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// list: the elements of resource "resourceId" in system "subId" (resourceId 0: the common elements of the system)
	String ctx = request.getContextPath();
	String act = ctx + "/system/sysElementAction.do";
	String subId = String.valueOf(request.getAttribute("subId"));
	String resourceId = String.valueOf(request.getAttribute("resourceId"));
	boolean common = "0".equals(resourceId) || resourceId.length() == 0;
	String q = "&subId=" + h(subId) + "&resourceId=" + h(resourceId);
%>
<html>
<head><title>资源元素</title></head>
<body>
<h3><%= common ? "公共资源元素" : "资源元素" %></h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/sys/jsp/resource/elementAdd.jsp?subId=<%= h(subId) %>&resourceId=<%= h(resourceId) %>">新增元素</a>
<% if (!common) { %>
	| <a href="<%= act %>?method=addCommonElement<%= q %>">关联公共元素</a>
	| <a href="<%= act %>?method=addPrivateElement<%= q %>">复制公共元素</a>
<% } %>
	| <a href="<%= act %>?method=toOrder<%= q %>">排序</a>
	| <a href="<%= ctx %>/system/sysResourceAction.do?method=resourceList&subId=<%= h(subId) %>&resourceId=0">资源管理</a></p>
<page:query rowCount="10" dbSource="platform" parameter="subId,resourceId">select ID, RELEMENT_NAME, RELEMENT_ID, RELEMENT_TYPE, ORDER_NO from SYS_ELEMENT_CON where SUB_ID = ? and RESOURCE_ID = ? and STATUS = '1' order by ORDER_NO, ID</page:query>
<%
	Page p = (Page) pageContext.getAttribute("Page");
	List rows = p.getList();
%>
<table border="1">
<tr><th>名称</th><th>编码</th><th>类别</th><th>顺序</th><th>操作</th></tr>
<% for (Object o : rows) { List r = (List) o; String id = String.valueOf(r.get(0)); %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= "0".equals(r.get(3)) ? "公共" : "私有" %></td><td><%= h(r.get(4)) %></td>
	<td><a href="<%= act %>?method=elementModifyView&id=<%= id %>&subId=<%= h(subId) %>">修改</a>
		<a href="<%= act %>?method=updateState&id=<%= id %><%= q %>" onclick="return confirm('停用该元素？')">停用</a>
		<a href="<%= act %>?method=delete&id=<%= id %><%= q %>" onclick="return confirm('删除该元素？')">删除</a></td>
</tr>
<% } %>
</table>
<p>共<%= p.getTotal() %>条，第<%= p.getCurrentPage() %>/<%= p.getTotalPage() %>页
<% if (p.hasPrevious()) { %><a href="<%= act %>?method=list<%= q %>&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= act %>?method=list<%= q %>&start=<%= p.getNext() %>">下一页</a><% } %>
</p>
</body>
</html>
