<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// editView (sortId: the sort's single sign-on settings bound into "lazy", with sortName) or, opened directly,
	// a new sort; posts save (id: the SSO row, subId: the sort)
	String ctx = request.getContextPath();
	String sortId = ap(request, "sortId");
%>
<html>
<head><title>门户资源类别</title></head>
<body>
<h3><%= sortId.length() == 0 ? "新增" : "修改" %>门户资源类别</h3>
<form method="post" action="<%= ctx %>/portal/sysPortalSortAction.do">
<input type="hidden" name="method" value="save"/>
<input type="hidden" name="id" value="<%= h(f(request, "id")) %>"/>
<input type="hidden" name="subId" value="<%= h(sortId) %>"/>
<table>
<tr><td>类别名称</td><td><input type="text" name="sortName" value="<%= h(f(request, "sortName")) %>" required/></td></tr>
<%@ include file="ssoFields.jspf" %>
</table>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/sys/jsp/portaladmin/sortList.jsp">返回列表</a></p>
</body>
</html>
