/*
 * Loads the URL configuration as a HandleElement. It reads the supplied XML bytes and takes the
 * text of the root's prop-xml child as a path relative to realPath. That file is loaded as Java
 * properties and handed to the UrlConfigVO singleton. Parse and read failures are logged, and the
 * singleton then keeps whatever it held before.
 */
package com.sylarix.authorization.module.system.url.filter;

import com.sylarix.authorization.po.UrlConfigVO;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class UrlConfigParse implements HandleElement {
	
	LogHelper log=new LogHelper(UrlConfigParse.class);
	
    /**
     * Nothing is held between calls; both streams are opened and closed within parseNode.
     */
    public void destroy() {
    }

    public void parseNode(byte[] xml, String realPath, ServletContext context) {
        SAXBuilder builder = null;
        builder = new SAXBuilder();
        // 禁止解析外部实体
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Element prop_xml = null;
        FileInputStream inStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(xml);
            Document doc = builder.build(byteArrayInputStream);
            prop_xml = doc.getRootElement().getChild("prop-xml");
            String path = prop_xml.getText();
            //去掉可能换行影响路径
            while (path.startsWith("\r")||path.startsWith("\r")||path.startsWith(" ")){
            	path = path.substring(1);
            }
            path = path.trim();
            // Joined with the platform separator, so a path of conf/url.properties becomes
            // realPath/conf/url.properties.
            String filePath = realPath + File.separator + path;

            Properties p = new Properties();
            inStream = new FileInputStream(new File(filePath));

            // The singleton is only updated after the whole file has loaded.
            p.load(inStream);
            UrlConfigVO.getInstance().setProperties(p);
        } catch (JDOMException e) {
        	log.error("null",e);
        } catch (IOException e) {
        	log.error("null",e);
        }finally{
	        // Each stream is closed in its own try, so a failure closing one still lets the other
	        // close.
	        if(inStream!=null){
	        	try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					log.error("null",e);
				}
	        }
	        if(byteArrayInputStream!=null){
	      	  try {
		  			byteArrayInputStream.close();
		  		} catch (IOException e) {
		  			log.error("null",e);
		  			e.printStackTrace();
		  		}
	        }
        }
    }

}
