<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm" %>
<%@ include file="esc.jspf" %>
<%
	// elementModifyView: the element bound into "lazy" (with subId); its extension fields from elementExtModifyView; posts to modifyElement
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	String id = h(lazy.get("id")), subId = h(lazy.get("subId")), resourceId = h(lazy.get("resourceId")),
			type = h(lazy.get("relementType")), name = h(lazy.get("relementName")), code = h(lazy.get("relementId")),
			orderNo = h(lazy.get("orderNo")), content = h(lazy.get("elementContent"));
%>
<html>
<head><title>修改资源元素</title></head>
<body>
<h3>修改资源元素</h3>
<form method="post" action="<%= ctx %>/system/sysElementAction.do">
<input type="hidden" name="method" value="modifyElement"/>
<input type="hidden" name="id" value="<%= id %>"/>
<input type="hidden" name="subId" value="<%= subId %>"/>
<input type="hidden" name="resourceId" value="<%= resourceId %>"/>
<input type="hidden" name="relementType" value="<%= type %>"/>
<table>
<tr><td>元素名称</td><td><input type="text" name="relementName" value="<%= name %>" required/></td></tr>
<tr><td>元素编码</td><td><input type="text" name="relementId" value="<%= code %>" required/></td></tr>
<tr><td>顺序</td><td><input type="number" name="orderNo" value="<%= orderNo %>"/></td></tr>
<tr><td>内容</td><td><textarea name="elementContent" rows="3" cols="60"><%= content %></textarea></td></tr>
</table>
<jsp:include page="/system/sysElementAction.do">
	<jsp:param name="method" value="elementExtModifyView"/>
	<jsp:param name="elementId" value="<%= id %>"/>
</jsp:include>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/sysElementAction.do?method=list&subId=<%= subId %>&resourceId=<%= resourceId %>">返回列表</a></p>
</body>
</html>
