<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>系统资源类型</title></head>
<body>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p><a href="<%= request.getContextPath() %>/system/sysRtypeSubAction.do?method=rtypeSubList">返回列表</a></p>
</body>
</html>
