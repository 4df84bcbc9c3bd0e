/*
 * Startup handler that builds Spring's root web application context against the ServletContext and
 * publishes it through the ContextHolder singleton. parseNode creates the ContextLoader and
 * records the ServletContext in fields. destroy later reads those fields to close the context, so
 * parseNode must run first. Any failure during startup is logged and rethrown as a
 * RuntimeException.
 */
package com.sylarix.util.springhelper;

import com.sylarix.main.HandleElement;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

public class InitSpringContextHandle implements HandleElement {
    private static final Log logger =
            LogFactory.getLog(InitSpringContextHandle.class);

    private ContextLoader contextLoader;
    private ServletContext context;

    /**
     * 关闭应用的时候,释放掉spring的bean工厂资源
     */
    public void destroy() {
        // The loader is non-null only after parseNode has run, so calling destroy first does
        // nothing.
        if (contextLoader != null) {
            logger.info("destroy spring context..");
            contextLoader.closeWebApplicationContext(context);
        }
    }

    /**
     * 加载spring配置文件,初始化WebApplicationContext
     */
    public void parseNode(byte[] xml, String realPath, ServletContext context) {
        //加载所有的spring配置文件
        logger.info("init Spring context strat");
        // The loader is created before the ServletContext is checked.
        contextLoader = this.createContextLoader();
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("init WebApplicationContext");
            }

            // A null context throws a RuntimeException, which the catch below logs and wraps
            // again, so callers always receive a RuntimeException.
            if (context != null) {
                this.context = context;
                WebApplicationContext webContext = contextLoader
                        .initWebApplicationContext(context);
                // Publishes the context so code outside the servlet layer can reach the Spring
                // beans.
                ContextHolder.getInstance().setApplicationContext(webContext);

            } else {
                logger.error("加载Spring配置文件时出现错误：ServletContext is null");
                throw new RuntimeException("加载Spring配置文件时出现错误：ServletContext is null");
            }
        } catch (Exception e) {
            logger.error("加载Spring配置文件时出现错误", e);
            throw new RuntimeException("加载Spring配置文件时出现错误", e);
        }
    }

    /**
     * Protected factory so a subclass can supply a differently configured loader.
     */
    protected ContextLoader createContextLoader() {
        return new ContextLoader();
    }

    public ContextLoader getContextLoader() {
        return contextLoader;
    }

}
