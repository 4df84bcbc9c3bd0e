<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst" %>
<html>
<head><title>人员的系统角色</title></head>
<body>
<%@ include file="carrierHead.jsp" %>
<h2><%= userName %>：系统角色</h2>
<input type="hidden" name="method" value="saveRoleToUser"/>
<input type="hidden" name="delUserCa" value=""/>
<%
	// roles newly checked are sent as roleIds; roles held and unchecked go comma-separated in delUserCa
	List<SysRoleSyst> roles = (List<SysRoleSyst>) lazy.get("sysRoles");
	List<SysRoleSyst> have = (List<SysRoleSyst>) lazy.get("have_Role");
	if (roles != null) for (SysRoleSyst r : roles) {
		boolean held = false;
		if (have != null) for (SysRoleSyst h : have) {
			held |= r.getRlsyId().equals(h.getRlsyId());
		}
%>
<label><input type="checkbox" name="<%= held ? "held" : "roleIds" %>" value="<%= r.getRlsyId() %>"<%= held ? " checked=\"checked\"" : "" %>/><%= r.getRlsyNm() %></label><br/>
<% } %>
<input type="submit" value="保存" onclick="var f = this.form, d = []; for (var i = 0; i &lt; f.elements.length; i++) { var e = f.elements[i]; if (e.name == 'held' &amp;&amp; !e.checked) d.push(e.value); } f.delUserCa.value = d.join(',');"/>
</form>
</body>
</html>
