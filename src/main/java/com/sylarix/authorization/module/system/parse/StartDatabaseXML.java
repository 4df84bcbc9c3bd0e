/*
 * Finds the database config file named in a setup XML fragment and loads it into the
 * DatabaseOperate singleton's cache. Path resolution matches StartConnectionXML: prop-xml-truePath
 * is used alone, otherwise prop-xml is appended to realPath. Parse errors are logged, but nothing
 * here catches exceptions from writeCache, so those reach the caller of parseNode.
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.dao.core.DatabaseOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class StartDatabaseXML implements HandleElement
{
	LogHelper log = new LogHelper(StartDatabaseXML.class);

	public void destroy()
	{
	}

	public void parseNode(byte[] xmlContent, String realPath,
			ServletContext sc)
	{
		SAXBuilder builder = null;
		builder = new SAXBuilder();
		Element prop_xml = null;
		Element prop_xml_truepath = null;
		try
		{
			Document doc = builder.build(new ByteArrayInputStream(
						xmlContent));

			prop_xml = doc.getRootElement().getChild("prop-xml");
			prop_xml_truepath = doc.getRootElement().getChild(
					"prop-xml-truePath");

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
		if (prop_xml_truepath != null)
		{
			// The text is not trimmed, so any whitespace around it in the XML becomes part of the
			// path.
			propTemplateConfig = prop_xml_truepath.getText();
		}
		else
		{
			propTemplateConfig = realPath + prop_xml.getText();
		}

		DatabaseOperate porpOperate = DatabaseOperate.getInstance();

		porpOperate.setFilePath(propTemplateConfig);

		porpOperate.writeCache();

	}
}
