<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel" %>
<%!	static String v(Object o) { return o == null ? "" : String.valueOf(o).replace("\"", "&quot;"); } %>
<%
	// 组织体系的部门级别：列表、新增（上级级别下只能有一个子级别）、修改、删除
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	List<SysDptmLvel> levels = (List<SysDptmLvel>) request.getAttribute("sysLevel");
	String deptid = v(lazy.get("deptid"));
	boolean update = "update".equals(lazy.get("method_m"));
%>
<html>
<head><title>部门级别</title></head>
<body>
<p><a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp">组织体系</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>部门级别</h2>
<table border="1">
<tr><th>ID</th><th>名称</th><th>上级级别</th><th>备注</th><th>操作</th></tr>
<% if (levels != null) for (SysDptmLvel l : levels) { %>
<tr><td><%= l.getDeptlevel() %></td><td><%= l.getDplvName() %></td><td><%= v(l.getSuperLevelName()) %></td><td><%= v(l.getNote()) %></td>
<td><a href="<%= ctx %>/system/sysFlowDptmLevelAction.do?method=getDeptLevel&deptlevel=<%= l.getDeptlevel() %>&deptid=<%= deptid %>">修改</a>
<a href="<%= ctx %>/system/sysFlowDptmLevelAction.do?method=delete&itemid=<%= l.getDeptlevel() %>&deptid=<%= deptid %>">删除</a></td></tr>
<% } %>
</table>
<% if (update) { %>
<h3>修改级别</h3>
<form method="post" action="<%= ctx %>/system/sysFlowDptmLevelAction.do?method=update">
<input type="hidden" name="deptlevel" value="<%= v(lazy.get("deptlevel")) %>"/>
<input type="hidden" name="deptid" value="<%= deptid %>"/>
名称 <input name="dplvName" value="<%= v(lazy.get("dplvName")) %>"/> 备注 <input name="note" value="<%= v(lazy.get("note")) %>"/>
<input type="submit" value="保存"/>
</form>
<% } else { %>
<h3>新增级别</h3>
<form method="post" action="<%= ctx %>/system/sysFlowDptmLevelAction.do?method=save">
<input type="hidden" name="deptid" value="<%= deptid %>"/>
上级级别 <select name="superLevel">
<% if (levels != null) for (SysDptmLvel l : levels) { %><option value="<%= l.getDeptlevel() %>"><%= l.getDplvName() %></option><% } %>
</select>
名称 <input name="dplvName"/> 备注 <input name="note"/>
<input type="submit" value="保存"/>
</form>
<% } %>
</body>
</html>
