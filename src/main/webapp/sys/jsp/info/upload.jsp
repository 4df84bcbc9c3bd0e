<%@ page contentType="text/html;charset=UTF-8" import="java.io.File,org.apache.commons.fileupload.FileItem,org.apache.commons.fileupload.disk.DiskFileItemFactory,org.apache.commons.fileupload.servlet.ServletFileUpload,com.sylarix.product.info.htmledit.UploadParam,com.sylarix.product.info.htmledit.UploadWebHelper,com.sylarix.product.info.htmledit.TimeStamp" %><%!
	static String js(String s) {
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "").replace("\n", "\\n").replace("</", "<\\/");
	}
%><%
	// 编辑器的上传（在编辑页的 iframe 中）：
	// 表单 multipart：sType（image、file、flash、media）与一个文件，按 style.xml 的扩展名与大小（KB）检查后存入上传目录，插入正文；
	// 普通表单 sType=remote：把 eWebEditor_UploadText 中的远程图片存到上传目录，换成本地地址后放回正文
	UploadWebHelper helper = new UploadWebHelper();
	UploadParam up = new UploadParam();
	String result;
	if (ServletFileUpload.isMultipartContent(request)) {
		FileItem file = null;
		up.setSType("image");
		ServletFileUpload parser = new ServletFileUpload(new DiskFileItemFactory());
		parser.setHeaderEncoding("UTF-8");
		for (Object o : parser.parseRequest(request)) {
			FileItem item = (FileItem) o;
			if (item.isFormField()) {
				if (item.getFieldName().equals("sType")) up.setSType(item.getString("UTF-8"));
			} else {
				file = item;
			}
		}
		String[] init = helper.InitUpload(up.getSType());
		up.setSAllowExt(init[0]);
		up.setNAllowSize(Integer.parseInt(init[1]));
		up.setSUploadDir(init[2]);
		up.setSOriginalFileName(file == null ? "" : new File(file.getName()).getName());
		String name = up.getSOriginalFileName();
		up.setSFileExt(name.indexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase());
		if (name.length() == 0 || file.getSize() == 0) {
			result = "alert('请选择要上传的文件');";
		} else if (!("|" + up.getSAllowExt() + "|").contains("|" + up.getSFileExt() + "|")) {
			result = "alert('" + js("只能上传 " + up.getSAllowExt() + " 文件") + "');";
		} else if (file.getSize() > up.getNAllowSize() * 1024L) {
			result = "alert('" + js("文件不能超过 " + up.getNAllowSize() + "KB") + "');";
		} else {
			up.setSSaveFileName(new TimeStamp().Time_Stamp() + "." + up.getSFileExt());
			File dir = new File(application.getRealPath(up.getSUploadDir()));
			dir.mkdirs();
			file.write(new File(dir, up.getSSaveFileName()));
			up.setSPathFileName(request.getContextPath() + up.getSUploadDir() + up.getSSaveFileName());
			String html = up.getSType().equalsIgnoreCase("image") ? "<img src=\"" + up.getSPathFileName() + "\"/>"
					: "<a href=\"" + up.getSPathFileName() + "\">" + helper.inHTML(name) + "</a>";
			result = "parent.insertHtml('" + js(html) + "');";
		}
	} else {
		request.setCharacterEncoding("UTF-8");
		String[] init = helper.InitUpload("remote");
		String[] remote = helper.initRemote(init[0], init[2], request);
		// initRemote gives the content escaped for HTML; the page puts it back unescaped
		String content = remote[0].replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
		result = "parent.document.getElementById('content').value = '" + js(content) + "';";
	}
%><html><body><p>完成</p><script type="text/javascript"><%= result %></script></body></html>
