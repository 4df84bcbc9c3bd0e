<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// the resource tree of a system, one level per request from the AJAX servlet (EXTResourceTree);
	// the search asks ResourceTreeFind for the tree codes of matching resources
	String ctx = request.getContextPath();
	String subId = request.getParameter("subId") == null ? "" : request.getParameter("subId");
	String treeUrl = ctx + "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTResourceTree&subId=" + h(subId);
	String findUrl = ctx + "/ajax?className=com.sylarix.authorization.module.system.tree.treefind.ResourceTreeFind&name=";
	String roleTreeUrl = ctx + "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.EXTResourceRoleTree&treeId=root_0&id=root_0&subId=" + h(subId);
%>
<html>
<head><title>资源树</title></head>
<body>
<h3>资源树</h3>
<p>
	<input type="text" id="q"/> <button type="button" onclick="find()">查找</button> <span id="found"></span>
	| <a href="<%= roleTreeUrl %>">资源与角色（数据）</a>
	| <a href="<%= ctx %>/system/sysResourceAction.do?method=resourceList&subId=<%= h(subId) %>&resourceId=0">资源列表</a>
</p>
<ul id="root"></ul>
<script>
var treeUrl = '<%= treeUrl %>', listUrl = '<%= ctx %>/system/sysResourceAction.do?method=resourceList&subId=<%= h(subId) %>&resourceId=';
function load(url, ul) {
	var x = new XMLHttpRequest();
	x.onload = function () {
		var nodes = x.responseText ? new Function('return ' + x.responseText)() : [];
		ul.innerHTML = '';
		nodes.forEach(function (n) {
			var li = document.createElement('li');
			var a = document.createElement('a');
			a.href = listUrl + n.id;
			a.textContent = n.name;
			li.appendChild(a);
			if (n.isParent) {
				var sub = document.createElement('ul'), b = document.createElement('button');
				b.type = 'button';
				b.textContent = '+';
				b.onclick = function () { load(treeUrl + '&id=' + n.id + '&treeId=' + encodeURIComponent(n.treeId), sub); };
				li.insertBefore(b, a);
				li.appendChild(sub);
			}
			ul.appendChild(li);
		});
	};
	x.open('GET', url);
	x.send();
}
function find() {
	var x = new XMLHttpRequest();
	x.onload = function () { document.getElementById('found').textContent = '树编码：' + (x.responseText || '无'); };
	x.open('GET', '<%= findUrl %>' + encodeURIComponent(encodeURIComponent(document.getElementById('q').value)));
	x.send();
}
load(treeUrl, document.getElementById('root'));
</script>
</body>
</html>
