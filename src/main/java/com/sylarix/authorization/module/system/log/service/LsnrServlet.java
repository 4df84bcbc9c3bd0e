/*
 * At startup, when JReadConfigFile.isLog() is true, loads task definitions from
 * config/logConfig.xml under WEB-INF/classes. Each switched-on task is scheduled on the shared
 * timer, and its class, first run time and interval are logged. A single LsnrCtl is reused, with
 * configCal and startTask called in turn for each task.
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

public class LsnrServlet extends HttpServlet {
	private LogHelper log = new LogHelper(LsnrServlet.class);
	
	private static final String CONTENT_TYPE = "text/html; charset=GBK";
    
    public void init(ServletConfig config) throws ServletException {
    	if(JReadConfigFile.isLog()){
    		super.init(config);
    		log.info("系统监听程序启动...");
    		LsnrCfg lsnrcfg = new LsnrCfg();
    		String lsnrCfgFile = getServletContext().getRealPath("/WEB-INF/classes/config/logConfig.xml");
    		lsnrcfg.setCfgFileName(lsnrCfgFile);
    		Vector configobjs = lsnrcfg.parseConfig();
    		LsnrCtl lsnrctl = new LsnrCtl();
    		int count = 0;
    		DateUtils da = new DateUtils();
    		for(int i=0; i<configobjs.size(); i++){
    			ConfigObj cfg = (ConfigObj)configobjs.elementAt(i);
    			// Tasks whose switchOn is false are skipped and not counted.
    			if(cfg.isSwitchOn()){
    				lsnrctl.configCal(cfg);
    				// Logged after configCal and before startTask, so the time shown is the first
    				// run the task is scheduled for.
    				log.info("加载系统监听任务(" + (++count) + "):" + cfg.getTaskclass() + "  运行时间:" + da.fotmatDate3(lsnrctl.getCal().getTime()) + "  运行间隔:" + cfg.getStrPeriod());
    				lsnrctl.startTask();
    			}
    		}
    		log.info("系统监听任务加载完毕,共加载" + count + "个监听任务");
    	
    	}
    }
	
	/**
	 * Writes nothing to the response.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        
    }

    /**
     * Cancels the shared timer that init scheduled the tasks on, so its thread ends with the
     * application.
     */
    public void destroy() {
    	if(JReadConfigFile.isLog()){
    		new LsnrCtl().stopLSNR();
    	}
    }
    
}
