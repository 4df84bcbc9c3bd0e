/*
 * Reads an XML task file into a Vector of ConfigObj, one per task element found anywhere in the
 * document. parseConfig builds the DOM from the path given to setCfgFileName, so that setter must
 * be called first. Each task's child tags are read through getElementText, and numbers are
 * converted with ToInt and ToLong, which return -1 for a blank or absent value.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LsnrCfg {
	
	private LogHelper log = new LogHelper(LsnrCfg.class);
	
	private String cfgFileName;
	
	public static void main(String[] args) throws Exception{
	}
	
	/**
	 * Any exception, such as a bad number in one task, is logged and ends the loop. The caller
	 * then gets the tasks parsed before it, or an empty Vector if the file cannot be read.
	 */
	public Vector parseConfig(){
		Vector vec = new Vector();
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder=factory.newDocumentBuilder();
			File cfgfile = new File(this.getCfgFileName());
			Document doc=docBuilder.parse(cfgfile);
			// getElementsByTagName matches task elements at any depth, in document order.
			NodeList list = doc.getElementsByTagName("task");
			for(int i=0; i < list.getLength(); i++){
				
				Element task = (Element)list.item(i);
				String taskclass = this.getElementText(task, "taskclass");
				String period = this.getElementText(task, "period");
				String begin_year = this.getElementText(task, "begin_year");
				String begin_month = this.getElementText(task, "begin_month");
				String begin_day = this.getElementText(task, "begin_day");
				String begin_hour = this.getElementText(task, "begin_hour");
				String begin_minute = this.getElementText(task, "begin_minute");
				String begin_second = this.getElementText(task, "begin_second");
				String switch_on = this.getElementText(task, "switchOn");
				ConfigObj obj = new ConfigObj();
				obj.setTaskclass(taskclass);
				obj.setPeriod(ToLong(period));
				obj.setBegin_year(ToInt(begin_year));
				obj.setBegin_month(ToInt(begin_month));
				obj.setBegin_day(ToInt(begin_day));
				obj.setBegin_hour(ToInt(begin_hour));
				obj.setBegin_minute(ToInt(begin_minute));
				obj.setBegin_second(ToInt(begin_second));
				// A blank or missing switchOn leaves the ConfigObj's own value. Otherwise
				// Boolean.valueOf gives true only for "true" in any letter case, so "yes" gives
				// false.
				if(!switch_on.equals("")){
					obj.setSwitchOn(Boolean.valueOf(switch_on));
				}
				vec.add(obj);
			}
		}catch(Exception e){
			log.error("parse lsnrConfig.xml error:",e);
		}
		
		return vec;
	}
	
	/**
	 * Returns the node value of the first child of the first matching descendant, so
	 * <period>60</period> gives "60". A missing or childless tag gives an empty string.
	 */
	public String getElementText(Element element, String tagName){
		String text = "";
		NodeList list = element.getElementsByTagName(tagName);
		if(list!=null){
			if(list.getLength()==0)return "";	
			Node subElement = list.item(0);
			if(!subElement.hasChildNodes()){
				return "";
			}
			
			NodeList value = subElement.getChildNodes();
			for(int j=0; j<value.getLength(); j++){
				Node val = value.item(j);
				text = val.getNodeValue();
				return text;   //直接返回第1个子节点内容
			}
		}
		return text;
	}
	
	/**
	 * Strips every whitespace character first, so " 1 2 " parses as 12. An empty result gives -1,
	 * which configCal reads as "not set", and non-digits throw NumberFormatException.
	 */
	public int ToInt(String value){
		value = value.replaceAll("\\s","");
		int x = -1;
		if(value.length() > 0){
			x=Integer.parseInt(value);
		}
		return x;
	}
	
	/**
	 * Same rule as ToInt for long values; the period goes through this.
	 */
	public long ToLong(String value){
		value = value.replaceAll("\\s","");
		long x = -1;
		if(value.length() > 0){
			x=Long.parseLong(value);
		}
		return x;
	}
	
	public String getCfgFileName() {
		return cfgFileName;
	}
	public void setCfgFileName(String cfgFileName) {
		this.cfgFileName = cfgFileName;
	}

}
