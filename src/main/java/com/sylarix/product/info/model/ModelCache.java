/*
 * Loads template definitions from one XML configuration file into a process-wide map of Model
 * objects and reparses that file when its modification time advances. Callers set the file path
 * first. After that, readDoc and getProp call writeCache, and getValue does so through getProp.
 * writeCache parses only when no entry exists or the file is newer. The cache map and the path are
 * static, so every caller shares them through the single instance. Two private helpers turn a page
 * XML file into field descriptions and collect prop elements into a map.
 */
package com.sylarix.product.info.model;

import com.sylarix.product.info.common.DOMUtil;
import com.sylarix.product.info.common.FieldBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 模型缓存类.
 * 模型获取值仅在应用启动时进行一次,记录修改时间以免重复获取值或模型改变时再更新值.
 */
public class ModelCache {
	private Log log=LogFactory.getLog(ModelCache.class);
	private static ModelCache instance = null;
	/**
	 * Maps a configuration file path to its MapModelEntry, holding one entry per loaded path.
	 */
	private static Map cache = new HashMap();
	/**
	 * Must be set through setFilePath before the first lookup, because writeCache and the lookups
	 * both key on it.
	 */
	private static String filePath = "";
	private ModelCache() {}
	
	public static synchronized ModelCache getInstance() {
		if (instance == null) {
			instance = new ModelCache();
			return instance;
		} else {
			return instance;
		}
	}
	
	/**
	 * 返回模型对象
	 * @param modelID 模型ID
	 * @return Model
	 */
	public synchronized Model readDoc(String modelID) {
		// Refreshing first means a changed file is reparsed before this lookup. An unknown id
		// yields null.
		this.writeCache();//写数据
		return (Model)((MapModelEntry) cache.get(ModelCache.filePath)).propMap.get(modelID);
	}
	
	/**
	 * 返回Map对象
	 * @return Map
	 */
	public synchronized Map getProp() {
		this.writeCache();//写数据
		return ((MapModelEntry) cache.get(ModelCache.filePath)).propMap;
	}
	
	/**
	 * 写数据到cache
	 */
	public void writeCache(){		
		try {
			MapModelEntry entry = null;
			File xsltFile = new File(filePath);
			// File.lastModified returns 0 when the file does not exist, so a missing file never
			// counts as newer than a cached entry.
			long xslLastModified = xsltFile.lastModified();
			entry = (MapModelEntry) cache.get(filePath);
			
			if (entry != null) {
				// 文件已修改则重新读取
				if (xslLastModified > entry.lastModified) {
					entry = null;
				}
			}
			
			if (entry == null) {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder docBuilder = dbf.newDocumentBuilder();
				log.info("filePath:"+filePath);
				File docFile=new File(filePath);
				Document doc = docBuilder.parse(docFile);

				//template
				NodeList list=doc.getDocumentElement().getElementsByTagName("template");
				Model model;
				Element node;
				String path="";
				Map<String,Model> modelMap=new Hashtable<String,Model>();
				path=docFile.getParentFile().getParentFile().getAbsolutePath()+File.separator+"template";
				for(int i=0;i<list.getLength();i++){
					model=new Model();
					node=(Element)list.item(i);
					if(node.hasAttribute("id"))model.setId(node.getAttribute("id").trim());
					if(node.hasAttribute("name"))model.setName(node.getAttribute("name"));
					if(node.hasAttribute("desc"))model.setDesc(node.getAttribute("desc"));
					model.setPageXml(DOMUtil.getEleText(node,"pageXml"));
					// Each stylesheet path joins the template folder, the model id and the element
					// text. For id news and text edit.xsl this gives /app/template/news/edit.xsl.
					model.setPageEditXslt(path+File.separator+model.getId()+File.separator+DOMUtil.getEleText(node, "pageEditXslt"));
					model.setPageModiXslt(path+File.separator+model.getId()+File.separator+DOMUtil.getEleText(node, "pageModiXslt"));
					model.setPageDispXslt(path+File.separator+model.getId()+File.separator+DOMUtil.getEleText(node, "pageDispXslt"));
					model.setAction(DOMUtil.getEleText(node, "action"));
					// The page XML bytes are read eagerly here, so a change to that file alone
					// does not refresh the cache; only the configuration file's timestamp is
					// checked.
					model.setPageXmlB(this.readPageXml(path+File.separator+model.getId()+File.separator+model.getPageXml()));
					modelMap.put(model.getId(), model);
				}
				entry=new MapModelEntry(xslLastModified,modelMap);
				cache.put(filePath, entry);
			}	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 返回xml的byte[]信息
	 * @param path
	 * @return byte[]
	 */
	private byte[] readPageXml(String path){
		try{
			InputStream input = new FileInputStream(new File(path));
			// The buffer is sized by available() and filled by one read call. Any failure returns
			// null.
			byte[] b=new byte[input.available()];
			input.read(b);
			input.close();
			return b;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 返回xml的结构信息
	 * @param path
	 * @return Collection
	 */
	private Collection<FieldBean> getPageXmlC(String path){
		List<FieldBean> info=new ArrayList<FieldBean>();
		try{
			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder=dbf.newDocumentBuilder();
			Document doc=docBuilder.parse(new File(path));
			// Only the children of the first Data element are examined, and the type check below
			// skips text and comment nodes.
			NodeList list=doc.getDocumentElement().getElementsByTagName("Data").item(0).getChildNodes();
			int size=list.getLength();
			FieldBean bean;
			boolean flag=false;
			for(int i=0;i<size;i++){
				if(list.item(i).getNodeType()==Node.ELEMENT_NODE){
					bean=new FieldBean();
					bean.setSylgColmCode(list.item(i).getNodeName());
					Element element=(Element)list.item(i);
					if( element.hasAttribute("cname"))bean.setSylgColmName(element.getAttribute("cname"));
					// An empty or absent decimal attribute gives 0. A non-numeric value throws,
					// which ends the whole parse.
					if(element.hasAttribute("decimal")&&!element.getAttribute("decimal").equals(""))bean.setSylgColmDecimal(Integer.parseInt(element.getAttribute("decimal")));
					else bean.setSylgColmDecimal(0);
					if(element.hasAttribute("type"))bean.setSylgColmType(element.getAttribute("type"));
					else bean.setSylgColmType("VARCHAR2");
					if(element.hasAttribute("length")&&!element.getAttribute("length").equals(""))bean.setSylgColmLength(Integer.parseInt(element.getAttribute("length")));
					else{
						// Without a length, NUMBER or DECIMAL types in any letter case default to
						// 38, and all other types default to 50.
						if(bean.getSylgColmType().toUpperCase().equals("NUMBER")||bean.getSylgColmType().toUpperCase().equals("DECIMAL"))bean.setSylgColmLength(38);
						else bean.setSylgColmLength(50);
					}
					if(element.hasAttribute("required"))bean.setIsRequired(element.getAttribute("required"));
					if(element.hasAttribute("iskey")){
						bean.setIsKey(element.getAttribute("iskey"));
						flag=true;
					}else bean.setIsKey("false");
					info.add(bean);
				}
			}
			// When no field declared a key, a required NUMBER(38) column named ID is inserted at
			// index 0, so the list gains one entry at the front.
			if(!flag){
				bean=new FieldBean();
				bean.setSylgColmCode("ID");
				bean.setSylgColmName("主键");
				bean.setSylgColmType("NUMBER");
				bean.setIsKey("true");
				bean.setIsRequired("true");
				bean.setSylgColmLength(38);
				info.add(0,bean);
			}
		}catch(Exception e){
			// Errors are logged, and the fields collected so far are returned, which may be an
			// empty list.
			log.error(null,e);
		}
		return info;
	}
	
	/**
	 * 将指定节点下各prop元素的文本按name属性放入map
	 * @param doc
	 * @param strNodeName
	 * @param map
	 */
	private void getPropMap(Document doc, String strNodeName,Map map){
		NodeList list=doc.getDocumentElement().getElementsByTagName(strNodeName);
		Element node,propNode;
		NodeList propNodeList;
		for(int i=0;i<list.getLength();i++){
			node=(Element)list.item(i);
			propNodeList=node.getElementsByTagName("prop");
			for(int t=0;t<propNodeList.getLength();t++){
				propNode=(Element)propNodeList.item(t);
				if(propNode.hasAttribute("name")){
					// The value is the first child node's value, so <prop name="a">x</prop> puts a
					// → x in the map, and an empty element gives an empty string.
					if(propNode.getChildNodes().item(0)!=null)map.put(propNode.getAttribute("name"), propNode.getChildNodes().item(0).getNodeValue());
					else map.put(propNode.getAttribute("name"), "");
				}
			}
		}
	}
	
	static class MapModelEntry {
		long lastModified;
		Map propMap;
		MapModelEntry(long lastModified, Map propMap) {
			this.lastModified = lastModified;
			this.propMap = propMap;
		}
	}

	/**
	 * Writes the static path, so the change applies to every caller of the shared instance.
	 */
	public void setFilePath(String filePath) {
		ModelCache.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
	
	/**
	 * 输出模型属性值.
	 * @param id
	 * @return String[]
	 */
	public String[] getValue(String id){
		// The cached values are Model objects; their text properties are given in field order,
		// and an unknown id gives null.
		Model model = (Model) this.getProp().get(id);
		return model == null ? null : new String[] { model.getId(), model.getName(), model.getDesc(),
				model.getPageXml(), model.getPageEditXslt(), model.getPageModiXslt(), model.getPageDispXslt(),
				model.getAction() };
	}
}
