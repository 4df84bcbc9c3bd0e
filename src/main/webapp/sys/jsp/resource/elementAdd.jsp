<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// new element of resource "resourceId" (0: a common element, type "0"; otherwise a private one, type "1");
	// the extension fields come from the element model of the system (elementExtView)
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId");
	String resourceId = request.getParameter("resourceId") == null ? "0" : request.getParameter("resourceId");
%>
<html>
<head><title>新增资源元素</title></head>
<body>
<h3>新增资源元素</h3>
<form method="post" action="<%= ctx %>/system/sysElementAction.do">
<input type="hidden" name="method" value="saveElement"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resourceId) %>"/>
<input type="hidden" name="relementType" value="<%= "0".equals(resourceId) ? "0" : "1" %>"/>
<table>
<tr><td>元素名称</td><td><input type="text" name="relementName" required/></td></tr>
<tr><td>元素编码</td><td><input type="text" name="relementId" required/></td></tr>
<tr><td>顺序</td><td><input type="number" name="orderNo" value="0"/></td></tr>
<tr><td>内容</td><td><textarea name="elementContent" rows="3" cols="60"></textarea></td></tr>
</table>
<jsp:include page="/system/sysElementAction.do">
	<jsp:param name="method" value="elementExtView"/>
</jsp:include>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/sysElementAction.do?method=list&subId=<%= h(subId) %>&resourceId=<%= h(resourceId) %>">返回列表</a></p>
</body>
</html>
