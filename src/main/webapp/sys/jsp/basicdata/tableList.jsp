<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<html>
<head><title>表</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// registered tables (of one type when sylgTabltypeId is given); status 1 = not yet created in its data source, 2 = created
	String typeId = request.getParameter("sylgTabltypeId") == null ? "" : request.getParameter("sylgTabltypeId");
	String self = ctx + "/system/tableAction.do?method=getTables&sylgTabltypeId=" + java.net.URLEncoder.encode(typeId, "UTF-8");
%>
<h2>表</h2>
<form method="get" action="<%= ctx %>/system/tableAction.do">
<input type="hidden" name="method" value="getTables"/>
表类型 <select name="sylgTabltypeId"><option value="">全部</option><%= options("select SYLG_TABLTYPE_ID, SYLG_TABLTYPE_NAME from SYLG_TABLTYPE order by SYLG_TABLTYPE_NAME", typeId) %></select>
<input type="submit" value="查询"/>
</form>
<p><a href="<%= ctx %>/system/tableAction.do?method=toAdd">新增表</a></p>
<page:query rowCount="10" dbSource="platform" parameter="sylgTabltypeId">select t.SYLG_TABL_ID, t.SYLG_TABL_CODE, t.SYLG_TABL_NAME, t.SYLG_TABLTYPE_NAME, d.SOURCE_NAME, t.TABLE_SORT, t.STATUS from SYLG_TABL t left join DBSOURCE_METADATA d on t.DB_SOURCE_ID = d.ID where t.SYLG_TABLTYPE_ID = ? order by t.SYLG_TABL_CODE</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<form method="post" action="<%= ctx %>/system/tableAction.do?method=deleteTable">
<table border="1">
<tr><th></th><th>表名</th><th>中文名</th><th>表类型</th><th>数据源</th><th>类别</th><th>状态</th><th></th></tr>
<% for (Object o : p.getList()) { List row = (List) o; String id = String.valueOf(row.get(0)); %>
<tr><td><input type="checkbox" name="id" value="<%= h(id) %>"/></td>
	<td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td><td><%= h(row.get(3)) %></td><td><%= h(row.get(4)) %></td>
	<td><%= "1".equals(row.get(5)) ? "空间数据表" : "关系数据表" %></td><td><%= "2".equals(row.get(6)) ? "已建表" : "未建表" %></td>
	<td><a href="<%= ctx %>/system/tableAction.do?method=toUpdate&id=<%= h(id) %>">修改</a>
	<a href="<%= ctx %>/system/tableAction.do?method=getTableId&id=<%= h(id) %>">详情</a>
	<a href="<%= ctx %>/system/fieldMgrAction.do?method=forwardFieldList&sylgTablId=<%= h(id) %>">字段</a>
	<a href="<%= ctx %>/system/tableAction.do?method=forwardTableCreate&sylgTablId=<%= h(id) %>">建表</a>
	<a href="<%= ctx %>/system/tableAction.do?method=extractionFiledDollarData&id=<%= h(id) %>">抽取字段</a>
	<a href="<%= ctx %>/system/tableAction.do?method=toGisOption&sylgTablId=<%= h(id) %>&sylgTablName=<%= java.net.URLEncoder.encode(String.valueOf(row.get(2)), "UTF-8") %>">GIS回写</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="return confirm('删除选中的表？')"/>
</form>
<p>共 <%= p.getTotal() %> 条
<% if (p.hasPrevious()) { %><a href="<%= self %>&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= self %>&start=<%= p.getNext() %>">下一页</a><% } %></p>
<h3>表结构树</h3>
<div id="tablesTree"></div>
<script type="text/javascript">
loadTree("<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.basicdata.tree.ext.EXTTablesTree", "root_0", document.getElementById("tablesTree"), null);
</script>
</body>
</html>
