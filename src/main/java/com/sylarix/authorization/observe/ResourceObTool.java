/*
 * Turns a grid configuration stored as XML in file_record into button control units for a
 * resource. saveButtonForGrid asks getCLOBStriing for an id-to-title map of menu items and reads
 * existing order numbers with getOrderBy. It then adds one SysElementCon per item to the
 * resource's collection. Last, it calls delTable to clear the resource's SYS_ELEMENT_CON rows and
 * its SYS_CTRL_RECORD element string. Every query runs on the "platform" data source through
 * DBTool.
 */
package com.sylarix.authorization.observe;

import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 和资源观察者相关的工具，用于获取资源操作中的一些对多的信息 
 *
 */
public class ResourceObTool {
	
	LogHelper log = new LogHelper(ResourceObTool.class);
	

	/**
	 *添加资源有数据表格，增加数据表格按钮
	 * @param value
	 * @param res
	 */
	public boolean saveButtonForGrid(String value,SysResource res) {		
		log.debug("添加资源有数据表格，增加数据表格按钮");
		boolean isTrue = false ;
		try{			
			// The map is empty when no file_record row matches or the read fails, and then nothing
			// is added and delTable is not called.
			Map<String,String> mapString = this.getCLOBStriing(value);///获取初始化中的数据表格中按钮			
			Long resource_id =res.getId();   /**获取资源ID**/
			Map<String,Long> map =this.getOrderBy(resource_id);    /**获取当前资源的排序号**/
			if(mapString!=null&&mapString.size()>0){
				SysElementCon sysElementCon=null;
				String value_="";
				String id="";
				for(Map.Entry<String ,String> en:mapString.entrySet()){
					value_=en.getValue();					
					id=en.getKey();
					sysElementCon = new SysElementCon();
					sysElementCon.setAuther(res.getAuther());
					sysElementCon.setModifier(res.getModifier());
					sysElementCon.setModifiyTime(res.getModifiyTime());
					sysElementCon.setRelementId(id);
					// An existing order number for the same element id is reused, otherwise 1;
					// e.g. if getOrderBy returned {add=5}, the item with id add gets 5 and any
					// other gets 1.
					if(map!=null&&map.containsKey(sysElementCon.getRelementId())){
						sysElementCon.setOrderNo(map.get(sysElementCon.getRelementId()));
						
					}else{
						sysElementCon.setOrderNo(1l);
					}					
					sysElementCon.setRelementName(value_);
					sysElementCon.setRelementType("1");				
					sysElementCon.setStatus("1");
					sysElementCon.setResourceId(res.getId());
					sysElementCon.setTime(res.getTime());
					sysElementCon.setSysSubRdInfo(res.getSysSubRdInfo()); 				
					res.getSysRelementCons().add(sysElementCon);
					
				}	
				// This runs once, after the loop, and only when the map had items; it changes
				// database rows, not the collection filled above.
				this.delTable(res);/**删除相应的控制单元**/				
			}				
			
		}catch(Exception e){
			// Any failure, including AppException from delTable, is logged and swallowed here, so
			// callers never see an exception from this method.
			log.error("添加数据表格按钮资源时出错，错误",e);
			e.printStackTrace();
		}
		return isTrue;
	}
	
	/**
	 * 获取当前资源的关联表的顺序编号
	 */
	 public  Map<String ,Long> getOrderBy(Long value){
		 DBTool tool = DBAccess.getDBTool();
		 CachedRowSet rs = null;
		 Map<String ,Long> map = new HashMap<String,Long>();
		 try{
			 // The id is concatenated as a quoted string and only status '1' rows are read; if
			 // RELEMENT_ID repeats, the later row's order number overwrites the earlier one.
			 rs = tool.querySql("platform", "select RELEMENT_ID,ORDER_NO from sys_element_con where RESOURCE_ID='"+value+"' and STATUS='1'");
			 if(rs!=null){
				 while(rs.next()){
					 String relement_id  =rs.getString("RELEMENT_ID");
					 Long order_no = rs.getLong("ORDER_NO");
					 map.put(relement_id,order_no);
				 }
			 }
			 rs.close();
		 }catch(Exception e){
			 // On a query failure the map is returned as filled so far, possibly empty.
			 log.error(e);
		 }finally{
			 if(rs!=null){
				 try {
					 rs.close();
				} catch (SQLException e) {
					log.error(e);
					e.printStackTrace();
				}
			 }
		 }
		 return map;
	 }
	
	/**
	 * 删除所有的控制单元操作
	 * @param res
	 */	
	 public  boolean delTable(SysResource res) throws AppException{
		Vector<String> veSQL = new Vector();
		boolean isTrue = false;
		DBTool tool = DBAccess.getDBTool();
		// Both statements are queued in order, first the delete and then the update, and are
		// passed to executeSql together.
		veSQL.add("delete from SYS_ELEMENT_CON where RESOURCE_ID="+res.getId());
		veSQL.add("update SYS_CTRL_RECORD   set RELEMENT_STR =''  where RESOURCE_ID="+res.getId());
		try{
			// The boolean from DBTool is returned as is; any exception becomes an AppException.
			isTrue=tool.executeSql("platform", veSQL);			
		}catch(Exception e){
			log.error("数据执行错误，错误",e);
			throw new AppException(e);
		}
		return isTrue;
	}
		
	 /**
	  * 获取数据表格中字符串内容
	  * @param value
	  */
	 public  Map<String,String> getCLOBStriing(String value){		
		DBTool tool = DBAccess.getDBTool();
		String id_value="";
		CachedRowSet rs = null ;
		Map<String,String> mapString = Collections.emptyMap();
		// 转义单引号，避免拼接进SQL时被注入
		String safeValue = value == null ? null : value.replace("'", "''");
		try{
			rs = tool.querySql("platform", "select ID from file_record where INIT_VERSION='"+safeValue+"' and IS_SHOW='1'");
			if(rs!=null){
				// If several rows match, the last ID read wins; if none match, id_value stays
				// empty and the immutable empty map is returned.
				while(rs.next()){
					id_value=rs.getString("ID");
				}
			}
			if(!JStringToolkit.isEmpty(id_value)){
				// Reads the CONTENT column of the matched row as a JDOM Document.
				Document doc = tool.getCLOBToDom("platform","file_record","ID", id_value, "CONTENT");
				mapString =getMuimItemMap(doc);
			}
			rs.close();
		}catch (Exception e) {	
			log.error(e);
		}finally{
			if(rs!=null){
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(e);
					e.printStackTrace();
				}
			}
		}
		return mapString;
	}
	
	/**
	 * 获取初始化中数据表格的中控制单元
	 * @param doc
	 */
	private  Map<String,String> getMuimItemMap(Document doc){
		Element elememt = doc.getRootElement();
		// A document without a menu child of the root makes the next line throw a
		// NullPointerException, which getCLOBStriing catches, leaving its result empty.
		Element  element_menu = elememt.getChild("menu",elememt.getNamespace());
		Map<String,String> mapString=Collections.emptyMap();
		List<Element> element_itemes = element_menu.getChildren("menuItem", elememt.getNamespace());
		if(element_itemes!=null&&element_itemes.size()>0){
			mapString = new HashMap<String,String>();
			for(Element em:element_itemes){
				// Keys are item ids and values are titles, so a repeated id keeps the last title;
				// e.g. menuItem id="add" title="Add" gives add→Add.
				mapString.put(em.getAttributeValue("id"), em.getAttributeValue("title"));
			}
		}		
		return mapString;		
	}
}
