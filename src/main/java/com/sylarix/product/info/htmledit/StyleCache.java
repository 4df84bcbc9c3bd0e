/*
 * Loads editor style settings from one XML file into an EditBean and keeps it in a static map
 * keyed by file path, together with the file's last-modified time. Callers set the path with
 * setFilePath, then call getProp or readDoc. Both of those run writeCache first, which reparses
 * the file only when no entry exists or the file on disk is newer than the cached stamp. setProp
 * replaces the cached bean directly and stamps it with the file's current time.
 */
package com.sylarix.product.info.htmledit;

import com.sylarix.product.info.common.DOMUtil;
import com.sylarix.product.info.ext.InfoBaseSymbol;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

 public class StyleCache {
	 private Log log = LogFactory.getLog(StyleCache.class);
  /**
   * Created lazily by getInstance; the private constructor makes that the only way to obtain an
   * instance.
   */
  private static StyleCache instance = null;

  private static Map cache = new HashMap();
  /**
   * Static, so setting it through any instance changes the file that every instance reads; it
   * stays empty until setFilePath is called.
   */
  private static String filePath="";

  private StyleCache() {

  }

  public static synchronized StyleCache getInstance() {
     
      if (instance==null)
     instance = new StyleCache();
      return instance;
  }

  /**
   * Takes the same path as getProp: it refreshes the cache if needed, then returns the cached bean
   * for the current path.
   */
  public synchronized EditBean readDoc() {
   
    writeCache();
    MapModelEntry entry = (MapModelEntry)cache.get(filePath);
    EditBean bean = entry.bean;
    return bean;
  }
  
  /**
   * The stamp equals the file's current modification time, so writeCache sees no newer file and
   * keeps serving this bean until the file is modified again.
   */
  public synchronized void setProp(EditBean bean){
	  File xsltFile = new File(filePath);
      long xslLastModified = xsltFile.lastModified();
      MapModelEntry entry = (MapModelEntry)cache.get(filePath);
	  entry = new MapModelEntry(xslLastModified, bean);
	  cache.put(filePath, entry);
  }
  
  public synchronized EditBean getProp(){
     writeCache();
    MapModelEntry entry = (MapModelEntry)cache.get(filePath);
    EditBean bean = entry.bean;
    
    return bean;
  }

  
  /**
   * Not synchronized itself; the synchronized readers call it while holding the instance lock. Any
   * exception from reading or parsing is printed and leaves the cache unchanged.
   */
  public void writeCache() {
	 
    try {
      long newLastModified = 0L;
      File xsltFile = new File(filePath);
      long xslLastModified = xsltFile.lastModified();
      MapModelEntry entry = (MapModelEntry)cache.get(filePath);
      // Reload when the style file changed since it was cached
      if (entry != null) {
        newLastModified = entry.lastModified;
        // For example, a cached stamp of 1000 and a file time of 1500 discards the entry, while
        // equal times keep it. A missing file reports 0, which never counts as newer.
        if (xslLastModified > newLastModified) {
          entry = null;
        }
      }
      if (entry == null) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities from the style file
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder docBuilder = dbf.newDocumentBuilder();
        log.info("filePath:"+filePath);
        File f_ = new File(filePath);
        Document doc = docBuilder.parse(f_);
        // Only the first style element under the root is read; the texts of its child elements
        // fill the bean.
        NodeList list = doc.getDocumentElement().getElementsByTagName("style");
        Element node = (Element) (list.item(0));
        EditBean bean=new EditBean();
       try {

    	   		bean.setSStyleID(DOMUtil.getEleText(node, "sid"));
    	 
    	   		String sStyleDir = DOMUtil.getEleText(node, "sdir");
    	 
    	   		bean.setSStyleName(DOMUtil.getEleText(node, "sdir"));
    	 
    	   		bean.setSStyleDir(sStyleDir);
    	
    	   		bean.setSBaseUrl(InfoBaseSymbol.UPLOAD_PATH);
            bean.setSStyleUploadDir("/product/info/affixdata/");
            // Numeric settings are parsed only when the text is non-empty, so an absent value
            // keeps the bean's default. A non-numeric value throws and is handled by the catch
            // below.
            String attrStr = DOMUtil.getEleText(node, "swidth");
            if(!attrStr.equals(""))
            bean.setSwidth(Integer.parseInt(attrStr));
            attrStr = DOMUtil.getEleText(node, "sheight");
            if(!attrStr.equals(""))
            bean.setSheight(Integer.parseInt(attrStr));
            
           
            
            bean.setSmemo(DOMUtil.getEleText(node, "smemo"));
            bean.setSFileExt(DOMUtil.getEleText(node, "sfileext"));
            
            attrStr = DOMUtil.getEleText(node, "sfilesize");
            if(!attrStr.equals(""))
            bean.setSFileSize(Integer.parseInt(attrStr));
            
            bean.setSFlashExt(DOMUtil.getEleText(node, "sflashext"));
           
           attrStr = DOMUtil.getEleText(node, "sflashsize");
            if(!attrStr.equals(""))
            bean.setSFlashSize(Integer.parseInt(attrStr));
            
            bean.setSImgExt(DOMUtil.getEleText(node, "simageext"));
            
            attrStr = DOMUtil.getEleText(node, "simagesize");
            if(!attrStr.equals(""))
            bean.setSImgSize(Integer.parseInt(attrStr));
            
            bean.setSRemoteExt(DOMUtil.getEleText(node, "sremoteext"));
            
            attrStr = DOMUtil.getEleText(node, "sremotesize");
            if(!attrStr.equals(""))
            bean.setSRemotSize(Integer.parseInt(attrStr));
            
            bean.setSMediaExt(DOMUtil.getEleText(node, "smediaext"));
            
            attrStr = DOMUtil.getEleText(node, "smediasize");
            if(!attrStr.equals(""))
            bean.setSMediaSize(Integer.parseInt(attrStr));
            
            attrStr = DOMUtil.getEleText(node, "affixSize");
            if(!attrStr.equals(""))
            bean.setAffixSize(Integer.parseInt(attrStr));
            
            bean.setSAutoRemote(DOMUtil.getEleText(node, "sautoremote"));
            // Overrides the name set from sdir above, so the cached name is standard whenever this
            // line is reached.
            bean.setSStyleName("standard");
            bean.setSDetectFromWord(DOMUtil.getEleText(node, "sdetectfromword"));
            bean.setSInitMode(DOMUtil.getEleText(node, "sinitmod"));
           
            bean.setNStateFlag(DOMUtil.getEleText(node, "sstateflag"));
            bean.setSstylecss(DOMUtil.getEleText(node, "scss"));
            bean.setBefroeSToolBar(DOMUtil.getEleText(node, "stoolbar"));
            bean.setSVersion("2.0");
            bean.setSReleaseDate("2007-08-15");
            bean.setSContentID(DOMUtil.getEleText(node, "scontentpath"));
           
       } catch (Exception e) {
  			
  			 System.out.println(e.getMessage());
  		} 
       
        entry = new MapModelEntry(xslLastModified, bean);
        cache.put(filePath, entry);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Pairs a bean with the file modification time it was built from; writeCache compares that time
   * against the file on disk.
   */
  static class MapModelEntry {
    long lastModified;

   EditBean  bean;

    MapModelEntry(long lastModified, EditBean bean) {
      this.lastModified = lastModified;
      this.bean = bean;
    }
  }
public void setFilePath(String filePath) {
	StyleCache.filePath = filePath;
}
public String getFilePath() {
	return filePath;
}

}
