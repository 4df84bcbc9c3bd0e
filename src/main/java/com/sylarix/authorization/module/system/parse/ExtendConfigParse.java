/*
 * Reads the location of an extension config file from a setup XML fragment and hands it to the
 * ReadResourceConfig singleton, which then loads it into its cache. parseNode parses the supplied
 * bytes and takes the text of the root's extendConfig-xml child. It appends that text to realPath
 * and sets both paths before calling writeCache. Any failure, including a missing child, is logged
 * rather than thrown. destroy does nothing.
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.authorization.common.resourcemodel.ReadResourceConfig;
import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ExtendConfigParse implements HandleElement
{
    private static Map<String,Resourcemodel>  typeMap = new TreeMap<String, Resourcemodel>();
    public void parseNode(byte[] bytes, String realPath, ServletContext sc)
    {
        LogHelper log = new LogHelper(ExtendConfigParse.class);
        Document doc = null;
        Document doc_conf = null;
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        SAXBuilder sax = null;
        try {
            sax = new SAXBuilder();
            doc = sax.build(in);
            Element confXml = doc.getRootElement().getChild("extendConfig-xml");
            String confPath = confXml.getText();
            // The child's text is appended with no separator or trim, so realPath "/app/" and text
            // "conf/ext.xml" give "/app/conf/ext.xml".
            String filePath = realPath + confPath;
            ReadResourceConfig.getInstance().setFilePath(filePath);
            ReadResourceConfig.getInstance().setRealPath(realPath);
            ReadResourceConfig.getInstance().writeCache();

        }
        catch(JDOMException e)
        {
           log.error("", e);
        }
        catch(IOException e)
        {
           log.error("", e);
        }
        catch(Exception e)
        {
           log.error("", e);
        }

    }

    public ExtendConfigParse()
    {
    }

    public void destroy()
    {

    }


}
