<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// after saveResource / saveModifyResource ("method": the list to go back to) and delete / updateState
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId");
	String superId = request.getParameter("superId");
	if (superId == null) superId = request.getParameter("resourceId");
	if (superId == null || superId.length() == 0) superId = "0";
	String back = ctx + "/system/sysResourceAction.do?method=resourceList&subId=" + h(subId) + "&resourceId=" + h(superId);
	if ("resourceListPortal".equals(request.getAttribute("method"))) {
		back = ctx + "/portal/portalSysResourceAction.do?method=resourcelist&subId=" + h(subId) + "&portalResId=" + h(superId) + "&rtypeId=" + h(request.getParameter("rtypeId"));
	}
%>
<html>
<head><title>资源管理</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= back %>">返回列表</a></p>
</body>
</html>
