<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,sun.jdbc.rowset.CachedRowSet,com.sylarix.dao.DBAccess,org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.module.system.itsubs.po.SysAdType" %><%!
	static String h(Object o) {
		return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%><%
	// one subsystem: empty for a new one, loaded when the edit action found subId ("isMod")
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	final LazyValidatorForm f = lazy;
	class V {
		String get(String name) {
			Object o = f == null ? null : f.get(name);
			if (o instanceof String[]) {
				o = ((String[]) o).length > 0 ? ((String[]) o)[0] : null;
			}
			return o == null ? "" : String.valueOf(o);
		}
		String sel(String name, String value) {
			return get(name).equals(value) ? " selected" : "";
		}
	}
	V v = new V();
	boolean isMod = "true".equals(v.get("isMod"));
	// the type: typeId when loaded, the posted subType when the form comes back after a refused save
	String typeId = request.getAttribute("typeId") != null ? String.valueOf(request.getAttribute("typeId")) : v.get("subType");
	// chosen authorization types: split from the record, or posted again
	List<String> chosen = new ArrayList<String>();
	if (request.getAttribute("authorizedId") != null) {
		chosen.addAll(Arrays.asList((String[]) request.getAttribute("authorizedId")));
	} else if (request.getParameterValues("authorizedId") != null) {
		chosen.addAll(Arrays.asList(request.getParameterValues("authorizedId")));
	}
	List<SysAdType> adTypes = lazy == null ? null : (List<SysAdType>) lazy.get("sysAdTypeList");
	String wf = v.get("isWorkflow");
	CachedRowSet types = DBAccess.getDBTool().querySql("platform", "select TYPE_ID, TYPE_NAME from SYS_SUB_RD_TYPE order by TYPE_ID");
	String[][] yesNo = { { "1", "是" }, { "0", "否" } };
%>
<html>
<head><title>子系统信息</title></head>
<body>
<p><a href="<%= ctx %>/system/sysSubRdInfoAction.do?method=initInfoPage">子系统列表</a>
<a href="<%= ctx %>/system/sysSubRdInfoAction.do?method=initEditPage">新建</a></p>
<h3><%= isMod ? "修改子系统" : "注册子系统" %></h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/system/sysSubRdInfoEditAction.do?method=saveInfo">
<% if (isMod) { %><input type="hidden" name="type" value="true"/><input type="hidden" name="subId" value="<%= h(v.get("subId")) %>"/><% } %>
<table>
<tr><td>系统编码</td><td><input type="text" name="subCode" value="<%= h(v.get("subCode")) %>"/></td></tr>
<tr><td>系统名称</td><td><input type="text" name="subName" value="<%= h(v.get("subName")) %>"/></td></tr>
<tr><td>系统类型</td><td><select name="subType">
<% while (types.next()) { %>	<option value="<%= h(types.getString(1)) %>"<%= types.getString(1).equals(typeId) ? " selected" : "" %>><%= h(types.getString(2)) %></option>
<% } %></select></td></tr>
<% String[][] flags = { { "isResources", "创建资源" }, { "createRole", "创建系统角色" }, { "createFlowrole", "创建业务角色" }, { "createGroup", "创建群组" }, { "userFlag", "启用" } };
	for (String[] fl : flags) { %>
<tr><td><%= fl[1] %></td><td><select name="<%= fl[0] %>"><% for (String[] yn : yesNo) { %><option value="<%= yn[0] %>"<%= v.sel(fl[0], yn[0]) %>><%= yn[1] %></option><% } %></select></td></tr>
<% } %>
<tr><td>授权方式</td><td>
<% if (adTypes != null) for (SysAdType t : adTypes) { %>
	<label><input type="checkbox" name="authorizedId" value="<%= h(t.getAuthorizedId()) %>"<%= chosen.contains(t.getAuthorizedId()) ? " checked" : "" %>/><%= h(t.getAuthorizedName()) %></label><br/>
<% } %></td></tr>
<tr><td>工作流</td><td>
	<label><input type="checkbox" name="isWorkflow" value="0"<%= "0".equals(wf) || "2".equals(wf) ? " checked" : "" %>/>0</label>
	<label><input type="checkbox" name="isWorkflow" value="1"<%= "1".equals(wf) || "2".equals(wf) ? " checked" : "" %>/>1</label>（都选为2）</td></tr>
<tr><td>工作流编号</td><td><input type="text" name="workflowId" value="<%= h(v.get("workflowId")) %>"/></td></tr>
<tr><td>角色类型</td><td><input type="text" name="roleTypr" value="<%= h(v.get("roleTypr")) %>"/></td></tr>
<tr><td>元素类型</td><td><input type="text" name="relementType" value="<%= h(v.get("relementType")) %>"/></td></tr>
<tr><td>备注</td><td><textarea name="memo" rows="3" cols="40"><%= h(v.get("memo")) %></textarea></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<% if (isMod) { %>
<p><a href="<%= ctx %>/system/sysSubRdInfoAction.do?method=delSub&subId=<%= h(v.get("subId")) %>" onclick="return confirm('删除该系统及其全部授权数据？')">删除此系统</a></p>
<% } %>
</body>
</html>
