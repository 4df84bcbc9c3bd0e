<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// after saveElement, modifyElement, delete, updateState, saveCommonElement, savePrivateElement
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId");
	String resourceId = request.getParameter("resourceId") == null ? "0" : request.getParameter("resourceId");
%>
<html>
<head><title>资源元素</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/system/sysElementAction.do?method=list&subId=<%= h(subId) %>&resourceId=<%= h(resourceId) %>">返回列表</a></p>
</body>
</html>
