/*
 * Turns a DOM document of layout templates into a map of TplBean keyed by template id. Each
 * layout-template element gives its id, name and default flag as attributes, and its thumbnail and
 * template paths as child text. A template marked default is also stored under the key "default".
 */
package com.sylarix.authorization.module.portal.tpl.reader;

import com.sylarix.authorization.module.portal.tpl.bean.TplBean;
import com.sylarix.authorization.module.portal.utils.IXmlParseHandle;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * xml句柄类，此类是布局模板的句柄类
 */
public class TplPaeseXMLHandle implements IXmlParseHandle<Map<String,TplBean>> {
			private final static Log logger = LogFactory
						.getLog(TplPaeseXMLHandle.class);
			/**
			 * @description:
			 * <p>
			 * 获得布局的信息
			 * </p>
			 * @param doc
			 * @return
			 * @see com.sylarix.authorization.module.portal.utils.IXmlParseHandle#getObjectByXML(org.w3c.dom.Document)
			 */
			public Map<String, TplBean> getObjectByXML(Document doc) {
						NodeList nodeList = doc
									.getElementsByTagName("layout-template");
						Element node = null;
						TplBean tpl = null;
						Map<String, TplBean> map = new HashMap<String, TplBean>();
						String id = "";
						String name = "";
						String path = "";
						String imagePath = "";
						String isDefault = "";
						int defaultCount = 0;
						for (int i = 0; i < nodeList.getLength(); i++) {
									tpl = new TplBean();
									node = (Element) nodeList.item(i);
									// An absent attribute reads as "". Any non-blank value except
									// exactly "false" marks the template as default.
									isDefault = node.getAttribute("default");
									if (isDefault != null
												&& !"".equals(isDefault.trim())
												&& !"false".equals(isDefault.trim())) {
												tpl.setDefault(true);
									}
									id = node.getAttribute("id").trim();
									name = node.getAttribute("name").trim();
									// Unlike id and name, these path texts are not trimmed, so
									// surrounding whitespace in the XML is kept.
									imagePath = getNodeNameByTageName(node,
												"thumbnail-path");
									path = getNodeNameByTageName(node,
												"template-path");
									tpl.setId(id);
									tpl.setName(name);
									tpl.setTplImagePath(imagePath);
									tpl.setTplpath(path);
									// The "default" key is written before the id key. A template
									// whose id is itself "default" therefore ends up stored under
									// that key, and with several defaults the last one wins.
									if(tpl.isDefault()){
										map.put("default",tpl);
										defaultCount++;
									}
									if(defaultCount>1){										
												logger.warn("init themes XML error:themes is must have One default themes");
										  
									}
									// A later template with the same id replaces the earlier one.
									map.put(id, tpl);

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
						// Matches any descendant with this tag, not only a direct child, and uses
						// the first in document order.
						String nodeValue = "";
			 //根据子节点名称确定标签个数
			 if(node.getElementsByTagName(tagName).getLength()>0) 
			 nodeValue = node.getElementsByTagName(tagName).item(0)
						.getTextContent();
			 return nodeValue;
			}

}
