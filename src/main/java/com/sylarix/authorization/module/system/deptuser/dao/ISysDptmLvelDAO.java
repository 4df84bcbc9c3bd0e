/*
 * Declares the data access operations for SysDptmLvel level records: save, delete, update and
 * lookup by id or property map. It also has queries that select levels by super level or by unit
 * root, a map of level links, and a bulk delete by department id.
 */
package com.sylarix.authorization.module.system.deptuser.dao;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;

import java.util.List;
import java.util.Map;

public interface ISysDptmLvelDAO {
   public abstract void save(SysDptmLvel transientInstance);
   
   public SysDptmLvel getLvelBysuperId(long superId);

   public Map<String, String> getDeptlevels(String deptId);
   
   public abstract void delete(SysDptmLvel persistentInstance);
   
   public abstract void attachDirty(SysDptmLvel instance);
   
   public abstract List findByProperties(Map<String, Object> deptProps);
   
   public abstract SysDptmLvel findById(java.lang.Long id);
   
   
   public List<SysDptmLvel> getTopLvelBysuperId(long superId);
   
   /*根据单位根id获取该单位下的所有层级信息**/
   public List<SysDptmLvel> getTopLvelBypeakId(long peakId);
   
   public void deleteByDeptId(long deptId);

}
