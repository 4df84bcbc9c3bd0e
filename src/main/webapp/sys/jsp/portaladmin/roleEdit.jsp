<%@ page contentType="text/html;charset=UTF-8" %>
<%@ include file="esc.jspf" %>
<%
	// modify: the role bound into "lazy" (rlsyId, rlsyNm, memo, resourceId, superRlsyId, sub_id), treeId; posts update
	String ctx = request.getContextPath();
%>
<html>
<head><title>修改门户角色</title></head>
<body>
<h3>修改门户角色</h3>
<form method="post" action="<%= ctx %>/portal/portalSysRoleSystAction.do">
<input type="hidden" name="method" value="update"/>
<input type="hidden" name="rlsyId" value="<%= h(f(request, "rlsyId")) %>"/>
<input type="hidden" name="sub_id" value="<%= h(f(request, "sub_id")) %>"/>
<input type="hidden" name="resource_id" value="<%= h(f(request, "resourceId")) %>"/>
<input type="hidden" name="super_Rlsy_Id" value="<%= h(f(request, "superRlsyId")) %>"/>
<input type="hidden" name="treeId" value="<%= h(f(request, "treeId")) %>"/>
名称 <input type="text" name="rlsyNm" value="<%= h(f(request, "rlsyNm")) %>" required/>
说明 <input type="text" name="memo" value="<%= h(f(request, "memo")) %>"/>
<input type="submit" value="保存"/>
</form>
<p><a href="<%= ctx %>/portal/portalSysNavigationAction.do?method=getOneSystemPortalRole&subId=<%= h(f(request, "sub_id")) %>&resourceId=0&treeId=">门户角色</a></p>
</body>
</html>
