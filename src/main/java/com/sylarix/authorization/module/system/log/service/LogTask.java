/*
 * Scheduled task that logs the current time and then runs ParseLog.parseLog each time it fires.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;

/**
 * 日志解析定时
 *
 * @ClassNamme LogTask
 */
public class LogTask extends LsnrTask {
    private LogHelper log = new LogHelper(LogTask.class);

    @Override
	public void run() {
        log.info(JDateToolkit.getNowDate3() + "->log task run!");
        ParseLog pl = new ParseLog();
        pl.parseLog();
    }
}
