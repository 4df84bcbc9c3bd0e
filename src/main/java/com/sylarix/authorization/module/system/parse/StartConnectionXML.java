/*
 * Finds the connection-pool config file named in a setup XML fragment and loads it into the
 * ConnectionPoolOperate singleton. On destroy it closes the pools held by PoolManager. A
 * prop-xml-truePath child gives a path that is used as it stands; otherwise the prop-xml text is
 * appended to realPath. Failures while loading the cache are logged, not thrown.
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.dao.PoolManager;
import com.sylarix.dao.core.ConnectionPoolOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class StartConnectionXML implements HandleElement
{
	LogHelper log = new LogHelper(StartConnectionXML.class);

	public void destroy()
	{
		PoolManager p = PoolManager.getInstance();
		p.realClosePoolManager();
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
		// The truePath text is used alone, while prop-xml is prefixed with realPath. So
		// "/etc/pool.xml" stays as it is, whereas "WEB-INF/pool.xml" with realPath "/app/" becomes
		// "/app/WEB-INF/pool.xml".
		if (prop_xml_truepath != null)
		{
			propTemplateConfig = prop_xml_truepath.getText();
		}
		else
		{
			propTemplateConfig = realPath + prop_xml.getText();
		}

		log.info("初始化数据库连接池配置文件，路径是：" + propTemplateConfig);

		try
		{
			ConnectionPoolOperate porpOperate = ConnectionPoolOperate.getInstance();

			porpOperate.setFilePath(propTemplateConfig);

			porpOperate.writeCache();

		}
		catch (Exception e)
		{
			log.error("初始化数据库连接池配置文件失败：", e);
		}

	}
}
