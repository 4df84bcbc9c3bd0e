<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// saveElement / modifyElement / saveElement4Site / modifyElement4Site (subId, portalResId) and
	// delete / updateState (subId, resourceId): the message and the way back to the element list
	String ctx = request.getContextPath();
	String subId = ap(request, "subId");
	String resId = request.getAttribute("portalResId") != null ? String.valueOf(request.getAttribute("portalResId")) : ap(request, "resourceId");
%>
<html>
<head><title>门户资源元素</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(subId) %>&portalResId=<%= h(resId) %>">返回列表</a></p>
</body>
</html>
