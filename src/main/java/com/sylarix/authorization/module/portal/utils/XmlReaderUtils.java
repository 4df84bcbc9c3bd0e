/*
 * Parses an XML file and caches the object that a caller-supplied IXmlParseHandle builds from the
 * parsed document, keyed by file path. A cached entry is rebuilt only when the file's modification
 * time is newer than the time stored with it, so unchanged files are parsed once. One shared
 * instance, from getInstance, and a static map hold the cache for all callers.
 */
package com.sylarix.authorization.module.portal.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

public class XmlReaderUtils {
	
	private Log log=LogFactory.getLog(XmlReaderUtils.class);
	
	private static XmlReaderUtils instance = new XmlReaderUtils();
	private static Map cache = new HashMap();
	
	private XmlReaderUtils() {
	}

	public static XmlReaderUtils getInstance() {
		return instance;
	}
	
	public Object  writeCache(String filePath,IXmlParseHandle xmlPaeseHandle){
		try {
			
			File xsltFile = new File(filePath);
			// File.lastModified returns 0 for a missing file, so an existing entry is kept and
			// returned in that case.
			long xslLastModified = xsltFile.lastModified();
			MapModelEntry entry = (MapModelEntry) cache
					.get(filePath);
			if (entry != null) {
				if (xslLastModified > entry.lastModified) {
					entry = null;
				}
			}

			// A parse or handler failure is only logged; the method then returns whatever entry
			// was cached earlier, or null if none.
			if (entry == null) {
				Object t;
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// 禁止解析外部实体
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setExpandEntityReferences(false);
				DocumentBuilder docBuilder = dbf.newDocumentBuilder();
				log.info("xml File(filePath)===========================" + filePath);
				InputStream in = new FileInputStream(filePath);
				Document doc = docBuilder.parse(in);
				in.close();
				
				t=xmlPaeseHandle.getObjectByXML(doc);
				
				entry = new MapModelEntry(xslLastModified, t);
				cache
						.put(filePath, entry);
			}
			
			
			 
		} catch (Exception e) {
			log.error(null, e);
		}
		MapModelEntry cached = (MapModelEntry) cache
				.get(filePath);
		return cached == null ? null : cached.object;
	}
	
	/**
	 * 描述：XML实体类。
	 **/
	class MapModelEntry{
		long lastModified;
		Object object = null;
		MapModelEntry(long lastModified,Object t) {
			this.lastModified = lastModified;
			object = t;
		}
	}
}
