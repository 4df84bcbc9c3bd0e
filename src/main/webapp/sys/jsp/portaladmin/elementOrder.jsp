<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.element.po.SysElementCon" %>
<%@ include file="esc.jspf" %>
<%
	// toOrder / order: the elements "reList" of portalResId; position i posts the id placed there as orderStr
	String ctx = request.getContextPath();
	List<SysElementCon> reList = (List<SysElementCon>) request.getAttribute("reList");
	String subId = ap(request, "subId");
	String resId = ap(request, "portalResId");
%>
<html>
<head><title>元素排序</title></head>
<body>
<h3>元素排序</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/portal/portalSysElementAction.do">
<input type="hidden" name="method" value="order"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="portalResId" value="<%= h(resId) %>"/>
<ol>
<% for (int i = 0; i < reList.size(); i++) { %>
	<li><select name="orderStr">
	<% for (int j = 0; j < reList.size(); j++) { SysElementCon e = reList.get(j); %>
		<option value="<%= e.getId() %>"<%= i == j ? " selected" : "" %>><%= h(e.getRelementName()) %></option>
	<% } %>
	</select></li>
<% } %>
</ol>
<% if (!reList.isEmpty()) { %><input type="submit" value="保存顺序"/><% } %>
</form>
<p><a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(subId) %>&portalResId=<%= h(resId) %>">返回列表</a></p>
</body>
</html>
