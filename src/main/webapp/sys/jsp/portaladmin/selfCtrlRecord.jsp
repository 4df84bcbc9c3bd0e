<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,com.sylarix.authorization.module.system.resource.po.SysResource,com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl" %>
<%@ include file="esc.jspf" %>
<%!
	// one resource and its children as checkboxes "resourceIds" = rtypeId|resourceId|instanceId, with its elements checkEm_<id>
	private static void row(javax.servlet.jsp.JspWriter out, SysResource r, String rtypeId, String insId, int depth, Set<String> granted, String act) throws java.io.IOException {
		String value = rtypeId + "|" + r.getId() + "|" + insId;
		out.print("<li><label><input type=\"checkbox\" name=\"resourceIds\" value=\"" + h(value) + "\"" + (granted.contains(r.getId() + "|" + insId) ? " checked" : "") + "/>"
				+ ("4".equals(rtypeId) ? "站点 " : "5".equals(rtypeId) ? "Portlet " : "栏目 ") + h(r.getResourceName()) + "</label>"
				+ " <span class=\"el\" data-id=\"" + r.getId() + "\"></span>");
		List<SysResource> children = r.getChildrenResource();
		if (children != null && !children.isEmpty()) {
			out.print("<ul>");
			for (SysResource c : children) {
				row(out, c, "5".equals(c.getRtypeId()) ? "5" : "1", c.getPortalInsId(), depth + 1, granted, act);
			}
			out.print("</ul>");
		}
		out.print("</li>");
	}
%>
<%
	// initInfoPage (subId, resourceId) and showRecordPage / saveOrUpRoleSystem (also "name", the sites "resourceList"
	// with their columns and portlets, the role's "recordList"): what portal role rlsyId may use in the sites of system subId
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSelfCtrlRecordAction.do";
	String subId = f(request, "subId").length() > 0 ? f(request, "subId") : p(request, "subId");
	String resourceId = f(request, "resourceId");
	String roleId = p(request, "roleId").length() > 0 ? p(request, "roleId") : p(request, "rlsyId");
	Object lazy = request.getAttribute("lazy");
	List<SysResource> sites = lazy == null ? null : (List<SysResource>) ((org.apache.struts.validator.LazyValidatorForm) lazy).get("resourceList");
	List<SysPortalCtrl> records = lazy == null ? null : (List<SysPortalCtrl>) ((org.apache.struts.validator.LazyValidatorForm) lazy).get("recordList");
	Set<String> granted = new HashSet<String>();
	if (records != null) for (SysPortalCtrl r : records) if (r.getSysResource() != null) granted.add(r.getSysResource().getId() + "|" + r.getResourceInsId());
%>
<html>
<head><title>门户角色的站点栏目</title></head>
<body>
<h3><%= h(f(request, "name")) %>：门户角色的站点栏目</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<% if (sites == null) { %>
<p>请在门户角色中选择一个角色。</p>
<% } else { %>
<form method="post" action="<%= act %>">
<input type="hidden" name="method" value="saveOrUpRoleSystem"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resourceId) %>"/>
<input type="hidden" name="rlsyId" value="<%= h(roleId) %>"/>
<input type="hidden" name="resourceName" value="<%= h(f(request, "name")) %>"/>
<ul>
<% for (SysResource s : sites) { row(out, s, "4", String.valueOf(s.getId()), 0, granted, act); } %>
</ul>
<input type="submit" value="保存"/>
</form>
<script type="text/javascript">
function checkSysRes(box, id) {}
var spans = document.getElementsByTagName('span');
for (var i = 0; i < spans.length; i++) {
	(function (s) {
		var x = new XMLHttpRequest();
		x.onload = function () { s.innerHTML = x.responseText; };
		x.open('GET', '<%= ctx %>/portal/portalSysCtrlRecordAction.do?method=getRelement&relementStr=&resourseId=' + s.getAttribute('data-id'));
		x.send();
	})(spans[i]);
}
</script>
<% } %>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortalRole&subId=<%= h(subId) %>&resourceId=0&treeId=">门户角色</a></p>
</body>
</html>
