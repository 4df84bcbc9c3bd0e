/*
 * Builds HTML fragments for JSP pages from view metadata. getSearchCondition lays out a view's
 * search fields two per table row, drawing a user picker, a department picker or a plain text box
 * for each field. It then appends paging range inputs and a submit button. getViewDetailData
 * fetches a view's record tree through ViewDetailDataTool, and getHtml renders that tree
 * recursively, indenting nested tables by depth. Search values from paraMap pass through
 * escapeHtml before they land in value attributes.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.FieldWapper;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.TableDataWapper;

import java.util.List;
import java.util.Map;

/**
 * 为前台jsp生成html代码
 * */
public class GenerateHtml {
	/**
	 * CSS class names shared by every call: tdClass and textClass style the search form, and the
	 * "1" variants style the detail rows.
	 */
	private static String tdClass = "";
	private static String trClass = "";
	private static String thClass = "";
	private static String tdClass1 = "";
	private static String trClass1 = "";
	private static String thClass1 = "tab-";
	private static String textClass = "";
	
	
	public static String getViewDetailData (String viewId, String pkValue) {
		// Renders the record identified by pkValue in view viewId, together with its child tables,
		// as table rows.
		TableDataWapper tdw = ViewDetailDataTool.getDetailData(viewId, pkValue, true);
		String html = getHtml(tdw);
		return html;
	}
	
	public static String getSearchCondition(String viewId,Map paraMap )
	{
		// paraMap holds submitted values keyed by column code, with picker display text under
		// "name_" plus the code.
		List<SylgMap> list=ViewDataTool.getSearchCondition(viewId);
		StringBuffer sb =new StringBuffer();
		String temp = "";
		if(list!=null && list.size()>0)
		{
			sb.append("<tr>");
			for(int i=0;i<list.size();i++)
			{
				SylgMap field=(SylgMap)list.get(i);
				// Fields are paired two per row: an even index opens a row and an odd index closes
				// it.
				if(i%2==0) sb.append("<tr>");
				// A last field at an even index has no partner, so its input cell spans three
				// columns; e.g. with three fields, field 2 gets colspan 3.
				if(i==list.size()-1 && i%2==0) temp=" colspan='3' ";else temp="";
				/*
				 * 此处对于名称字段进行操作，用来区分代码型和非代码型
				 * */
				
				if("3".equals(field.getCodeType()) && field.getSylgColmType().equals("CODE")){//3表示用户
					// Code type "3" on a CODE column draws a visible name box, a hidden box named
					// by the plain code, and an icon calling selectFlowUser with both names and 2;
					// both boxes fill only when paraMap has the plain-code key.
					sb.append("<td class=\""+tdClass+"\">").append(field.getSylgColmName()).append(":").append("</td>");
					sb.append("<td "+temp+"class=\""+tdClass+"\">");
					sb.append("<input type=\"text\" name=\"").append("name_").append(field.getSylgColmCode());
					sb.append("\" class=\"")
					.append(textClass)
					.append("\"").append(" value=\"")
					.append(paraMap.get(field.getSylgColmCode())==null?"":escapeHtml(paraMap.get("name_"+field.getSylgColmCode())))
					.append("\"").append(">");
					//隐藏输入框 (保存的值)
					sb.append("<input type=\"hidden\" name=\"").append(field.getSylgColmCode());
					sb.append("\" class=\"")
					.append(textClass)
					.append("\"").append(" value=\"")
					.append(paraMap.get(field.getSylgColmCode())==null?"":escapeHtml(paraMap.get(field.getSylgColmCode())))	
					.append("\"").append(">");
					sb.append("<img src=\"/images/blue/addressbook.gif\"\tstyle=\"cursor:hand;\" onclick=\"selectFlowUser('")
					.append(field.getSylgColmCode()).append("','").append("name_").append(field.getSylgColmCode())
					.append("',2");
					sb.append(");\" title=\"选择用户\">");
					sb.append("</td>");
				}else if("2".equals(field.getCodeType()) && field.getSylgColmType().equals("CODE")){//2表示部门
					// Same layout for code type "2", calling selectFlowDept with 1.
					sb.append("<td class=\""+tdClass+"\">").append(field.getSylgColmName()).append(":").append("</td>");
					sb.append("<td "+temp+"class=\""+tdClass+"\">");
					sb.append("<input type=\"text\" name=\"").append("name_").append(field.getSylgColmCode());
					sb.append("\" class=\"")
					.append(textClass)
					.append("\"").append(" value=\"")
					.append(paraMap.get(field.getSylgColmCode())==null?"":escapeHtml(paraMap.get("name_"+field.getSylgColmCode())))
					.append("\"").append(">");
					//隐藏输入框 (保存的值)
					sb.append("<input type=\"hidden\" name=\"").append(field.getSylgColmCode());
					sb.append("\" class=\"")
					.append(textClass)
					.append("\"").append(" value=\"")
					.append(paraMap.get(field.getSylgColmCode())==null?"":escapeHtml(paraMap.get(field.getSylgColmCode())))	
					.append("\"").append(">");
					sb.append("<img src=\"/images/blue/addressbook.gif\"\tstyle=\"cursor:hand;\" onclick=\"selectFlowDept('")
					.append(field.getSylgColmCode()).append("','").append("name_").append(field.getSylgColmCode())
					.append("',1");
					sb.append(");\" title=\"选择部门\">");
					sb.append("</td>");
				}else{//默认文字型
					// Any other field gets a single text box named by the column code.
					sb.append("<td class=\""+tdClass+"\">").append(field.getSylgColmName()).append(":").append("</td>");
					sb.append("<td "+temp+"class=\""+tdClass+"\">");
					
					sb.append("<input type=\"text\" name=\"").append(field.getSylgColmCode());
					
					sb.append("\" class=\"")
							.append(textClass)
							.append("\"");
					sb.append("\"").append(" value=\"")
							.append(paraMap.get(field.getSylgColmCode())==null?"":escapeHtml(paraMap.get(field.getSylgColmCode())))	
							.append("\"").append(">");
				}
			
				if(i%2==1) sb.append("</tr>");
			}
			sb.append("</tr>");
		}
		//高级查询范围
		String begin = numFormat((String)paraMap.get("begin12345"), 1) + "";
		String end = numFormat((String)paraMap.get("end12345"), 20) + "";
		sb.append("<tr><td align='left' colspan='2' class='"+tdClass+"'> ");
		sb.append("从：").append("<input name='begin12345' style='width:50' value='" + begin+ "'>");
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		sb.append("到：").append("<input name='end12345' style='width:50' value='" + end+ "'>");
		sb.append("</td><td align='center' colspan='2' class='"+tdClass+"'> ");
		sb.append("<input type=\"submit\" value=\"查询\" class=\"btn_btn\">");
		sb.append("</tr></td>");
		return sb.toString();
	}
	
	private static String escapeHtml(Object value) {
		// Replaces the five characters that can close an attribute or open a tag; e.g. a"b<c
		// becomes a&quot;b&lt;c. String.valueOf turns null into the text null.
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	public static int numFormat(String str, int defVal)
	{
		// Blank input or the literal text "null" counts as missing; zero is accepted, and negative
		// or unparsable values give defVal.
		if(str == null || str.equals("null") || str.trim().equals("") )
			return defVal;
		else
			try{	
				int data = Integer.parseInt(str);
				if(data >= 0)
					return data;
				else
					return defVal;
				}
				catch(Exception e){
					return defVal;
				}
	}
	
	protected static String getHtml(TableDataWapper tdw)
	{	
		// Emits a header row with the table name, indented four spaces per depth level, then one
		// data cell; each child's rows follow, so nesting shows only through indentation.
		StringBuffer sb  = new StringBuffer("<tr height='20' class='").append(trClass1).append("' ><th class= '").append(thClass1).append("' >");
		for(int j=0; j<tdw.getDepth(); j++) {
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		sb.append("<font color='＃076A8A'>"+tdw.getTable().getSylgTablName()+"</fort>");
		sb.append("</th></tr>");
		//data
		sb.append("<tr height='25'><td noWrap class='").append(tdClass1).append("' >");
		List fields = tdw.getFields();
		List values = tdw.getValues();
		// An empty value list replaces the whole fragment, including the header built so far and
		// all children, with an error message.
		if (values == null || values.size()<1)
			return "<h5><font color='red'>抓取数据时出现错误："+"<br>请检查数据源,表元数据,字段元数据,表关联设置是否正确,网络是否连接!"+"</font></h5>";
		List children = tdw.getChildren();
		// The data cell indents eight spaces per level, twice the header's indent.
		for(int j=0; j<tdw.getDepth(); j++) {
			
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		// fields and values share index j, so values must hold one entry per field, hidden ones
		// included.
		for(int j=0; j<fields.size(); j++){
				FieldWapper fw = (FieldWapper)fields.get(j);
				if(fw.isDisplay()){
					sb.append("<font color='＃575B57'>"+fw.getField().getSylgColmName()+":</font>&nbsp;&nbsp;");
					// ShowGIS "1" turns the value into a link calling dispGisImg with the field's
					// layer name and the value.
					if("1".equals(fw.getField().getShowGIS())){
						sb.append("<font color=\"blue\" style=\"cursor:hand\" onClick=\"dispGisImg('")
								.append(fw.getField().getLayername())
								.append("','")
								.append(values.get(j))
								.append("')\"><u>");
						sb.append(values.get(j)).append("</u></font>&nbsp;&nbsp;&nbsp;&nbsp;");
					}else
						sb.append(values.get(j)).append("&nbsp;&nbsp;&nbsp;&nbsp;");
				}
		}
		if(children!=null && children.size()>0){
				for(int i=0; i<children.size(); i++)
				{
					// Each child carries its own depth, which sets its indentation.
					TableDataWapper subTwd = (TableDataWapper)children.get(i);
					sb.append(getHtml(subTwd));
				}
		}
		return sb.toString();
	}
}
