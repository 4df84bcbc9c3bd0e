<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>表关联</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// add (action addRelation) or edit (updateRelation) a relation: main table's key column = sub table's foreign column
	Object f = form(request, "lazyForm");
	String action = String.valueOf(request.getAttribute("action"));
	String tables = "select SYLG_TABL_ID, SYLG_TABL_NAME from SYLG_TABL order by SYLG_TABL_CODE";
%>
<h2><%= "addRelation".equals(action) ? "新增表关联" : "修改表关联" %></h2>
<form method="post" action="<%= ctx %>/system/relationAction.do?method=<%= h(action) %>"
	onsubmit="this.mainTablName.value = text(this.mainTablId); this.subTablName.value = text(this.subTablId);">
<%= token(session) %>
<input type="hidden" name="relId" value="<%= h(fv(f, "relId")) %>"/>
<input type="hidden" name="mainTablName" value="<%= h(fv(f, "mainTablName")) %>"/>
<input type="hidden" name="subTablName" value="<%= h(fv(f, "subTablName")) %>"/>
<table>
<tr><td>主表</td><td><select name="mainTablId" onchange="loadColumns(this.value, 'mainColnmId')"><option value=""></option><%= options(tables, fv(f, "mainTablId")) %></select></td></tr>
<tr><td>主字段（主码）</td><td><select name="mainColnmId"><%= lv(request.getAttribute("mainList"), fv(f, "mainColnmId")) %></select></td></tr>
<tr><td>副表</td><td><select name="subTablId" onchange="loadColumns(this.value, 'subColnmId')"><option value=""></option><%= options(tables, fv(f, "subTablId")) %></select></td></tr>
<tr><td>副字段（外码）</td><td><select name="subColnmId"><%= lv(request.getAttribute("subList"), fv(f, "subColnmId")) %></select></td></tr>
<tr><td>连接方式</td><td><select name="joinType"><%= fixed(fv(f, "joinType"), "0", "内连接", "1", "外连接") %></select></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<script type="text/javascript">
// the columns of the chosen table come from getColumns (XML: selname, then id / name pairs)
function text(s) { return s.selectedIndex < 0 ? "" : s.options[s.selectedIndex].text; }
function loadColumns(tableId, selname) {
	fetchUrl("<%= ctx %>/system/relationAction.do?method=getColumns&selname=" + selname + "&tableId=" + encodeURIComponent(tableId), function (x) {
		var d = x.responseXML, s = document.forms[0][d.getElementsByTagName("selname")[0].textContent];
		var ids = d.getElementsByTagName("id"), names = d.getElementsByTagName("name");
		s.length = 0;
		for (var i = 0; i < ids.length; i++) {
			var o = document.createElement("option");
			o.value = ids[i].textContent; o.text = names[i].textContent;
			s.appendChild(o);
		}
	});
}
</script>
</body>
</html>
