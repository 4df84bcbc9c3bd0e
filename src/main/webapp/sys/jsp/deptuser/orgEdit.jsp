<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm" %>
<%
	String ctx = request.getContextPath();
	LazyValidatorForm dept = (LazyValidatorForm) request.getAttribute("dept");
%>
<%! static String v(Object o) { return o == null ? "" : String.valueOf(o).replace("\"", "&quot;"); } %>
<html>
<head><title>修改组织体系</title>
<%@ include file="deptCheck.jspf" %>
</head>
<body>
<p><a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp">组织体系</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>修改组织体系</h2>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=updateDept" onsubmit="return checkDept(this, '<%= v(dept.get("peakDeptid")) %>')">
<input type="hidden" name="deptid" value="<%= v(dept.get("deptid")) %>"/>
<input type="hidden" name="type" value="org"/>
<table border="1">
<tr><td>编码</td><td><input name="deptnumber" value="<%= v(dept.get("deptnumber")) %>"/></td></tr>
<tr><td>名称</td><td><input name="deptname" value="<%= v(dept.get("deptname")) %>"/></td></tr>
<tr><td>简称</td><td><input name="abbreviation" value="<%= v(dept.get("abbreviation")) %>"/></td></tr>
<tr><td>邮箱</td><td><input name="dptmMail" value="<%= v(dept.get("dptmMail")) %>"/></td></tr>
<tr><td>管理员</td><td><%= v(request.getAttribute("dptmAdmin")) %></td></tr>
<tr><td>备注</td><td><input name="note" value="<%= v(dept.get("note")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body>
</html>
