/*
 * Reads a session-accessor configuration fragment and passes the resulting file path to
 * SessionAccesserFactory. The XML root may carry prop-xml-truePath, an absolute path used as is,
 * or prop-xml, a path appended to the web application's real path; the first takes precedence. The
 * factory singleton then loads its mapping from subsystem to accessor from that file.
 */
package com.sylarix.authorization.common;

import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class LoadSessionAccesserHandle implements HandleElement {

    LogHelper log = new LogHelper(LoadSessionAccesserHandle.class);

    public LoadSessionAccesserHandle() {

    }

    public void destroy() {
    }

    public void parseNode(byte[] xml, String realPath, ServletContext context) {
        SAXBuilder builder = null;
        builder = new SAXBuilder();
        Element prop_xml = null;
        Element prop_xml_truepath = null;
        // 处理Session访问者xml配置文件
        try {
            Document doc = builder.build(new ByteArrayInputStream(xml));
            prop_xml = doc.getRootElement().getChild("prop-xml");
            prop_xml_truepath = doc.getRootElement().getChild(
                    "prop-xml-truePath");
        } catch (JDOMException e) {
            log.error("null", e);
        } catch (IOException e) {
            log.error("null", e);
        }
        // 配置文件绝对路径
        String propTemplateConfig = "";
        // Example: realPath "/app/" and prop-xml "WEB-INF/s.properties" give
        // "/app/WEB-INF/s.properties", with no separator added between them.
        if (prop_xml_truepath != null) {
            propTemplateConfig = prop_xml_truepath.getText();
        } else {
            propTemplateConfig = realPath + prop_xml.getText();
        }
        log.info("初始化session存取工具，路径是：" + propTemplateConfig);
        try {
            // Exceptions from init are logged so parsing completes; lookups for unmapped ids then
            // go to the factory's default accessor.
            SessionAccesserFactory.getInstance().init(propTemplateConfig);
        } catch (Exception e) {
            log.error("初始化session存取工具失败：", e);
        }

    }

}
