/*
 * Static text helpers that escape or convert special characters; each returns null for null input
 * and rebuilds the string with substrings as it scans.
 */
package com.sylarix.product.info.common;

public class StrParse {
	/**
	 * 将退格、制表、回车、换行、换页、双引号、单引号和反斜杠替换成对应的反斜杠转义序列
	 * @param s
	 * @return String
	 */
	public static String doubleStr(String s) {
		String str = s;
		if (str == null) {
			return null;
		}
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\b') {
				str = str.substring(0, i) + '\\' + "b"
						+ str.substring(i + 1);
				// Steps past the character just inserted so the new backslash is not escaped a
				// second time; this way a single backslash in the input becomes exactly two.
				i++;
			} else if (str.charAt(i) == '\t') {
				str = str.substring(0, i) + '\\' + 't'
						+ str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\r') {
				str = str.substring(0, i) + '\\' + 'r'
						+ str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\n') {
				str = str.substring(0, i) + '\\' + 'n'
						+ str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\f') {
				str = str.substring(0, i) + '\\' + 'f'
						+ str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\"') {
				str = str.substring(0, i) + '\\'
						+ '\"' + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\'') {
				str = str.substring(0, i) + '\\'
						+ '\'' + str.substring(i + 1);
				i++;
			} else if (str.charAt(i) == '\\') {
				str = str.substring(0, i) + '\\' + '\\'
						+ str.substring(i + 1);
				i++;
			}
		}
		return str;
	}
	
	 /**
	  * 将字符串中的空格和回车替换成&nbsp;和<br>
	  * @param s
	  * @return String 
	  */
	public static String replaceStr_html(String s){
		 String str = s;
		 if (str == null)
			 return null;
		 // Only carriage returns become <br> and a newline stays, so "\r\n" turns into "<br>\n".
		 // The inserted text contains no space or carriage return, so rescanning it changes
		 // nothing.
		 for (int i = 0; i < str.length(); i++) {
			 if(str.charAt(i) == '\r'){
				 str = str.substring(0, i)+"<br>"+str.substring(i+1);
			 }
			 else if(str.charAt(i) == ' '){
				 str = str.substring(0, i)+"&nbsp;"+str.substring(i+1);
			 }
		 }
		 return str;
	}
	
	/**
	 * 将字符串中的“&amp;nbsp;”替换成空格
	 * @param s
	 * @return String
	 */
	public static String replacehtml_Str(String s){
		String str = s;
		if(str == null)
			return null;
		int i = 0;
		// The search starts again from the beginning after each replacement, so every occurrence
		// is removed. A single "&nbsp;" without the escaped ampersand is left alone.
		while((i = str.indexOf("&amp;nbsp;"))!=-1){
			str = str.substring(0, i)+" "+str.substring(i+"&amp;nbsp;".length());
		}
		return str;
	}
	
	 /**
	     * 去掉字符串中的回车换行符
	     * @param s
	     * @return String
	     */
	    public static String removeLine(String s){
	        String str = s;
	        if (str == null)
	            return null;
	        int i = 0;
	        // Only CR-LF pairs are removed, and a lone \r or \n stays. A removal can join a new
	        // pair, so "\r\r\n\n" first becomes "\r\n" and then an empty string.
	        while((i=str.indexOf("\r\n"))!=-1){
	            str = str.substring(0, i)+str.substring(i+2);
	        }
	        return str;
	    }
}
