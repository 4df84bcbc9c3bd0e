/*
 * Reads the location of a resource-element config file from a setup XML fragment and passes it to
 * the ReadResourceElementConfig singleton for caching. It reads the same extendConfig-xml child as
 * ExtendConfigParse and follows the same steps; only the singleton it fills is different. Any
 * exception, including a missing child, is logged and swallowed, so startup continues.
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.authorization.common.resourcemodel.ReadResourceElementConfig;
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

public class ResourceElementParse implements HandleElement
{
    private static Map<String,Resourcemodel>  typeMap = new TreeMap<String, Resourcemodel>();
    public void parseNode(byte[] bytes, String realPath, ServletContext sc)
    {
        // The logger is created with ExtendConfigParse's class, so entries from this parser are
        // logged under that name.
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
            // realPath and the element text are joined with no separator or trim, so realPath must
            // end with a separator or the text must begin with one.
            String filePath = realPath + confPath;
            ReadResourceElementConfig.getInstance().setFilePath(filePath);
            ReadResourceElementConfig.getInstance().setRealPath(realPath);
            ReadResourceElementConfig.getInstance().writeCache();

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

    public ResourceElementParse()
    {
    }

    public void destroy()
    {

    }


}
