<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="form.jspf" %>
<%
	// the groups of one system (request parameter subid), paged
	String ctx = request.getContextPath();
	String chosenSub = request.getParameter("subid") == null ? "" : request.getParameter("subid");
	String pagerUrl = ctx + "/system/sysGroupAction.do?method=groupList&subid=" + h(chosenSub);
%>
<html>
<head><title>群组</title></head>
<body>
<p><a href="<%= ctx %>/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=">功能导航</a>
 | <a href="<%= ctx %>/system/sysGroupKeyAction.do?method=groupkeyList&subid=<%= h(chosenSub) %>">群组类别</a></p>
<h2>群组</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="get" action="<%= ctx %>/system/sysGroupAction.do">
<input type="hidden" name="method" value="groupList"/>
系统 <select name="subid">
<%@ include file="systems.jspf" %>
</select> <input type="submit" value="查看"/>
</form>
<p><a href="<%= ctx %>/system/sysGroupAction.do?method=editView&subid=<%= h(chosenSub.length() == 0 ? "1" : chosenSub) %>&resourceId=">新增群组</a></p>
<page:query rowCount="10" dbSource="platform" parameter="subid">select g.GRUP_ID, g.GRUP_NAME, k.NAME as KEY_NAME, g.NOTE, g.SUB_ID from SYS_GROUP g left join SYS_GRUP_KEY k on k.ID = g.GRUP_TYPE where g.STATUS = '1' and g.SUB_ID = ? order by g.GRUP_ID desc</page:query>
<table border="1">
<tr><th>群组名称</th><th>群组类别</th><th>备注</th><th>操作</th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td>
	<td><a href="<%= ctx %>/system/sysGroupAction.do?method=editView&grupId=<%= r.get(0) %>&subid=<%= r.get(4) %>&resourceId=">修改</a>
	<a href="<%= ctx %>/system/sysGroupAction.do?method=updateState&groupId=<%= r.get(0) %>&subid=<%= r.get(4) %>&resourceId=" onclick="return confirm('删除该群组？')">删除</a></td>
</tr>
<% } %>
</table>
<%@ include file="pager.jspf" %>
<h3>群组类别与群组树</h3>
<div id="groupTree"></div>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
loadTree("<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTGroupForPackageTree&subId=<%= h(chosenSub.length() == 0 ? "1" : chosenSub) %>", "root_0", document.getElementById("groupTree"), function (n) {
	if (n.type == "group") location = "<%= ctx %>/system/sysGroupAction.do?method=editView&grupId=" + n.uuid + "&subid=<%= h(chosenSub.length() == 0 ? "1" : chosenSub) %>&resourceId=";
});
</script>
</body>
</html>
