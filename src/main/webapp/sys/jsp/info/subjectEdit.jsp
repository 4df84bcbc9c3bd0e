<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>修改栏目</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// editSubject 把栏目资源放进 lazy，另有 sRtpye、subIds（Portlet 的资源ID）
	Object lazy = request.getAttribute("lazy");
	String superId = fv(lazy, "superId");
	String selectID = new com.sylarix.product.info.ext.ModelTempDao().getInfoTempByResId(fv(lazy, "id"));
%>
<h2>修改栏目</h2>
<form method="post" action="<%= ctx %>/system/infoContentAction.do?method=saveModifySubject">
<input type="hidden" name="id" value="<%= h(fv(lazy, "id")) %>"/>
<input type="hidden" name="subId" value="<%= h(fv(lazy, "subId")) %>"/>
<input type="hidden" name="sRtpye" value="<%= h(request.getAttribute("sRtpye")) %>"/>
<input type="hidden" name="superId" value="<%= h(superId) %>"/>
<table>
<tr><td>栏目名称</td><td><input name="resourceName" size="40" value="<%= h(fv(lazy, "resourceName")) %>"/></td></tr>
<tr><td>导航栏目</td><td><select name="SNavigation"><option value="1">是</option><option value="0"<%= "0".equals(fv(lazy, "SNavigation")) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>业务模板</td><td><select name="selectID">
<% for (Object o : com.sylarix.product.info.model.ModelCache.getInstance().getProp().values()) { com.sylarix.product.info.model.Model m = (com.sylarix.product.info.model.Model) o; %><option value="<%= h(m.getId()) %>"<%= String.valueOf(m.getId()).equals(selectID) ? " selected" : "" %>><%= h(m.getName()) %></option><% } %>
</select></td></tr>
<tr><td>地址</td><td><input name="content" size="40" value="<%= h(fv(lazy, "content")) %>"/></td></tr>
<tr><td>说明</td><td><input name="memo" size="40" value="<%= h(fv(lazy, "memo")) %>"/></td></tr>
<tr><td>Portlet</td><td><%= h(request.getAttribute("subIds")) %></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/sys/jsp/info/subjectList.jsp?subId=<%= h(fv(lazy, "subId")) %>">返回</a></p>
</body>
</html>
