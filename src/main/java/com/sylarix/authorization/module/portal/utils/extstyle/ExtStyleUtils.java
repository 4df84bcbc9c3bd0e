/*
 * Builds the HTML option elements for a style drop-down from ConfigUtil's properties, one option
 * per entry, and marks as selected any entry whose value equals the given style.
 */
package com.sylarix.authorization.module.portal.utils.extstyle;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * <p>
 * Title:扩展样式工具类
 * </p>
 */
public class ExtStyleUtils {
	/**
	 * 获取扩展样式下拉框拼写
	 * 
	 * @param valueDef
	 *            传入的样式
	 * @return 下拉框
	 */
	public String getOptionSelectStyle(String valueDef) {
		String result = "";
		Properties poistes = ConfigUtil.getProperties();
		if (poistes != null) {
			Set set = poistes.entrySet();
			Iterator iter = set.iterator();
			while (iter.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) iter.next();
				String value = String.valueOf(mapEntry.getValue());
				// The property value becomes the option value and its key the visible label, in
				// entry-set order rather than file order.
				result += "<option value=" + value;
				if (value.equals(valueDef)) {
					result += " selected";
				}
				result += ">" + String.valueOf(mapEntry.getKey()) + "</option>";
			}
		}
		return result;
	}
}
