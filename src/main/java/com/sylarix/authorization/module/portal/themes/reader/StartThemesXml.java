package com.sylarix.authorization.module.portal.themes.reader;

import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 系统启动关联事件：加载portal主题配置
 */
public class StartThemesXml implements HandleElement {
			LogHelper log = new LogHelper(StartThemesXml.class);

			public StartThemesXml() {
						
			}

			public void destroy() {

			}

			public void parseNode(byte[] xml, String realPath,
					ServletContext context) {
						SAXBuilder builder = null;
						builder = new SAXBuilder();
						Element prop_xml = null;
						try {
									org.jdom.Document doc = builder
												.build(new ByteArrayInputStream(
															xml));
									prop_xml = doc.getRootElement().getChild(
												"prop-xml");

						} catch (JDOMException e) {
									// On a parse failure prop_xml stays null, so themesPath stays
									// empty and the reader is still pointed at "" and run.
									log.error("null", e);
						} catch (IOException e) {
									log.error("null", e);
						}
						String themesPath="";
						// realPath and the prop-xml text are joined with no separator added, so
						// any separator has to come from one of them.
						if (prop_xml != null) {
							//获取xml中配置的绝对路径
							themesPath = realPath + prop_xml.getText();

						}
						log.info("加载portal主题文件配置目录》》" + themesPath);
						//获取单例
						ThemesReader themes = ThemesReader.getInstance();
						// The path must be set before readFileConf, which parses whatever path the
						// singleton holds at that moment.
						themes.setFilePath(themesPath);
						themes.readFileConf();
			}
}
