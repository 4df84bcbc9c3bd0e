/*
 * Starts the scheduled log tasks from an XML configuration handed in as bytes. parseNode reads the
 * text of the root's log-xml child and appends it to realPath to locate the task file. LsnrCfg
 * turns that file into ConfigObj entries. For each entry that is switched on, one shared LsnrCtl
 * is configured, the entry's start time and interval are logged, and the task is started. Any
 * exception is logged and ends the loading, so entries after a failing one are not started;
 * destroy stops the listener through a new LsnrCtl.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;
import com.sylarix.util.tool.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class EPParseLogConfig implements HandleElement {
    /* (non-Javadoc)
     * @see com.sylarix.main.HandleElement#parseNode(byte[], java.lang.String, javax.servlet.ServletContext)*/
    public void parseNode(byte xml[], String realPath, ServletContext context) {
        LogHelper log = new LogHelper(EPParseLogConfig.class);
        Document doc = null;
        java.io.ByteArrayInputStream in = new java.io.ByteArrayInputStream(xml);
        SAXBuilder sax = null;
        sax = new SAXBuilder();
        try {
            // 禁止解析外部实体
            sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            doc = sax.build(in);
            // getChild returns null when log-xml is absent, so getText throws and the generic
            // catch logs it without loading any task.
            Element confXml = doc.getRootElement().getChild("log-xml");
            String path = confXml.getText();

            LsnrCfg lsnrcfg = new LsnrCfg();
            // This is plain concatenation with no separator added, so realPath /srv/app/ and text
            // WEB-INF/task.xml give /srv/app/WEB-INF/task.xml.
            String lsnrCfgFile = realPath + path;
            lsnrcfg.setCfgFileName(lsnrCfgFile);
            Vector<?> configobjs = lsnrcfg.parseConfig();

            LsnrCtl lsnrctl = new LsnrCtl();

            int count = 0;
            DateUtils da = new DateUtils();

            for (int i = 0; i < configobjs.size(); i++) {
                ConfigObj cfg = (ConfigObj) configobjs.elementAt(i);
                if (cfg.isSwitchOn()) {
                    // configCal runs first so the logged start time comes from this entry's
                    // calendar rather than from the previous entry's.
                    lsnrctl.configCal(cfg);
                    log.info("加载系统监听任务(" + (++count) + "):" + cfg.getTaskclass() + "  运行时间:" + da.fotmatDate3(lsnrctl.getCal().getTime()) + "  运行间隔:" + cfg.getStrPeriod());
                    lsnrctl.startTask();
                }
            }
            log.info("系统监听任务加载完毕,共加载" + count + "个监听任务");
        } catch (JDOMException e) {
            log.error(null, e);
        } catch (IOException e) {
            log.error(null, e);
        } catch (Exception e) {
            log.error(null, e);
        }
    }

    /**
     * @param args
     * @ClassNamme EPParseLogConfig
     */
    public static void main(String[] args) {

    }

    /* (non-Javadoc)
     * @see com.sylarix.main.HandleElement#destroy()*/
    public void destroy() {
        // Cancels the shared timer that parseNode scheduled the tasks on, so its thread ends with
        // the application.
        new LsnrCtl().stopLSNR();
    }

}
