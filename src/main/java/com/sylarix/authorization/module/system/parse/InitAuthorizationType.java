/*
 * Locates a properties file named in a setup XML fragment and loads it through
 * PropertiesFileTools. parseNode reads two optional children of the root. prop-xml-truePath, a
 * file-system path, takes precedence; otherwise prop-xml is resolved as a web resource through the
 * ServletContext. The opened stream is passed to setPropertiesFile and closed afterwards, and
 * close errors are ignored.
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.authorization.common.PropertiesFileTools;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;
import com.sylarix.util.exception.AppException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class InitAuthorizationType implements HandleElement 
{
	LogHelper log = new LogHelper(InitAuthorizationType.class);
	
	public void destroy() 
	{
	}

	public void parseNode(byte[] xmlContentProp, String realPath, ServletContext sc) 
	{
		SAXBuilder builder = null;
		builder = new SAXBuilder();
		Element prop_xml = null;
		Element prop_xml_truepath = null;
		try 
		{
			Document doc = builder
					.build(new ByteArrayInputStream(xmlContentProp));
			
			prop_xml = doc.getRootElement().getChild("prop-xml");
			prop_xml_truepath = doc.getRootElement().getChild("prop-xml-truePath");

		} 
		catch (JDOMException e) 
		{
			log.error("null", e);

		} 
		catch (IOException e) 
		{
			log.error("null", e);
			
		}
		String propTemplateConfig = "";
		InputStream f = null;
		
		// The truePath element is checked first, so when both children are present the local file
		// wins.
		if (prop_xml_truepath != null) //如果xml下有配置本地文件
		{
			propTemplateConfig = prop_xml_truepath.getText().trim();
			File file = new File(propTemplateConfig);
			try {
				// If the file is missing, the error is logged and f stays null, and that null is
				// still passed to setPropertiesFile.
				f = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				log.error("null", e);
			}
		} 
		else  //如果xml下没有配置本地文件，借助web容器加载该文件
		{
			// getResourceAsStream resolves the trimmed text against the web application root and
			// returns null when no such resource exists.
			f = sc.getResourceAsStream(prop_xml.getText().trim());
		}
		
		try 
		{
			PropertiesFileTools  p = new PropertiesFileTools();
			p.setPropertiesFile(f);
			
			if(f != null)
			{
				try 
				{
					f.close();
				} catch (IOException e) 
				{
				}
			}
		} 
		catch (AppException e) 
		{
			log.error("null", e);
		}
	}
}
