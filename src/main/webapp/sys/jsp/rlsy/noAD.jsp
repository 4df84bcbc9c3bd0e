<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>人员授权</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/sys/jsp/rlsy/userCarrier.jsp?subId=<%= request.getParameter("subId") == null ? "" : request.getParameter("subId") %>">人员授权</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
</body>
</html>
