/*
 * Scheduled task that exports logs into the directory given by JReadConfigFile.getLogPath() and
 * logs whether ExportLog.export reported success.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JReadConfigFile;

/**
 * 导出日志定时
 *
 * @ClassNamme ExportLogTask
 */
public class ExportLogTask extends LsnrTask {
    private LogHelper log = new LogHelper(ExportLogTask.class);

    @Override
	public void run() {
        String path = JReadConfigFile.getLogPath();
        log.info(JDateToolkit.getNowDate3() + "->ExportLogTask run!");
        ExportLog pl = new ExportLog();
        // export returns false only when the directory cannot be created or the export throws.
        if (pl.export(path)) {
            log.info("ExportLogTask success!");
        } else {
            log.info("ExportLogTask failure!");
        }
    }
}
