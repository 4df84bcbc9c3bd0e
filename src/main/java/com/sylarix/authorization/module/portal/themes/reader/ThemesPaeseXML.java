/*
 * Turns a DOM document of theme definitions into a map of ThemesBean keyed by theme id. Each theme
 * element supplies its id, name and default flag as attributes, and its root, js, image and
 * template paths as child text. The ${root-path} placeholder in the other paths is replaced with
 * the root path. CSS file paths from its scheme elements are gathered into one set by
 * getCssNodeThemes. A theme marked default is also stored under the key "default".
 */
package com.sylarix.authorization.module.portal.themes.reader;

import com.sylarix.authorization.module.portal.themes.bean.ThemesBean;
import com.sylarix.authorization.module.portal.utils.IXmlParseHandle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * xml句柄类，自定义的实现类，此类是主题的句柄类
 */
public class ThemesPaeseXML implements IXmlParseHandle<Map<String, ThemesBean>> {
			private final static Log logger = LogFactory
						.getLog(ThemesPaeseXML.class);
			
			public Map<String, ThemesBean> getObjectByXML(Document doc) {
						NodeList nodeList = doc.getElementsByTagName("theme");
						Element node = null;
						ThemesBean themes = null;
						Map<String, ThemesBean> map = new HashMap<String, ThemesBean>();
						//主题的自定义id
						String id = "";
						//主题的名字
						String name = "";
						//主题根路径
						String rootPath = "";
						//js跟路径
						String jsPath = "";
						//css图片路径
						String imagePath = "";
						//模板路径
						String templatesPath = "";
						//是否是默认主题
						String isDefault = "";
						// Counts the themes marked default; a second one only logs a warning, and
						// the later one replaces the earlier under the "default" key.
						int defaultCount = 0;
						for (int i = 0; i < nodeList.getLength(); i++) {
									themes = new ThemesBean();
									node = (Element) nodeList.item(i);
									id = node.getAttribute("id").trim();
									name = node.getAttribute("name").trim();
									// DOM returns "" for an absent attribute, so a missing flag
									// means not default. Any other non-blank value except exactly
									// "false" counts as true, so "FALSE" or "no" also set it.
									isDefault = node.getAttribute("default");
									if (isDefault != null
												&& !"".equals(isDefault.trim())
												&& !"false".equals(isDefault.trim())) {
												themes.setDefault(true);
									}
									rootPath = getNodeNameByTageName(node, "root-path")
												.trim();
									//去掉尾部的/
									if (rootPath.endsWith("/")) {
												rootPath = rootPath.substring(0,
															rootPath.length() - 1);
									}
									jsPath = getNodeNameByTageName(node, "js-path")
												.trim();
									imagePath = getNodeNameByTageName(node,
												"images-path").trim();
									templatesPath = getNodeNameByTageName(node,
												"templates-path").trim();
									//主题属性赋值
									themes.setId(id);
									themes.setName(name);
									themes.setRootPath(rootPath);
									themes.setJsPaht(jsPath.replaceAll(
												"\\$\\{root-path\\}", rootPath));
									themes.setImagePath(imagePath.replaceAll(
												"\\$\\{root-path\\}", rootPath));
									themes.setTemplatesPath(templatesPath.replaceAll(
												"\\$\\{root-path\\}", rootPath));
									//读取scheme节点中的css
									NodeList cssNodeList = node
												.getElementsByTagName("scheme");
									themes = getCssNodeThemes(themes, cssNodeList,
												rootPath);
									//添加到集合中，以方便通过id来获取
									map.put(id, themes);
									if (themes.isDefault()) {
										//获取默认的themes实现
												map.put("default", themes);
												defaultCount++;
									}
									//默认主题只能有一个
									if (defaultCount > 1) {
												logger
															.warn("init themes XML error:themes is must have One default themes");

									}

						}

						return map;
			}
			/**
			 * 获得指定子标签的文本值，没有该标签时返回空串
			 * @param node父亲节点
			 * @param tagName子节点名
			 * @return
			 */
			private String getNodeNameByTageName(Element node, String tagName) {
						// getElementsByTagName searches all descendants, not only direct children,
						// so the first match in document order wins; "" is returned when there is
						// none.
						String nodeValue = "";
						//根据子节点名称确定标签个数
						if (node.getElementsByTagName(tagName).getLength() > 0)
									nodeValue = node.getElementsByTagName(tagName)
												.item(0).getTextContent();
						return nodeValue;
			}

			private ThemesBean getCssNodeThemes(ThemesBean bean, NodeList list,
						String rootPath) {
						Element cssnode = null;
						// One set is shared by all scheme elements of a theme, so equal paths from
						// different schemes collapse, and order is not kept.
						Set<String> set = new HashSet<String>();
						String cssRootPath = "";
						//获取scheme的标签的对象
						for (int i = 0; i < list.getLength(); i++) {
									cssnode = (Element) list.item(i);
									cssRootPath = getNodeNameByTageName(cssnode,
												"scheme-path").trim();
									//替换${root-path}占位符
									cssRootPath = cssRootPath.replaceAll(
												"\\$\\{root-path\\}", rootPath);
									// A slash is added so "${root-path}/css" under root
									// "themes/blue" and file "main.css" join as
									// "themes/blue/css/main.css".
									if (!cssRootPath.endsWith("/")) {
												cssRootPath = cssRootPath + "/";
									}
									
									NodeList nodeCssPath = cssnode
												.getElementsByTagName("csses");
									Element cssnodePaht = null;
									//获取csses节点下每个css的路径
									if (nodeCssPath.getLength() > 0) {
												NodeList csses = ((Element) nodeCssPath
															.item(0))
															.getElementsByTagName("css");
												for (int j = 0; j < csses.getLength(); j++) {
															cssnodePaht = (Element) csses
																		.item(j);
															set.add(cssRootPath
																		+ cssnodePaht
																					.getTextContent());
												}

									}

						}
						// Only the set is filled; cssFileMap keeps its initial empty value.
						bean.setCssFileSet(set);

						return bean;
			}
}
