/*
 * Builds HTML option lists for a drop-down from the two cached config maps, one entry per
 * Resourcemodel in type order, after a leading empty-value option.
 */
package com.sylarix.authorization.common.resourcemodel;

import java.util.Iterator;
import java.util.Map;

/**
 * @description:定义类用于生成资源环境下拉列表显示内容
 */
public class ResourceOptionHelper {
	
	
	public static String getDynamicOptionResource(String myValue) {
		Map<String, Resourcemodel> map = ReadResourceConfig.getInstance().getMap();
		Iterator<Resourcemodel> it = map.values().iterator();
		String result = "";
		try {
			result = "<option value='' selected>--请选择--</option>";
			// With entries A/Alpha and B/Beta and myValue "B", the output ends with <option
			// value=A>Alpha</option><option value=B selected>Beta</option>.
			while (it != null && it.hasNext()) {
				Resourcemodel resourcemodel = it.next();
				String primaryValue = resourcemodel.getType();
				String nameValue = resourcemodel.getName();
				result += "<option value=" + primaryValue;
				// A null myValue marks no entry; a null type would throw here, and the catch then
				// returns the options built so far.
				if (primaryValue.equals(myValue)) {
					result += " selected";
				}
				result += ">" +nameValue+ "</option>";
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		return result;
	}
	
	
	
	public static String getDynamicOptionElement(String myValue) {
		// Reads from ReadResourceElementConfig, so this list follows the element file, not the
		// environment file.
		Map<String, Resourcemodel> map = ReadResourceElementConfig.getInstance().getMap();
		Iterator<Resourcemodel> it = map.values().iterator();
		String result = "";
		try {
			result = "<option value='' selected>--请选择--</option>";
			while (it != null && it.hasNext()) {
				Resourcemodel resourcemodel = it.next();
				String primaryValue = resourcemodel.getType();
				String nameValue = resourcemodel.getName();
				result += "<option value=" + primaryValue;
				if (primaryValue.equals(myValue)) {
					result += " selected";
				}
				result += ">" +nameValue+ "</option>";
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		return result;
	}


}
