<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// saveResource / saveModifyResource: the message and the way back to the list of sites or portlets
	String ctx = request.getContextPath();
	String subId = p(request, "subId");
	String rtypeId = p(request, "rtypeId");
	String superId = ap(request, "superId");
%>
<html>
<head><title>门户资源</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/portal/portalSysResourceAction.do?method=resourcelist&subId=<%= h(subId) %>&portalResId=<%= h(superId) %>&rtypeId=<%= h(rtypeId) %>&treeId=<%= h(p(request, "treeId")) %>">返回列表</a></p>
</body>
</html>
