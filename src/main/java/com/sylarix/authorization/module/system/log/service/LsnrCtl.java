/*
 * Schedules one LsnrTask on the process-wide timer from LsnrTimer, using a start time and a repeat
 * interval taken from a ConfigObj. configCal must run before startTask: it copies the period, sets
 * the configured calendar fields and creates the task class by name. startTask then registers that
 * task for fixed-delay runs. stopLSNR cancels the shared timer itself, which ends the tasks
 * scheduled through every instance.
 */
package com.sylarix.authorization.module.system.log.service;

import java.util.Calendar;
import java.util.Timer;

public class LsnrCtl {

	/**
	 * This is the shared singleton, so after stopLSNR any further schedule on it throws
	 * IllegalStateException.
	 */
	private Timer lsnrctl = LsnrTimer.getTimer();
	
	/**
	 * Starts at construction time, so fields that are never configured keep the current date and
	 * time.
	 */
	private Calendar cal = Calendar.getInstance();
	
	/**
	 * Seconds; startTask multiplies by 1000, so 60 becomes 60000 ms. A non-positive value, such as
	 * -1 from a missing period, makes Timer.schedule throw IllegalArgumentException.
	 */
	private long period = 60;
	
	private LsnrTask lsnrtask;

	/**
	 * If the calendar's time is already past, the timer runs the task at once and then repeats it
	 * at the period.
	 */
	public final void startTask(){
		if(this.getLsnrtask()==null){
			return;
		}
		//设置第一次定时启动的时间
		getLsnrctl().schedule(this.getLsnrtask(), this.getCal().getTime(),getPeriod() * 1000);
	}
	
	public void stopLSNR(){
		getLsnrctl().cancel();
	}
	
	public Timer getLsnrctl() {
		return lsnrctl;
	}

	public long getPeriod() {
		return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	public Calendar getCal() {
		return cal;
	}

	public void setBegin_year(int begin_year){
		this.cal.set(Calendar.YEAR, begin_year);
	}
	
	/**
	 * Calendar months are zero-based, so a configured 5 means June.
	 */
	public void setBegin_month(int begin_month){
		this.cal.set(Calendar.MONTH, begin_month);
	}
	
	public void setBegin_day(int begin_day){
		this.cal.set(Calendar.DAY_OF_MONTH, begin_day);
	}
	
	public void setBegin_hour(int begin_hour){
		this.cal.set(Calendar.HOUR_OF_DAY, begin_hour);
	}

	public void setBegin_minute(int begin_minute){
		this.cal.set(Calendar.MINUTE, begin_minute);
	}

	public void setBegin_second(int begin_second){
		this.cal.set(Calendar.SECOND, begin_second);
	}
	
	public LsnrTask getLsnrtask() {
		return lsnrtask;
	}

	public void setLsnrtask(LsnrTask lsnrtask) {
		this.lsnrtask = lsnrtask;
	}

	/**
	 * Fields left at -1 keep their earlier value, so when one instance is reused, start-time
	 * fields carry over from the previous task. A task class that fails to load leaves no
	 * LsnrTask, and startTask then schedules nothing.
	 */
	public void configCal(ConfigObj obj){
		this.setPeriod(obj.getPeriod());
		
		if(obj.getBegin_year()!=-1){
			this.setBegin_year(obj.getBegin_year());	
		}
		if(obj.getBegin_month()!=-1){
			this.setBegin_month(obj.getBegin_month());	
		}
		if(obj.getBegin_day()!=-1){
			this.setBegin_day(obj.getBegin_day());
		}
		if(obj.getBegin_hour()!=-1){
			this.setBegin_hour(obj.getBegin_hour());
		}
		if(obj.getBegin_minute()!=-1){
			this.setBegin_minute(obj.getBegin_minute());
		}
		if(obj.getBegin_second()!=-1){
			this.setBegin_second(obj.getBegin_second());
		}
		try{
			// The class needs an accessible no-arg constructor and must extend LsnrTask. Otherwise
			// the exception is printed and the task is cleared.
			this.setLsnrtask( (LsnrTask)Class.forName(obj.getTaskclass()).newInstance());			
		}catch(Exception e){
			e.printStackTrace();
			this.setLsnrtask(null);
		}

	}
	
}
