<%@ page contentType="text/html;charset=UTF-8" import="java.util.*,java.io.ByteArrayInputStream,org.apache.commons.fileupload.FileItem,org.apache.commons.fileupload.disk.DiskFileItemFactory,org.apache.commons.fileupload.servlet.ServletFileUpload,com.sylarix.authorization.common.AffixTool,com.sylarix.authorization.common.vo.AffixVO,com.sylarix.product.info.htmledit.StyleCache" %>
<html>
<head><title>附件</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// 一条信息（INFO_CONTENT 的 ID）的附件：AffixTool 存入 AFFIX 表的 BLOB，上限为 style.xml 的 affixSize（KB）
	AffixTool affixTool = new AffixTool();
	String tableId = p(request, "tableId", "");
	String resId = p(request, "resId", "");
	String message = null;
	if (ServletFileUpload.isMultipartContent(request)) {
		FileItem file = null;
		ServletFileUpload parser = new ServletFileUpload(new DiskFileItemFactory());
		parser.setHeaderEncoding("UTF-8");
		for (Object o : parser.parseRequest(request)) {
			FileItem item = (FileItem) o;
			if (item.isFormField()) {
				if (item.getFieldName().equals("tableId")) tableId = item.getString("UTF-8");
				if (item.getFieldName().equals("resId")) resId = item.getString("UTF-8");
			} else {
				file = item;
			}
		}
		int maxKb = StyleCache.getInstance().getProp().getAffixSize();
		String name = file == null ? "" : new java.io.File(file.getName()).getName();
		if (name.length() == 0 || file.getSize() == 0) {
			message = "请选择要上传的文件";
		} else if (file.getSize() > maxKb * 1024L) {
			message = "附件不能超过 " + maxKb + "KB";
		} else {
			Map<String, String> row = new HashMap<String, String>();
			row.put("TABLE_NAME", "INFO_CONTENT");
			row.put("TABLE_ID", tableId);
			row.put("TITLE", name);
			row.put("CRE_USER", String.valueOf(session.getAttribute("USERNM")));
			row.put("CRE_TIME", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			row.put("FILE_NAME", name);
			row.put("FILE_TYPE", name.indexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1));
			row.put("SAVE_TYPE", "1");
			row.put("FILESIZE", String.valueOf(file.getSize()));
			String affixId = affixTool.saveToDb(row, new ByteArrayInputStream(file.get()));
			message = affixId.length() > 0 ? "附件已上传：" + name : "附件上传失败";
		}
	} else if (request.getParameter("delId") != null) {
		message = affixTool.delAffixById(request.getParameter("delId")) ? "附件已删除" : "附件删除失败";
	}
	List list = affixTool.getAffixList("INFO_CONTENT", tableId, "");
%>
<h2>附件</h2>
<% if (message != null) { %><p class="msg"><%= h(message) %></p><% } %>
<table border="1">
<tr><th>文件</th><th>上传人</th><th>上传时间</th><th></th></tr>
<% for (Object o : list) { AffixVO a = (AffixVO) o; %>
<tr><td><a href="<%= ctx %>/sys/jsp/info/affixDownload.jsp?affixId=<%= h(a.getAffixId()) %>"><%= h(a.getFileName()) %></a></td><td><%= h(a.getCreUser()) %></td><td><%= h(a.getCreTime()) %></td>
	<td><a href="<%= ctx %>/sys/jsp/info/affix.jsp?tableId=<%= h(tableId) %>&resId=<%= h(resId) %>&delId=<%= h(a.getAffixId()) %>" onclick="return confirm('删除附件？')">删除</a></td></tr>
<% } %>
</table>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/sys/jsp/info/affix.jsp">
<input type="hidden" name="tableId" value="<%= h(tableId) %>"/>
<input type="hidden" name="resId" value="<%= h(resId) %>"/>
<input type="file" name="file"/> <input type="submit" value="上传"/>
</form>
<p><a href="<%= ctx %>/sys/jsp/info/infoList.jsp?resId=<%= h(resId) %>">返回信息列表</a></p>
</body>
</html>
