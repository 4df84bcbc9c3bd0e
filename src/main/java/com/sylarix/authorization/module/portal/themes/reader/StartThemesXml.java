/*
 * Loads the portal theme settings at startup and prepares the engine that renders portal
 * templates. parseNode reads the given configuration XML and takes the text of the root's prop-xml
 * child as a path under the web root. It points the ThemesReader singleton at that path and loads
 * the themes, then builds a UTF-8 Velocity engine rooted at the web root and hands it to
 * VmParseHelper. The path must be set before readFileConf runs, because readFileConf reads the
 * static path field.
 */
package com.sylarix.authorization.module.portal.themes.reader;

import com.sylarix.authorization.module.portal.utils.VmParseHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.Log4JLogChute;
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
						// Parse errors are only logged, so prop_xml stays null and the steps below
						// still run, with an empty path.
						try {
									org.jdom.Document doc = builder
												.build(new ByteArrayInputStream(
															xml));
									prop_xml = doc.getRootElement().getChild(
												"prop-xml");

						} catch (JDOMException e) {
									log.error("null", e);
						} catch (IOException e) {
									log.error("null", e);
						}
						String themesPath="";
						// The path is built by plain concatenation, so no separator is added:
						// realPath "/web/" with text "conf/themes.xml" gives
						// "/web/conf/themes.xml".
						if (prop_xml != null) {
							//获取xml中配置的绝对路径
							themesPath = realPath + prop_xml.getText();

						}
						log.info("加载portal主题文件配置目录》》" + themesPath);
						//获取单例
						ThemesReader themes = ThemesReader.getInstance();
						themes.setFilePath(themesPath);
						themes.readFileConf();
						//门户模板(.vm)的解析引擎，模板路径相对web根目录
						VelocityEngine engine = new VelocityEngine();
						// Template names given to this engine are resolved against the web root,
						// not against the theme directory.
						engine.setProperty(RuntimeConstants.FILE_RESOURCE_LOADER_PATH, realPath);
						engine.setProperty(RuntimeConstants.INPUT_ENCODING, "UTF-8");
						engine.setProperty(RuntimeConstants.OUTPUT_ENCODING, "UTF-8");
						engine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, Log4JLogChute.class.getName());
						engine.setProperty(Log4JLogChute.RUNTIME_LOG_LOG4J_LOGGER, "org.apache.velocity");
						// If init fails, the error is logged and VmParseHelper is not given this
						// engine, but the themes loaded above stay loaded.
						try {
									engine.init();
									VmParseHelper.setVeloict(engine);
						} catch (Exception e) {
									log.error("init velocity engine is error", e);
						}
			}
}
