<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.authorization.module.system.basicdata.po.SylgRelation,com.sylarix.authorization.module.system.basicdata.po.SylgMap,com.sylarix.authorization.module.system.basicdata.tools.ChangeTool" %>
<html>
<head><title>视图</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// add (addView) or edit (updateView) a view: its main table, the chosen relations and fields (kept in the session by the select pages)
	Object f = request.getAttribute("viewMetadataForm");
	String id = fv(f, "id");
	String action = request.getAttribute("action") != null ? String.valueOf(request.getAttribute("action")) : id.length() > 0 ? "updateView" : "addView";
	String act = ctx + "/system/viewMetadataAction.do";
	List rels = (List) session.getAttribute("checkedRelations");
	List fields = (List) session.getAttribute("checkedFields");
%>
<h2><%= "addView".equals(action) ? "新增视图" : "修改视图" %></h2>
<% if ("refresh".equals(request.getAttribute("refreshFlag")) || "delete".equals(request.getAttribute("refreshFlag"))) { %><p><a href="<%= ctx %>/sys/jsp/basicdata/viewMain.jsp">回到视图列表</a></p><% } %>
<form method="post" action="<%= act %>?method=<%= h(action) %>"
	onsubmit="this.categoryName.value = text(this.viewCategoryId); this.mainTableName.value = text(this.mainTableId);">
<input type="hidden" name="id" value="<%= h(id) %>"/>
<input type="hidden" name="categoryName" value="<%= h(fv(f, "categoryName")) %>"/>
<input type="hidden" name="mainTableName" value="<%= h(fv(f, "mainTableName")) %>"/>
<table>
<tr><td>视图类别</td><td><select name="viewCategoryId"><%= options("select CATEGORY_CODE, CATEGORY_NAME from VIEW_CATEGORY order by CATEGORY_CODE", fv(f, "viewCategoryId")) %></select></td></tr>
<tr><td>视图名称</td><td><input name="viewName" value="<%= h(fv(f, "viewName")) %>"/></td></tr>
<tr><td>中文名称</td><td><input name="chineseName" value="<%= h(fv(f, "chineseName")) %>"/></td></tr>
<tr><td>主表</td><td><select name="mainTableId" onchange="fetchUrl('<%= act %>?method=dispCheckedMainTable', showChecked)"><option value=""></option><%= options("select SYLG_TABL_ID, SYLG_TABL_NAME from SYLG_TABL order by SYLG_TABL_CODE", fv(f, "mainTableId")) %></select></td></tr>
<tr><td>描述</td><td><input name="note" size="60" value="<%= h(fv(f, "note")) %>"/></td></tr>
<tr><td>GIS视图</td><td><select name="gisView"><%= fixed(fv(f, "gisView"), "0", "否", "1", "是（不保存关联和字段）") %></select></td></tr>
</table>
<p><a href="#" onclick="return pick('toSelectRelations')">选择表关联</a> <a href="#" onclick="return pick('toSelectFields')">选择字段</a></p>
<h4>已选表关联</h4>
<ul id="rels">
<% if (rels != null) for (Object o : rels) { SylgRelation r = (SylgRelation) o; %>
<li><%= h(r.getMainTablName()) %>.<%= h(r.getMainColnmName()) %> = <%= h(r.getSubTablName()) %>.<%= h(r.getSubColnmName()) %></li>
<% } %>
</ul>
<h4>已选字段</h4>
<ul id="fields">
<% if (fields != null) for (Object o : fields) { SylgMap m = (SylgMap) o; %>
<li><%= h(m.getSylgTablName()) %>.<%= h(m.getSylgColmName()) %>（<%= h(m.getSylgColmCode()) %>）</li>
<% } %>
</ul>
<input type="submit" value="保存"/>
</form>
<% if (id.length() > 0) { %>
<p><a href="<%= act %>?method=toViewColumn&viewId=<%= h(id) %>">列表字段</a>
 <a href="<%= ctx %>/system/viewSearchConditionAction.do?method=toTempContarol&viewId=<%= h(id) %>">查询条件</a>
 <a href="<%= act %>?method=toViewList&viewId=<%= h(id) %>">数据</a>
 <a href="<%= act %>?method=deleteView&viewId=<%= h(id) %>&viewCategoryId=<%= h(fv(f, "viewCategoryId")) %>" onclick="return confirm('删除此视图？')">删除</a></p>
<% } %>
<script type="text/javascript">
// the select pages open in their own window and call showChecked of this page when done
function text(s) { return s.selectedIndex < 0 ? "" : s.options[s.selectedIndex].text; }
function pick(method) {
	var t = document.forms[0].mainTableId.value;
	if (!t) { alert("请先选择主表"); return false; }
	window.open("<%= act %>?method=" + method + "&mainTableId=" + encodeURIComponent(t), "select");
	return false;
}
function list(id, items) {
	var ul = document.getElementById(id);
	while (ul.firstChild) ul.removeChild(ul.firstChild);
	for (var i = 0; i < items.length; i++) { var li = document.createElement("li"); li.appendChild(document.createTextNode(items[i])); ul.appendChild(li); }
}
function showChecked() {
	fetchUrl("<%= act %>?method=dispCheckedRelations", function (x) {
		var d = x.responseXML, r = [];
		if (d) { var m = d.getElementsByTagName("mainTableName"), mc = d.getElementsByTagName("mainColumnName"), s = d.getElementsByTagName("subTableName"), sc = d.getElementsByTagName("subColumnName");
			for (var i = 0; i < m.length; i++) r.push(m[i].textContent + "." + mc[i].textContent + " = " + s[i].textContent + "." + sc[i].textContent); }
		list("rels", r);
	});
	fetchUrl("<%= act %>?method=dispCheckedFields", function (x) {
		var d = x.responseXML, r = [];
		if (d) { var t = d.getElementsByTagName("sylgTablName"), n = d.getElementsByTagName("sylgColmName"), c = d.getElementsByTagName("sylgColmCode");
			for (var i = 0; i < t.length; i++) r.push(t[i].textContent + "." + n[i].textContent + "（" + c[i].textContent + "）"); }
		list("fields", r);
	});
}
</script>
</body>
</html>
