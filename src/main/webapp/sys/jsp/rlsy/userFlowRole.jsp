<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.flowrole.po.SysFlowRole,com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole" %>
<html>
<head><title>人员的业务角色</title></head>
<body>
<%@ include file="carrierHead.jsp" %>
<h2><%= userName %>：业务角色</h2>
<input type="hidden" name="method" value="saveBizRoles"/>
<%
	// every role shown is sent as allRoles (its links are replaced), the checked ones as roleIds
	List<SysFlowRole> roles = (List<SysFlowRole>) lazy.get("role_paclage");
	List<SysUserFrole> have = (List<SysUserFrole>) lazy.get("have_Role");
	if (roles != null) for (SysFlowRole r : roles) {
		boolean held = false;
		if (have != null) for (SysUserFrole h : have) {
			held |= h.getSysFlowRole() != null && r.getRoleid().equals(h.getSysFlowRole().getRoleid());
		}
%>
<input type="hidden" name="allRoles" value="<%= r.getRoleid() %>"/>
<label><input type="checkbox" name="roleIds" value="<%= r.getRoleid() %>"<%= held ? " checked=\"checked\"" : "" %>/><%= r.getRolename() %></label><br/>
<% } %>
<input type="submit" value="保存"/>
</form>
</body>
</html>
