<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// new element of site or portlet portalResId in system subId; posts saveElement with the system's element fields (elementExtView)
	String ctx = request.getContextPath();
	String subId = p(request, "subId");
	String resId = p(request, "portalResId");
%>
<html>
<head><title>新增元素</title></head>
<body>
<h3>新增元素</h3>
<form method="post" action="<%= ctx %>/portal/portalSysElementAction.do">
<input type="hidden" name="method" value="saveElement"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resId) %>"/>
<input type="hidden" name="relementType" value="1"/>
<table>
<tr><td>名称</td><td><input type="text" name="relementName" required/></td></tr>
<tr><td>脚本</td><td><input type="text" name="elementContent" size="60"/></td></tr>
<tr><td>图标</td><td><input type="text" name="images" size="60"/> <a href="<%= ctx %>/portal/portalSysElementAction.do?method=imagesPortletList&subId=<%= h(subId) %>&portalResId=<%= h(resId) %>" target="_blank">选择</a></td></tr>
<tr><td>顺序</td><td><input type="text" name="orderNo" value="0"/></td></tr>
</table>
<jsp:include page="/portal/portalSysElementAction.do">
	<jsp:param name="method" value="elementExtView"/>
	<jsp:param name="subId" value="<%= subId %>"/>
</jsp:include>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(subId) %>&portalResId=<%= h(resId) %>">返回列表</a></p>
</body>
</html>
