/*
 * Lazily creates one LsnrTimer on the first call and returns that same instance to every later
 * caller.
 */
package com.sylarix.authorization.module.system.log.service;

import java.util.Timer;

public class LsnrTimer extends Timer {
 
	private static LsnrTimer timer = null;

	public static LsnrTimer getTimer(){
		if(timer==null){
			timer = new LsnrTimer();
		}
		return timer;
	}

}
