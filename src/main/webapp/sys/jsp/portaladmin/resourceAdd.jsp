<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.authorization.module.system.resource.po.SysRtypeSub,com.sylarix.authorization.module.system.resource.service.ISysResourceService,com.sylarix.util.springhelper.SpringBeanUtil" %>
<%@ include file="esc.jspf" %>
<%
	// new site (rtypeId 4) or portlet (rtypeId 5) of system subId under superId; sRtpye is the system's
	// SYS_RTYPE_SUB row of that type, which brings its extension fields (elementExtView)
	String ctx = request.getContextPath();
	String subId = p(request, "subId");
	String superId = p(request, "superId");
	String rtypeId = p(request, "rtypeId");
	String treeId = p(request, "treeId");
	String kind = "4".equals(rtypeId) ? "站点" : "Portlet";
	SysRtypeSub type = null;
	try {
		type = ((ISysResourceService) SpringBeanUtil.getBean("SysResourceService")).getSysRtypeSub(Long.parseLong(subId), Long.parseLong(rtypeId));
	} catch (NumberFormatException e) {
		type = null;
	}
	String sRtpye = type == null ? "" : String.valueOf(type.getId());
%>
<html>
<head><title>新增<%= kind %></title></head>
<body>
<h3>新增<%= kind %></h3>
<% if (type == null) { %><p>该系统没有<%= kind %>资源类型，请先在系统资源类型中添加。</p><% } else { %>
<form method="post" action="<%= ctx %>/portal/portalSysResourceAction.do">
<input type="hidden" name="method" value="saveResource"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="superId" value="<%= h(superId) %>"/>
<input type="hidden" name="rtypeId" value="<%= h(rtypeId) %>"/>
<input type="hidden" name="treeId" value="<%= h(treeId) %>"/>
<input type="hidden" name="sRtpye" value="<%= h(sRtpye) %>"/>
<input type="hidden" name="isPortal" value="1"/>
<table>
<tr><td>名称</td><td><input type="text" name="resourceName" id="resourceName" required/> <button type="button" onclick="checkName()">检查名称</button> <span id="nameCheck"></span></td></tr>
<tr><td>内容</td><td><input type="text" name="content" size="60"/></td></tr>
<tr><td>导航显示</td><td><select name="SNavigation"><option value="1">是</option><option value="0">否</option></select></td></tr>
<tr><td>显示</td><td><select name="isShow"><option value="1">是</option><option value="2">栏目树中显示</option><option value="0">否</option></select></td></tr>
<tr><td>标识</td><td><input type="text" name="flag"/></td></tr>
<tr><td>描述（图标路径）</td><td><input type="text" name="discription" size="60"/></td></tr>
<tr><td>备注</td><td><input type="text" name="memo" size="60"/></td></tr>
</table>
<jsp:include page="/portal/portalSysResourceAction.do">
	<jsp:param name="method" value="elementExtView"/>
	<jsp:param name="typeId" value="<%= sRtpye %>"/>
</jsp:include>
<input type="submit" value="保存"/>
</form>
<script type="text/javascript">
function checkName() {
	var x = new XMLHttpRequest();
	x.onload = function () { document.getElementById('nameCheck').textContent = x.responseText == 'true' ? '名称已存在' : '名称可用'; };
	x.open('GET', '<%= ctx %>/portal/portalSysResourceAction.do?method=isExistResourceName&subId=<%= h(subId) %>&rtype=<%= h(rtypeId) %>&resourceName='
		+ encodeURIComponent(document.getElementById('resourceName').value));
	x.send();
}
</script>
<% } %>
<p><a href="<%= ctx %>/portal/portalSysResourceAction.do?method=resourcelist&subId=<%= h(subId) %>&portalResId=<%= h(superId) %>&rtypeId=<%= h(rtypeId) %>&treeId=<%= h(treeId) %>">返回列表</a></p>
</body>
</html>
