package com.sylarix.authorization.module.portal.themes.reader;

import com.sylarix.authorization.module.portal.themes.bean.ThemesBean;
import com.sylarix.authorization.module.portal.utils.XmlReaderUtils;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>主题实现的类</p>
 * <p>
 * 此类的功能是获得xml配置的theme.xml.因此采用单例模式。
 * 从XmlUtils中连接句柄临时缓存。
 * 以主题id为关键字，找到主题的MODEL
 * </p>
 */
public class ThemesReader {
	/** 1. 日志变量 */
	private Log log = LogFactory.getLog(ThemesReader.class);
	/** 2. 单例模式 静态变量 */
	private static ThemesReader reader = new ThemesReader();
	/** 3.定义文件路径 */
	private static String filePath = "";
	/** 5.定义themes的存储键值对，key=id */
	private static Map<String, ThemesBean> mapThemesMaps = null;
	/**
	 * 
	 * @description:
	 * <p>
	 * 根据xml解析成主题对象的集合
	 * </p>
	 * @方法名:readFileConf
	 * @返回类型:void
	 */
	public void readFileConf() {
		try {
			// If the read throws, the previous map is kept, which is null when nothing has loaded
			// yet.
			mapThemesMaps = (Map<String, ThemesBean>) XmlReaderUtils
					.getInstance().writeCache(filePath, new ThemesPaeseXML());
		} catch (Exception e) {
			log.error("parse themes is erro,this themes path is :" + filePath,
					e);
		}

	}

	/**
	 * @description:
	 * <p>
	 * 获得单例方法
	 * </P>
	 * @return ThemesReader
	 */
	public static ThemesReader getInstance() {
		return reader;
	}

	/**
	 * @description:
	 * <p>
	 * 获得全部的主题
	 * </p>
	 * @return
	 */
	public static Map<String, ThemesBean> getThemesAll() {
		// The file is parsed again on every call, so the result follows the file's current
		// content.
		reader.readFileConf();
		return mapThemesMaps;
	}

	/**
	 * @description:
	 * <p>
	 * 根据id获得选中的id对象
	 * </p>
	 * @返回类型:ThemesBean
	 * @param themeId
	 * @return
	 */
	public static ThemesBean getThemeByID(String themeId) {
		reader.readFileConf();
		// Throws NullPointerException when no read has succeeded yet. Passing "default" returns
		// the theme marked as default.
		return mapThemesMaps.get(themeId);
	}

	/**
	 * @description:
	 * <p>
	 * 设置文件路径
	 * </p>
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		// The path is stored in a static field, so it is shared by every caller of the singleton.
		ThemesReader.filePath = filePath;
	}

	public static void main(String[] args) {

	}
}
