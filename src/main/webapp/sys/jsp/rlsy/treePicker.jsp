<%@ page pageEncoding="UTF-8" %>
<%-- static include: rlsyTree(list, url, box, kind, inputType, childUrl) reads one level of an AJAX tree
     (/ajax?className=...) into the list; nodes of type "kind" ('' for nodes without a type) get an input
     named "box" with the node's uuid, or for inputType 'link' a link to box + uuid + '&subId=' + subid;
     nodes with children get "+" that reads childUrl(node) into a sub-list --%>
<script type="text/javascript">
function rlsyTree(list, url, box, kind, inputType, childUrl) {
	var x = new XMLHttpRequest();
	x.open('GET', url, true);
	x.onreadystatechange = function () {
		if (x.readyState != 4) return;
		var nodes = x.responseText ? eval('(' + x.responseText + ')') : [];
		for (var i = 0; i < nodes.length; i++) {
			(function (n) {
				var li = document.createElement('li');
				if ((n.type || '') == kind && inputType == 'link') {
					var link = document.createElement('a');
					link.href = box + n.uuid + '&subId=' + n.subid;
					link.appendChild(document.createTextNode(n.name));
					li.appendChild(link);
				} else if ((n.type || '') == kind) {
					var label = document.createElement('label');
					var input = document.createElement('input');
					input.type = inputType; input.name = box; input.value = n.uuid;
					label.appendChild(input);
					label.appendChild(document.createTextNode(n.name));
					li.appendChild(label);
				} else {
					li.appendChild(document.createTextNode(n.name));
				}
				if (n.isParent) {
					var a = document.createElement('a'), sub = document.createElement('ul');
					a.href = '#'; a.appendChild(document.createTextNode(' +'));
					a.onclick = function () { if (!sub.hasChildNodes()) rlsyTree(sub, childUrl(n), box, kind, inputType, childUrl); return false; };
					li.appendChild(a); li.appendChild(sub);
				}
				list.appendChild(li);
			})(nodes[i]);
		}
	};
	x.send(null);
}
</script>
