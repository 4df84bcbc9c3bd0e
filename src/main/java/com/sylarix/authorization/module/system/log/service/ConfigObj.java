/*
 * Holds one scheduled-task entry: a task class name, a start date and time split into parts, a
 * repeat period and an on/off switch. LsnrCfg.parseConfig produces these entries. EPParseLogConfig
 * and LogParseServlet skip entries whose switch is off and pass the rest to LsnrCtl.configCal.
 */
package com.sylarix.authorization.module.system.log.service;

/**
 * 配置对象
 *
 * @ClassNamme ConfigObj
 */
public class ConfigObj {
    private String taskclass = null;
    /**
     * -1 marks a start part that was never set, and all six parts begin that way.
     */
    private int begin_year = -1;
    private int begin_month = -1;
    private int begin_day = -1;
    private int begin_hour = -1;
    private int begin_minute = -1;
    private int begin_second = -1;
    /**
     * Stays 0 until set, which formats as 0小时0分钟0秒.
     */
    private long period = 0;
    /**
     * Defaults to false, so an entry is loaded only when something sets it on.
     */
    private boolean switchOn;

    public String getTaskclass() {
        return taskclass;
    }

    public void setTaskclass(String taskclass) {
        this.taskclass = taskclass;
    }

    public long getPeriod() {
        return period;
    }

    /**
     * Reads period as seconds and splits it by division and remainder, so 3725 gives 1小时2分钟5秒.
     * Hours are not capped, so 90000 gives 25小时0分钟0秒.
     */
    public String getStrPeriod() {
        String time = "";
        long period_seconds = getPeriod();
        long hour = 0;
        long minutes = 0;
        long seconds = 0;
        hour = period_seconds / 3600;
        period_seconds = period_seconds % 3600;
        minutes = period_seconds / 60;
        seconds = period_seconds % 60;
        time += (hour + "小时" + minutes + "分钟" + seconds + "秒");
        return time;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public int getBegin_year() {
        return begin_year;
    }

    public void setBegin_year(int begin_year) {
        this.begin_year = begin_year;
    }

    public int getBegin_month() {
        return begin_month;
    }

    public void setBegin_month(int begin_month) {
        this.begin_month = begin_month;
    }

    public int getBegin_day() {
        return begin_day;
    }

    public void setBegin_day(int begin_day) {
        this.begin_day = begin_day;
    }

    public int getBegin_hour() {
        return begin_hour;
    }

    public void setBegin_hour(int begin_hour) {
        this.begin_hour = begin_hour;
    }

    public int getBegin_minute() {
        return begin_minute;
    }

    public void setBegin_minute(int begin_minute) {
        this.begin_minute = begin_minute;
    }

    public int getBegin_second() {
        return begin_second;
    }

    public void setBegin_second(int begin_second) {
        this.begin_second = begin_second;
    }

    /**
     * @return the switchOn
     */
    public boolean isSwitchOn() {
        return switchOn;
    }

    /**
     * @param switchOn the switchOn to set
     */
    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

}
