<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP,com.sylarix.authorization.module.system.usercarrier.po.SysUserGrup" %>
<html>
<head><title>人员的群组</title></head>
<body>
<%@ include file="carrierHead.jsp" %>
<h2><%= userName %>：群组</h2>
<input type="hidden" name="method" value="saveGroups"/>
<%
	// every group shown is sent as allGroupIds (its links are replaced), the checked ones as groupIds
	List<SysGroupSubP> groups = (List<SysGroupSubP>) lazy.get("allGroups");
	List<SysUserGrup> in = (List<SysUserGrup>) lazy.get("inGroups");
	if (groups != null) for (SysGroupSubP gp : groups) {
		Long id = gp.getSysGroup().getGrupId();
		boolean held = false;
		if (in != null) for (SysUserGrup ug : in) {
			held |= ug.getSysGroup() != null && id.equals(ug.getSysGroup().getGrupId());
		}
%>
<input type="hidden" name="allGroupIds" value="<%= id %>"/>
<label><input type="checkbox" name="groupIds" value="<%= id %>"<%= held ? " checked=\"checked\"" : "" %>/><%= gp.getSysGroup().getGrupName() %></label><br/>
<% } %>
<input type="submit" value="保存"/>
</form>
</body>
</html>
