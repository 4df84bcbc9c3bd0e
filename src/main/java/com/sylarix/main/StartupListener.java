/*
 * Runs the handlers listed in the startup configuration when the context starts, and destroys the
 * started handlers in reverse order at shutdown.
 */
package com.sylarix.main;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 系统启动：读取WEB-INF/config/startup.xml，按顺序运行其中的每个启动处理器(HandleElement)，
 * 把处理器自己的节点、应用根目录的实际路径和ServletContext交给它；关闭时逆序调用destroy
 */
public class StartupListener implements ServletContextListener {

	public static final String CONFIG = "WEB-INF/config/startup.xml";

	private final List<HandleElement> handles = new ArrayList<HandleElement>();

	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		String realPath = context.getRealPath("/");
		// Ensures the root path ends in a separator so handlers can append relative paths
		// directly.
		if (!realPath.endsWith("/") && !realPath.endsWith(File.separator)) {
			realPath = realPath + "/";
		}
		try {
			Document doc = new SAXBuilder().build(new File(realPath + CONFIG));
			XMLOutputter out = new XMLOutputter();
			for (Iterator it = doc.getRootElement().getChildren("handle").iterator(); it.hasNext();) {
				Element node = (Element) it.next();
				HandleElement handle = (HandleElement) Class.forName(node.getAttributeValue("class")).newInstance();
				context.log("startup handler: " + node.getAttributeValue("class"));
				// The node is cloned because a JDOM element that has a parent cannot be placed in
				// a new Document. Only this handler's element is serialized, as UTF-8 bytes.
				handle.parseNode(out.outputString(new Document((Element) node.clone())).getBytes("UTF-8"),
						realPath, context);
				// A handler is recorded only after parseNode returns, so destroy runs only on
				// handlers that started. Any failure stops the remaining handlers and fails
				// startup.
				handles.add(handle);
			}
		} catch (Exception e) {
			throw new RuntimeException("系统启动失败", e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		for (int i = handles.size() - 1; i >= 0; i--) {
			handles.get(i).destroy();
		}
		handles.clear();
	}
}
