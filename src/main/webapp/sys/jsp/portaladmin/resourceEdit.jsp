<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// editView: the site or portlet bound into "lazy" (id, resourceName, ...; sRtpye, subId, treeId), rtypeId;
	// posts saveModifyResource; the extension fields come from elementExtView (isMod: the resource's own values)
	String ctx = request.getContextPath();
	String rtypeId = ap(request, "rtypeId");
	String kind = "4".equals(rtypeId) ? "站点" : "Portlet";
	String id = f(request, "id");
	String subId = f(request, "subId");
	String sRtpye = f(request, "sRtpye");
	String isShow = f(request, "isShow");
	String nav = f(request, "SNavigation");
%>
<html>
<head><title>修改<%= kind %></title></head>
<body>
<h3>修改<%= kind %></h3>
<form method="post" action="<%= ctx %>/portal/portalSysResourceAction.do">
<input type="hidden" name="method" value="saveModifyResource"/>
<input type="hidden" name="id" value="<%= h(id) %>"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="superId" value="<%= h(f(request, "superId")) %>"/>
<input type="hidden" name="rtypeId" value="<%= h(rtypeId) %>"/>
<input type="hidden" name="sRtpye" value="<%= h(sRtpye) %>"/>
<input type="hidden" name="isPortal" value="1"/>
<table>
<tr><td>名称</td><td><input type="text" name="resourceName" value="<%= h(f(request, "resourceName")) %>" required/></td></tr>
<tr><td>内容</td><td><input type="text" name="content" size="60" value="<%= h(f(request, "content")) %>"/></td></tr>
<tr><td>导航显示</td><td><select name="SNavigation"><option value="1">是</option><option value="0"<%= "0".equals(nav) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>显示</td><td><select name="isShow"><option value="1">是</option><option value="2"<%= "2".equals(isShow) ? " selected" : "" %>>栏目树中显示</option><option value="0"<%= "0".equals(isShow) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>标识</td><td><input type="text" name="flag" value="<%= h(f(request, "flag")) %>"/></td></tr>
<tr><td>描述（图标路径）</td><td><input type="text" name="discription" size="60" value="<%= h(f(request, "discription")) %>"/></td></tr>
<tr><td>备注</td><td><input type="text" name="memo" size="60" value="<%= h(f(request, "memo")) %>"/></td></tr>
</table>
<jsp:include page="/portal/portalSysResourceAction.do">
	<jsp:param name="method" value="elementExtView"/>
	<jsp:param name="typeId" value="<%= sRtpye %>"/>
	<jsp:param name="isMod" value="true"/>
	<jsp:param name="id" value="<%= id %>"/>
</jsp:include>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/portal/portalSysElementAction.do?method=list&subId=<%= h(subId) %>&portalResId=<%= h(id) %>">元素</a>
 | <a href="<%= ctx %>/portal/portalSysResourceAction.do?method=resourcelist&subId=<%= h(subId) %>&portalResId=<%= h(f(request, "superId")) %>&rtypeId=<%= h(rtypeId) %>&treeId=">返回列表</a></p>
</body>
</html>
