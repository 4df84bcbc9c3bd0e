<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>信息列表</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// 一个栏目（resId）的信息；也是栏目 Portlet 的地址（path.properties 的 subject.list）
	String resId = p(request, "resId", "");
	String act = ctx + "/system/infoContentAction.do?method=";
%>
<h2>信息列表</h2>
<p><a href="<%= ctx %>/sys/jsp/info/infoEdit.jsp?resourceId=<%= h(resId) %>">新增信息</a></p>
<page:query rowCount="10" dbSource="platform" parameter="resId">select ID, TITLE, RES_ID, RES_NM, INFO_STATE, CRE_USERNM, CRE_TIME, PUB_TIME from INFO_CONTENT where RES_ID = ? order by ID desc</page:query>
<% Page pg = (Page) pageContext.getAttribute("Page"); %>
<table border="1">
<tr><th>ID</th><th>标题</th><th>栏目</th><th>状态</th><th>创建人</th><th>创建时间</th><th>发布时间</th><th></th></tr>
<% for (Object o : pg.getList()) { List row = (List) o; String id = h(row.get(0)); String rid = h(row.get(2)); %>
<tr><td><%= id %></td><td><%= h(row.get(1)) %></td><td><%= h(row.get(3)) %></td>
	<td><%= "0".equals(row.get(4)) ? "草稿" : h(row.get(4)) %></td><td><%= h(row.get(5)) %></td><td><%= h(row.get(6)) %></td><td><%= h(row.get(7)) %></td>
	<td><a href="<%= act %>templateParse&xsltType=disp&resourceId=<%= rid %>&infoId=<%= id %>">查看</a>
	<a href="<%= act %>getContent&infoId=<%= id %>">正文</a>
	<a href="<%= act %>editInfo&id=<%= id %>">修改</a>
	<a href="<%= act %>publishInfo&id=<%= id %>&resId=<%= rid %>">发布</a>
	<a href="<%= ctx %>/sys/jsp/info/affix.jsp?tableId=<%= id %>&resId=<%= rid %>">附件</a>
	<a href="<%= act %>deleteContent&id=<%= id %>&resId=<%= rid %>" onclick="return confirm('删除这条信息？')">删除</a></td></tr>
<% } %>
</table>
<p>共 <%= pg.getTotal() %> 条
<% if (pg.hasPrevious()) { %><a href="?resId=<%= h(resId) %>&start=<%= pg.getPrevious() %>">上一页</a><% } %>
<% if (pg.getNext() < pg.getTotal()) { %><a href="?resId=<%= h(resId) %>&start=<%= pg.getNext() %>">下一页</a><% } %></p>
</body>
</html>
