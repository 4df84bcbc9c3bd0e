<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.module.system.resource.po.SysResource,com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%
	// the resources (children of resourceId, or the top ones for 0) a system role controls; without a role, the roles to choose from
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	String subId = String.valueOf(lazy.get("subId"));
	String resourceId = String.valueOf(lazy.get("resourceId"));
	String roleId = request.getParameter("roleId") != null ? request.getParameter("roleId") : request.getParameter("rlsyId");
	SysResource root = (SysResource) lazy.get("resourceRoot");
	String args = "subId=" + subId + "&roleId=" + roleId;
%>
<html>
<head><title>系统角色分配资源</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/rlsy/roles.jsp?subId=<%= subId %>">系统角色授权</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h3>资源树</h3>
<ul id="resTree"></ul>
<%@ include file="treePicker.jsp" %>
<script type="text/javascript">
// systems and their resources; a resource opens its children here
var subTree = '<%= ctx %>/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTSelectSubTree';
rlsyTree(document.getElementById('resTree'), subTree + '&id=root_0',
	'<%= ctx %>/system/sysCtrlRecordAction.do?method=<%= roleId == null || roleId.length() == 0 ? "initInfoPage" : "showRecordPage&roleId=" + roleId %>&resourceId=', '', 'link',
	function (n) { return n.type == 'sysrd_' ? subTree + '&type=sysrd_&id=' + n.id : subTree + '&id=' + n.uuid + '&treeId=' + n.treeId; });
</script>
<% if (roleId == null || roleId.length() == 0) { %>
<h2>资源<%= root == null ? "" : "：" + root.getResourceName() %>，选择系统角色</h2>
<page:query rowCount="20" parameter="subId">select r.RLSY_ID, r.RLSY_NM from SYS_ROLE_SYST r where r.SUB_ID = ? order by r.RLSY_ID</page:query>
<ul>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<li><a href="<%= ctx %>/system/sysCtrlRecordAction.do?method=showRecordPage&subId=<%= subId %>&resourceId=<%= resourceId %>&roleId=<%= row.get(0) %>"><%= row.get(1) %></a></li>
<% } %>
</ul>
<page:turnPageNew type="url" url='<%= ctx + "/system/sysCtrlRecordAction.do" %>'/>
<% } else {
	String roleName = "";
	com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst role = ((com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService)
			com.sylarix.util.springhelper.SpringBeanUtil.getBean("SysRoleSystService")).getById(Long.valueOf(roleId));
	if (role != null) {
		roleName = role.getRlsyNm();
	}
	List<SysResource> resources = (List<SysResource>) lazy.get("resourceList");
	List<SysCtrlRecord> records = (List<SysCtrlRecord>) lazy.get("recordList");
%>
<h2><%= roleName %> 控制的资源<%= root == null ? "" : "：" + root.getResourceName() %></h2>
<p><a href="<%= ctx %>/system/sysCtrlRecordAction.do?method=showRecordPage&resourceId=0&<%= args %>">顶层资源</a>
<% if (root != null) { %> | <a href="<%= ctx %>/system/sysCtrlRecordAction.do?method=showRecordPage&resourceId=<%= root.getSuperId() == null ? 0 : root.getSuperId() %>&<%= args %>">上级资源</a><% } %></p>
<form action="<%= ctx %>/system/sysCtrlRecordAction.do?method=saveOrUpRoleSystem" method="post">
<input type="hidden" name="subId" value="<%= subId %>"/><input type="hidden" name="rlsyId" value="<%= roleId %>"/><input type="hidden" name="resourceId" value="<%= resourceId %>"/>
<table border="1">
<tr><th>资源</th><th>系统受控点</th><th>受控系统</th><th>页面元素</th><th></th></tr>
<%
	StringBuilder load = new StringBuilder();
	if (resources != null) for (SysResource r : resources) {
		SysCtrlRecord rec = null;
		if (records != null) for (SysCtrlRecord c : records) {
			if (c.getSysResource() != null && r.getId().equals(c.getSysResource().getId())) {
				rec = c;
			}
		}
		String purview = rec == null || rec.getItPurview() == null ? "" : rec.getItPurview();
		String elements = rec == null || rec.getRelementStr() == null ? "" : rec.getRelementStr();
		load.append("load('sys_").append(r.getId()).append("', 'getControlSystem&subIds=").append(java.net.URLEncoder.encode(r.getSubIds() == null ? "" : r.getSubIds(), "UTF-8"))
				.append("&resourseId=").append(r.getId()).append("&prview=").append(java.net.URLEncoder.encode(purview, "UTF-8")).append("');\n");
		load.append("load('em_").append(r.getId()).append("', 'getRelement&resourseId=").append(r.getId()).append("&relementStr=").append(java.net.URLEncoder.encode(elements, "UTF-8")).append("');\n");
%>
<tr><td><label><input type="checkbox" id="res_<%= r.getId() %>" name="resourceIds" value="<%= r.getId() %>"<%= rec != null ? " checked=\"checked\"" : "" %>/><%= r.getResourceName() %></label></td>
	<td><input type="checkbox" name="itControl_<%= r.getId() %>" value="1"<%= rec != null && "1".equals(rec.getItControl()) ? " checked=\"checked\"" : "" %>/></td>
	<td><span id="sys_<%= r.getId() %>"></span></td><td><span id="em_<%= r.getId() %>"></span></td>
	<td><a href="<%= ctx %>/system/sysCtrlRecordAction.do?method=showRecordPage&resourceId=<%= r.getId() %>&<%= args %>">下级资源</a></td></tr>
<% } %>
</table>
<%
	// saving replaces all of the role's records in this system: the records of resources not shown here are sent again unchanged
	if (records != null) for (SysCtrlRecord c : records) {
		boolean shown = false;
		if (resources != null) for (SysResource r : resources) {
			shown |= c.getSysResource() != null && r.getId().equals(c.getSysResource().getId());
		}
		if (shown || c.getSysResource() == null || c.getSysSubRdInfo() == null || !subId.equals(String.valueOf(c.getSysSubRdInfo().getSubId()))) {
			continue;
		}
		Long id = c.getSysResource().getId();
%>
<input type="hidden" name="resourceIds" value="<%= id %>"/>
<% if (c.getItControl() != null) { %><input type="hidden" name="itControl_<%= id %>" value="<%= c.getItControl() %>"/><% } %>
<% if (c.getItPurview() != null) for (String s : com.sylarix.util.tool.JStringToolkit.splitString(c.getItPurview())) { %><input type="hidden" name="checkSys_<%= id %>" value="<%= s %>"/><% } %>
<% if (c.getRelementStr() != null) for (String s : com.sylarix.util.tool.JStringToolkit.splitString(c.getRelementStr())) { %><input type="hidden" name="checkEm_<%= id %>" value="<%= s %>"/><% } %>
<% } %>
<input type="submit" value="保存"/>
</form>
<script type="text/javascript">
// the controlled systems and page elements of each resource come as check boxes from the action itself
function load(id, query) {
	var x = new XMLHttpRequest();
	x.open('GET', '<%= ctx %>/system/sysCtrlRecordAction.do?method=' + query, true);
	x.onreadystatechange = function () { if (x.readyState == 4) document.getElementById(id).innerHTML = x.responseText; };
	x.send(null);
}
function checkSysRes(box, resId) {
	if (box.checked) document.getElementById('res_' + resId).checked = true;
}
<%= load %>
</script>
<% } %>
</body>
</html>
