/*
 * Reads trimmed element text from a W3C DOM tree, returning empty text rather than null.
 */
package com.sylarix.product.info.common;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DOMUtil {
	/**
	 * 取节点下第一个名为tagName的子元素的文本（去掉首尾空白），没有该元素时返回空串
	 * @param node
	 * @param tagName
	 * @return String
	 */
	public static String getEleText(Element node, String tagName) {
		if (node == null) {
			return "";
		}
		// getElementsByTagName searches all descendants in document order, not only the direct
		// children.
		NodeList list = node.getElementsByTagName(tagName);
		if (list.getLength() == 0 || list.item(0).getTextContent() == null) {
			return "";
		}
		return list.item(0).getTextContent().trim();
	}
}
