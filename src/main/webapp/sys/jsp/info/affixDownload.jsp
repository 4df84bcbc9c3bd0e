<%@ page import="com.sylarix.authorization.common.AffixTool" %><%
	// 附件下载：AFFIX 表中 BLOB 的内容，文件名为 FILE_NAME
	new AffixTool().getBlob(response, request.getParameter("affixId"));
%>