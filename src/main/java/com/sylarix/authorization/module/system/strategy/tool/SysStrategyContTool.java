/*
 * Converts strategy lists to and from XML of the form strategies root, strategie children, id
 * attribute and name as the element text. Parsing rejects any DOCTYPE declaration. On a parse
 * failure it logs the error and returns an empty list rather than throwing.
 */
package com.sylarix.authorization.module.system.strategy.tool;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SysStrategyContTool {
	private final static Log logger=LogFactory.getLog(SysStrategyContTool.class);
	public final static String STRATEGY_ROOT="strategies";
	public final static String STRATEGY_CHILD="strategie";
	public final static String STRATEGY_ATTR_ID="id";
	
	/**
	 * 功能描述：把content转化为List<SysStrategyBean>
	 */
	public static List<SysStrategyBean> setStrategyContToBean(String content){
		List<SysStrategyBean> sysStrBeanList=new ArrayList<SysStrategyBean>();
		Document doc;
		try {
			// DOCTYPE 声明被禁止, 防止外部实体注入
			SAXReader reader=new SAXReader();
			// If the parser does not support this feature, setFeature throws SAXException, which
			// is caught below, so the method returns an empty list.
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = reader.read(new StringReader(content));
			// The root element's name is not checked. Only its direct children named strategie are
			// read.
			List<Element> strategieList=doc.getRootElement().elements(STRATEGY_CHILD);
			SysStrategyBean bean=null;
			if(strategieList!=null&&strategieList.size()>0){
				for(Element em:strategieList){
					bean=new SysStrategyBean();
					// A strategie element with no id attribute causes a NullPointerException,
					// which the catch blocks do not handle.
					String id=em.attribute(STRATEGY_ATTR_ID).getValue();
					String name=em.getText();
					bean.setId(id);
					bean.setName(name);
					sysStrBeanList.add(bean);
				}
			}
	    } catch (DocumentException e) {
	    	logger.error("string to xml dom be failed", e);
	    } catch (SAXException e) {
	    	logger.error("string to xml dom be failed", e);
	    }
		return sysStrBeanList;
	}
	
	/**
	 * 功能描述：把List<SysStrategyBean>转化为content
	 */
	public static String setBeanListToXML(List<SysStrategyBean> beans) throws DocumentException{
		String docXml="";
		Document doc=DocumentHelper.createDocument();
		Element elemenRoot=doc.addElement(STRATEGY_ROOT);
		Element element=null;
		// A null list throws a NullPointerException. An empty list yields a root element with no
		// children.
		for(SysStrategyBean bean:beans){
			element=elemenRoot.addElement(STRATEGY_CHILD);
			element.addAttribute(STRATEGY_ATTR_ID, bean.getId());
			element.addText(bean.getName());
		}
		docXml=doc.asXML();
		return docXml;
	}
}
