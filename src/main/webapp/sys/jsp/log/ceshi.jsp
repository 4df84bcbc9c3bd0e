<%@ page contentType="text/html;charset=UTF-8" %><%
	String ctx = request.getContextPath();
%>
<html>
<head><title>解析日志</title></head>
<body>
<p>临时日志已解析。</p>
<p><a href="<%= ctx %>/system/sylgTypeAction.do?method=forwardSylgTypeMgr">日志类型</a></p>
</body>
</html>
