<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.module.system.deptuser.po.SysFlowUser,com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo" %>
<%!	static String v(Object o) { return o == null ? "" : String.valueOf(o).replace("\"", "&quot;"); } %>
<%
	// 统一用户与子系统用户的映射
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	String userId = v(lazy.get("userId"));
	String subId = v(lazy.get("subId"));
	if (userId.length() == 0 && lazy.get("sysFlowUser") != null) {
		userId = v(((SysFlowUser) lazy.get("sysFlowUser")).getUserid());
	}
	if (subId.length() == 0 && lazy.get("sysSubRdInfo") != null) {
		subId = v(((SysSubRdInfo) lazy.get("sysSubRdInfo")).getSubId());
	}
	String id = v(lazy.get("id"));
%>
<html>
<head><title>子系统用户</title></head>
<body>
<p><a href="<%= ctx %>/system/sysFlowUserAction.do?method=getOneUser&deptUserId=<%= userId %>">返回用户</a></p>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<h2>子系统用户映射</h2>
<form method="post" action="<%= ctx %>/system/sysSubUserAction.do?method=saveOrUpdateSubUser">
<input type="hidden" name="id" value="<%= id %>"/>
<input type="hidden" name="userId" value="<%= userId %>"/>
<input type="hidden" name="subId" value="<%= subId %>"/>
子系统用户ID <input name="subUserId" value="<%= v(lazy.get("subUserId")) %>"/>
子系统用户名 <input name="subUserName" value="<%= v(lazy.get("subUserName")) %>"/>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/sysSubUserAction.do?method=getSubUserInfo&subId=<%= subId %>&userId=<%= userId %>&id=<%= id %>">从子系统选择用户</a>
<% if (id.length() > 0) { %> | <a href="<%= ctx %>/system/sysSubUserAction.do?method=deleteSubUser&id=<%= id %>&userId=<%= userId %>&subId=<%= subId %>">删除映射</a><% } %></p>
</body>
</html>
