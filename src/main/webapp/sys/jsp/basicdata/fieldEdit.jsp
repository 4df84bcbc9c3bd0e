<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>字段</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// add (action addField) or edit (updateField) a field of a table; a code field (type CODE) names the code table and its value / shown columns
	Object f = request.getAttribute("sylgMapVO");
	String action = String.valueOf(request.getAttribute("action"));
	String tablId = fv(f, "sylgTablId");
	String self = ctx + "/system/fieldMgrAction.do";
%>
<h2><%= "addField".equals(action) ? "新增字段" : "修改字段" %>：<%= h(fv(f, "sylgTablName")) %></h2>
<form method="post" action="<%= self %>?method=<%= h(action) %>">
<%= token(session) %>
<input type="hidden" name="sylgMapId" value="<%= h(fv(f, "sylgMapId")) %>"/>
<input type="hidden" name="sylgTablId" value="<%= h(tablId) %>"/>
<input type="hidden" name="sylgTablName" value="<%= h(fv(f, "sylgTablName")) %>"/>
<input type="hidden" name="status" value="<%= h(fv(f, "status")) %>"/>
<table>
<tr><td>字段名</td><td><input name="sylgColmCode" value="<%= h(fv(f, "sylgColmCode")) %>"/></td></tr>
<tr><td>中文名</td><td><input name="sylgColmName" value="<%= h(fv(f, "sylgColmName")) %>"/></td></tr>
<tr><td>类型</td><td><select name="sylgColmType"><%= lv(request.getAttribute("fieldTypeList"), fv(f, "sylgColmType")) %></select></td></tr>
<tr><td>长度</td><td><input name="sylgColmLength" value="<%= h(fv(f, "sylgColmLength")) %>"/></td></tr>
<tr><td>小数位</td><td><input name="sylgColmDecimal" value="<%= h(fv(f, "sylgColmDecimal")) %>"/></td></tr>
<tr><td>主键</td><td><select name="isKey"><%= fixed(fv(f, "isKey"), "0", "否", "1", "是") %></select></td></tr>
<tr><td>可为空</td><td><select name="nullable"><%= fixed(fv(f, "nullable"), "1", "是", "0", "否") %></select></td></tr>
<tr><td>默认值</td><td><input name="columnDefault" value="<%= h(fv(f, "columnDefault")) %>"/></td></tr>
<tr><td>排序号</td><td><input name="orderNo" value="<%= h(fv(f, "orderNo")) %>"/></td></tr>
<tr><td>代码类型</td><td><select name="codeType"><%= fixed(fv(f, "codeType"), "", "无", "1", "码表", "2", "部门", "3", "用户") %></select></td></tr>
<tr><td>码表</td><td><select name="codeTabNm" onchange="loadColumns(this.value)"><option value=""></option><%= lv(request.getAttribute("codeTableList"), fv(f, "codeTabNm")) %></select></td></tr>
<tr><td>码值字段</td><td><select name="codeColId"><option value=""></option><%= lv(request.getAttribute("codeFieldList"), fv(f, "codeColId")) %></select></td></tr>
<tr><td>显示字段</td><td><select name="codeViewCol"><option value=""></option><%= lv(request.getAttribute("codeFieldList"), fv(f, "codeViewCol")) %></select></td></tr>
<tr><td>GIS显示</td><td><select name="showGIS"><%= fixed(fv(f, "showGIS"), "0", "否", "1", "是") %></select></td></tr>
<tr><td>GIS图层</td><td><select name="layername"><option value="<%= h(fv(f, "layername")) %>"><%= h(fv(f, "layername")) %></option></select></td></tr>
<tr><td>保存后</td><td><select name="pagetype"><%= fixed("edit", "edit", "继续编辑", "list", "返回字段列表") %></select></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<% if (fv(f, "sylgMapId").length() > 0) { %>
<form method="post" action="<%= self %>?method=delField">
<input type="hidden" name="sylgMapId" value="<%= h(fv(f, "sylgMapId")) %>"/>
<input type="hidden" name="sylgTablId" value="<%= h(tablId) %>"/>
<input type="hidden" name="pagetype" value="edit"/>
<input type="submit" value="删除此字段" onclick="return confirm('删除此字段？')"/>
</form>
<% } %>
<p><a href="<%= self %>?method=forwardFieldList&sylgTablId=<%= h(tablId) %>">字段列表</a>
 <a href="<%= self %>?method=forwardFieldAdd&sylgTablId=<%= h(tablId) %>">新增字段</a></p>
<script type="text/javascript">
// code tables: the tables of the same data source (getTablesById); their columns (relationAction getColumns); GIS layers (getGisTableNames)
var fm = document.forms[0];
function fill(select, values, labels, keep) {
	for (var i = 0; i < values.length; i++) {
		var o = document.createElement("option");
		o.value = values[i]; o.text = labels[i]; o.selected = values[i] == keep;
		select.appendChild(o);
	}
}
function texts(doc, tag) {
	var r = [], l = doc ? doc.getElementsByTagName(tag) : [];
	for (var i = 0; i < l.length; i++) r.push(l[i].textContent);
	return r;
}
function loadColumns(tableId) {
	fetchUrl("<%= ctx %>/system/relationAction.do?method=getColumns&selname=codeColId&tableId=" + encodeURIComponent(tableId), function (x) {
		var ids = texts(x.responseXML, "id"), names = texts(x.responseXML, "name");
		fm.codeColId.length = 1; fm.codeViewCol.length = 1;
		fill(fm.codeColId, ids, names, ""); fill(fm.codeViewCol, ids, names, "");
	});
}
if (fm.codeTabNm.length <= 1 && fm.sylgTablId.value) {
	fetchUrl("<%= self %>?method=getTablesById&tableId=" + encodeURIComponent(fm.sylgTablId.value), function (x) {
		fill(fm.codeTabNm, texts(x.responseXML, "tableid"), texts(x.responseXML, "tablename"), "<%= h(fv(f, "codeTabNm")) %>");
	});
}
fetchUrl("<%= self %>?method=getGisTableNames", function (x) {
	var l = texts(x.responseXML, "table");
	fill(fm.layername, l, l, "");
});
</script>
</body>
</html>
