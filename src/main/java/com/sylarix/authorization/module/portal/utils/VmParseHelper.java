/*
 * Merges a Velocity template, read as UTF-8, with a context and returns the resulting text. The
 * engine is a static field set through setVeloict and shared by every instance, so it must be set
 * before the first getVmContentByPath call.
 */
package com.sylarix.authorization.module.portal.utils;

import java.io.StringWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.context.Context;

/**
 *  此类为velocity模板解析类
 */
public class VmParseHelper {

	private final static  Log log=LogFactory.getLog(VmParseHelper.class);
	private static VelocityEngine veloict;

	public static void setVeloict(VelocityEngine veloict) {
		VmParseHelper.veloict = veloict;
	}
	
	public  String getVmContentByPath(String vmPath,Context ctx){
		log.debug("parse vm path is ==>"+vmPath);
		StringWriter sw = new StringWriter();
		Template outty = null;
    	try {
    		// On failure the error is logged and the writer's contents so far are returned, which
    		// is empty if the template could not be loaded.
    		outty = veloict.getTemplate(vmPath,"UTF-8");
    		outty.merge(ctx, sw);
    	} catch (Exception e) {
    		log.error("parse vm is error",e);
    		e.printStackTrace();
    		
    	}
		return sw.toString();
	}
}
