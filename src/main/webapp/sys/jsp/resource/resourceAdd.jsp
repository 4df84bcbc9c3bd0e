<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.authorization.util.tools.OptionHelper" %>
<%@ include file="esc.jspf" %>
<%
	// new resource under superId of system subId; the chosen type (sRtpye, a SYS_RTYPE_SUB id) brings its extension fields
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId");
	String superId = request.getParameter("superId") == null ? "0" : request.getParameter("superId");
	String sRtpye = request.getParameter("sRtpye") == null ? "" : request.getParameter("sRtpye");
	String self = ctx + "/sys/jsp/resource/resourceAdd.jsp?subId=" + h(subId) + "&superId=" + h(superId) + "&sRtpye=";
%>
<html>
<head><title>新增资源</title></head>
<body>
<h3>新增资源</h3>
<form method="post" action="<%= ctx %>/system/sysResourceAction.do">
<input type="hidden" name="method" value="saveResource"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="superId" value="<%= h(superId) %>"/>
<table>
<tr><td>资源类型</td><td><select name="sRtpye" required onchange="location='<%= self %>'+this.value"><%= OptionHelper.getDynamicOption(sRtpye, "SysRtypeSub", "id", "sysRtype.rtypeName", "sysSubRdInfo.subId", subId, "id") %></select></td></tr>
<tr><td>资源名称</td><td><input type="text" name="resourceName" required/></td></tr>
<tr><td>链接地址</td><td><input type="text" name="content" size="60"/></td></tr>
<tr><td>导航显示</td><td><select name="SNavigation"><option value="1">是</option><option value="0">否</option></select></td></tr>
<tr><td>权限中显示</td><td><select name="isShow"><option value="1">是</option><option value="0">否</option></select></td></tr>
<tr><td>标识</td><td><input type="text" name="flag"/></td></tr>
<tr><td>描述</td><td><input type="text" name="discription" size="60"/></td></tr>
<tr><td>备注</td><td><input type="text" name="memo" size="60"/></td></tr>
</table>
<% if (sRtpye.length() > 0) { %>
<jsp:include page="/system/sysResourceAction.do">
	<jsp:param name="method" value="elementExtView"/>
	<jsp:param name="typeId" value="<%= sRtpye %>"/>
</jsp:include>
<% } %>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/sysResourceAction.do?method=resourceList&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>">返回列表</a></p>
</body>
</html>
