<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,sun.jdbc.rowset.CachedRowSet,com.sylarix.dao.DBAccess,com.sylarix.authorization.module.system.log.form.SylgTypeVOE" %><%!
	static String h(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%><%
	// log types: the list (resultsList) and the add/edit form (sylgTypeVO, its method addSylgType or editSylgType)
	String ctx = request.getContextPath();
	List<SylgTypeVOE> list = (List<SylgTypeVOE>) request.getAttribute("resultsList");
	SylgTypeVOE vo = (SylgTypeVOE) request.getAttribute("sylgTypeVO");
	if (vo == null) {
		vo = new SylgTypeVOE();
		vo.setMethod("addSylgType");
	}
	boolean edit = "editSylgType".equals(vo.getMethod());
	// the log tables and their columns registered in the basic data (SYLG_TABL, SYLG_MAP)
	CachedRowSet tabls = DBAccess.getDBTool().querySql("platform", "select SYLG_TABL_ID, SYLG_TABL_NAME, SYLG_TABL_CODE from SYLG_TABL where STATUS<>'0' order by SYLG_TABL_NAME");
	CachedRowSet maps = DBAccess.getDBTool().querySql("platform", "select c.SYLG_MAP_ID, b.SYLG_TABL_NAME, c.SYLG_COLM_NAME from SYLG_TABL b, SYLG_MAP c where b.SYLG_TABL_ID=c.SYLG_TABL_ID and b.STATUS<>'0' and c.STATUS<>'0' order by b.SYLG_TABL_NAME, c.ORDER_NO");
%>
<html>
<head><title>日志类型</title></head>
<body>
<p><a href="<%= ctx %>/system/sylgTypeAction.do?method=forwardSylgTypeMgr">日志类型</a>
<a href="<%= ctx %>/system/sylgContentAction.do?method=forwardSylgContentMgr">日志内容</a>
<a href="<%= ctx %>/system/sylgTypeAction.do?method=ceshi">立即解析日志</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/system/sylgTypeAction.do">
<input type="hidden" name="method" value="delSylgTypes"/>
<table border="1">
<tr><th></th><th>类型名称</th><th>日志表</th><th>标题字段</th><th>解析类</th><th>解析方法</th><th></th></tr>
<% if (list != null) for (SylgTypeVOE t : list) { %>
<tr><td><input type="checkbox" name="idCheck" value="<%= h(t.getId()) %>"/></td>
<td><%= h(t.getTypeName()) %></td><td><%= h(t.getSylgTablName()) %></td><td><%= h(t.getSylgTablTitlName()) %></td>
<td><%= h(t.getParseClass()) %></td><td><%= h(t.getParseMethod()) %></td>
<td><a href="<%= ctx %>/system/sylgTypeAction.do?method=forwardEditSylgType&sylgTypeId_edit=<%= h(t.getId()) %>">修改</a>
<a href="<%= ctx %>/system/sylgContentAction.do?method=forwardSelectSylgType&typeId=<%= h(t.getId()) %>">内容</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="var c=document.getElementsByName('idCheck');for(var i=0;i<c.length;i++){if(c[i].checked)return confirm('删除选中的日志类型？');}alert('请选择日志类型');return false;"/>
</form>
<h3><%= edit ? "修改日志类型" : "新增日志类型" %></h3>
<form method="post" action="<%= ctx %>/system/sylgTypeAction.do">
<input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
<input type="hidden" name="id" value="<%= h(vo.getId()) %>"/>
<table>
<tr><td>类型名称</td><td><input type="text" name="typeName" value="<%= h(vo.getTypeName()) %>"/></td></tr>
<tr><td>日志表</td><td><select name="sylgTablId">
<% while (tabls.next()) { String id = tabls.getString(1); %>	<option value="<%= h(id) %>"<%= id.equals(vo.getSylgTablId()) ? " selected" : "" %>><%= h(tabls.getString(2)) %> (<%= h(tabls.getString(3)) %>)</option>
<% } %></select></td></tr>
<tr><td>标题字段</td><td><select name="sylgTablTitl">
<% while (maps.next()) { String id = maps.getString(1); %>	<option value="<%= h(id) %>"<%= id.equals(vo.getSylgTablTitl()) ? " selected" : "" %>><%= h(maps.getString(2)) %>.<%= h(maps.getString(3)) %></option>
<% } %></select></td></tr>
<tr><td>解析类</td><td><input type="text" name="parseClass" size="70" value="<%= h(vo.getParseClass() != null && vo.getParseClass().length() > 0 ? vo.getParseClass() : "com.sylarix.authorization.module.system.log.service.EPParseCommonLog") %>"/></td></tr>
<tr><td>解析方法</td><td><input type="text" name="parseMethod" value="<%= h(vo.getParseMethod() != null && vo.getParseMethod().length() > 0 ? vo.getParseMethod() : "parseLogContent") %>"/></td></tr>
<tr><td>备注</td><td><input type="text" name="memo" value="<%= h(vo.getMemo()) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
<% if (edit) { %><a href="<%= ctx %>/system/sylgTypeAction.do?method=forwardSylgTypeMgr">取消</a><% } %>
</form>
</body>
</html>
