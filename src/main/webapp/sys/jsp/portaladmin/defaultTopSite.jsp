<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.sinoTag.sqlSplitPageNew.Page" %>
<%@ taglib uri="/WEB-INF/tld/sqlSplitPage.tld" prefix="page" %>
<%@ include file="esc.jspf" %>
<%
	// showTopDefaultSite / saveTopDefaultSite: the default top site (siteId, name); choose another portal site
	String ctx = request.getContextPath();
	String subId = ap(request, "subId");
	String resourceId = ap(request, "resourceId");
	String siteId = ap(request, "siteId");
%>
<html>
<head><title>默认顶级站点</title></head>
<body>
<h3>默认顶级站点</h3>
<jsp:include page="/sys/jsp/common/messages.jsp"/>
<p>当前：<%= siteId.length() == 0 ? "未设置" : h(ap(request, "name")) + "（" + h(siteId) + "）" %></p>
<page:query rowCount="100" dbSource="platform">select ID, RESOURCE_NAME, SUB_ID from SYS_RESOURCE where RTYPE_ID = '4' and IS_PORTAL = '1' and STATUS = '1' order by SUB_ID, RESOURCE_ORDER, ID</page:query>
<form method="post" action="<%= ctx %>/portal/portalSysResourceAction.do">
<input type="hidden" name="method" value="saveTopDefaultSite"/>
<input type="hidden" name="subId" value="<%= h(subId) %>"/>
<input type="hidden" name="resourceId" value="<%= h(resourceId) %>"/>
<input type="hidden" name="name" id="siteName" value=""/>
站点 <select name="siteId" onchange="document.getElementById('siteName').value = this.options[this.selectedIndex].text">
<option value="">请选择</option>
<% for (Object o : ((Page) pageContext.getAttribute("Page")).getList()) { List r = (List) o; %>
<option value="<%= r.get(0) %>"<%= siteId.equals(String.valueOf(r.get(0))) ? " selected" : "" %>><%= h(r.get(1)) %></option>
<% } %>
</select>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=initAllSystem">门户管理</a></p>
</body>
</html>
