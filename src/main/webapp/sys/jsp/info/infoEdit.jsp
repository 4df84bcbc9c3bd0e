<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.product.info.htmledit.EditBean,com.sylarix.product.info.htmledit.EditWebhelper" %>
<html>
<head><title>编辑信息</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// 新增：?resourceId=栏目ID；修改：editInfo 放入 resourceId、infoID、infoState、content。
	// 业务模板的字段与创建人等隐藏字段由 templateParse 按栏目的模板生成
	String infoId = request.getAttribute("infoID") == null ? "" : String.valueOf(request.getAttribute("infoID"));
	String resourceId = request.getAttribute("resourceId") != null ? String.valueOf(request.getAttribute("resourceId")) : p(request, "resourceId", "");
	String infoState = request.getAttribute("infoState") == null ? "0" : String.valueOf(request.getAttribute("infoState"));
	Object content = request.getAttribute("content");
	boolean add = infoId.length() == 0;
	EditBean editor = EditWebhelper.getInstance().getEditBean();
%>
<h2><%= add ? "新增信息" : "修改信息" %></h2>
<form method="post" action="<%= ctx %>/system/infoContentAction.do?method=<%= add ? "saveInfo" : "updateInfo" %>">
<input type="hidden" name="resId" value="<%= h(resourceId) %>"/>
<% if (!add) { %><input type="hidden" name="id" value="<%= h(infoId) %>"/><% } %>
<jsp:include page="/system/infoContentAction.do">
	<jsp:param name="method" value="templateParse"/>
	<jsp:param name="xsltType" value="<%= add ? \"add\" : \"modify\" %>"/>
	<jsp:param name="resourceId" value="<%= resourceId %>"/>
	<jsp:param name="infoId" value="<%= infoId %>"/>
</jsp:include>
<p>状态 <select name="infoState"><option value="0">草稿</option><option value="3"<%= "3".equals(infoState) ? " selected" : "" %>>发布</option></select></p>
<p>正文</p>
<%= editor.getSToolBar() %>
<textarea id="content" name="content" rows="12" cols="80"><%= h(content) %></textarea>
<p><input type="submit" value="保存"/></p>
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/sys/jsp/info/upload.jsp" target="uploaded">
插入<select name="sType"><option value="image">图片</option><option value="file">文件</option><option value="flash">Flash</option><option value="media">媒体</option></select>
<input type="file" name="file"/> <input type="submit" value="上传"/>（<%= h(editor.getSImgExt()) %>，图片不超过 <%= editor.getSImgSize() %>KB）
</form>
<form method="post" action="<%= ctx %>/sys/jsp/info/upload.jsp" target="uploaded" onsubmit="this.eWebEditor_UploadText.value = document.getElementById('content').value;">
<input type="hidden" name="sType" value="remote"/><input type="hidden" name="eWebEditor_UploadText"/>
<input type="submit" value="保存正文中的远程图片"/>（<%= h(editor.getSRemoteExt()) %>）
</form>
<iframe name="uploaded" width="600" height="60"></iframe>
<script type="text/javascript">
// the toolbar buttons (button.xml) and the upload page call these: wrap the selection of the content box in a tag, or insert html
function wrapTag(tag) {
	if (!tag) return;
	var a = document.getElementById("content"), s = a.selectionStart, e = a.selectionEnd;
	a.value = a.value.substring(0, s) + "<" + tag + ">" + a.value.substring(s, e) + "</" + tag + ">" + a.value.substring(e);
}
function insertHtml(html) {
	var a = document.getElementById("content"), s = a.selectionStart;
	a.value = a.value.substring(0, s) + html + a.value.substring(s);
}
</script>
</body>
</html>
