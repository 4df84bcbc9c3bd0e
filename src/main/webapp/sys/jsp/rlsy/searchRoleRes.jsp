<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.module.system.resource.po.SysResource,com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord" %>
<html>
<head><title>系统角色控制的资源</title></head>
<body>
<%@ include file="searchHead.jsp" %>
<% LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	SysResource root = (SysResource) lazy.get("resourceRoot");
	List<SysCtrlRecord> records = (List<SysCtrlRecord>) lazy.get("recordList"); %>
<h2>系统角色 <%= lazy.get("roleName") %> 控制的资源<%= root == null ? "" : "：" + root.getResourceName() %></h2>
<table border="1">
<tr><th>资源</th><th>受控</th></tr>
<% for (SysResource r : (List<SysResource>) lazy.get("resourceList")) {
	boolean ctrl = false;
	if (records != null) for (SysCtrlRecord c : records) {
		ctrl |= c.getSysResource() != null && r.getId().equals(c.getSysResource().getId());
	} %>
<tr><td><%= r.getResourceName() %></td><td><%= ctrl ? "是" : "否" %></td></tr>
<% } %>
</table>
</body>
</html>
