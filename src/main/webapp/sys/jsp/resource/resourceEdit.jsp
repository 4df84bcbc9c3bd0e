<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm,com.sylarix.authorization.util.tools.OptionHelper,com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo,com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService,com.sylarix.util.springhelper.SpringBeanUtil,com.sylarix.util.tool.JStringToolkit" %>
<%@ include file="esc.jspf" %>
<%
	// editView / editViewPortal: the resource bound into "lazy", its type "sRtpye", the controlled systems "subIds"
	// and, from the portal lists, "rtypeId"; posts to saveModifyResource
	String ctx = request.getContextPath();
	LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy");
	String id = h(lazy.get("id"));
	String subId = h(lazy.get("subId"));
	String superId = h(lazy.get("superId"));
	String sRtpye = String.valueOf(request.getAttribute("sRtpye"));
	String rtypeId = request.getAttribute("rtypeId") == null ? "" : String.valueOf(request.getAttribute("rtypeId"));
	String subIds = request.getAttribute("subIds") == null ? "" : String.valueOf(request.getAttribute("subIds"));
	String nav = String.valueOf(lazy.get("SNavigation"));
	String show = String.valueOf(lazy.get("isShow"));
	String controlSub = String.valueOf(lazy.get("isControlSub"));
	String name = h(lazy.get("resourceName")), content = h(lazy.get("content")), flag = h(lazy.get("flag")),
			discription = h(lazy.get("discription")), memo = h(lazy.get("memo"));
	java.util.List<SysSubRdInfo> systems = ((ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService")).getAllSubRdInfo();
%>
<html>
<head><title>修改资源</title></head>
<body>
<h3>修改资源</h3>
<form method="post" action="<%= ctx %>/system/sysResourceAction.do">
<input type="hidden" name="method" value="saveModifyResource"/>
<input type="hidden" name="id" value="<%= id %>"/>
<input type="hidden" name="subId" value="<%= subId %>"/>
<input type="hidden" name="superId" value="<%= superId %>"/>
<input type="hidden" name="rtypeId" value="<%= h(rtypeId) %>"/>
<table>
<tr><td>资源类型</td><td><select name="sRtpye"><%= OptionHelper.getDynamicOption(sRtpye, "SysRtypeSub", "id", "sysRtype.rtypeName", "sysSubRdInfo.subId", subId, "id") %></select></td></tr>
<tr><td>资源名称</td><td><input type="text" name="resourceName" value="<%= name %>" required/></td></tr>
<tr><td>链接地址</td><td><input type="text" name="content" size="60" value="<%= content %>"/></td></tr>
<tr><td>导航显示</td><td><select name="SNavigation"><option value="1">是</option><option value="0"<%= "0".equals(nav) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>权限中显示</td><td><select name="isShow"><option value="1">是</option><option value="0"<%= "0".equals(show) ? " selected" : "" %>>否</option></select></td></tr>
<tr><td>标识</td><td><input type="text" name="flag" value="<%= flag %>"/></td></tr>
<tr><td>描述</td><td><input type="text" name="discription" size="60" value="<%= discription %>"/></td></tr>
<tr><td>备注</td><td><input type="text" name="memo" size="60" value="<%= memo %>"/></td></tr>
<tr><td>控制子系统</td><td><select name="isControlSub"><option value="0">否</option><option value="1"<%= "1".equals(controlSub) ? " selected" : "" %>>是</option></select>
<% for (SysSubRdInfo s : systems) { String sid = String.valueOf(s.getSubId()); %>
	<label><input type="checkbox" name="subIds" value="<%= sid %>"<%= JStringToolkit.isInString(sid, subIds) ? " checked" : "" %>/><%= h(s.getSubName()) %></label>
<% } %></td></tr>
</table>
<jsp:include page="/system/sysResourceAction.do">
	<jsp:param name="method" value="elementExtView"/>
	<jsp:param name="isMod" value="true"/>
	<jsp:param name="typeId" value="<%= sRtpye %>"/>
	<jsp:param name="id" value="<%= id %>"/>
</jsp:include>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/system/sysResourceAction.do?method=resourceList&subId=<%= subId %>&resourceId=<%= superId %>">返回列表</a></p>
</body>
</html>
