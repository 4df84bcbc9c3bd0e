/*
 * Turns authorization ids into bean names. It scans properties keyed 0 to size-1 and splits each
 * value with JStringToolkit.splitString; when the first part equals a given id, it stores the
 * second part.
 */
package com.sylarix.authorization.common;

import com.sylarix.util.tool.JStringToolkit;

import java.util.Properties;

public class AuthorizedTypeBean {
	
	public static String[] change2BeanName(String[] authorizedIds){
		String[] beanName = new String[authorizedIds.length];
		Properties properties = PropertiesFileTools.getProperties();
		int num = properties.size();
		int i = 0;
		for(int n=0; n<num; n++) {
			 Object value = properties.get(n+"");
			 String[] valuetep = JStringToolkit.splitString(value.toString());
			 for(String str:authorizedIds){
				 if(str.equals(valuetep[0])){
					 beanName[i] = valuetep[1];
					 
					 i++;
					 break;
				 }
			 }
		}
		
		// Results follow property order, not input order, and slots with no match stay null.
		return beanName;
	}

}
