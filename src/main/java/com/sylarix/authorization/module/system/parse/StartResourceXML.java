/*
 * Loads the resource properties file named in a setup XML fragment into the ResourceOperate
 * singleton. It then uses that file's SYSPATH entry to prefix several URL constants in
 * AuthorizationGlobalNames. Path resolution matches the other start parsers: prop-xml-truePath
 * alone, or else realPath plus prop-xml. The static fields are rewritten in place, so later code
 * that reads them sees the prefixed values.
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.dao.ResourceOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class StartResourceXML implements HandleElement
{
	LogHelper log = new LogHelper(StartResourceXML.class);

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
			propTemplateConfig = prop_xml_truepath.getText();
		}
		else
		{
			propTemplateConfig = realPath + prop_xml.getText();
		}

		ResourceOperate porpOperate = ResourceOperate.getInstance();

		porpOperate.setFilePath(propTemplateConfig);

		porpOperate.writeCache();

		Object path = porpOperate.getProp().get("SYSPATH");
		// A missing SYSPATH becomes an empty prefix, which leaves the constants below with their
		// values unchanged.
		if (path == null)
		{
			path = "";
		}

		AuthorizationGlobalNames.SYS_PATH = path.toString();

		// Each prefix is put before the field's current value, so SYS_PATH "/sys" and CONTENT
		// "/main.jsp" make CONTENT "/sys/main.jsp". A second call would add the prefix again.
		AuthorizationGlobalNames.CONTENT = AuthorizationGlobalNames.SYS_PATH
				+ AuthorizationGlobalNames.CONTENT;

		AuthorizationGlobalNames.CONTENT_BLANK = AuthorizationGlobalNames.SYS_PATH
				+ AuthorizationGlobalNames.CONTENT_BLANK;

		// 个人桌面url
		AuthorizationGlobalNames.USER_DESTOP_CONTENT = AuthorizationGlobalNames.SYS_PATH
				+ AuthorizationGlobalNames.USER_DESTOP_CONTENT;
	}
}
