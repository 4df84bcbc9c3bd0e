/*
 * Startup handler that reads a small XML descriptor to find the template config file, loads it
 * into ModelCache, and derives a base config directory from its path. It then records the upload
 * path and loads, in order, the style cache, the button cache and path.properties from that
 * directory. StyleCache is loaded before ButtonCache because ButtonCache.writeCache reads the
 * style directory from StyleCache while building button HTML.
 */
package com.sylarix.product.info.handle;

import com.sylarix.main.HandleElement;
import com.sylarix.product.info.common.PathConfig;
import com.sylarix.product.info.ext.InfoBaseSymbol;
import com.sylarix.product.info.htmledit.ButtonCache;
import com.sylarix.product.info.htmledit.StyleCache;
import com.sylarix.product.info.model.ModelCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 此类用于初始化信息模板相关的配置文件
 * 
 */
public class InitInfoTemplate implements HandleElement {

	private Log logger = LogFactory.getLog(InitInfoTemplate.class);

	public InitInfoTemplate() {
	}

	public void destroy() {
	}

	/**
	 * 在web工程启动时，根据工程路径和配置节点信息生成配置文件的绝对路径，并加载配置文件的内容
	 */
	public void parseNode(byte[] xml, String realPath, ServletContext context) {
		SAXBuilder builder = null;
		builder = new SAXBuilder();
		// Turns off external general and parameter entities while parsing the descriptor.
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Element prop_xml = null;
		Element path_prop = null;
		Element prop_xml_truepath = null;
		try {
			Document doc = builder.build(new ByteArrayInputStream(xml));
			prop_xml = doc.getRootElement().getChild("prop-xml");
			path_prop = doc.getRootElement().getChild("path-prop");
			prop_xml_truepath = doc.getRootElement().getChild(
					"prop-xml-truePath");
		} catch (JDOMException e) {
			logger.error("null", e);
		} catch (IOException e) {
			logger.error("null", e);
		}
		String propTemplateConfig = "";
		// prop-xml-truePath, when present, is used as the full path. Otherwise prop-xml is treated
		// as relative to realPath.
		if (prop_xml_truepath != null) {
			propTemplateConfig = prop_xml_truepath.getText();
		} else {
			propTemplateConfig = realPath + prop_xml.getText();
		}
		ModelCache tOperate = ModelCache.getInstance();
		tOperate.setFilePath(propTemplateConfig);
		tOperate.writeCache();

		// Cuts the path just after the first "config" (6 characters). For example,
		// "/app/WEB-INF/config/info/model.xml" gives "/app/WEB-INF/config", and style.xml,
		// button.xml and path.properties are looked up there.
		String basePath = propTemplateConfig.substring(0, propTemplateConfig
				.indexOf("config")
				+ 6);

		InfoBaseSymbol.UPLOAD_PATH = context
				.getRealPath(InfoBaseSymbol.UPLOAD_RELA_PATH);// 得到上传文件路径

		// 加载样式配置文件
		StyleCache uploadStyleCache = StyleCache.getInstance();
		String styleXmlFile = basePath + File.separator + "style.xml";
		uploadStyleCache.setFilePath(styleXmlFile);
		uploadStyleCache.writeCache();
		// 加载按钮配置文件
		ButtonCache buttonCache = ButtonCache.getInstance();
		String buttonXmlFile = basePath + File.separator + "button.xml";
		buttonCache.setFilePath(buttonXmlFile);
		buttonCache.writeCache();

		// 加载路径配置文件
		String configPath = basePath + File.separator + "path.properties";
		PathConfig.getInstance().setConfigPath(configPath);
		// A failure to read path.properties is only logged, and startup continues.
		try {
			PathConfig.getInstance().loadConfig();
		} catch (IOException e) {
			logger.error("null", e);
		}
	}
}
