<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.portal.front.po.SysPortalNavigation" %>
<%@ include file="common.jspf" %>
<%
	// the order of the navigation entries under pid of site webId (navList); order posts their ids in the new order
	String ctx = request.getContextPath();
	List<SysPortalNavigation> navs = (List<SysPortalNavigation>) request.getAttribute("navList");
	String pid = String.valueOf(request.getAttribute("pid"));
	String webId = String.valueOf(request.getAttribute("webId"));
%>
<html>
<head><title>导航排序</title>
<script type="text/javascript">
function move(d) {
	var s = document.getElementById("navs"), i = s.selectedIndex, j = i + d;
	if (i < 0 || j < 0 || j >= s.options.length) return;
	var o = s.options[i];
	s.removeChild(o);
	s.insertBefore(o, s.options[j] || null);
	s.selectedIndex = j;
}
function collect(f) {
	var ids = [], s = document.getElementById("navs");
	for (var i = 0; i < s.options.length; i++) ids.push(s.options[i].value);
	f.order.value = ids.join(",");
	return true;
}
</script>
</head>
<body>
<p><a href="<%= ctx %>/sys/jsp/portal/navList.jsp?webId=<%= h(webId) %>&pid=<%= h(pid) %>">返回导航列表</a></p>
<h2>导航排序</h2>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="post" action="<%= ctx %>/portal/mavMgrAction.do?method=order" onsubmit="return collect(this)">
<input type="hidden" name="pid" value="<%= h(pid) %>"/>
<input type="hidden" name="webId" value="<%= h(webId) %>"/>
<input type="hidden" name="order" value=""/>
<select id="navs" size="10">
<% if (navs != null) for (SysPortalNavigation n : navs) { %>
	<option value="<%= h(n.getId()) %>"><%= h(n.getNavName()) %></option>
<% } %>
</select>
<input type="button" value="上移" onclick="move(-1)"/> <input type="button" value="下移" onclick="move(1)"/>
<p><input type="submit" value="保存顺序"/></p>
</form>
</body>
</html>
