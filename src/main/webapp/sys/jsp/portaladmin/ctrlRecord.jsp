<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,com.sylarix.authorization.module.system.resource.po.SysResource,com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord,com.sylarix.authorization.module.system.resource.service.ISysResourceService,com.sylarix.util.springhelper.SpringBeanUtil" %>
<%@ include file="esc.jspf" %>
<%
	// initInfoPage (subId, resourceId, resourceRoot) and showRecordPage / saveOrUpRoleSystem (also "portletlist" and the
	// role's "recordList"): the sites (site_) and portlets (portlet_) portal role rlsyId may use, each with its
	// elements (checkEm_<id>, from getRelement) and controlled systems (checkSys_<id>, from getControlSystem)
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSysCtrlRecordAction.do";
	String subId = f(request, "subId").length() > 0 ? f(request, "subId") : p(request, "subId");
	String resourceId = f(request, "resourceId");
	String roleId = p(request, "roleId").length() > 0 ? p(request, "roleId") : p(request, "rlsyId");
	Object lazy = request.getAttribute("lazy");
	List<SysResource> portlets = lazy == null ? null : (List<SysResource>) ((org.apache.struts.validator.LazyValidatorForm) lazy).get("portletlist");
	List<SysCtrlRecord> records = lazy == null ? null : (List<SysCtrlRecord>) ((org.apache.struts.validator.LazyValidatorForm) lazy).get("recordList");
	Map<Long, SysCtrlRecord> granted = new HashMap<Long, SysCtrlRecord>();
	if (records != null) for (SysCtrlRecord r : records) if (r.getSysResource() != null) granted.put(r.getSysResource().getId(), r);
	List<SysResource> sites = new ArrayList<SysResource>();
	if (portlets != null) sites = ((ISysResourceService) SpringBeanUtil.getBean("SysResourceService")).getSysResourceBySubAndRtype(Long.valueOf(subId), "4");
%>
<html>
<head><title>门户角色的站点与Portlet</title></head>
<body>
<h3>门户角色的站点与Portlet</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<% if (portlets == null) { %>
<p>系统 <%= h(subId) %><% if (f(request, "resourceRoot").length() > 0) { SysResource root = (SysResource) ((org.apache.struts.validator.LazyValidatorForm) lazy).get("resourceRoot"); %>，资源 <%= h(root.getResourceName()) %><% } %>：请在门户角色中选择一个角色。</p>
<% } else { %>
<form method="post" action="<%= act %>">
<input type="hidden" name="method" value="saveOrUpRoleSystem"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resourceId) %>"/>
<input type="hidden" name="rlsyId" value="<%= h(roleId) %>"/>
<table border="1">
<tr><th></th><th>资源</th><th>元素</th><th>受控系统</th></tr>
<% for (int k = 0; k < 2; k++) { List<SysResource> list = k == 0 ? sites : portlets; String box = k == 0 ? "site_" : "portlet_";
	for (SysResource r : list) { SysCtrlRecord rec = granted.get(r.getId()); %>
<tr>
	<td><input type="checkbox" name="<%= box %>" value="<%= r.getId() %>"<%= rec != null ? " checked" : "" %>/></td>
	<td><%= k == 0 ? "站点" : "Portlet" %> <%= h(r.getResourceName()) %></td>
	<td><span class="el" data-id="<%= r.getId() %>" data-str="<%= h(rec == null ? "" : rec.getRelementStr()) %>"></span></td>
	<td><% if (r.getSubIds() != null && r.getSubIds().length() > 0) { %><span class="sys" data-id="<%= r.getId() %>" data-subs="<%= h(r.getSubIds()) %>" data-str="<%= h(rec == null ? "" : rec.getItPurview()) %>"></span><% } %></td>
</tr>
<% } } %>
</table>
<input type="submit" value="保存"/>
</form>
<script type="text/javascript">
function checkSysRes(box, id) {}
function fill(span, url) {
	var x = new XMLHttpRequest();
	x.onload = function () { span.innerHTML = x.responseText; };
	x.open('GET', url);
	x.send();
}
var spans = document.getElementsByTagName('span');
for (var i = 0; i < spans.length; i++) {
	var s = spans[i], id = s.getAttribute('data-id'), str = encodeURIComponent(s.getAttribute('data-str') || '');
	if (s.className == 'el') fill(s, '<%= act %>?method=getRelement&resourseId=' + id + '&relementStr=' + str);
	if (s.className == 'sys') fill(s, '<%= act %>?method=getControlSystem&resourseId=' + id + '&prview=' + str + '&subIds=' + encodeURIComponent(s.getAttribute('data-subs')));
}
</script>
<% } %>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortalRole&subId=<%= h(subId) %>&resourceId=0&treeId=">门户角色</a></p>
</body>
</html>
