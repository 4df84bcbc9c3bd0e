<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,com.sylarix.authorization.ext.system.ConfigSinoForm" %>
<html>
<head><title>文件与表单分类</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// 文件管理（FILE_CATEGORY、FILE_RECORD）与表单设计（FORM_CATEGORY、FORM_RECORD）的分类树，
	// 最新版本的表单（ConfigSinoForm.getNewForms），以及一个资源在 SYS_ROBJECT_EXT 中配置的流程、表单、报表与模板
	String fileType = p(request, "fileType", "DMF");
	String resId = p(request, "resId", "");
%>
<h2>文件与表单分类</h2>
<h3>文件分类</h3>
<form method="get" action="<%= ctx %>/sys/jsp/info/category.jsp">文件类型 <select name="fileType">
<% for (String t : new String[] {"DMF", "REPORT"}) { %><option<%= t.equals(fileType) ? " selected" : "" %>><%= t %></option><% } %>
</select> <input type="submit" value="显示"/></form>
<div id="fileTree"></div>
<h3>表单分类</h3>
<div id="formTree"></div>
<script type="text/javascript">
function childParams(n) { return "&type=" + n.type + "&id=" + n.id + "&uuid=" + n.uuid + "&fileType=<%= h(fileType) %>"; }
loadTree("<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.selecttemp.ExtFileCategoryTree",
	"&type=category&id=root_0&uuid=root_0&fileType=<%= h(fileType) %>", document.getElementById("fileTree"));
loadTree("<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.ExtFormCategoryTree",
	"&type=category&id=root_0&uuid=root_0", document.getElementById("formTree"));
</script>
<h3>最新版本的表单</h3>
<table border="1">
<tr><th>表单</th><th>表单地址</th></tr>
<% for (Map<String, String> f : ConfigSinoForm.getNewForms()) { %>
<tr><td><%= h(f.get("name")) %></td><td><%= h(f.get("formurl")) %></td></tr>
<% } %>
</table>
<h3>资源的配置</h3>
<form method="get" action="<%= ctx %>/sys/jsp/info/category.jsp">资源ID <input name="resId" value="<%= h(resId) %>" size="8"/> <input type="submit" value="查询"/></form>
<% if (resId.length() > 0) { String[] report = ConfigSinoForm.getReport(resId); %>
<table border="1">
<tr><td>流程</td><td><%= h(ConfigSinoForm.getWorkflow(resId)) %></td></tr>
<tr><td>表单</td><td><%= h(ConfigSinoForm.getFormInfo(resId)) %></td></tr>
<tr><td>报表</td><td><%= h(report[0]) %> <%= h(report[1]) %> <%= h(ConfigSinoForm.getReportFileName(report[0])) %></td></tr>
<tr><td>业务模板</td><td><%= h(ConfigSinoForm.getSelectTemp(resId)) %></td></tr>
<tr><td>数据模型</td><td><%= h(ConfigSinoForm.getSelectDataModel(resId)) %></td></tr>
</table>
<% } %>
</body>
</html>
