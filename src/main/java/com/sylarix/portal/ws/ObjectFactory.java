package com.sylarix.portal.ws;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * A factory that creates new Java objects. A Java client of a Web service uses
 * this class to create Java objects that will be used in conjunction with the
 * JAX-WS proxy. You must use this factory class to create the Java objects that
 * are passed into and out from a method on a proxy.
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Create a new Java object that corresponds to an XML element in the
	 * target namespace.
	 */
	public AppUserBean createAppUserBean()
	{
		// Returns a fresh bean: every string field null and verification false.
		return new AppUserBean();
	}

}
