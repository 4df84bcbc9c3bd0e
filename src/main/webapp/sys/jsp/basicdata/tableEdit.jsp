<%@ page contentType="text/html;charset=UTF-8" %>
<%!
	/** input rows of one part of the table's metadata: its values come from the loaded part (path.name) or the form (name) */
	static String rows(Object f, String path, String... pairs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			String v = fv(f, path + "." + pairs[i]);
			if (v.length() == 0) {
				v = fv(f, pairs[i]);
			}
			sb.append("<tr><td>").append(pairs[i + 1]).append("</td><td><input name=\"").append(pairs[i]).append("\" value=\"")
					.append(h(v)).append("\"/></td></tr>\n");
		}
		return sb.toString();
	}
%>
<html>
<head><title>表</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// add (action addTable) or edit (updateTable) a table with its contact, descriptive and spatial metadata
	Object f = form(request, "lazyForm");
	String action = String.valueOf(request.getAttribute("action"));
%>
<h2><%= "addTable".equals(action) ? "新增表" : "修改表" %></h2>
<form method="post" action="<%= ctx %>/system/tableAction.do?method=<%= h(action) %>"
	onsubmit="this.sylgTabltypeName.value = this.sylgTabltypeId.selectedIndex < 0 ? '' : this.sylgTabltypeId.options[this.sylgTabltypeId.selectedIndex].text;">
<%= token(session) %>
<input type="hidden" name="sylgTablId" value="<%= h(fv(f, "sylgTablId")) %>"/>
<input type="hidden" name="status" value="<%= h(fv(f, "status")) %>"/>
<input type="hidden" name="sylgTabltypeName" value="<%= h(fv(f, "sylgTabltypeName")) %>"/>
<input type="hidden" name="cntId" value="<%= h(fv(f, "cntinfo.id")) %>"/>
<input type="hidden" name="secondId" value="<%= h(fv(f, "tableMetadataSecond.id")) %>"/>
<input type="hidden" name="spaceId" value="<%= h(fv(f, "tableMetadataSpace.id")) %>"/>
<table>
<tr><td>表类型</td><td><select name="sylgTabltypeId"><%= options("select SYLG_TABLTYPE_ID, SYLG_TABLTYPE_NAME from SYLG_TABLTYPE order by SYLG_TABLTYPE_NAME", fv(f, "sylgTabltypeId")) %></select></td></tr>
<tr><td>数据源</td><td><select name="dbsourceId"><%= options("select ID, SOURCE_NAME from DBSOURCE_METADATA order by ID", fv(f, "dbsourceId")) %></select></td></tr>
<tr><td>表名</td><td><input name="sylgTablCode" value="<%= h(fv(f, "sylgTablCode")) %>"/></td></tr>
<tr><td>中文名</td><td><input name="sylgTablName" value="<%= h(fv(f, "sylgTablName")) %>"/></td></tr>
<tr><td>类别</td><td><select name="tableSort"><%= fixed(fv(f, "tableSort"), "0", "关系数据表", "1", "空间数据表") %></select></td></tr>
<tr><td>GIS类型</td><td><select name="gisType"><%= fixed(fv(f, "gisType"), "", "无", "0", "点", "1", "线", "2", "面") %></select></td></tr>
<tr><th colspan="2">联系信息</th></tr>
<%= rows(f, "cntinfo", "cntorgp", "联系人单位", "cntper", "联系人", "cntpos", "职位", "cntaddr", "地址", "postal", "邮编", "cntvoice", "电话", "cntfax", "传真", "cntemail", "邮箱") %>
<tr><th colspan="2">描述信息</th></tr>
<%= rows(f, "tableMetadataSecond", "charaset", "字符集", "edition", "版本", "abstract_", "摘要", "purpose", "目的", "progress", "进度", "accscons", "访问限制", "useconst", "使用限制", "metalevel", "元数据级别") %>
<tr><th colspan="2">空间信息（空间数据表）</th></tr>
<%= rows(f, "tableMetadataSpace", "westbc", "西边界", "eastbc", "东边界", "northbc", "北边界", "southbc", "南边界", "dqreport", "质量报告", "dataqualdes", "质量描述", "spatrep", "空间表示", "spref", "参照系", "eainfo", "实体属性", "distriunit", "发行单位", "distrifor", "发行格式", "distrimed", "发行介质", "dataiamt", "数据量", "prodata", "生产日期", "usrorder", "订购说明", "sername", "丛书名", "issue", "发布") %>
</table>
<input type="submit" value="保存"/>
</form>
</body>
</html>
