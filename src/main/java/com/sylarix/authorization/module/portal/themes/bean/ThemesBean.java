package com.sylarix.authorization.module.portal.themes.bean;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * <p>主题的model</p>
 */
public class ThemesBean {
			/**
 * 默认css-map里面的key值
 */
public 	static final String CSS_DEFAULT_KEY="css";
			/**主题id*/
			private String id="";
			/**主题名称*/
			private String name="";
			/**主题根路径*/

			private String rootPath="";
			/**主题根路径下tpl的路径*/
			private String templatesPath="";
			/**主题根路径下image的路径*/
			private String imagePath="";
			/**主题根路径下js的路径*/
			private String jsPaht="";
			/**是否是默认主题*/
			private boolean isDefault=false;
			/**根据id取得CSS路径*/
			private Map<String,String> cssFileMap=Collections.emptyMap();
			/**可配置多个css*/
			private Set<String> cssFileSet=null;
			/**
			 * @return the id
			 */
			public String getId() {
						return id;
			}
			/**
			 * @param id the id to set
			 */
			public void setId(String id) {
						this.id = id;
			}
			/**
			 * @return the name
			 */
			public String getName() {
						return name;
			}
			/**
			 * @param name the name to set
			 */
			public void setName(String name) {
						this.name = name;
			}
			/**
			 * @return the rootPath
			 */
			public String getRootPath() {
						return rootPath;
			}
			/**
			 * @param rootPath the rootPath to set
			 */
			public void setRootPath(String rootPath) {
						this.rootPath = rootPath;
			}
			/**
			 * @return the templatesPath
			 */
			public String getTemplatesPath() {
						return templatesPath;
			}
			/**
			 * @param templatesPath the templatesPath to set
			 */
			public void setTemplatesPath(String templatesPath) {
						this.templatesPath = templatesPath;
			}
			/**
			 * @return the imagePath
			 */
			public String getImagePath() {
						return imagePath;
			}
			/**
			 * @param imagePath the imagePath to set
			 */
			public void setImagePath(String imagePath) {
						this.imagePath = imagePath;
			}
			/**
			 * @return the jsPaht
			 */
			public String getJsPaht() {
						// Holds the js path after ThemesPaeseXML has replaced ${root-path} with
						// the theme's root path.
						return jsPaht;
			}
			/**
			 * @param jsPaht the jsPaht to set
			 */
			public void setJsPaht(String jsPaht) {
						this.jsPaht = jsPaht;
			}
			/**
			 * @return the cssFileMap
			 */
			public Map<String, String> getCssFileMap() {
						// Defaults to an immutable empty map, so callers must replace it through
						// setCssFileMap before adding entries; calling put on the default throws
						// UnsupportedOperationException.
						return cssFileMap;
			}
			/**
			 * @param cssFileMap the cssFileMap to set
			 */
			public void setCssFileMap(Map<String, String> cssFileMap) {
						this.cssFileMap = cssFileMap;
			}
			/**
			 * @return the cssFileSet
			 */
			public Set<String> getCssFileSet() {
						// Null until set. ThemesPaeseXML always sets a HashSet here, which is
						// empty when the theme has no scheme/csses/css entries.
						return cssFileSet;
			}
			/**
			 * @param cssFileSet the cssFileSet to set
			 */
			public void setCssFileSet(Set<String> cssFileSet) {
						this.cssFileSet = cssFileSet;
			}
			/**
			 * @return the isDefault
			 */
			public boolean isDefault() {
						// True only when the theme's default attribute was non-blank and not
						// exactly "false".
						return isDefault;
			}
			/**
			 * @param isDefault the isDefault to set
			 */
			public void setDefault(boolean isDefault) {
						this.isDefault = isDefault;
			}

}
