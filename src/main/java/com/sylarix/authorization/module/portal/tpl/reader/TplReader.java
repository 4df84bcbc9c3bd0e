/*
 * Holds the layout templates as a singleton with a static file path and a static map keyed by id.
 * readFileConf passes the path and a TplPaeseXMLHandle to XmlReaderUtils.writeCache and stores the
 * returned map. getTplAll and getTplByID call readFileConf on every use before reading the map.
 */
package com.sylarix.authorization.module.portal.tpl.reader;

import com.sylarix.authorization.module.portal.tpl.bean.TplBean;
import com.sylarix.authorization.module.portal.utils.XmlReaderUtils;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>布局模板的读取类，单例模式</p>
 */
public class TplReader {
	/**1. 日志变量*/
	private Log log=LogFactory.getLog(TplReader.class);
	/**2. 单例模式 静态变量*/
	private static TplReader reader = new TplReader();
	/**3.定义文件路径*/
	private static String filePath="";
	/**5.定义布局模板的存储键值对，key=id*/
	private static Map<String,TplBean> mapThemesMaps=null;
	/**
	 * 
	 * @description:
	 * <p>根据xml解析成布局模板对象的集合</p>
	 * @方法名:readFileConf
	 * @返回类型:void
	 */
	public void readFileConf(){
				try {
					// If this throws, the error is logged and the previous map is kept. Before any
					// success the map is null, so getTplByID would then throw a
					// NullPointerException.
					mapThemesMaps=(Map<String, TplBean>)XmlReaderUtils.getInstance().writeCache(filePath, new TplPaeseXMLHandle());
				} catch (Exception e) {
		
					log.error("parse themes is erro,this themes path is :"+filePath,e);		
		}	
	}
	/**
	 * @description:
	 * <p> 获得单例方法</P>
	 * @return TplReader
	 */
	public static TplReader getInstance(){
		return reader;
	}
	
	/**
	 * @description:
	 * <p>获得全部的模板</p>
	 * @return
	 */
	public static Map<String,TplBean>getTplAll(){
		// readFileConf runs on each call, so the result follows the current static file path.
		reader.readFileConf();
		return mapThemesMaps;
	}
	
	/**
	 * @description:
	 * <p>根据id获得选中的id对象</p>
	 * @返回类型:TplBean
	 * @param themeId
	 * @return
	 */
	public static TplBean getTplByID(String themeId){
		reader.readFileConf();
		return mapThemesMaps.get(themeId);
	}
	/**
	 * @description:
	 * <p>设置文件路径</p>
	 * @param filePath
	 */
	public void setFilePath(String filePath){
		// The field is static, so every caller shares one path; until it is set, readFileConf
		// works with "".
		TplReader.filePath=filePath;
	}

	public static void main(String[] args) {
			
	}
}
