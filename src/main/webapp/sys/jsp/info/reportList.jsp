<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,com.sylarix.authorization.module.report.po.Report,com.sylarix.authorization.module.report.po.ReportFiles,com.sylarix.authorization.module.report.service.IReportService,com.sylarix.authorization.util.tools.ReportHelper,com.sylarix.util.springhelper.SpringBeanUtil" %>
<html>
<head><title>报表管理</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// 报表（REPORT 表）：op=save 新增、op=update 修改、op=del 删除（服务 ReportService），op=edit 取一张报表进表单；
	// 列表来自 ReportHelper，报表文件（REPORT_FILES）供选择，右侧的报表文件树为 ExtReport
	IReportService service = (IReportService) SpringBeanUtil.getBean("ReportService");
	String op = p(request, "op", "");
	String id = p(request, "id", "");
	String user = String.valueOf(session.getAttribute("USERNM"));
	String message = null;
	if ("save".equals(op)) {
		String newId = service.saveReport(p(request, "reportName", ""), user, p(request, "reportFileName", ""), p(request, "filesId", ""), p(request, "memo", ""));
		message = newId.length() > 0 ? "报表已保存" : "报表保存失败";
	} else if ("update".equals(op)) {
		service.updateReport(id, p(request, "reportName", ""), user, p(request, "reportFileName", ""), p(request, "filesId", ""), p(request, "memo", ""));
		message = "报表已修改";
	} else if ("del".equals(op)) {
		message = service.delReport(id) ? "报表已删除" : "报表删除失败";
	}
	Report edit = "edit".equals(op) ? service.getReport(id) : null;
	if (edit == null) edit = new Report();
	Hashtable<String, String> reports = new ReportHelper().getReport();
	List files = service.getReportFiles();
%>
<h2>报表管理</h2>
<% if (message != null) { %><p class="msg"><%= h(message) %></p><% } %>
<table border="1">
<tr><th>报表名称</th><th>报表文件名</th><th>上传文件</th><th>创建人</th><th>时间</th><th>说明</th><th></th></tr>
<% for (Map.Entry<String, String> e : new TreeMap<String, String>(reports).entrySet()) { Report r = service.getReport(e.getKey()); %>
<tr><td><%= h(e.getValue()) %></td><td><%= h(r.getReportFileName()) %></td><td><%= h(r.getFilesId() == null || r.getFilesId().length() == 0 ? "" : service.getReportFiles(r.getFilesId())) %></td>
	<td><%= h(r.getCreUserName()) %></td><td><%= h(r.getCreTime()) %></td><td><%= h(r.getMemo()) %></td>
	<td><a href="?op=edit&id=<%= h(e.getKey()) %>">修改</a> <a href="?op=del&id=<%= h(e.getKey()) %>" onclick="return confirm('删除报表？')">删除</a></td></tr>
<% } %>
</table>
<h3><%= edit.getId() == null ? "新增报表" : "修改报表" %></h3>
<form method="post" action="<%= ctx %>/sys/jsp/info/reportList.jsp">
<input type="hidden" name="op" value="<%= edit.getId() == null ? "save" : "update" %>"/>
<input type="hidden" name="id" value="<%= h(edit.getId()) %>"/>
<table>
<tr><td>报表名称</td><td><input name="reportName" size="40" required value="<%= h(edit.getReportName()) %>"/></td></tr>
<tr><td>报表文件名</td><td><input id="reportFileName" name="reportFileName" size="40" value="<%= h(edit.getReportFileName()) %>"/>（可在下面的报表文件树中选）</td></tr>
<tr><td>上传文件</td><td><select name="filesId"><option value=""></option>
<% for (Object o : files) { ReportFiles f = (ReportFiles) o; %><option value="<%= h(f.getId()) %>"<%= f.getId().equals(edit.getFilesId()) ? " selected" : "" %>><%= h(f.getFilesName()) %></option><% } %>
</select></td></tr>
<tr><td>说明</td><td><input name="memo" size="40" value="<%= h(edit.getMemo()) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<h3>报表文件树</h3>
<div id="tree"></div>
<script type="text/javascript">
function childParams(n) { return "&type=" + n.type + "&id=" + n.id + "&uuid=" + n.uuid; }
loadTree("<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.report.ExtReport", "&type=category&id=root_0&uuid=root_0",
	document.getElementById("tree"), function (n) {
		return n.type == "file" ? "javascript:void(document.getElementById('reportFileName').value = '" + n.name.replace(/'/g, "\\'") + "')" : null;
	});
</script>
</body>
</html>
