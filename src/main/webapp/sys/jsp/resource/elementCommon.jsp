<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ include file="esc.jspf" %>
<%
	// addCommonElement: the common elements of the system as {name, id, "1" when linked to the resource}; posts to saveCommonElement
	String ctx = request.getContextPath();
	List<Object[]> list = (List<Object[]>) request.getAttribute("list");
	String subId = String.valueOf(request.getAttribute("subId"));
	String resourceId = String.valueOf(request.getAttribute("resourceId"));
%>
<html>
<head><title>关联公共元素</title></head>
<body>
<h3>关联公共元素</h3>
<form method="post" action="<%= ctx %>/system/sysElementAction.do">
<input type="hidden" name="method" value="saveCommonElement"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resourceId) %>"/>
<% for (Object[] o : list) { %>
	<label><input type="checkbox" name="itemid" value="<%= o[1] %>"<%= "1".equals(o[2]) ? " checked" : "" %>/><%= h(o[0]) %></label><br/>
<% } %>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/sysElementAction.do?method=list&subId=<%= h(subId) %>&resourceId=<%= h(resourceId) %>">返回列表</a></p>
</body>
</html>
