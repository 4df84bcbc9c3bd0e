<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>信息栏目管理</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// 信息栏目：SYS_RESOURCE 中 FLAG 为 InfoSubject、类型为 8 的资源，挂在导航行 superId 之下
	String subId = p(request, "subId", "1");
	String superId = p(request, "superIdRoot", p(request, "superId", "1110"));
	String q = "subId=" + h(subId) + "&superIdRoot=" + h(superId);
%>
<h2>信息栏目管理</h2>
<h3>栏目树</h3>
<div id="tree"></div>
<script type="text/javascript">
function childParams(n) { return "&subId=<%= h(subId) %>&id=" + n.uuid; }
loadTree("<%= ctx %>/ajax?className=com.sylarix.product.info.tree.InfoTree", "&subId=<%= h(subId) %>&id=<%= h(superId) %>",
	document.getElementById("tree"), function (n) { return "<%= ctx %>/sys/jsp/info/infoList.jsp?resId=" + n.uuid; });
</script>
<h3>栏目列表</h3>
<page:query rowCount="10" dbSource="platform" parameter="subId">select ID, RESOURCE_NAME, SUPER_ID, S_NAVIGATION, SUB_IDS, CONTENT from SYS_RESOURCE where FLAG = 'InfoSubject' and RTYPE_ID = '8' and SUB_ID = ? order by ID</page:query>
<% Page pg = (Page) pageContext.getAttribute("Page"); %>
<table border="1">
<tr><th>ID</th><th>栏目名称</th><th>上级</th><th>导航栏目</th><th>Portlet</th><th>地址</th><th></th></tr>
<% for (Object o : pg.getList()) { List row = (List) o; String id = h(row.get(0)); %>
<tr><td><%= id %></td><td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= "1".equals(row.get(3)) ? "是" : "否" %></td>
	<td><%= h(row.get(4)) %></td><td><%= h(row.get(5)) %></td>
	<td><a href="<%= ctx %>/sys/jsp/info/infoList.jsp?resId=<%= id %>">信息</a>
	<a href="<%= ctx %>/system/infoContentAction.do?method=editSubject&id=<%= id %>">修改</a>
	<a href="<%= ctx %>/system/infoContentAction.do?method=deleteInfoSubject&id=<%= id %>&<%= q %>" onclick="return confirm('删除栏目及其信息？')">删除</a></td></tr>
<% } %>
</table>
<p>共 <%= pg.getTotal() %> 条
<% if (pg.hasPrevious()) { %><a href="?<%= q %>&start=<%= pg.getPrevious() %>">上一页</a><% } %>
<% if (pg.getNext() < pg.getTotal()) { %><a href="?<%= q %>&start=<%= pg.getNext() %>">下一页</a><% } %></p>
<h3>新增栏目</h3>
<form method="post" action="<%= ctx %>/system/infoContentAction.do?method=saveSubject">
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="sRtpye" value="8"/>
<table>
<tr><td>栏目名称</td><td><input name="resourceName" size="40"/></td></tr>
<tr><td>上级栏目</td><td><select name="superId"><option value="<%= h(superId) %>">（顶级）</option>
<% for (Object o : pg.getList()) { List row = (List) o; %><option value="<%= h(row.get(0)) %>"><%= h(row.get(1)) %></option><% } %></select></td></tr>
<tr><td>导航栏目</td><td><select name="SNavigation"><option value="1">是</option><option value="0">否</option></select></td></tr>
<tr><td>业务模板</td><td><select name="selectID">
<% for (Object o : com.sylarix.product.info.model.ModelCache.getInstance().getProp().values()) { com.sylarix.product.info.model.Model m = (com.sylarix.product.info.model.Model) o; %><option value="<%= h(m.getId()) %>"><%= h(m.getName()) %></option><% } %>
</select></td></tr>
<tr><td>地址</td><td><input name="content" size="40" value="/sys/jsp/info/infoList.jsp"/></td></tr>
<tr><td>说明</td><td><input name="memo" size="40"/></td></tr>
</table>
<input type="hidden" name="superIdRoot" value="<%= h(superId) %>"/>
<input type="submit" value="保存"/>
</form>
</body>
</html>
