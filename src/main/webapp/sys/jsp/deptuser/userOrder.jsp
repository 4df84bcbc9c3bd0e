<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb" %>
<%
	// 部门用户排序：第i个下拉框选第i位的用户（用户与部门关系的ID）
	String ctx = request.getContextPath();
	List<SysUserDprb> userList = (List<SysUserDprb>) request.getAttribute("userList");
	String deptUserId = request.getParameter("deptUserId");
%>
<html>
<head><title>用户排序</title></head>
<body>
<p><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= deptUserId %>&superId=<%= deptUserId %>">返回部门</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>用户排序</h2>
<form method="post" action="<%= ctx %>/system/sysFlowUserAction.do?method=order">
<input type="hidden" name="deptUserId" value="<%= deptUserId %>"/>
<input type="hidden" name="superTreeId" value="<%= request.getAttribute("superTreeId") %>"/>
<ol>
<% for (int i = 0; i < userList.size(); i++) { %>
<li><select name="orderStr">
<% for (int j = 0; j < userList.size(); j++) { SysUserDprb u = userList.get(j); %>
<option value="<%= u.getId() %>"<%= i == j ? " selected" : "" %>><%= u.getSysFlowUser().getUserNm() %></option>
<% } %>
</select></li>
<% } %>
</ol>
<input type="submit" value="保存排序"/>
</form>
</body>
</html>
