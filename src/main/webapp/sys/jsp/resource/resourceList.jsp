<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page,com.sylarix.authorization.util.tools.OptionHelper,com.sylarix.authorization.module.system.resource.po.SysResource,com.sylarix.authorization.module.system.resource.service.ISysResourceService,com.sylarix.util.springhelper.SpringBeanUtil" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// the resources of a system under one parent (resourceList: subId, superId; paged by request parameters subId, resourceId)
	String ctx = request.getContextPath();
	String act = ctx + "/system/sysResourceAction.do";
	String subId = String.valueOf(request.getAttribute("subId"));
	String superId = (String) request.getAttribute("superId");
	if (superId == null || superId.length() == 0) superId = "0";
	String parentName = "顶级";
	String upId = null;
	if (!"0".equals(superId)) {
		SysResource parent = ((ISysResourceService) SpringBeanUtil.getBean("SysResourceService")).getSysResourceById(Long.parseLong(superId));
		if (parent != null) {
			parentName = parent.getResourceName();
			upId = String.valueOf(parent.getSuperId());
		}
	}
%>
<html>
<head><title>资源管理</title></head>
<body>
<h3>资源管理：<%= h(parentName) %></h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<form method="get" action="<%= act %>">
	<input type="hidden" name="method" value="resourceList"/><input type="hidden" name="resourceId" value="0"/>
	系统 <select name="subId"><%= OptionHelper.getDynamicOption(subId, "SysSubRdInfo", "subId", "subName", "subId") %></select>
	<input type="submit" value="查看"/>
</form>
<p>
	<a href="<%= ctx %>/sys/jsp/resource/resourceAdd.jsp?subId=<%= h(subId) %>&superId=<%= h(superId) %>">新增资源</a>
	| <a href="<%= act %>?method=toOrder&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>">排序</a>
	| <a href="<%= ctx %>/sys/jsp/resource/resourceTree.jsp?subId=<%= h(subId) %>">资源树</a>
	| <a href="<%= ctx %>/system/sysElementAction.do?method=list&subId=<%= h(subId) %>&resourceId=0">公共资源元素</a>
	| <a href="<%= ctx %>/system/sysRtypeSubAction.do?method=rtypeSubList&subId=<%= h(subId) %>">系统资源类型</a>
	<% if (upId != null) { %>| <a href="<%= act %>?method=resourceList&subId=<%= h(subId) %>&resourceId=<%= h(upId) %>">上一级</a><% } %>
	| <a href="<%= ctx %>/system/sysNavigationAction.do?method=initAllSystem">系统</a>
</p>
<page:query rowCount="10" dbSource="platform" parameter="subId,resourceId">select ID, RESOURCE_NAME, CONTENT, TREE_ID, RESOURCE_ORDER from SYS_RESOURCE where SUB_ID = ? and SUPER_ID = ? and STATUS = '1' and IS_PORTAL = '0' order by RESOURCE_ORDER, ID</page:query>
<%
	Page p = (Page) pageContext.getAttribute("Page");
	List rows = p.getList();
%>
<table border="1">
<tr><th>名称</th><th>链接</th><th>树编码</th><th>顺序</th><th>操作</th></tr>
<% for (Object o : rows) { List r = (List) o; String id = String.valueOf(r.get(0)); %>
<tr>
	<td><%= h(r.get(1)) %></td><td><%= h(r.get(2)) %></td><td><%= h(r.get(3)) %></td><td><%= h(r.get(4)) %></td>
	<td>
		<a href="<%= act %>?method=resourceList&subId=<%= h(subId) %>&resourceId=<%= id %>">下级</a>
		<a href="<%= act %>?method=editView&resourceId=<%= id %>">修改</a>
		<a href="<%= ctx %>/system/sysElementAction.do?method=list&subId=<%= h(subId) %>&resourceId=<%= id %>">元素</a>
		<a href="<%= act %>?method=updateState&id=<%= id %>&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>" onclick="return confirm('停用该资源？')">停用</a>
		<a href="<%= act %>?method=delete&id=<%= id %>&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>" onclick="return confirm('删除该资源及其授权？')">删除</a>
	</td>
</tr>
<% } %>
</table>
<p>共<%= p.getTotal() %>条，第<%= p.getCurrentPage() %>/<%= p.getTotalPage() %>页
<% if (p.hasPrevious()) { %><a href="<%= act %>?method=resourceList&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>&start=<%= p.getPrevious() %>">上一页</a><% } %>
<% if (p.getNext() < p.getTotal()) { %><a href="<%= act %>?method=resourceList&subId=<%= h(subId) %>&resourceId=<%= h(superId) %>&start=<%= p.getNext() %>">下一页</a><% } %>
</p>
</body>
</html>
