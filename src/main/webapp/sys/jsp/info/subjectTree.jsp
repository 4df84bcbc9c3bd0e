<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>信息发布</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// 当前用户可用的信息栏目（SujectInfoTree 从子系统的顶层栏目起），点栏目打开其信息列表
	String subId = p(request, "subId", "1");
%>
<h2>信息发布</h2>
<div id="tree"></div>
<script type="text/javascript">
function childParams(n) { return "&subId=<%= h(subId) %>&id=" + n.uuid; }
loadTree("<%= ctx %>/ajax?className=com.sylarix.product.info.tree.SujectInfoTree", "&subId=<%= h(subId) %>",
	document.getElementById("tree"), function (n) { return "<%= ctx %>/sys/jsp/info/infoList.jsp?resId=" + n.uuid; });
</script>
</body>
</html>
