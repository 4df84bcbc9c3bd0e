package com.sylarix.authorization.module.portal.utils;

import org.w3c.dom.Document;

/**
 * 根据 xml Document 返回一个需要的对象
 * 
 */
public interface IXmlParseHandle<T> {

	/**
	 * Builds a T from a parsed DOM document.
	 */
	public T getObjectByXML(Document dom);

}
