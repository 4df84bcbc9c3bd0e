<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// elementModifyView: the element bound into "lazy" (script part in elementContent), its icon "images"; posts modifyElement
	String ctx = request.getContextPath();
	String subId = f(request, "subId");
	String id = f(request, "id");
	String resId = f(request, "resourceId");
%>
<html>
<head><title>修改元素</title></head>
<body>
<h3>修改元素</h3>
<form method="post" action="<%= ctx %>/portal/portalSysElementAction.do">
<input type="hidden" name="method" value="modifyElement"/>
<input type="hidden" name="id" value="<%= h(id) %>"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resId) %>"/>
<input type="hidden" name="relementId" value="<%= h(f(request, "relementId")) %>"/>
<input type="hidden" name="relementType" value="<%= h(f(request, "relementType")) %>"/>
<table>
<tr><td>名称</td><td><input type="text" name="relementName" value="<%= h(f(request, "relementName")) %>" required/></td></tr>
<tr><td>脚本</td><td><input type="text" name="elementContent" size="60" value="<%= h(f(request, "elementContent")) %>"/></td></tr>
<tr><td>图标</td><td><input type="text" name="images" size="60" value="<%= h(request.getAttribute("images")) %>"/></td></tr>
<tr><td>顺序</td><td><input type="text" name="orderNo" value="<%= h(f(request, "orderNo")) %>"/></td></tr>
</table>
<jsp:include page="/portal/portalSysElementAction.do">
	<jsp:param name="method" value="elementExtModifyView"/>
	<jsp:param name="subId" value="<%= subId %>"/>
	<jsp:param name="elementId" value="<%= id %>"/>
</jsp:include>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(subId) %>&portalResId=<%= h(resId) %>">返回列表</a></p>
</body>
</html>
