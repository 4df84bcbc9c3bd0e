/*
 * Converts the navigation template between its text form and maps. The text is a series of
 * segments separated by "|$|", each shaped "columnId=value", where value is a comma-separated list
 * of portlet ids. getTplMap splits that list into an array, getTplMapToStrings keeps it as one
 * string, and getTplStringsForMap writes a map back into the text form.
 */
package com.sylarix.authorization.module.portal.utils;

import com.sylarix.util.tool.JStringToolkit;

import java.util.Hashtable;
import java.util.Map;

public class NavigationTplHelper {


	/**
	 * 
	 * 将字符串设置模版转换为 map,用于处理模版
	 * 
	 * @param tplString
	 * @return
	 */
	public static Map<String,String[]> getTplMap(String tplString){
		// Hashtable accepts no null keys or values, and its iteration order does not follow key
		// order.
		Map<String,String[]> map = new Hashtable<String,String[]>();
		if(!JStringToolkit.isEmpty(tplString)){
			// 获得栏目的个数 |$|id=1,2=|$|id=2
			String[] oneColumn = JStringToolkit.splitString(
					tplString, "|$|");

			String columnId = "";

			String columnCon = "";
			String allCon="";
			for(int i=0;i<oneColumn.length;i++){
				allCon=oneColumn[i];
				
				if(!JStringToolkit.isEmpty(allCon)){
				
					// The key is the text before the first "=" and the value is everything after
					// it. For example, "|$|1=p1,p2|$|2=p3" becomes {"1":["p1","p2"],"2":["p3"]}.
					columnId = allCon.substring(0, allCon.indexOf("="));
					columnCon = allCon.substring(allCon.indexOf("=") + 1);
					// A column with an empty or blank value is left out, so callers get null for
					// that column id.
					if (!JStringToolkit.isEmpty(columnCon)
							&& !columnCon.trim().equals("")) {
						map.put(columnId, columnCon.split(","));
					}
				}
			}
		}

		return map;
	}
	
	/**
	 * 
	 * 处理模版，返回map对应列和列里面的门户列表
	 * 比如：{1=testid1,|$|2=testid2,testid3}
	 * @param tplString
	 * @return
	 */
	public static Map<String,String> getTplMapToStrings(String tplString){
		
		Map<String,String> map = new Hashtable<String,String>();
		if(!JStringToolkit.isEmpty(tplString)){
			// 获得栏目的个数
			String[] oneColumn = JStringToolkit.splitString(
					tplString, "|$|");
			
			String columnId = "";
			
			String columnCon = "";
			String allCon="";
			for(int i=0;i<oneColumn.length;i++){
				allCon=oneColumn[i];
				if(!JStringToolkit.isEmpty(allCon)){
					// Same split as getTplMap, but the comma list is stored unsplit, e.g.
					// "2=testid2,testid3" gives "2" → "testid2,testid3".
					columnId = allCon.substring(0, allCon.indexOf("="));
					columnCon = allCon.substring(allCon.indexOf("=") + 1);
					if (!JStringToolkit.isEmpty(columnCon)
							&& !columnCon.trim().equals("")) {
						map.put(columnId, columnCon);
					}
				}
			}
		}
		
		return map;
	}
	
	/**
	 * 
	 * 将map转换为符号的字符串
	 * @param tplMap,参数必须有key,有序，保证顺序从小到大顺序
	 * @return
	 */
	public static String getTplStringsForMap(Map<String,String> tplMap){
		
		String tplData = "";
		
		if(tplMap!=null){
			StringBuffer tplString=new StringBuffer();
			String key="";
			String value="";
			// Segments are written in the map's iteration order, so the caller's map decides the
			// column order in the text.
			for(Map.Entry<String, String> entery:tplMap.entrySet()){
				key=entery.getKey();
				value=entery.getValue();
				tplString.append(key).append("=").append(value).append("|$|");
			}

			tplData=tplString.toString();
			// For example, {"1":"a,b"} becomes "|$|1=a,b|$|", which getTplMapToStrings reads back
			// to the same map; a null map gives "".
			if(!JStringToolkit.isEmpty(tplData))
				tplData="|$|"+tplData;
		}
		return tplData;
	}
	
	
	
}
