<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// save / update (subid) and deletrole (subId): the message and the way back to the system's portal roles
	String ctx = request.getContextPath();
	String subId = request.getAttribute("subid") != null ? String.valueOf(request.getAttribute("subid")) : ap(request, "subId");
%>
<html>
<head><title>门户角色</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortalRole&subId=<%= h(subId) %>&resourceId=0&treeId=">门户角色</a></p>
</body>
</html>
