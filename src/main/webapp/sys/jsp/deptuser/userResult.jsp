<%@ page contentType="text/html;charset=UTF-8" %>
<%
	// 新增用户或移出部门之后：回到部门
	String ctx = request.getContextPath();
	Object dept = request.getAttribute("deptUserId") != null ? request.getAttribute("deptUserId") : request.getAttribute("deptId");
%>
<html>
<head><title>用户</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= dept %>&superId=<%= dept %>&superTreeId=<%= request.getAttribute("superTreeId") %>">返回部门</a></p>
</body>
</html>
