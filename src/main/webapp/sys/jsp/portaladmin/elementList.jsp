<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// list: the elements of site or portlet portalResId in system subId (request parameters subId, portalResId page the list)
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSysElementAction.do";
	String subId = ap(request, "subId");
	String resId = ap(request, "portalResId");
	String q = "subId=" + h(subId) + "&portalResId=" + h(resId);
	String self = act + "?method=list&" + q;
%>
<html>
<head><title>门户资源元素</title></head>
<body>
<h3>门户资源元素</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p>
	<a href="<%= ctx %>/sys/jsp/portaladmin/elementAdd.jsp?<%= q %>">新增元素</a>
	| <a href="<%= ctx %>/sys/jsp/portaladmin/elementSso.jsp?<%= q %>">新增单点登录元素</a>
	| <a href="<%= act %>?method=toOrder&<%= q %>">排序</a>
	| <a href="<%= act %>?method=imagesPortletList&<%= q %>">图标</a>
	| <a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortal&subId=<%= h(subId) %>&resourceId=0&treeId=">门户资源</a>
</p>
<page:query rowCount="10" dbSource="platform" parameter="portalResId">select ID, RELEMENT_NAME, RELEMENT_ID, ELEMENT_CONTENT, ORDER_NO, RELEMENT_PROP from SYS_ELEMENT_CON where RESOURCE_ID = ? and STATUS = '1' order by ORDER_NO, ID</page:query>
<%
	Page pg = (Page) pageContext.getAttribute("Page");
%>
<table border="1">
<tr><th>名称</th><th>编号</th><th>内容</th><th>顺序</th><th>操作</th></tr>
<% for (Object o : pg.getList()) { List r = (List) o; String id = String.valueOf(r.get(0)); String prop = r.get(5) == null ? "" : String.valueOf(r.get(5)); %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td><td><%= h(r.get(4)) %></td>
	<td>
		<a href="<%= act %>?method=elementModifyView&id=<%= id %>&subId=<%= h(subId) %>">修改</a>
		<% if (prop.indexOf("jumpByPortal") >= 0) { %><a href="<%= act %>?method=ssoModifyView&id=<%= id %>&subId=<%= h(subId) %>">单点登录</a><% } %>
		<a href="<%= act %>?method=updateState&id=<%= id %>&subId=<%= h(subId) %>&resourceId=<%= h(resId) %>&portalResId=<%= h(resId) %>" onclick="return confirm('停用该元素？')">停用</a>
		<a href="<%= act %>?method=delete&id=<%= id %>&subId=<%= h(subId) %>&resourceId=<%= h(resId) %>&portalResId=<%= h(resId) %>" onclick="return confirm('删除该元素？')">删除</a>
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
