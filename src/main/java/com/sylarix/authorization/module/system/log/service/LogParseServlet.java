/*
 * Starts the scheduled log tasks when the servlet initialises, but only while
 * JReadConfigFile.isLog() is true. init reads /WEB-INF/classes/config/logConfig.xml through
 * LsnrCfg. For each entry that is switched on, it configures one shared LsnrCtl, logs the start
 * time and interval, and starts the task. This loop matches EPParseLogConfig.parseNode except for
 * the fixed file path. doGet does nothing, and destroy stops the listener under the same flag.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.DateUtils;
import com.sylarix.util.tool.JReadConfigFile;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 定时启动日志解析
 *
 * @ClassNamme LogParseServlet
 */
public class LogParseServlet extends HttpServlet {

    private LogHelper log = new LogHelper(LogParseServlet.class);

    /* （非 Javadoc）
     * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)*/
    @Override
    public void init(ServletConfig config) throws ServletException {
        if (JReadConfigFile.isLog()) {
            super.init(config);
            log.info("系统监听程序启动...");

            LsnrCfg lsnrcfg = new LsnrCfg();
            // getRealPath maps the path inside the web application to a file system path for
            // LsnrCfg.
            String lsnrCfgFile = getServletContext().getRealPath("/WEB-INF/classes/config/logConfig.xml");
            lsnrcfg.setCfgFileName(lsnrCfgFile);
            Vector configobjs = lsnrcfg.parseConfig();

            LsnrCtl lsnrctl = new LsnrCtl();

            int count = 0;
            DateUtils da = new DateUtils();

            // Entries whose switch is off are skipped and not counted, so with three entries and
            // two switched on the summary reports 2.
            for (int i = 0; i < configobjs.size(); i++) {
                ConfigObj cfg = (ConfigObj) configobjs.elementAt(i);
                if (cfg.isSwitchOn()) {
                    // configCal comes before getCal so the logged start time belongs to this
                    // entry.
                    lsnrctl.configCal(cfg);
                    log.info("加载系统监听任务(" + (++count) + "):" + cfg.getTaskclass() + "  运行时间:" + da.fotmatDate3(lsnrctl.getCal().getTime()) + "  运行间隔:" + cfg.getStrPeriod());
                    lsnrctl.startTask();
                }
            }
            log.info("系统监听任务加载完毕,共加载" + count + "个监听任务");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.http.HttpServlet#destroy()
     */
    @Override
    public void destroy() {
        // Cancels the shared timer that init scheduled the tasks on, so its thread ends with the
        // application.
        if (JReadConfigFile.isLog()) {
            new LsnrCtl().stopLSNR();
        }
    }

}
