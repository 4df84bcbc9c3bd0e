<%@ page contentType="text/html;charset=UTF-8" import="org.apache.struts.validator.LazyValidatorForm" %>
<% LazyValidatorForm lazy = (LazyValidatorForm) request.getAttribute("lazy"); %>
<html>
<head><title><%= lazy.get("subName") %></title></head>
<body>
<p><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=initAllSystem">系统</a></p>
<h2><%= lazy.get("subName") %></h2>
<table border="1">
<tr><td>编号</td><td><%= lazy.get("subCode") %></td></tr>
<tr><td>状态</td><td><%= lazy.get("status") %></td></tr>
</table>
<p><a href="<%= request.getContextPath() %>/system/sysNavigationAction.do?method=getTagResource&subId=<%= lazy.get("subId") %>&resourceId=0&flag=">功能导航</a></p>
<h3>当前系统菜单</h3>
<ul id="tree"></ul>
<script type="text/javascript">
// 当前系统（会话中的系统）的菜单树：EXTIndexTree 按 id、treeId 逐级返回，非管理员按会话中的角色过滤
var ctx = "<%= request.getContextPath() %>";
function load(ul, id, treeId) {
	var x = new XMLHttpRequest();
	x.open("GET", ctx + "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTIndexTree&id=" + id + "&treeId=" + treeId, true);
	x.onreadystatechange = function () {
		if (x.readyState != 4) return;
		var nodes = x.responseText ? eval("(" + x.responseText + ")") : [];
		for (var i = 0; i < nodes.length; i++) {
			var n = nodes[i], li = document.createElement("li");
			li.innerHTML = (n.isParent ? "<a href='#'>[+]</a> " : "") + "<a href='" + ctx + n.lefturl + "'>" + n.name + "</a><ul></ul>";
			if (n.isParent) {
				li.firstChild.onclick = (function (node, sub) {
					return function () { load(sub, node.uuid, node.treeId); return false; };
				})(n, li.lastChild);
			}
			ul.appendChild(li);
		}
	};
	x.send(null);
}
load(document.getElementById("tree"), "root_0", "");
</script>
</body>
</html>
