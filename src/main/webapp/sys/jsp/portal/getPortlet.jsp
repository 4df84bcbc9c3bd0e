<%@ page contentType="text/html;charset=UTF-8" import="java.util.List,com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo" %>
<%@ include file="common.jspf" %>
<%
	// add a portlet to page navId: the portlets of each system / portal sort (subInfos) come from getWebPortlet
	String ctx = request.getContextPath();
	List<SysSubRdInfo> subs = (List<SysSubRdInfo>) request.getAttribute("subInfos");
	String navId = String.valueOf(request.getAttribute("navId"));
	String webId = p(request, "webId");
	String forDesktop = p(request, "isForDesktop");
	String back = forDesktop.length() > 0 ? ctx + "/portal/portal.do?method=toUserDeskTop&isMgr=1"
			: ctx + "/portal/portal.do?method=toPage&cre_Nav=" + navId + "&cre_webSitId=" + webId;
%>
<html>
<head><title>添加栏目</title>
<%@ include file="ajax.jspf" %>
</head>
<body>
<p><a href="<%= h(back) %>">返回</a></p>
<h2>添加栏目</h2>
<p>放入第 <select id="comId"><option value="1">1</option><option value="2">2</option></select> 栏</p>
<% if (subs != null) for (SysSubRdInfo s : subs) { %>
<h3><%= h(s.getSubName()) %></h3>
<div class="portlets" id="sub_<%= s.getSubId() %>"></div>
<% } %>
<h3>已添加</h3>
<div id="added"></div>
<script type="text/javascript">
var divs = document.getElementsByTagName("div");
for (var i = 0; i < divs.length; i++) {
	if (divs[i].className == "portlets") {
		divs[i].innerHTML = send("<%= ctx %>/portal/portletMgr.do?method=getWebPortlet", "subId=" + divs[i].id.substring(4));
	}
}
// getWebPortlet's links call addPortlet(resource id)
function addPortlet(proId) {
	document.getElementById("added").innerHTML += send("<%= ctx %>/portal/portletMgr.do?method=addPortlet",
			"navId=<%= h(navId) %>&proId=" + proId + "&comId=" + document.getElementById("comId").value + "&isForDesktop=<%= h(forDesktop) %>");
	return false;
}
</script>
</body>
</html>
