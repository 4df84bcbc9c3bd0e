<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.group.po.SysGroup" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="roleHead.jsp" %>
<html>
<head><title>系统角色分配给群组</title></head>
<body>
<h2><%= roleName %>：群组</h2>
<page:query rowCount="20" parameter="roleId,subId">select rg.ID, g.GRUP_NAME, rg.TIME from SYS_RLSY_GRUP rg, SYS_GROUP g where rg.GRUP_ID = g.GRUP_ID and rg.RLSY_ID = ? and rg.SUB_ID = ? order by rg.ID</page:query>
<table border="1">
<tr><th>群组</th><th>授权时间</th><th></th></tr>
<% for (Object o : ((com.sylarix.sinoTag.sqlSplitPageNew.Page) pageContext.getAttribute("Page")).getList()) { List row = (List) o; %>
<tr><td><%= row.get(1) %></td><td><%= row.get(2) %></td>
	<td><a href="<%= ctx %>/system/sysRlsyGrupAction.do?method=delete&id=<%= row.get(0) %>&<%= args %>">删除</a></td></tr>
<% } %>
</table>
<page:turnPageNew type="url" url='<%= ctx + "/sys/jsp/rlsy/rlsyGrup.jsp" %>'/>
<h3>分配给群组</h3>
<form action="<%= ctx %>/system/sysRlsyGrupAction.do?method=add" method="post">
<input type="hidden" name="roleId" value="<%= roleId %>"/><input type="hidden" name="subId" value="<%= subId %>"/>
<%
	List<SysGroup> groups = subId.length() == 0 ? null : ((com.sylarix.authorization.module.system.group.service.ISysGroupService)
			com.sylarix.util.springhelper.SpringBeanUtil.getBean("SysGroupService")).getSysGroupListBySubId(Long.parseLong(subId));
	if (groups != null) for (SysGroup g : groups) {
%>
<label><input type="checkbox" name="groupIDStr" value="<%= g.getGrupId() %>"/><%= g.getGrupName() %></label><br/>
<% } %>
<input type="submit" value="分配"/>
</form>
</body>
</html>
