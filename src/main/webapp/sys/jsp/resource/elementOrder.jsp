<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.element.po.SysElementCon" %>
<%@ include file="esc.jspf" %>
<%
	// toOrder / order: the elements "reList" of resource "resourceId" (its own and the linked common ones);
	// each position i posts the id placed there as orderStr
	String ctx = request.getContextPath();
	List<SysElementCon> reList = (List<SysElementCon>) request.getAttribute("reList");
	String subId = String.valueOf(request.getAttribute("subId"));
	String resourceId = String.valueOf(request.getAttribute("resourceId"));
%>
<html>
<head><title>资源元素排序</title></head>
<body>
<h3>资源元素排序</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/system/sysElementAction.do">
<input type="hidden" name="method" value="order"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resourceId) %>"/>
<ol>
<% for (int i = 0; i < reList.size(); i++) { %>
	<li><select name="orderStr">
	<% for (int j = 0; j < reList.size(); j++) { SysElementCon e = reList.get(j); %>
		<option value="<%= e.getId() %>"<%= i == j ? " selected" : "" %>><%= h(e.getRelementName()) %></option>
	<% } %>
	</select></li>
<% } %>
</ol>
<% if (!reList.isEmpty()) { %><input type="submit" value="保存顺序"/><% } %>
</form>
<p><a href="<%= ctx %>/system/sysElementAction.do?method=list&subId=<%= h(subId) %>&resourceId=<%= h(resourceId) %>">返回列表</a></p>
</body>
</html>
