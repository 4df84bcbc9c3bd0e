<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.resource.po.SysResource" %>
<%@ include file="esc.jspf" %>
<%
	// toOrder / order: the children "reList" of resourceId in system "subId"; each position i posts the id placed there as orderStr
	String ctx = request.getContextPath();
	List<SysResource> reList = (List<SysResource>) request.getAttribute("reList");
	String subId = String.valueOf(request.getAttribute("subId"));
	String superId = request.getParameter("resourceId") == null ? "0" : request.getParameter("resourceId");
%>
<html>
<head><title>资源排序</title></head>
<body>
<h3>资源排序</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/system/sysResourceAction.do">
<input type="hidden" name="method" value="order"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(superId) %>"/>
<ol>
<% for (int i = 0; i < reList.size(); i++) { %>
	<li><select name="orderStr">
	<% for (int j = 0; j < reList.size(); j++) { SysResource r = reList.get(j); %>
		<option value="<%= r.getId() %>"<%= i == j ? " selected" : "" %>><%= h(r.getResourceName()) %></option>
	<% } %>
	</select></li>
<% } %>
</ol>
<% if (!reList.isEmpty()) { %><input type="submit" value="保存顺序"/><% } %>
</form>
<p><a href="<%= ctx %>/system/sysResourceAction.do?method=resourceList&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>">返回列表</a></p>
</body>
</html>
