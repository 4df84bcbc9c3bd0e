<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.resource.po.SysResource" %>
<%@ include file="esc.jspf" %>
<%
	// toOrder / order / toSitOrder: the children "reList" of resourceId; "order" posts their ids, comma-separated, in the new order
	String ctx = request.getContextPath();
	String act = ctx + "/portal/portalSysResourceAction.do";
	List<SysResource> reList = (List<SysResource>) request.getAttribute("reList");
	String subId = p(request, "subId");
	String superId = p(request, "resourceId");
	String rtypeId = p(request, "rtypeId");
	StringBuilder ids = new StringBuilder();
	if (reList != null) for (SysResource r : reList) ids.append(ids.length() > 0 ? "," : "").append(r.getId());
	String q = "subId=" + h(subId) + "&resourceId=" + h(superId) + "&rtypeId=" + h(rtypeId);
%>
<html>
<head><title>门户资源排序</title></head>
<body>
<h3>门户资源排序</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<% if (reList != null) { %>
<table border="1">
<tr><th>编号</th><th>名称</th><th>顺序</th></tr>
<% for (SysResource r : reList) { %><tr><td><%= r.getId() %></td><td><%= h(r.getResourceName()) %></td><td><%= h(r.getResourceOrder()) %></td></tr><% } %>
</table>
<form method="post" action="<%= act %>">
<input type="hidden" name="method" value="order"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(superId) %>"/>
<input type="hidden" name="rtypeId" value="<%= h(rtypeId) %>"/>
新顺序（编号，逗号分隔） <input type="text" name="order" size="60" value="<%= ids %>"/>
<% if (!reList.isEmpty()) { %><input type="submit" value="保存顺序"/><% } %>
</form>
<% } %>
<p><a href="<%= act %>?method=toSitOrder&<%= q %>">完成</a>
 | <a href="<%= act %>?method=toOrder&<%= q %>">排序</a>
 | <a href="<%= act %>?method=resourcelist&subId=<%= h(subId) %>&portalResId=<%= h(superId) %>&rtypeId=<%= h(rtypeId) %>&treeId=">返回列表</a></p>
</body>
</html>
