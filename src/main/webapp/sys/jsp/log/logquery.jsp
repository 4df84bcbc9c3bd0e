<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,java.net.URLEncoder,com.sylarix.sinoTag.sqlSplitPageNew.Page" %><%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %><%!
	static String h(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%><%
	// the parsed logs (SYLG_RESULT) of the log type set as the screen's "logtemplate" (found by the action)
	String ctx = request.getContextPath();
	String logtemplate = (String) request.getAttribute("logtemplate");
	String resourceid = request.getParameter("resourceid") == null ? "" : request.getParameter("resourceid");
	String title = request.getParameter("title") == null ? "" : request.getParameter("title");
	String url = ctx + "/system/logqueryAction.do?method=query&resourceid=" + URLEncoder.encode(resourceid, "UTF-8") + "&title=" + URLEncoder.encode(title, "UTF-8");
%>
<html>
<head><title>日志查询</title></head>
<body>
<form method="get" action="<%= ctx %>/system/logqueryAction.do">
<input type="hidden" name="method" value="query"/>
<input type="hidden" name="resourceid" value="<%= h(resourceid) %>"/>
日志模板 <%= h(logtemplate) %>　标题 <input type="text" name="title" value="<%= h(title) %>"/>
<input type="submit" value="查询"/>
</form>
<% if (logtemplate == null || logtemplate.length() == 0) { %><p>本功能没有设置日志模板。</p><% } else { %>
<page:query rowCount="10" dbSource="platform" parameter="resourceid,title">select r.TITLE, r.SYLG_OPER_TYPE, r.PARSE_TIME, CAST(r.LOG_CONTENT AS VARCHAR2(4000)) from SYLG_RESULT r, SYS_RESOURCE_OBJECT_EXT e where e.EXTNODE = 'logtemplate' and r.TYPE_ID = e.EXTNODE_VALUE and e.RESOURCE_ID = ? and r.TITLE like ? order by r.PARSE_TIME desc</page:query>
<%	Page p = (Page) pageContext.getAttribute("Page"); %>
<p>共<%= p.getTotal() %>条</p>
<table border="1">
<tr><th>标题</th><th>操作类型</th><th>操作时间</th><th>内容</th></tr>
<% for (Object o : p.getList()) { List row = (List) o; %>
<tr><td><%= h(row.get(0)) %></td><td><%= h(row.get(1)) %></td><td><%= h(row.get(2)) %></td>
<td><table><%= row.get(3) == null ? "" : row.get(3) %></table></td></tr>
<% } %>
</table>
<% if (p.hasPrevious()) { %><a href="<%= h(url) %>&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getStart() + p.getPageSize() < p.getTotal()) { %><a href="<%= h(url) %>&start=<%= p.getNext() %>">下一页</a><% } %>
<% } %>
</body>
</html>
