<%@ page contentType="text/html;charset=UTF-8" import="com.sylarix.util.springhelper.SpringBeanUtil,com.sylarix.authorization.module.system.basicdata.po.*,com.sylarix.authorization.module.system.basicdata.service.*,com.sylarix.authorization.module.system.basicdata.tools.ChangeTool" %>
<html>
<head><title>表详情</title></head>
<body>
<%@ include file="common.jspf" %>
<%
	// one table (request parameter id) with its metadata and fields
	String id = request.getParameter("id");
	SylgTabl t = ((ITableService) SpringBeanUtil.getBean("tableService")).getTableById(id);
	List fields = ((IFieldService) SpringBeanUtil.getBean("fieldService")).getFieldsByTabId(id);
	if (t == null) {
%><p>没有这个表。</p><%
	} else {
		Cntinfo c = t.getCntinfo();
		TableMetadataSecond s = t.getTableMetadataSecond();
%>
<h2><%= h(t.getSylgTablName()) %>（<%= h(t.getSylgTablCode()) %>）</h2>
<table border="1">
<tr><td>表类型</td><td><%= h(t.getSylgTabltypeName()) %></td></tr>
<tr><td>类别</td><td><%= t.getTableSort() == null ? "" : ChangeTool.tableSort(t.getTableSort()) %></td></tr>
<tr><td>状态</td><td><%= "2".equals(t.getStatus()) ? "已建表" : "未建表" %></td></tr>
<tr><td>最后修改</td><td><%= h(t.getModifyTime()) %></td></tr>
<tr><td>联系人</td><td><%= c == null ? "" : h(c.getCntper()) %> <%= c == null ? "" : h(c.getCntorgp()) %> <%= c == null ? "" : h(c.getCntvoice()) %></td></tr>
<tr><td>摘要</td><td><%= s == null ? "" : h(s.getAbstract_()) %></td></tr>
</table>
<h3>字段</h3>
<table border="1">
<tr><th>字段名</th><th>中文名</th><th>类型</th><th>长度</th><th>主键</th><th>状态</th></tr>
<% for (Object o : fields) { SylgMap m = (SylgMap) o; %>
<tr><td><%= h(m.getSylgColmCode()) %></td><td><%= h(m.getSylgColmName()) %></td><td><%= m.getSylgColmType() == null ? "" : ChangeTool.ChangeFieldsType4Disp(m.getSylgColmType()) %></td>
	<td><%= m.getSylgColmLength() %></td><td><%= "1".equals(m.getIsKey()) ? "是" : "" %></td><td><%= "2".equals(m.getStatus()) ? "已建" : "未建" %></td></tr>
<% } %>
</table>
<p><a href="<%= ctx %>/system/fieldMgrAction.do?method=forwardFieldList&sylgTablId=<%= h(id) %>">字段管理</a>
 <a href="<%= ctx %>/system/tableAction.do?method=forwardTableCreate&sylgTablId=<%= h(id) %>">建表</a></p>
<% } %>
</body>
</html>
