<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,sun.jdbc.rowset.CachedRowSet,com.sylarix.dao.DBAccess,com.sylarix.authorization.module.system.log.form.SylgContentVOE" %><%!
	static String h(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%><%
	// log contents (the further tables of a log type): choose the type, then its list (resultsList)
	// and the add/edit form (sylgContentVO, its method addSylgContent or editSylgContent)
	String ctx = request.getContextPath();
	List<SylgContentVOE> list = (List<SylgContentVOE>) request.getAttribute("resultsList");
	SylgContentVOE vo = (SylgContentVOE) request.getAttribute("sylgContentVO");
	if (vo == null) {
		vo = new SylgContentVOE();
		vo.setMethod("addSylgContent");
	}
	String typeId = vo.getTypeId() == null ? "" : vo.getTypeId();
	boolean edit = "editSylgContent".equals(vo.getMethod());
	CachedRowSet types = DBAccess.getDBTool().querySql("platform", "select ID, TYPE_NAME from SYLG_TYPE order by TYPE_NAME");
	CachedRowSet tabls = DBAccess.getDBTool().querySql("platform", "select SYLG_TABL_ID, SYLG_TABL_NAME, SYLG_TABL_CODE from SYLG_TABL where STATUS<>'0' order by SYLG_TABL_NAME");
	String[] operTypes = { "增加", "修改", "删除" };
%>
<html>
<head><title>日志内容</title></head>
<body>
<p><a href="<%= ctx %>/system/sylgTypeAction.do?method=forwardSylgTypeMgr">日志类型</a>
<a href="<%= ctx %>/system/sylgContentAction.do?method=forwardSylgContentMgr">日志内容</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="get" action="<%= ctx %>/system/sylgContentAction.do">
<input type="hidden" name="method" value="forwardSelectSylgType"/>
日志类型 <select name="typeId">
<% while (types.next()) { String id = types.getString(1); %>	<option value="<%= h(id) %>"<%= id.equals(typeId) ? " selected" : "" %>><%= h(types.getString(2)) %></option>
<% } %></select>
<input type="submit" value="选择"/>
</form>
<% if (typeId.length() > 0) { %>
<form method="post" action="<%= ctx %>/system/sylgContentAction.do">
<input type="hidden" name="method" value="delSylgContents"/>
<input type="hidden" name="typeId" value="<%= h(typeId) %>"/>
<table border="1">
<tr><th></th><th>日志表</th><th>操作类型</th><th></th></tr>
<% if (list != null) for (SylgContentVOE c : list) { %>
<tr><td><input type="checkbox" name="idCheck" value="<%= h(c.getId()) %>"/></td>
<td><%= h(c.getSylgTablName()) %></td><td><%= h(c.getSylgOperType()) %></td>
<td><a href="<%= ctx %>/system/sylgContentAction.do?method=forwardEditSylgContent&sylgContentId_edit=<%= h(c.getId()) %>&typeId=<%= h(typeId) %>">修改</a></td></tr>
<% } %>
</table>
<input type="submit" value="删除选中" onclick="var c=document.getElementsByName('idCheck');for(var i=0;i<c.length;i++){if(c[i].checked)return confirm('删除选中的日志内容？');}alert('请选择日志内容');return false;"/>
</form>
<h3><%= edit ? "修改日志内容" : "新增日志内容" %></h3>
<form method="post" action="<%= ctx %>/system/sylgContentAction.do">
<input type="hidden" name="method" value="<%= h(vo.getMethod()) %>"/>
<input type="hidden" name="id" value="<%= h(edit ? vo.getId() : "") %>"/>
<input type="hidden" name="typeId" value="<%= h(typeId) %>"/>
<table>
<tr><td>日志表</td><td><select name="sylgTablId">
<% while (tabls.next()) { String id = tabls.getString(1); %>	<option value="<%= h(id) %>"<%= id.equals(vo.getSylgTablId()) ? " selected" : "" %>><%= h(tabls.getString(2)) %> (<%= h(tabls.getString(3)) %>)</option>
<% } %></select></td></tr>
<tr><td>操作类型</td><td><select name="sylgOperType">
<% for (String o : operTypes) { %>	<option<%= o.equals(vo.getSylgOperType()) ? " selected" : "" %>><%= o %></option>
<% } %></select></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<% } %>
</body>
</html>
