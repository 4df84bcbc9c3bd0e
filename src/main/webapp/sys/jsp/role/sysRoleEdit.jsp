<%@ page contentType="text/html;charset=UTF-8" import="java.util.List" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="form.jspf" %>
<%
	// add (save) or edit (update, rlsyId given) a system role of a system, under a parent role and a resource;
	// the parent roles and resources offered are those of the system in the request parameter subId
	String ctx = request.getContextPath();
	String rlsyId = val(request, "rlsyId");
	String sub = val(request, "sub_id", "subId");
	if (sub.length() == 0) {
		sub = "1";
	}
	String superId = val(request, "super_Rlsy_Id", "superRlsyId");
	String resId = val(request, "resource_id", "resourceId");
	String isCreate = val(request, "is_create");
%>
<html>
<head><title>系统角色</title></head>
<body>
<h2><%= rlsyId.length() == 0 ? "新增系统角色" : "修改系统角色" %></h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<% if ("0".equals(isCreate)) { %><p>该系统不允许新增系统角色</p><% } %>
<form name="roleForm" method="post" action="<%= ctx %>/system/sysRoleSystAction.do" onsubmit="return checkRole()">
<input type="hidden" name="method" value="<%= rlsyId.length() == 0 ? "save" : "update" %>"/>
<% if (rlsyId.length() > 0) { %><input type="hidden" name="rlsyId" value="<%= h(rlsyId) %>"/><% } %>
<input type="hidden" name="sub_id" value="<%= h(sub) %>"/>
<input type="hidden" name="subId" value="<%= h(sub) %>"/>
<input type="hidden" name="status" value="1"/>
<input type="hidden" name="sysDef" value="<%= h(val(request, "sysDef").length() == 0 ? "0" : val(request, "sysDef")) %>"/>
<table border="1">
<tr><td>系统角色名称</td><td><input type="text" name="rlsyNm" value="<%= h(val(request, "rlsyNm")) %>"/></td></tr>
<tr><td>上级角色</td><td><select name="super_Rlsy_Id">
	<option value="0">无</option>
<page:query rowCount="1000" dbSource="platform" parameter="subId">select RLSY_ID, RLSY_NM from SYS_ROLE_SYST where STATUS = '1' and SUB_ID = ? order by TREE_ID, RLSY_ID</page:query>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o;
	if (String.valueOf(r.get(0)).equals(rlsyId)) continue; %>
	<option value="<%= r.get(0) %>"<%= String.valueOf(r.get(0)).equals(superId) ? " selected" : "" %>><%= h(r.get(1)) %></option>
<% } %>
</select></td></tr>
<tr><td>资源</td><td><select name="resource_id">
	<option value="0">无（系统级）</option>
<page:query rowCount="1000" dbSource="platform" parameter="subId">select ID, RESOURCE_NAME from SYS_RESOURCE where SUB_ID = ? order by TREE_ID, ID</page:query>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
	<option value="<%= r.get(0) %>"<%= String.valueOf(r.get(0)).equals(resId) ? " selected" : "" %>><%= h(r.get(1)) %></option>
<% } %>
</select></td></tr>
<tr><td>备注</td><td><input type="text" name="memo" value="<%= h(val(request, "memo")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/> <a href="<%= ctx %>/sys/jsp/role/sysRoleList.jsp?sub_id=<%= h(sub) %>">返回</a>
</form>
<script type="text/javascript">
function checkRole() {
	if (!document.forms["roleForm"].rlsyNm.value) { alert("请输入系统角色名称"); return false; }
	return true;
}
</script>
</body>
</html>
