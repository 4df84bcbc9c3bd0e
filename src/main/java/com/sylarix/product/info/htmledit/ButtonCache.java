/*
 * Process-wide singleton that caches button definitions parsed from an XML file. Entries live in a
 * static map keyed by file path, each holding the file's modification time and a
 * name-to-ButtonBean map. writeCache parses the file when there is no entry for the current path
 * or the file is newer than the entry, and readDoc/getProp call writeCache before returning the
 * map. Each bcode element becomes a ButtonBean whose HTML is built according to its btype. Image
 * paths use the style directory from StyleCache, so StyleCache must be loadable first.
 */
package com.sylarix.product.info.htmledit;

import com.sylarix.product.info.common.DOMUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ButtonCache {
	private Log log = LogFactory.getLog(ButtonCache.class);

	private static ButtonCache instance = null;

	/**
	 * Keyed by file path, so entries for earlier paths stay in the map after setFilePath changes.
	 */
	private static Map cache = new HashMap();

	/**
	 * Static and shared by every caller. setFilePath changes which entry readDoc and getProp
	 * return.
	 */
	private static String filePath = "";

	private ButtonCache() {
	}

	public static synchronized ButtonCache getInstance() {
		if (instance == null) {
			instance = new ButtonCache();
		}
		return instance;
	}

	public synchronized Map<String, ButtonBean> readDoc() {
		writeCache();
		// Depends on writeCache having stored an entry for the current filePath; with no entry,
		// the cast yields null and reading bean fails.
		return ((MapModelEntry) cache.get(filePath)).bean;
	}

	public synchronized Map<String, ButtonBean> getProp() {
		writeCache();
		return ((MapModelEntry) cache.get(filePath)).bean;
	}

	/**
	 * Function : 按文件修改时间刷新按钮配置缓存
	 * 
	 */
	public void writeCache() {
		try {
			// 获取文件对应的变量
			File xsltFile = new File(filePath);
			// File.lastModified returns 0 when the file does not exist.
			long xslLastModified = xsltFile.lastModified();
			MapModelEntry entry = (MapModelEntry) cache.get(filePath);

			// 判断文件更改时间
			if (entry != null && xslLastModified > entry.lastModified) {
				entry = null;
			}
			if (entry == null) {
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder docBuilder = dbf.newDocumentBuilder();

				// 读取XML
				log.info("filePath:" + filePath);
				File f_ = new File(filePath);
				Document doc = docBuilder.parse(f_); // 获取文件对应的Document对象

				// 得到bcode节点
				NodeList list = doc.getDocumentElement().getElementsByTagName(
						"bcode"); // 获取bcode节点列表

				// 得到编辑样式的根目录
				String sStyleDir = StyleCache.getInstance().getProp()
						.getSStyleDir();

				HashMap<String, ButtonBean> buttonCodeMap = new HashMap<String, ButtonBean>();
				try {
					// The catch sits outside the loop, so one bad bcode (for example a non-numeric
					// btype or size) stops parsing. Buttons read before it are still cached with
					// the current file time.
					for (int i = 0; i < list.getLength(); i++) // 循环处理每个bcode
					{
						String code = "";
						ButtonBean bean = new ButtonBean();

						Element node = (Element) list.item(i);
						if (node.hasAttribute("name"))// 得到按钮名
						{
							// A bcode without a name attribute is stored under the empty key.
							// Duplicate names overwrite earlier ones, because the map put below
							// uses the name.
							code = node.getAttribute("name").trim();
							bean.setButtonName(code);
						}

						if (node.hasAttribute("size"))// 得到按钮宽度
						{
							bean.setButtonSize(Integer.parseInt(node
									.getAttribute("size").trim()));
						}

						int option = Integer.parseInt(DOMUtil.getEleText(node,
								"btype")); // 得到按钮类型
						String buttonHtml = "";
						// btype 0 gives an image DIV, 1 gives a SELECT with bhtml as its options,
						// and 2 gives a DIV wrapping raw bhtml. Any other value leaves the HTML
						// empty.
						switch (option) {
						case 0: // 普通按钮
							// Example: bclass "Btn", btitle "Bold", bimage "bold.gif", style dir
							// "blue" and bevent "f()" give <DIV CLASS="Btn" TITLE="Bold"><IMG
							// CLASS="Ico" SRC="buttonimage/blue/bold.gif" onclick="f()"></DIV>.
							buttonHtml = new StringBuilder()
									.append("<DIV CLASS=\"")
									.append(DOMUtil.getEleText(node, "bclass"))
									.append("\" TITLE=\"")
									.append(DOMUtil.getEleText(node, "btitle"))
									.append("\"><IMG CLASS=\"Ico\" SRC=\"buttonimage/")
									.append(sStyleDir)
									.append("/")
									.append(DOMUtil.getEleText(node, "bimage"))
									.append("\" onclick=\"")
									.append(
											DOMUtil
													.getEleText(node, "bevent"))
									.append("\"").append("></DIV>")
									.toString();
							break;
						case 1: // 下拉框
							buttonHtml = "<SELECT CLASS=\""
									+ DOMUtil.getEleText(node, "bclass")
									+ "\" onchange=\""
									+ DOMUtil.getEleText(node, "bevent")
									+ "\">" + DOMUtil.getEleText(node, "bhtml")
									+ "</SELECT>";
							break;
						case 2:// HTML
							buttonHtml = "<DIV CLASS=\""
									+ DOMUtil.getEleText(node, "bclass")
									+ "\">"
									+ notNull(DOMUtil.getEleText(node, "bhtml"))
									+ "</DIV>";
							break;
						}
						bean.setButtonHtml(buttonHtml);
						buttonCodeMap.put(code, bean); // 按钮编码作为KEY
					}
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
				// Storing the file time read before parsing means a later change to the file
				// triggers a re-parse on the next call.
				entry = new MapModelEntry(xslLastModified, buttonCodeMap);
				cache.put(filePath, entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按钮配置缓存封装类,内部类
	 */
	static class MapModelEntry {
		/**
		 * 更新时间
		 */
		long lastModified;

		/**
		 * 按钮配置内容
		 */
		Map<String, ButtonBean> bean;

		MapModelEntry(long lastModified, Map<String, ButtonBean> bean) {
			this.lastModified = lastModified;
			this.bean = bean;
		}
	}

	/**
	 * @param filePath
	 *            The filePath to set.
	 */
	public void setFilePath(String filePath) {
		ButtonCache.filePath = filePath;
	}

	/**
	 * @return Returns the filePath.
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Maps null to an empty string so a missing bhtml is not written as the text "null".
	 */
	public String notNull(String str) {
		String s = str;
		if (str == null) {
			return "";
		} else {
			return s;
		}
	}

}
