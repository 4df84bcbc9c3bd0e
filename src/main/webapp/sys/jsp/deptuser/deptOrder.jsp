<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.deptuser.po.SysFlowDept" %>
<%
	// 直属部门排序：第i个下拉框选第i位的部门
	String ctx = request.getContextPath();
	List<SysFlowDept> deptList = (List<SysFlowDept>) request.getAttribute("deptList");
	String deptUserId = request.getParameter("deptUserId");
%>
<html>
<head><title>部门排序</title></head>
<body>
<p><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= deptUserId %>&superId=<%= deptUserId %>">返回部门</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>直属部门排序</h2>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=order">
<input type="hidden" name="deptUserId" value="<%= deptUserId %>"/>
<input type="hidden" name="superTreeId" value="<%= request.getAttribute("superTreeId") %>"/>
<ol>
<% for (int i = 0; i < deptList.size(); i++) { %>
<li><select name="orderStr">
<% for (int j = 0; j < deptList.size(); j++) { SysFlowDept d = deptList.get(j); %>
<option value="<%= d.getDeptid() %>"<%= i == j ? " selected" : "" %>><%= d.getDeptname() %></option>
<% } %>
</select></li>
<% } %>
</ol>
<input type="submit" value="保存排序"/>
</form>
</body>
</html>
