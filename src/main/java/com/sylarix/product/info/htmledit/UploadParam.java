/*
 * Holds the settings and names for one upload as plain get/set properties with no logic. The
 * fields are package-visible, so code in this package can also read and write them directly.
 */
package com.sylarix.product.info.htmledit;

public class UploadParam {

 /**
  * Every String field starts as an empty string rather than null, so its getter returns empty text
  * until a value is set.
  */
 String sType = "";

 String sStyleName = "";

 String sAllowExt = "";

 String sUploadDir = "";

 String sBaseUrl = "";

 String sContentPath = "";

 /**
  * The only int field; it is 0 until set.
  */
 int nAllowSize;

 String sFileExt = "";

 String sSaveFileName = "";

 String sOriginalFileName = "";

 String sPathFileName = "";

 String FileName = "";

 /**
  * Stored as text, unlike nAllowSize.
  */
 String nFileNum = "";

 String sAction = "";

public String getSType() {
	return sType;
}

public void setSType(String type) {
	sType = type;
}

public String getSStyleName() {
	return sStyleName;
}

public void setSStyleName(String styleName) {
	sStyleName = styleName;
}

public String getSAllowExt() {
	return sAllowExt;
}

public void setSAllowExt(String allowExt) {
	sAllowExt = allowExt;
}

public String getSUploadDir() {
	return sUploadDir;
}

public void setSUploadDir(String uploadDir) {
	sUploadDir = uploadDir;
}

public String getSBaseUrl() {
	return sBaseUrl;
}

public void setSBaseUrl(String baseUrl) {
	sBaseUrl = baseUrl;
}

public String getSContentPath() {
	return sContentPath;
}

public void setSContentPath(String contentPath) {
	sContentPath = contentPath;
}

public int getNAllowSize() {
	return nAllowSize;
}

public void setNAllowSize(int allowSize) {
	nAllowSize = allowSize;
}

public String getSFileExt() {
	return sFileExt;
}

public void setSFileExt(String fileExt) {
	sFileExt = fileExt;
}

public String getSSaveFileName() {
	return sSaveFileName;
}

public void setSSaveFileName(String saveFileName) {
	sSaveFileName = saveFileName;
}

public String getSOriginalFileName() {
	return sOriginalFileName;
}

public void setSOriginalFileName(String originalFileName) {
	sOriginalFileName = originalFileName;
}

public String getSPathFileName() {
	return sPathFileName;
}

public void setSPathFileName(String pathFileName) {
	sPathFileName = pathFileName;
}

public String getFileName() {
	return FileName;
}

public void setFileName(String fileName) {
	FileName = fileName;
}

public String getNFileNum() {
	return nFileNum;
}

public void setNFileNum(String fileNum) {
	nFileNum = fileNum;
}

public String getSAction() {
	return sAction;
}

public void setSAction(String action) {
	sAction = action;
}

 
}
