<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.util.tools.OptionHelper,com.sylarix.authorization.common.resourcemodel.ResourceOptionHelper" %>
<%@ include file="esc.jspf" %>
<%
	// add (empty) or modify ("lazy": id, sub_id, resource_type, xmlpathId, memo); posts to save or modifySave
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	boolean mod = lazy != null;
	String id = mod ? h(lazy.get("id")) : "";
	String subId = mod ? String.valueOf(lazy.get("sub_id")) : "";
	String type = mod ? String.valueOf(lazy.get("resource_type")) : "";
	String xmlpathId = mod && lazy.get("xmlpathId") != null ? String.valueOf(lazy.get("xmlpathId")) : "";
	String memo = mod ? h(lazy.get("memo")) : "";
%>
<html>
<head><title>系统资源类型</title></head>
<body>
<h3><%= mod ? "修改" : "新增" %>系统资源类型</h3>
<form method="post" action="<%= ctx %>/system/sysRtypeSubAction.do">
<input type="hidden" name="method" value="<%= mod ? "modifySave" : "save" %>"/>
<% if (mod) { %><input type="hidden" name="id" value="<%= id %>"/><% } %>
<table>
<tr><td>系统</td><td><select name="sub_id" required><%= OptionHelper.getDynamicOption(subId, "SysSubRdInfo", "subId", "subName", "subId") %></select></td></tr>
<tr><td>资源类型</td><td><select name="resource_type" required><%= OptionHelper.getDynamicOption(type, "SysRtype", "rtypeId", "rtypeName", "rtypeId") %></select></td></tr>
<tr><td>扩展属性模型</td><td><select name="xmlpathId"><%= ResourceOptionHelper.getDynamicOptionResource(xmlpathId) %></select></td></tr>
<tr><td>备注</td><td><input type="text" name="memo" value="<%= memo %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/sysRtypeSubAction.do?method=rtypeSubList">返回列表</a></p>
</body>
</html>
