/*
 * Loads resource-element definitions from an XML file into a static TreeMap of Resourcemodel
 * objects keyed by type. It keeps its own path, base directory, stamp and map, apart from
 * ReadResourceConfig. The file is parsed again only when its stamp is newer than the last one
 * loaded. getMap and getExtendMap call writeCache before reading. Each enabled extend element
 * yields one model whose page map holds either loaded file bytes or, for children named with
 * "action", the element text.
 */
package com.sylarix.authorization.common.resourcemodel;

import com.sylarix.dao.ResourceOperate;
import com.sylarix.log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 类名：ReadResourceElementConfig 读取资源要素xml配置文件
 * 
 * 方法： writecache():根据配置文件读取资源要素并存入Treemap集合
 * 
 * getInstance():取得对象
 * 
 * getMap():从定义资源环境扩展属性类中取得存入Treemap集合
 * 
 * getExtendMap()：根据code取得定义要素扩展属性类中的存入Treemap集合
 * 
 * setFilePath():设置系统的参数filePath路径
 * 
 * writeCache():只要xml配置文件内容有改变就执行
 */
public class ReadResourceElementConfig {
	
	/**
	 * The logger is built with ResourceOperate.class, so these messages are logged under that
	 * class.
	 */
	private static final LogHelper log = new LogHelper(ResourceOperate.class);
	
	/**
	 * 定义Treemap用于存储资源要素的信息
	 */
	 private static Map<String, Resourcemodel> typeMap = new TreeMap<String, Resourcemodel>();

	/**
	 * 定义ReadResourceElementConfig变量
	 */
	private static ReadResourceElementConfig instance = null;
	
	/**
	 * 定义变量filePath存放Resourceconf的路径
	 */
	private static String filePath="";
	
	/**
	 * 定义变量realPath存放资源环境文件的实际磁盘地址
	 */	
	private static String realPath="";

	/**
	 * 定义长整型最后修改时间数值
	 */
	private static long xslLastModified = 0;

	/**
	 * 构造方法，没有参数
	 */
	private ReadResourceElementConfig() {
		super();
	}

	/**
	 * 获取ReadResourceElementConfig对象
	 */
	public static synchronized ReadResourceElementConfig getInstance() {
		// The object is created once and stored in instance, so every call returns the same
		// object; the static fields hold the shared state.
		if (instance == null) {
			// 初始状态，新建一个对象
			instance = new ReadResourceElementConfig();
			return instance;
		} else {
			// 否则，直接返回
			return instance;
		}

	}

	/**
	 * 根据配置文件把资源要素信息存入Treemap集合
	 */
	public void writeCache() {
		
		try {
			// The path is logged on every call, including calls where the stamp check then skips
			// the parse.
			log.info("init sourceElemen config :==>" + filePath);
			// 建立文件对象
			File xsltFile = new File(filePath);
			// A path that does not exist yields 0 here. That is never greater than the stored
			// stamp, so nothing is parsed and the old map stays.
			long xslLastModified_temp = xsltFile.lastModified();
			// Equal stamps skip the parse: after loading a file stamped 2000, further calls do
			// nothing until the stamp passes 2000.
			if (xslLastModified_temp > getXslLastModified()) {
				setXslLastModified(xslLastModified_temp);

				
				// 建立document对象
				Document doc_conf = null;
				// 建立SAXBuilder对象
				SAXBuilder sax = new SAXBuilder();
				// 不解析外部实体
				sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// 建立inputstream对象
				InputStream f = null;

				f = new FileInputStream(new File(filePath));

				// 获取 Document
				doc_conf = sax.build(f);
				f.close();
				// 获取根结点下的extend节点
				List list = doc_conf.getRootElement().getChildren("extend");
				// 重新加载时先存入新的集合，读完后替换旧的资源要素缓存
				Map<String, Resourcemodel> newMap = new TreeMap<String, Resourcemodel>();

				 
				// 抽取扩展点
				for (int t = 0; t < list.size(); t++) {

					Element node_extend = (Element) list.get(t);

					// Elements without isEnabled, or with any value other than exactly "true", are
					// skipped and do not appear in the new map.
					if (node_extend.getAttribute("isEnabled") != null) {
						String flag = node_extend.getAttributeValue("isEnabled");
						// 如果扩展点 flag值为true
						if (flag.equals("true")) {
							
							// When isRealPath is absent, this is null, and the later "true".equals
							// check treats the children as relative to realPath.
							String isRealPath=node_extend.getAttributeValue("isRealPath");
							//如果为true为真实磁盘路径，如果为false是相对路径
							
							String type = node_extend.getAttributeValue("type");// 资源环境代码
							String name = node_extend.getAttributeValue("name");// 资源环境名称
							//建立新的资源环境扩展类对象
							Resourcemodel resourcemodel = new Resourcemodel();
							
							// Because entries are keyed by type, a second enabled extend element
							// with the same type overwrites the first in newMap.
							resourcemodel.setType(type);//给资源环境扩展类的代码赋值
							resourcemodel.setName(name);//给资源环境扩展类的中文名称付值
							
							//读取配置文件中所有扩展信息
							List pageList = node_extend.getChildren();
							
							//循环所有的扩展信息
							for (int i = 0; i < pageList.size(); i++) {	
								//定义扩展元素
								Element pageElement = (Element) pageList.get(i);							
								//取得扩展元素的名称
								String pageName = pageElement.getName();								
								String pageText = "";								
								//取得扩展元素的配置内容
								String text = pageElement.getText();
								
								// Names are checked for the lowercase substring only: "saveaction"
								// stores its text directly, while "saveAction" is treated as a
								// file path and read from disk.
								if (pageName.indexOf("action") < 0) {																
								//对资源环境堆栈路径进行赋值，如果为真实路径无需拼接，非真实路径要与webpah拼接
									if (text != null && text.length() > 0) {
										// Children with empty text are skipped here and add no
										// page entry.
										if ("true".equals(isRealPath)) {
											pageText = text;	
										} else {
											// No separator is inserted: realPath "/data/" plus
											// "el/x.xml" gives "/data/el/x.xml"; without a
											// trailing slash the names would run together.
											pageText = this.realPath + text;
										}			
										//获取输入流
										InputStream input = new FileInputStream(
										new File(pageText));									
								    	// 获取字节长度
										byte[] b = new byte[input.available()];						
									    //读取文件
										input.read(b);
										input.close();								   
										// 取得键值对
										resourcemodel.setPageMap(pageName, b);
									}
								} else {
									// The element text is encoded with the platform default
									// charset and stored under the child's name.
									resourcemodel.setPageMap(pageName, new String(text)
											.getBytes());
								}
							   								
							}
							// 缓存typeMap队列
							newMap.put(type, resourcemodel);
						}
					}
				}
				// The completed map takes the place of the old one in a single assignment. Callers
				// already holding the old map keep reading it unchanged.
				typeMap = newMap;
			}

		} catch (Exception e) {
            // Errors are only logged; the map keeps its previous entries.
            log.error(null, e);
		}

	}

	/**
	 * 定义方法，取得资源要素的扩展信息
	 * 
	 * @return
	 */
	public synchronized Map<String, Resourcemodel> getMap() {

		// Returns the shared static map directly, after a stamp check that may reload it.
		writeCache();// 初始化树

		return typeMap;

	}

	/**
	 * 定义方法，根据资源要素代码取得某个资源要素的扩展信息
	 * 
	 * @param key
	 *            资源要素的代码
	 * @return
	 */
	public synchronized Resourcemodel getExtendMap(String key) {

		writeCache();// 初始化树

		// Yields null when no enabled extend element had this type.
		Resourcemodel resourcemodel = typeMap.get(key);

		if (resourcemodel != null) {

			return resourcemodel;
		}
		return null;
	}

	/**
	 * 定义方法，设置系统参数filePath的路径
	 */
	public void setFilePath(String filePath) {
		
		// The path is stored in a static field shared by all callers. The stamp is not cleared, so
		// a new file loads only if its stamp is newer than the one last read.
		this.filePath = filePath;
	}
	
	/**
	 * 定义方法，设置资源环境文件的实际存储路径
	 */
	public void setRealPath(String realPath) {
		
		// Only files read during a later reload use the new base directory; bytes already cached
		// stay as loaded.
		this.realPath = realPath;
	}
 
	/**
	 * 定义方法：最后修改时间
	 * 
	 * @return
	 */
	public  long getXslLastModified() {
		return xslLastModified;
	}

	/**
	 * 定义方法：给最后修改时间赋值
	 * 
	 * @param xslLastMods
	 */
	public  void setXslLastModified(long xslLastMods) {
		xslLastModified = xslLastMods;
	}

}
