<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.module.system.tree.DeptUserTree,com.sylarix.authorization.module.system.deptuser.po.SysFlowDept,com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb" %>
<%!	static String v(Object o) { return o == null ? "" : String.valueOf(o).replace("\"", "&quot;"); } %>
<%
	// 部门页：部门信息的修改，直属部门、部门用户的列表与维护
	String ctx = request.getContextPath();
	LazyValidatorForm dept = (LazyValidatorForm) request.getAttribute("dept");
	String deptid = v(dept.get("deptid"));
	String superId = v(dept.get("superId"));
	String peak = v(dept.get("peakDeptid"));
	String treeId = v(request.getAttribute("treeId"));
	DeptUserTree tree = new DeptUserTree();
	tree.setRequest(request);
	List<SysFlowDept> subDepts = tree.getDeptNodeBySID(deptid);
	List<SysUserDprb> users = tree.getUserbyDeptID(Long.parseLong(deptid));
	String back = "0".equals(superId) ? ctx + "/sys/jsp/deptuser/orgList.jsp"
			: ctx + "/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=" + superId + "&superId=" + superId;
%>
<html>
<head><title><%= v(dept.get("deptname")) %></title>
<%@ include file="deptCheck.jspf" %>
</head>
<body>
<p><a href="<%= ctx %>/sys/jsp/deptuser/orgList.jsp">组织体系</a>
 | <a href="<%= back %>">上级</a>
 | <a href="<%= ctx %>/sys/jsp/deptuser/deptTree.jsp">部门人员树</a>
 | <a href="<%= ctx %>/system/sysFlowDptmLevelAction.do?method=forwardMgr&deptid=<%= peak %>">部门级别</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>部门：<%= v(dept.get("deptname")) %></h2>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=updateDept" onsubmit="return checkDept(this, '<%= peak %>')">
<input type="hidden" name="deptid" value="<%= deptid %>"/>
<input type="hidden" name="superTreeId" value="<%= v(request.getAttribute("superTreeId")) %>"/>
<table border="1">
<tr><td>编号</td><td><input name="deptnumber" value="<%= v(dept.get("deptnumber")) %>"/></td></tr>
<tr><td>名称</td><td><input name="deptname" value="<%= v(dept.get("deptname")) %>"/></td></tr>
<tr><td>简称</td><td><input name="abbreviation" value="<%= v(dept.get("abbreviation")) %>"/></td></tr>
<tr><td>邮箱</td><td><input name="dptmMail" value="<%= v(dept.get("dptmMail")) %>"/></td></tr>
<tr><td>负责人</td><td><input name="dptmManager" value="<%= v(dept.get("dptmManager")) %>"/></td></tr>
<tr><td>管理员</td><td><%= v(request.getAttribute("dptmAdmin")) %></td></tr>
<tr><td>备注</td><td><input name="note" value="<%= v(dept.get("note")) %>"/></td></tr>
</table>
<input type="submit" value="保存"/>
<% if (!"0".equals(superId)) { %>
<a href="<%= ctx %>/system/sysFlowDeptAction.do?method=deleteDept&deptId=<%= deptid %>&deptUserId=<%= superId %>&superTreeId=<%= treeId %>">删除本部门</a>
<% } %>
</form>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=moveDept">
<input type="hidden" name="movedeptid" value="<%= deptid %>"/>
迁移本部门到部门(ID) <input name="todeptId"/> <input type="submit" value="迁移"/>
</form>

<h3>直属部门</h3>
<table border="1">
<tr><th>ID</th><th>编号</th><th>名称</th><th>操作</th></tr>
<% for (SysFlowDept d : subDepts) { %>
<tr><td><%= d.getDeptid() %></td><td><%= d.getDeptnumber() %></td><td><%= d.getDeptname() %></td>
<td><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=getOneDept&deptUserId=<%= d.getDeptid() %>&superId=<%= deptid %>&superTreeId=<%= treeId %>">打开</a>
<a href="<%= ctx %>/system/sysFlowDeptAction.do?method=deleteDept&deptId=<%= d.getDeptid() %>&deptUserId=<%= deptid %>&superTreeId=<%= treeId %>">删除</a></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/system/sysFlowDeptAction.do?method=toOrderDept&deptUserId=<%= deptid %>&treeId=<%= treeId %>">直属部门排序</a></p>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=saveDept" onsubmit="return checkDept(this, '<%= peak %>')">
<input type="hidden" name="peakDeptid" value="<%= peak %>"/>
<input type="hidden" name="superId" value="<%= deptid %>"/>
<input type="hidden" name="superTreeId" value="<%= treeId %>"/>
新增直属部门：编号 <input name="deptnumber"/> 名称 <input name="deptname"/> 简称 <input name="abbreviation"/>
<input type="submit" value="保存"/>
</form>

<h3>部门用户</h3>
<table border="1">
<tr><th>ID</th><th>登录名</th><th>姓名</th><th>操作</th></tr>
<% for (SysUserDprb u : users) { Long uid = u.getSysFlowUser().getUserid(); %>
<tr><td><%= uid %></td><td><%= u.getSysFlowUser().getUsername() %></td><td><%= u.getSysFlowUser().getUserNm() %></td>
<td><a href="<%= ctx %>/system/sysFlowUserAction.do?method=getOneUser&deptUserId=<%= uid %>&deptId=<%= deptid %>&superTreeId=<%= treeId %>">修改</a>
<a href="<%= ctx %>/system/sysFlowUserAction.do?method=deleteUser&deptId=<%= deptid %>&userId=<%= uid %>&superTreeId=<%= treeId %>">移出部门</a></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/system/sysFlowUserAction.do?method=toOrderUser&deptUserId=<%= deptid %>&treeId=<%= treeId %>">用户排序</a>
 | <a href="<%= ctx %>/system/sysFlowUserAction.do?method=restoresUser&deptId=<%= deptid %>&treeId=<%= treeId %>">恢复已删除用户</a></p>
<form method="post" action="<%= ctx %>/system/sysFlowUserAction.do?method=saveUser">
<input type="hidden" name="deptId" value="<%= deptid %>"/>
<input type="hidden" name="superTreeId" value="<%= treeId %>"/>
新增用户：登录名 <input name="username"/> 密码 <input type="password" name="userPassword"/> 姓名 <input name="userNm"/>
编码 <input name="userCode"/> 邮箱 <input name="userEmail"/>
<input type="submit" value="保存"/>
</form>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=moveUser">
迁移用户(ID，多个以逗号分隔) <input name="moveUserId"/> 到部门(ID) <input name="todeptId"/> <input type="submit" value="迁移"/>
</form>
<form method="post" action="<%= ctx %>/system/sysFlowDeptAction.do?method=addUserMorDept">
添加用户(ID，多个以逗号分隔) <input name="moveUserId"/> 到部门(ID) <input name="todeptId"/> <input type="submit" value="添加"/>
</form>
</body>
</html>
