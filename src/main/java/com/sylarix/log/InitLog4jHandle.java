/*
 * Starts Log4j through Spring's Log4jWebConfigurer when this handler's node is parsed, and shuts
 * it down in destroy, keeping the servlet context between the two calls; the xml bytes and real
 * path are not read.
 */
package com.sylarix.log;

import com.sylarix.main.HandleElement;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.util.Log4jWebConfigurer;

/**
 * 初始化Log4j
 */
public class InitLog4jHandle implements HandleElement
{

	// Logger
	private static final Log logger = LogFactory.getLog(InitLog4jHandle.class);

	/**
	 * Set only after a non-null context reaches parseNode, so destroy does nothing if
	 * initialisation never ran.
	 */
	private ServletContext servletContext;

	/**
	 * 销毁资源
	 */
	public void destroy()
	{
		if (servletContext != null)
		{
			logger.debug("destroying Log4j");
			Log4jWebConfigurer.shutdownLogging(servletContext);
		}
	}

	/**
	 * 解析节点
	 * 
	 * @param xml
	 * @param realPath
	 * @param context
	 */
	public void parseNode(byte[] xml, String realPath, ServletContext context)
	{
		try
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("init log4j starting");
			}
			if (context == null)
			{
				logger.error("加载Log4j配置文件时出现错误：ServletContext is null");
				// This exception is caught by the catch below, logged again and rethrown wrapped
				// in a second RuntimeException.
				throw new RuntimeException("加载Log4j配置文件时出现错误：ServletContext is null");
			}
			servletContext = context;
			Log4jWebConfigurer.initLogging(context);
		}
		catch (Exception e)
		{
			logger.error("加载Log4j配置文件时出现错误", e);
			throw new RuntimeException("加载Log4j配置文件时出现错误", e);
		}

	}
}
