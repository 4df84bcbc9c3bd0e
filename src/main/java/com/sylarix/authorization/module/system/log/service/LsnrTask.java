package com.sylarix.authorization.module.system.log.service;

import java.util.TimerTask;

/**
 * 
 * @describe 定期系统监听抽象类，作为定时监听的任务
 */
public abstract class LsnrTask extends TimerTask {

	
}
