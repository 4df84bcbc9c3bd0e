<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo" %>
<%
	// 子系统接口返回的用户，选一个回到映射页
	String ctx = request.getContextPath();
	List<SubUserVo> vos = (List<SubUserVo>) request.getAttribute("vos");
	String subId = request.getParameter("subId");
	String userId = request.getParameter("userId");
	String id = request.getParameter("id") == null ? "" : request.getParameter("id");
%>
<html>
<head><title>子系统用户</title></head>
<body>
<p><a href="<%= ctx %>/system/sysSubUserAction.do?method=initSubUser&subId=<%= subId %>&userId=<%= userId %>&id=<%= id %>">返回</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>子系统用户</h2>
<table border="1">
<tr><th>ID</th><th>用户名</th><th></th></tr>
<% for (SubUserVo vo : vos) { %>
<tr><td><%= vo.getUserid() %></td><td><%= vo.getUsername() %></td>
<td><a href="<%= ctx %>/system/sysSubUserAction.do?method=initSubUser&subId=<%= subId %>&userId=<%= userId %>&id=<%= id %>&subUserId=<%= vo.getUserid() %>&subUserName=<%= vo.getUsername() %>">选择</a></td></tr>
<% } %>
</table>
</body>
</html>
