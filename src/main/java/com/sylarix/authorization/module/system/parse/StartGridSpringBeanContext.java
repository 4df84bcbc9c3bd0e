/*
 * Implements HandleElement with no effect: both parseNode and destroy have empty bodies.
 */
package com.sylarix.authorization.module.system.parse;

import com.sylarix.main.HandleElement;

import javax.servlet.ServletContext;

public class StartGridSpringBeanContext implements HandleElement {

	public void destroy() {

	}

	public void parseNode(byte[] xmlContent, String realPath, ServletContext sc) {

	}
}
