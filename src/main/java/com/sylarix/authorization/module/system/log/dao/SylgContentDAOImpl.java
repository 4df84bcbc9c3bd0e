/*
 * Reads and writes SylgContent records through the HDAO bean. The bean is fetched from the Spring
 * context by name on every call instead of being kept in a field, so it must be registered under
 * "HDAO".
 */
package com.sylarix.authorization.module.system.log.dao;

import com.sylarix.authorization.module.system.log.po.SylgContent;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.Query;

public class SylgContentDAOImpl implements ISylgContentDAO {
	
	
	  public  void delSylgContent(String keyID) throws DAOException {
            
		  IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		  
		  String hql = "from SylgContent where id=?";
		  
		  // Deletion is driven by a query with the key bound to its one placeholder, not by a
		  // loaded entity.
		  Query query = dao.getQuery(hql, keyID);
		  
		  dao.delete(query);
		  
		  
	  }
	  
	  public  Object getSylgContent(String key) throws DAOException {
	        
		 IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
			
	     SylgContent sylgContent =  (SylgContent)dao.get(SylgContent.class, key);
	     
	     return sylgContent;
	     
	 }

	 public  List getSylgContents(String sylgTypeID) throws DAOException {
		
	     IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
	     
		 // Compares the id of the linked sylgType with the given type id string.
		 String hql = "from SylgContent sylgContent where sylgContent.sylgType.id=?";
		 
		 List list = dao.getList(hql,sylgTypeID);
		 
		 return list;
	 }

   
	  public  void saveSylgContent(Object pojo) throws DAOException {
	        
		  IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		  
		  // The cast throws ClassCastException before any save if pojo is not a SylgContent;
		  // updateSylgContent casts the same way.
		  dao.save((SylgContent)pojo);
	  }


	  public  void updateSylgContent(Object pojo) throws DAOException {
          
		  IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		  
		  dao.update((SylgContent)pojo);
	  }
	  
}
