<%@ page contentType="text/html;charset=UTF-8" %>
<%
	// 新增或删除直属部门之后：回到上级部门
	String ctx = request.getContextPath();
	Object parent = request.getAttribute("superId") != null ? request.getAttribute("superId") : request.getAttribute("deptUserId");
%>
<html>
<head><title>部门</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= parent %>&superId=<%= parent %>&superTreeId=<%= request.getAttribute("superTreeId") %>">返回上级部门</a>
 | <a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp">组织体系</a></p>
</body>
</html>
