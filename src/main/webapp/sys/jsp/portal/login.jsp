<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="common.jspf" %>
<%-- portal login: LoginAction through /portal/frontLoginAction.do; with portal_user the portal user's credentials are kept for single sign-on --%>
<html>
<head><title>门户登录</title>
<script>
// user name and password travel encoded by the server's SecreteServlet
function encode(value) {
	var xhr = new XMLHttpRequest();
	xhr.open("POST", "<%= request.getContextPath() %>/secrete", false);
	xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
	xhr.send("originData=" + encodeURIComponent(value));
	return xhr.responseText;
}
function doLogin(form) {
	form.userName.value = encode(form.userName.value);
	form.passWord.value = encode(form.passWord.value);
	return true;
}
</script>
</head>
<body>
<h2>门户登录</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= request.getContextPath() %>/portal/frontLoginAction.do?method=login" onsubmit="return doLogin(this)">
	<input type="hidden" name="beanName" value="LoginFormService"/>
	<input type="hidden" name="subId" value=""/>
	<input type="hidden" name="portal_user" value="<%= h(p(request, "portal_user")) %>"/>
	<p>用户名 <input type="text" name="userName"/></p>
	<p>密码 <input type="password" name="passWord"/></p>
	<p>验证码 <input type="text" name="VerficationCode" size="6"/> <img src="<%= request.getContextPath() %>/verifyCode" alt="验证码"/></p>
	<p><input type="submit" value="登录"/></p>
</form>
<p><a href="<%= request.getContextPath() %>/portal/portal.do?method=toPortal">不登录，浏览公共门户</a></p>
</body>
</html>
