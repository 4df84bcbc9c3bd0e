<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,org.apache.struts.validator.LazyValidatorForm,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%!	static String v(Object o) { return o == null ? "" : String.valueOf(o).replace("\"", "&quot;"); } %>
<%
	String ctx = request.getContextPath();
	LazyValidatorForm user = (LazyValidatorForm) request.getAttribute("user");
	String userid = v(user.get("userid"));
	String deptId = v(request.getParameter("deptId"));
%>
<html>
<head><title>用户</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp">组织体系</a>
<% if (deptId.length() > 0) { %> | <a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= deptId %>&superId=<%= deptId %>">返回部门</a><% } %></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>用户：<%= v(user.get("userNm")) %></h2>
<form method="post" action="<%= ctx %>/system/sysFlowUserAction.do?method=updatedfdUser">
<input type="hidden" name="userid" value="<%= userid %>"/>
<input type="hidden" name="deptUserId" value="<%= userid %>"/>
<input type="hidden" name="deptId" value="<%= deptId %>"/>
<input type="hidden" name="superTreeId" value="<%= v(request.getAttribute("superTreeId")) %>"/>
<table border="1">
<tr><td>登录名</td><td><input name="username" value="<%= v(user.get("username")) %>"/></td></tr>
<tr><td>姓名</td><td><input name="userNm" value="<%= v(user.get("userNm")) %>"/></td></tr>
<tr><td>编码</td><td><input name="userCode" value="<%= v(user.get("userCode")) %>"/></td></tr>
<tr><td>邮箱</td><td><input name="userEmail" value="<%= v(user.get("userEmail")) %>"/></td></tr>
<tr><td>电话</td><td><input name="phone" value="<%= v(user.get("phone")) %>"/></td></tr>
<tr><td>备注</td><td><input name="note" value="<%= v(user.get("note")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<form method="get" action="<%= ctx %>/system/sysFlowUserAction.do">
<input type="hidden" name="method" value="isExistMail"/>
邮箱是否可用 <input name="userEmail"/> <input type="submit" value="检查"/>
</form>

<h3>子系统用户映射</h3>
<page:query rowCount="10" dbSource="platform" parameter="deptUserId">select a.ID, s.SUB_NAME, a.SUB_USER_ID, a.SUB_ID from SYS_SUB_ACCOUNT a left join SYS_SUB_RD_INFO s on s.SUB_ID = a.SUB_ID where a.USER_ID = ? order by a.ID</page:query>
<% Page p = (Page) pageContext.getAttribute("Page"); %>
<table border="1">
<tr><th>子系统</th><th>子系统用户</th><th>操作</th></tr>
<% for (Object o : p.getList()) { List row = (List) o; %>
<tr><td><%= row.get(1) %></td><td><%= row.get(2) %></td>
<td><a href="<%= ctx %>/system/sysSubUserAction.do?method=toEditSubUser&id=<%= row.get(0) %>&userId=<%= userid %>&subId=<%= row.get(3) %>">修改</a>
<a href="<%= ctx %>/system/sysSubUserAction.do?method=deleteSubUser&id=<%= row.get(0) %>&userId=<%= userid %>&subId=<%= row.get(3) %>">删除</a></td></tr>
<% } %>
</table>
<form method="get" action="<%= ctx %>/system/sysSubUserAction.do">
<input type="hidden" name="method" value="initSubUser"/>
<input type="hidden" name="userId" value="<%= userid %>"/>
新增映射：子系统
<select name="subId">
<page:query rowCount="100" dbSource="platform">select SUB_ID, SUB_NAME from SYS_SUB_RD_INFO order by SUB_ORDER, SUB_ID</page:query>
<% for (Object o : ((Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<option value="<%= row.get(0) %>"><%= row.get(1) %></option>
<% } %>
</select>
<input type="submit" value="新增"/>
</form>
</body>
</html>
