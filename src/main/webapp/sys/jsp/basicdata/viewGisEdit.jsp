<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>GIS视图</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// edit a GIS view (gisView 1): its relations and fields are not kept, only the view itself (action updateView)
	Object f = request.getAttribute("viewMetadataForm");
	String act = ctx + "/system/viewMetadataAction.do";
%>
<h2>修改GIS视图</h2>
<form method="post" action="<%= act %>?method=updateView"
	onsubmit="var s = this.viewCategoryId; this.categoryName.value = s.selectedIndex < 0 ? '' : s.options[s.selectedIndex].text; s = this.mainTableId; this.mainTableName.value = s.selectedIndex < 0 ? '' : s.options[s.selectedIndex].text;">
<input type="hidden" name="id" value="<%= h(fv(f, "id")) %>"/>
<input type="hidden" name="categoryName" value="<%= h(fv(f, "categoryName")) %>"/>
<input type="hidden" name="mainTableName" value="<%= h(fv(f, "mainTableName")) %>"/>
<input type="hidden" name="gisView" value="1"/>
<table>
<tr><td>视图类别</td><td><select name="viewCategoryId"><%= options("select CATEGORY_CODE, CATEGORY_NAME from VIEW_CATEGORY order by CATEGORY_CODE", fv(f, "viewCategoryId")) %></select></td></tr>
<tr><td>视图名称</td><td><input name="viewName" value="<%= h(fv(f, "viewName")) %>"/></td></tr>
<tr><td>中文名称</td><td><input name="chineseName" value="<%= h(fv(f, "chineseName")) %>"/></td></tr>
<tr><td>主表</td><td><select name="mainTableId"><%= options("select SYLG_TABL_ID, SYLG_TABL_NAME from SYLG_TABL where TABLE_SORT = '1' or SYLG_TABL_ID = ? order by SYLG_TABL_CODE", fv(f, "mainTableId"), fv(f, "mainTableId")) %></select></td></tr>
<tr><td>描述</td><td><input name="note" size="60" value="<%= h(fv(f, "note")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/sys/jsp/basicdata/viewMain.jsp">视图列表</a></p>
</body>
</html>
