/*
 * Stores and reads resource records through DAO objects that are set through the setters, and
 * announces inserts, updates and deletes to observers inherited from SinoObservable. On save and
 * update, the resource's type record may name an XML template held by ReadResourceConfig. Each
 * child of the template's Data element whose name matches a request parameter gets the joined
 * values as its text. The rewritten document is stored as the resource's extension text, and each
 * filled element is also kept as a SysRobjectExt row saved after the resource. Tree helpers build
 * nested child lists by looking up children recursively by parent id.
 */
package com.sylarix.authorization.module.system.resource.service;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.common.resourcemodel.ReadResourceConfig;
import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.module.system.element.dao.ISysElementConDAO;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.itsubs.dao.ISysSubRdInfoDAO;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.dao.ISysResourceDAO;
import com.sylarix.authorization.module.system.resource.dao.ISysRobjectExtDAO;
import com.sylarix.authorization.module.system.resource.dao.ISysRtypeDAO;
import com.sylarix.authorization.module.system.resource.dao.ISysRtypeSubDAO;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRobjectExt;
import com.sylarix.authorization.module.system.resource.po.SysRtype;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.authorization.observe.SinoObservable;
import com.sylarix.authorization.util.tools.DelAuthResource;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * @Title: SysResourceServiceImpl.java
 * @Description: 资源
 */
public class SysResourceServiceImpl extends SinoObservable implements ISysResourceService {
  /**
   * Shared by every method for error and info output; setLog can replace it.
   */
  LogHelper log=new LogHelper(SysResourceServiceImpl.class);
  private ISysResourceDAO sysResourceDao;
  private ISysSubRdInfoDAO sysSubRdInfoDAO;
  private ISysRtypeDAO sysRtypeDAO;
  private ISysRtypeSubDAO sysRtypeSubDAO;
  private ISysRobjectExtDAO sysRobjectExtDAO;
  
  private ISysElementConDAO sysElementConDAO;

  public LogHelper getLog() {
    return log;
  }

  public void setLog(LogHelper log) {
    this.log = log;
  }
  
  public ISysElementConDAO getSysElementConDAO() {
    return sysElementConDAO;
  }

  public void setSysElementConDAO(ISysElementConDAO sysElementConDAO) {
    this.sysElementConDAO = sysElementConDAO;
  }

  public ISysSubRdInfoDAO getSysSubRdInfoDAO() {
    return sysSubRdInfoDAO;
  }

  public void setSysSubRdInfoDAO(ISysSubRdInfoDAO sysSubRdInfoDAO) {
    this.sysSubRdInfoDAO = sysSubRdInfoDAO;
  }

  public ISysResourceDAO getSysResourceDao() {
    return sysResourceDao;
  }

  public void setSysResourceDao(ISysResourceDAO sysResourceDao) throws AppException {
    this.sysResourceDao = sysResourceDao;
  }
  
  /**
   * A null or empty list saves nothing; each entry is saved in list order exactly as given,
   * without its resource link being set here.
   */
  @Override
  public void saveResourceExtAll(List<SysRobjectExt> extLsit) throws AppException {
      if (extLsit != null && extLsit.size() > 0) {
        for (SysRobjectExt ext : extLsit) {
          sysRobjectExtDAO.save(ext);
        }
      }
  }
  
  /**
   * Searches by subsystem and type and returns the first match, or null when there is none; any
   * further matches are ignored.
   */
  public SysRtypeSub getSysRtypeSub(long subId, long typeId)  throws AppException {
    List<SysRtypeSub> list  = sysRtypeSubDAO.findBySubIdAndType(subId,typeId);
    if (list!=null && list.size() > 0)
      return list.get(0);
    else
      return null;
  }
  
  public List<SysResource> getChildResource(long super_id) throws AppException {
    return getSysResourceDao().findBySuperId(super_id);
  }
  
  public List<SysResource> getChildResource(Map properties)  throws AppException {
    return getSysResourceDao().findByProperties(properties);
  }
  
  /**
   * Only children with status "1" are requested; how the tree id narrows the result is decided by
   * the DAO.
   */
  public List<SysResource> getChildResourceByTreeId(String treeID)  throws AppException {
     Map<String, String> p = new HashMap<String, String>();
    p.put("status", "1");
    return getSysResourceDao().findChildByTreeId(treeID, p);
  }
  
  /**
   * Adds SNavigation "1" to the same status filter used by getChildResourceByTreeId.
   */
  public List<SysResource> getChildResourceByTreeIdNav(String treeID)  throws AppException {
    Map<String, String> p = new HashMap<String, String>();
    p.put("SNavigation", "1");
    p.put("status", "1");
    return getSysResourceDao().findChildByTreeId(treeID,p);
  }
  
  
  public List<SysResource> getRootResourceBySub(long sub_id) throws AppException {
    return getSysResourceDao().findBySubID(sub_id);
  }
  
  public List<SysResource> getRootResourceBySubNav(long sub_id) throws AppException {
    return getSysResourceDao().findBySubIDNav(sub_id); 
  }
  
  public List<SysSubRdInfo> getSysSubRdInfoList() {
    return sysSubRdInfoDAO.findAll();
  }
  
  public SysResource getSysResourceById(long id) {
    return sysResourceDao.findById(id);
  }

  public void saveSysResource(SysResource transientInstance) {
    sysResourceDao.save(transientInstance);
  }
   
  /**
   * The map holds request parameters by name, each possibly with several values. The template is
   * filled before the save so the extension text is stored with the resource, and the extension
   * rows are saved after it so each can point to the saved instance. Returns the id the resource
   * carries after the save.
   */
  public long saveSysResource(SysResource transientInstance, Map<String,String[]> map) throws AppException {
    Set<SysRobjectExt> set = new HashSet<SysRobjectExt>();
    
    // The id of the resource's type link is looked up through the one-argument getSysRtypeSub;
    // when that record or its xmlpathId is missing, no template is applied and the extension set
    // stays empty.
    long typeId = transientInstance.getSysRtypeSub().getId();
    SysRtypeSub rtypeSub = getSysRtypeSub(typeId);
    Resourcemodel resourcemodel = null;
    if(rtypeSub!=null){
      String xmlpathId = rtypeSub.getXmlpathId();
      if(!JStringToolkit.isEmpty(xmlpathId))  
        resourcemodel = ReadResourceConfig.getInstance().getExtendMap(xmlpathId);
    }
    
    if(resourcemodel != null){
      try {
        // The template is parsed into a new Document on each call, so setText edits below change
        // only this copy and not the bytes held in the model.
        byte[] xml = (byte[])resourcemodel.getPageInfo("pageXml");
        SAXReader reader=new SAXReader();   
        ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(xml);   
        Document doc=reader.read(byteArrayInputStream);   
        byteArrayInputStream.close();
        // Only direct children of Data are visited; if the template has no Data element, root is
        // null and the resulting exception is turned into the AppException below.
        Element root=doc.getRootElement().element("Data");
        Iterator<Element> it = root.elementIterator();
        while(it.hasNext()){
          Element o = it.next();
          if(o!=null){
            SysRobjectExt ext = new SysRobjectExt();
            String key = o.getName();
            // Values are joined with "|$|", for example {"a","b"} becomes "a|$|b|$|" and then
            // "a|$|b" once the trailing separator is cut.
            String[] values = map.get(key);
            String temp = "";
            if(values!=null && values.length>0){
              for (String value : values) {
                temp+=value+"|$|";
              }
              if(temp!=null){
                temp = temp.substring(0,temp.length()-"|$|".length());
                // A parameter whose joined text is empty, for example a single "" value, leaves
                // the element's template text as it is and creates no extension row.
                if(temp.length()>0){
                  o.setText(temp);
                  ext.setExtnode(key);
                  ext.setExtnodeValue(temp);
                  set.add(ext);
                }
              }
            }
          }
        }
        // The document is written pretty-printed in UTF-8 and decoded with the same charset, so
        // the stored text matches the bytes written.
        ByteArrayOutputStream out=new ByteArrayOutputStream();
        OutputFormat format= org.dom4j.io.OutputFormat.createPrettyPrint();   
        format.setEncoding("utf-8");   
        XMLWriter writer=new XMLWriter(out,format);   
        writer.write(doc);   
        writer.close();   
        byte[] newXml=out.toByteArray();   
        out.close(); 
        String ext = new String(newXml, "utf-8");
        log.info(ext);
        transientInstance.setResourceExt(ext);
      }catch (Exception e) {
        // Any parse or write failure stops the method here, before anything is saved.
        log.error(null,e);
        throw new AppException("解析XML文件出错");
      }
    }
    
    // The resource is saved first so the extension rows below can refer to it.
    sysResourceDao.save(transientInstance);
    Iterator<SysRobjectExt> it = set.iterator();
    while(it.hasNext()){
      SysRobjectExt ext = it.next();
      ext.setSysResource(transientInstance);
      getSysRobjectExtDAO().save(ext);
    }
    // The set is attached so observers receive the resource together with the rows just saved.
    transientInstance.setSysRobjectExts(set);
    setChanged();
    // Observers get the saved instance with the action "insert".
    notifySinoObservers(transientInstance, "insert");

    // 保存关联元素 


    Set<SysElementCon> cones = transientInstance.getSysRelementCons();


    // Element links carried by the resource are saved only when the set is non-empty, after the
    // resource itself.
    if ( cones!=null  && cones.size()>0){


        // 保存

        sysElementConDAO.saveAll(cones);

    }


    return transientInstance.getId();

  }
  
  public SysRtype getSysRtypeById(long id) throws AppException{
    return sysRtypeDAO.findById(id);
  }
  
  public ISysRtypeDAO getSysRtypeDAO() {
    return sysRtypeDAO;
  }

  public void setSysRtypeDAO(ISysRtypeDAO sysRtypeDAO) {
    this.sysRtypeDAO = sysRtypeDAO;
  }
  
  /**
   * The subsystem record found by id supplies its relement type as the configuration key; a
   * missing record fails inside the try and is rethrown as an AppException without a message.
   */
  public Resourcemodel getResourcemodel(long id)  throws AppException{
    Resourcemodel resourcemodel = null;
    SysSubRdInfo sysSubRdInfo = getSysSubRdInfoDAO().findById(id);
    try {
      resourcemodel = ReadResourceConfig.getInstance().getExtendMap(String.valueOf(sysSubRdInfo.getRelementType()));
    } catch (Exception e) {
      log.error(null,e);
      throw new AppException();
    }
    return resourcemodel;
  }
  
  /**
   * This renders the subsystem's template with request values for preview only and saves nothing.
   * The request map must hold "subId". An element name under Data with no values in the map is
   * skipped and keeps its template text.
   */
  public String getResource_EXT_forXML(Map<String,String[]> map) throws AppException{
    byte[] newXml = null;
    String rtnXml = "";
    // Only the first "subId" value is used; a missing key or a non-numeric value throws here,
    // outside the try, so it is not wrapped in an AppException.
    String[] id = map.get("subId");
    Resourcemodel resourcemodel = getResourcemodel(Long.parseLong(id[0]));
    byte[] xml = (byte[])resourcemodel.getPageInfo("pageXml");
    SAXReader reader=new SAXReader();   
    ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(xml);   
    try {
      Document doc = reader.read(byteArrayInputStream);
      byteArrayInputStream.close();
      Element root = doc.getRootElement().element("Data");
      Iterator<Element> it =  root.elementIterator();
      while (it.hasNext()) {
        Element o =  it.next();
        if (o != null) {
          String key = o.getName();
          String[] values = map.get(key);
          // Unlike save and update, a present parameter whose joined text is empty still replaces
          // the element's text, for example {""} gives "|$|", then "".
          if (values == null || values.length == 0) continue;
          String temp = "";
          for (String value : values) {
            temp += value + "|$|";
          }
          if(temp != null){
            temp = temp.substring(0, temp.length()- "|$|".length());
            o.setText(temp);
          }
        }
      }
    
      byteArrayInputStream.close();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      OutputFormat format = OutputFormat.createPrettyPrint();
      format.setEncoding("UTF-8");
      XMLWriter writer = new XMLWriter(out, format);
      writer.write(doc);
      writer.close();
      newXml = out.toByteArray();
      out.close();
      rtnXml = new String(newXml);
    } catch (Exception e) {
      log.error(null, e);
      throw new AppException("解析XML文件出错");
    }
    return rtnXml;
  }

  /**
   * Applies the same template filling as saveSysResource, then replaces the stored extension rows:
   * the old rows for this id are deleted, the resource is merged through attachDirty, and the new
   * rows are saved. A map that fills no element leaves the resource with no extension rows.
   */
  public void updateSysResource(SysResource transientInstance, Map<String,String[]> map) throws AppException {
    Set<SysRobjectExt> set =  new HashSet<SysRobjectExt>();
    long typeId = transientInstance.getSysRtypeSub().getId();
    SysRtypeSub rtypeSub = getSysRtypeSub(typeId);
    Resourcemodel resourcemodel = null;
    if (rtypeSub != null) {
      String xmlpathId = rtypeSub.getXmlpathId();
      if (!JStringToolkit.isEmpty(xmlpathId))
        resourcemodel = ReadResourceConfig.getInstance().getExtendMap(xmlpathId);
    }

    if (resourcemodel != null) {
      try {
        byte[] xml = (byte[]) resourcemodel.getPageInfo("pageXml");
        SAXReader reader = new SAXReader();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xml);
        Document doc = reader.read(byteArrayInputStream);
        byteArrayInputStream.close();
        Element root = doc.getRootElement().element("Data");
        Iterator<Element> it = root.elementIterator();
        while (it.hasNext()) {
          Element o = it.next();
          if (o != null) {
        	SysRobjectExt ext = new SysRobjectExt();
            String key = o.getName();
            String[] values = map.get(key);
            String temp = "";
            if(values!=null && values.length>0){
            	for (String value : values) {
                    temp += value + "|$|";
                  }
                  if(temp != null){
                    temp = temp.substring(0, temp.length()
                        - "|$|".length());
                    if(temp.length()>0){
                      o.setText(temp);
                      ext.setExtnode(key);
                      ext.setExtnodeValue(temp);
                      set.add(ext);
                    }
                  }
            }
          }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("utf-8");
        XMLWriter writer = new XMLWriter(out, format);
        writer.write(doc);
        writer.close();
        byte[] newXml = out.toByteArray();
        out.close();
        String ext = new String(newXml, "utf-8");
        transientInstance.setResourceExt(ext);
      } catch (Exception e) {
        log.error(null,e);
        // Unlike the save path, the failure is rethrown without a message.
        throw new AppException();
      }
    }
    // Deleting before saving means the stored rows afterwards are exactly the ones built in this
    // call.
    sysRobjectExtDAO.deleteByResourceId(transientInstance.getId());
    sysResourceDao.attachDirty(transientInstance);
    Iterator<SysRobjectExt> it = set.iterator();
    while(it.hasNext()){
      SysRobjectExt ext = it.next();
      ext.setSysResource(transientInstance);
      getSysRobjectExtDAO().save(ext);
    }
    transientInstance.setSysRobjectExts(set);
    setChanged();
    // Observers get the updated instance with the action "update".
    notifySinoObservers(transientInstance, "update");

    // 保存关联元素 


    Set<SysElementCon> cones = transientInstance.getSysRelementCons();


    if ( cones!=null && cones.size()>0 ){


        // 保存

        sysElementConDAO.saveAll(cones);

    }
  }


  /**
   * Marks the resource through uDelete with the given status, modification time and modifier, then
   * deletes its extension rows. Observers receive a new SysResource that carries only the id, with
   * the action "delete". Any failure is rethrown as an AppException without a message.
   */
  public void updateDelete(long id, String status, String modifiyTime, String modifier) throws AppException {
    try {
      getSysResourceDao().uDelete(id,
          status, modifiyTime, modifier);
      sysRobjectExtDAO.deleteByResourceId(id);
      SysResource sysResource = new SysResource();
      sysResource.setId(id);
      setChanged();
      notifySinoObservers(sysResource, "delete");
    } catch (Exception e) {
    	log.error(null,e);
        throw new AppException();
    }
  }
  
/**
 * 删除资源
 * @param id
 * @param subid
 */
  public void deleteResource(long id ,long  subid)throws AppException{
  
			// Removal is handed to DelAuthResource using the id as text; observers are told only
			// when that call returns without throwing, and any failure is rethrown with the
			// exception's text.
			try {
				SysResource sysResource=new SysResource();
				sysResource.setId(id);
				DelAuthResource delTool = new DelAuthResource();
				delTool.delResource(id+"");
				setChanged();
				notifySinoObservers(sysResource, "delete");
			} catch (Exception e) {
			log.error(null,e);
			e.printStackTrace();
			throw new AppException(e.toString());
			}
		}
  
  /**
   * Looks the type record up by its own id, unlike the two-argument overload, which searches by
   * subsystem and type.
   */
  public SysRtypeSub getSysRtypeSub(long id)  throws AppException{
    return getSysRtypeSubDAO().findById(id);
  }

  public ISysRtypeSubDAO getSysRtypeSubDAO() {
    return sysRtypeSubDAO;
  }

  public void setSysRtypeSubDAO(ISysRtypeSubDAO sysRtypeSubDAO) {
    this.sysRtypeSubDAO = sysRtypeSubDAO;
  }
  
  public ISysRobjectExtDAO getSysRobjectExtDAO() {
    return sysRobjectExtDAO;
  }

  public void setSysRobjectExtDAO(ISysRobjectExtDAO sysRobjectExtDAO) {
    this.sysRobjectExtDAO = sysRobjectExtDAO;
  }
  /**
   * The caller's map is changed in place: superId, status "1" and isPortal "0" are added and
   * replace any values already under those keys. A null map fails inside the try and becomes an
   * AppException.
   */
  public List<SysResource> getChildResourceByAttr(long super_id,
		  Map<String, Object> properties) throws AppException {
	  try{
		  Map<String,Object> map = properties;  
		  map.put("superId",super_id);  
		  map.put("status", "1");

		  map.put("isPortal", "0");
		
		  return getSysResourceDao().findByProperties(map);
		
	  }catch(Exception e){
		  log.error("获取资源标签时出错", e);
		  throw new AppException("获取资源标签时出错");
    
	  }
  }
  
  public SysResource getResourceByTreeId(String treeId) {
	  
	  return getSysResourceDao().getResourceByTreeId(treeId);
  }
  
  
  public List<SysResource> getSysResourceForResource(String resourceIds)throws AppException {
 
	// A null or empty id string returns null rather than an empty list; otherwise "1" is passed to
	// the DAO as the first argument.
	if(resourceIds==null||"".equals(resourceIds)){
		return null;
	}else{
		List<SysResource> list=getSysResourceDao().getSysResourceForResource("1",resourceIds);
		return list;
	}
 
  }

  @Override
  public List<SysResource> getSysResourceForResourceTreeId(String treeIds) throws AppException {
    List<SysResource> list = getSysResourceDao().getSysResourceForResourceTreeId("1",treeIds);
    return list;
  }

  /**
   * Each node costs one query, and the recursion is depth-first; for example, if resource 1 has
   * children 2 and 3 and resource 2 has child 4, the ids queried in order are 1, 2, 4 and 3, and
   * each returned child is given its own subtree.
   */
  public List<SysResource> getAllChildResource(long super_id)throws AppException{
	  
	  List<SysResource> res_List = getSysResourceDao().findBySuperId(super_id);
	  for (SysResource sys : res_List) {
		List<SysResource> children = getAllChildResource(sys.getId());
		  sys.setChildrenResource(children);
	}
	  return res_List;
	  
  }
  /**
   * Builds the same nested lists starting from the root resources of a subsystem.
   */
  public List<SysResource> getAllRootResourceBySub(long sub_id)  throws AppException{
	  List<SysResource> res_List = getSysResourceDao().findBySubID(sub_id);
	  for (SysResource sys : res_List) {
		List<SysResource> children = getAllChildResource(sys.getId());
		  sys.setChildrenResource(children);
	}
	  return res_List;
  }
  
  
  public int getSysReIsShowbyCount(String resourceIds)throws AppException{
	  try{
		  return getSysResourceDao().getSysReIsShowbyCount(resourceIds);
	  }catch(Exception e){
		  log.error("获取资源标签时出错", e);

		  throw new AppException("获取资源标签时出错");
	  }
  }
  
  
  /**
   * The position in the array becomes the order value, so ["7","3"] gives resource 7 order 0 and
   * resource 3 order 1. A failure part-way, for example from a non-numeric id, ends the loop with
   * an AppException, and updates already issued for earlier ids are not undone here.
   */
  public void updateOrder(String[] resourceIds)throws AppException{
	  try {
		for (int i = 0; i < resourceIds.length; i++) {
			SysResource resource = getSysResourceDao().findById(
					ConverterUtils.s2l(resourceIds[i]));
			resource.setResourceOrder((long) i);
			getSysResourceDao().attachDirty(resource);
		}
	} catch (Exception e) {
		log.error("资源排序错误", e);

		throw new AppException("资源排序错误");
	}
	  
  }
  
  /**
   * 通过子系统与资源类型获取资源对象
   * @param subId
   * @param rtypeId 类型
   * @return 资源对象
   * @throws AppException 
   */
  @Override
  public List<SysResource> getSysResourceBySubAndRtype(Long subId, String rtypeId) throws AppException {
      return getSysResourceDao().getSysResourceBySubIdAndRtype(subId,rtypeId);
  }
  
  public List<SysResource> findByPortalSubResBySubId(String subIdStr) {
		return getSysResourceDao().findByPortalSubResBySubId(subIdStr);				
	}
		
  public List<SysResource> findByPortalSubResBySuper(String superId) {
		return getSysResourceDao().findByPortalSubResBySuper(superId);
	}

  public List<SysResource> findPortalSubResBySortIdStr(String sortIdStr) {
		return getSysResourceDao().findPortalSubResBySortIdStr(sortIdStr);
  }

  @Override
  public boolean isExistName(String subId, String resourceName, String rtype) {

    return getSysResourceDao().isExistName(subId, resourceName, rtype);

  }

  @Override
  public void updateResourceExtAll(List<SysRobjectExt> extLsit) throws AppException {
    try{
    	// Every entry is taken to belong to the first entry's resource: that resource's stored
    	// rows are deleted and the whole list is saved again; a null or empty list changes
    	// nothing.
    	if(extLsit != null && extLsit.size() > 0){
	    	//删除原有资源扩展属性
    		sysRobjectExtDAO.deleteByResourceId(extLsit.get(0)
					.getSysResource().getId());
    		saveResourceExtAll(extLsit);
    	}
    }catch(Exception e){
    	log.error("update Resource extP PRO IS erro", e);
		throw new AppException("update Resource extP PRO IS erro", e);
    }
    
  }

  @Override
  public List<SysResource> getResourceByName(String subId, String name) {
    return getSysResourceDao().getResourceByName(subId, name);
  }
  /**
   * If the current default top site is resource 5 and id is 9, resource 5 gets order 0 and
   * resource 9 gets order -1. If id is 5, nothing changes. If there is no default, only resource 9
   * is set to -1.
   */
  public void saveDefaultResource(long id){
	  SysResource defaultTopSite=getSysResourceDao().getDefaultTopSite();
	  if(defaultTopSite!=null&&id!=defaultTopSite.getId()){
		  defaultTopSite.setResourceOrder(0L);
		  getSysResourceDao().save(defaultTopSite);
	  }
    if(defaultTopSite==null||(id!=defaultTopSite.getId())){
        SysResource sr=getSysResourceById(id);
        sr.setResourceOrder(-1L);
        getSysResourceDao().save(sr);
    }
  }
  public SysResource getDefaultTopSite(){
    return getSysResourceDao().getDefaultTopSite();
  }

  @Override
  public String getSysResourcePathById(long id) throws AppException {
    StringBuilder sb = new StringBuilder();
    SysResource current = getSysResourceById(id);
    String[] treeSplit = TreeIdSplit.treeSplit(current.getTreeId());
    for (String ti : treeSplit) {
      SysResource r = getResourceByTreeId(ti);
      sb.append("|$|");
      sb.append(r.getResourceName());
    }
    if(sb.length() > 0 ){
      sb.delete(0, "|$|".length());
    }
    return sb.toString();
  }

  public Object[] getResPropsByCondition(String[] resultProps,
      Map<String, Object> condition) {
    return sysResourceDao.getResPropsByCondition(resultProps, condition);
  }
  public List<SysResource> getResourceByCondition(String[] resultProps,
      Map<String, Object> condition) {
    return sysResourceDao.getResourceByCondition(resultProps,condition);
  }

}
