/*
 * Loads the portal layout-template settings at startup. It reads the given XML, takes the root's
 * prop-xml child text as a path appended directly to the web root, then points the TplReader
 * singleton at it and loads the templates, in that order.
 */
package com.sylarix.authorization.module.portal.tpl.reader;

import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class StartTplXml implements HandleElement {
    LogHelper log = new LogHelper(StartTplXml.class);

    public StartTplXml() {

    }

    public void destroy() {

       
    }

    public void parseNode(byte[] xml, String realPath,
                          ServletContext context) {
        SAXBuilder builder = null;
        builder = new SAXBuilder();
        Element prop_xml = null;
        // A parse error is only logged; the path then stays empty and TplReader is still called
        // with it.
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
        if (prop_xml != null) {
            themesPath = realPath + prop_xml.getText();

        }
        log.info("加载portal布局文件配置目录》》" + themesPath);
        TplReader reader=TplReader.getInstance();
        // Must come before readFileConf, which reads the static path field.
        reader.setFilePath(themesPath);
        reader.readFileConf();
    }
}
