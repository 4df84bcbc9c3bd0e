<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>信息</title></head>
<body>
<%@ include file="common.jspf" %>
<% if (request.getAttribute("msg") == null) { %><p>信息不存在。</p><% } %>
<p><a href="javascript:history.back()">返回</a></p>
</body>
</html>
