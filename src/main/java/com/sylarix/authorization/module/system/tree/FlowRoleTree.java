/*
 * Looks up flow roles and department levels through Spring beans and renders them as AsyTree nodes
 * for one lazily expanded tree. Level nodes get id dptmlvel_<deptlevel> with parent
 * dptmlvel_<superLevel>, and role nodes get flowrole_<roleid> under their level's node, so levels
 * and roles mix in a single hierarchy. isHaveSub sets each level node's isParent flag by checking
 * for roles first and child levels second. The request field must be set before any role node is
 * built, because its context path prefixes the role icon.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.service.ISysDptmLevelService;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserFrole;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserFroleService;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
* 流程树
*/
public class FlowRoleTree{
	
	private static LogHelper log = new LogHelper( FlowRoleTree.class );
	/**
	 * Servlet request used only for its context path in role icon paths; null until setRequest is
	 * called.
	 */
	protected HttpServletRequest request;
	
	
	
	/**
	 * 根据部门等级以及子系统标识获得该部门等级对应的SysFlowRole
	 * @param dplvid 部门等级id集合
	 * @param subId 子系统标识集合
	 * @return
	 * @throws AppException
	 *
	 */
	public List<SysFlowRole> getByDplvidForPackageByDept(long dplvid,long subId,long userId,String type) throws AppException {
		ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
		// The service result is returned as is, and any AppException reaches the caller.
		return sysFlowRoleService.getByDplvidForPackage(dplvid,subId,userId,type);
	}

	/**
	 * 根据部门等级以及子系统标识获得该部门等级对应及其下级部门对应的SysFlowRole（权限方法）
	 * @param dplvid 部门等级id
	 * @param subId 子系统标识
	 * @param userId 用户id
	 * @param type 类型
	 * @return
	 * @throws AppException
	 *
	 */
	public List<SysFlowRole> getByDplvidForAllPackageByDept(long dplvid,long subId,long userId,String type) throws AppException {
		ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
		return sysFlowRoleService.getByDplvidForAllChilderPackage(dplvid,subId,userId,type);
	}
	
	/**
	 * 根据部门等级以及子系统标识获得该部门等级对应的SysFlowRole
	 * @param dplvid 部门等级id
	 * @param subId 子系统标识
	 * @return
	 * @throws AppException
	 */
	public List<SysFlowRole> getByDplvid(long dplvid,long subId) throws AppException {
		ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
		return sysFlowRoleService.getByDplvid(dplvid,subId);
	}

	/**
	 * 加入部门树的部门等级
	 * @param superId 上级部门等级id
	 * @return
	 */
	public AsyTree createDptmLvelAsy(long superId){
	    ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
	    
        AsyTree tree=new AsyTree();
        try{
           // Child levels of superId come from getTopLvelBysuperId; on failure the error is logged
           // and the empty tree is returned.
           List<SysDptmLvel> list=sysFlowRoleService.getTopLvelBysuperId(superId);
           tree=this.createLevelAsyTree(list,tree);
        }catch (Exception e) {
            log.error(null,e);
        }
		
		return tree;
	}
	/**
	 * Same as the one-argument form but appends the child level nodes to a tree the caller
	 * supplies, so roles and levels can share one tree.
	 */
	public AsyTree createDptmLvelAsy(long superId,AsyTree tree){
        ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
        
        try{
           List<SysDptmLvel> list=sysFlowRoleService.getTopLvelBysuperId(superId);
           tree=this.createLevelAsyTree(list,tree);
        }catch (Exception e) {
            log.error(null,e);
        }
        
        return tree;
   }
	
	/**
	 * Builds the children of one level for a subsystem: first the roles attached to level superId,
	 * then its child levels, both into one tree. If the role lookup fails the child levels are
	 * skipped, because both steps sit in one try block.
	 */
	public AsyTree createDptmLvelAsy(long superId ,long subId){
		
		AsyTree tree = new AsyTree();
		try {
			List<SysFlowRole> list=this.getByDplvid(superId, subId);
			tree=this.createFroleAsyTree(list,tree);
			tree=this.createDptmLvelAsy(superId, tree);
		} catch (Exception e) {
			
			log.error(null,e);
		}
		
		return tree;
		
	}
	
	/**
	 * Same kind of children as createDptmLvelAsy(superId, subId) but in reverse order and
	 * package-filtered: child levels come first, with no user filter, then the roles this user's
	 * package of type typeId grants at level superId. A failed role lookup still leaves the level
	 * nodes in place.
	 */
	public AsyTree createLvelFroleAsy(long superId ,long subId,long userId,String typeId ){
	    
        AsyTree tree=this.createDptmLvelAsy(superId);
        try{
          tree = this.createFroleAsyTree(getByDplvidForPackageByDept(superId,subId,userId,typeId),tree);
        } 
        catch (Exception e) {
            log.error(null,e);
        }
        return tree;
    }
	
	/**
	 * Names each level node as the department name of its deptid followed by the level name, which
	 * costs a department lookup plus the isHaveSub service calls per level. An AppException stops
	 * the loop and is printed, and the nodes added before it remain in the tree.
	 */
	public AsyTree createLevelAsyTree(List<SysDptmLvel> list ,AsyTree tree) {
		
		Map<String,Object> treeMap=new HashMap <String,Object>();
		Iterator<SysDptmLvel> itkey=list.iterator();
		try {
		    DeptUserTree deptTree=new DeptUserTree();
			while(itkey.hasNext())
			{
				SysDptmLvel r=itkey.next();
				String id = String.valueOf(r.getDeptlevel());
				String name =deptTree.getDeptById(r.getDeptid().toString()).getDeptname() + r.getDplvName();
				treeMap.put("uuid",id);
				treeMap.put("type","dptmlvel");
				boolean isLeaf = true;
				// A level counts as a parent when it has any role or any child level; for example
				// a level with no roles but one child level still gets isParent true.
				if(isHaveSub(r.getDeptlevel())){
					isLeaf = false;
				}
				treeMap.put("isParent",!isLeaf);
				treeMap.put("uupid",r.getSuperLevel());
				
				AsyTreeData treeNode = new AsyTreeData("dptmlvel_"+id, name,  "dptmlvel_"+r.getSuperLevel(), treeMap);
				 
				tree.addTreeData(treeNode); 
	        }
		} catch (AppException e) {
			e.printStackTrace();
		}
	return tree;
	}
	
	/**
	 * Unlike createLevelAsyTree, the node name is the level name alone and no department lookup is
	 * made; a null list leaves the tree unchanged.
	 */
	public AsyTree createLevelAsyTree_new(List<SysDptmLvel> list ,AsyTree tree) {
		
    	if(list != null)
    	{
	    	for(int i = 0; i < list.size(); i++)
	    	{
	    		Map<String,Object> treeMap = new HashMap <String,Object>();
				SysDptmLvel r = list.get(i);
				String id = String.valueOf(r.getDeptlevel());
				String name =r.getDplvName();
				treeMap.put("uuid",id);
				treeMap.put("type","dptmlvel");
				boolean isLeaf = true;
				if(isHaveSub(r.getDeptlevel())){
					isLeaf = false;
				}
				treeMap.put("isParent",!isLeaf);
				treeMap.put("uupid",r.getSuperLevel());
				AsyTreeData treeNode = new AsyTreeData("dptmlvel_"+id, name, "dptmlvel_"+r.getSuperLevel(), treeMap);
				tree.addTreeData(treeNode);
	    	}
    	}
	return tree;
	}
	/**
	 * Role nodes are parented by the level of the role's department, read through
	 * getSysFlowDept().getSysDptmLvel(), while the deptlevel attribute is read from the role's own
	 * getSysDptmLvel(); no exception is caught here.
	 */
	public AsyTree createFroleAsyTree(List<SysFlowRole> list ,AsyTree tree) {
		
		Map<String,Object> treeMap=new HashMap <String,Object>();
		Iterator<SysFlowRole> itkey=list.iterator();
		while(itkey.hasNext())
		{
			SysFlowRole r=itkey.next();
			String id = String.valueOf(r.getRoleid());
			String name =r.getRolename();
			treeMap.put("uuid",id);
			treeMap.put("uupid",r.getSysFlowDept().getSysDptmLvel().getDeptlevel());
			treeMap.put("deptlevel",r.getSysDptmLvel().getDeptlevel().toString());//加部门等级ID
			treeMap.put("type","role");
			treeMap.put("icon",request.getContextPath() + AuthBaseSymbol.ROLE_TREE_ICON);
			
			AsyTreeData treeNode = new AsyTreeData("flowrole_"+id, name,  "dptmlvel_"+r.getSysFlowDept().getSysDptmLvel().getDeptlevel(), treeMap);
			 
			tree.addTreeData(treeNode); 
        }
		return tree;
	}
	
   /**
    * Reports whether a level has children to expand: any flow role found by level alone, with no
    * subsystem argument, or else any child level, and the second query runs only when the first
    * finds nothing. Lookup failures are printed and count as no children.
    */
   public boolean  isHaveSub(long superId ){
       boolean flag=false;
       ISysFlowRoleService service = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
       try {
           List<SysFlowRole> roleList=service.getFlowRoleByDeptLevel(String.valueOf(superId));
           if(roleList!=null&&roleList.size()>0){
               flag=true;
               
           }
           if(!flag){
               List<SysDptmLvel> dptmLvellist=service.getTopLvelBysuperId(superId);
               if(dptmLvellist!=null&&dptmLvellist.size()>0){
                   flag=true;
                       
               }
           }
       } catch (AppException e) {
           e.printStackTrace();
       }
       
       return flag;
   }
   /**
    * Same test as isHaveSub(superId) but roles are counted only for the subsystem subId, via
    * getByDplvid.
    */
   public boolean  isHaveSub(long superId,long subId){
       boolean flag=false;
       ISysFlowRoleService service = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
       try {
           List<SysFlowRole> roleList=service.getByDplvid(superId,subId);
           if(roleList!=null&&roleList.size()>0){
               flag=true;
               
           }
           if(!flag){
               List<SysDptmLvel> dptmLvellist=service.getTopLvelBysuperId(superId);
               if(dptmLvellist!=null&&dptmLvellist.size()>0){
                   flag=true;
                       
               }
           }
       } catch (AppException e) {
           e.printStackTrace();
       }
       
       return flag;
   }
	
	   /**
	    * Returns an empty list, not null, when the lookup throws.
	    */
	   public List<SysDptmLvel> getDptmLvelBySuperId(long superId){
		    ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
		    List<SysDptmLvel> list = new ArrayList<SysDptmLvel>();
	        try{
	           list=sysFlowRoleService.getTopLvelBysuperId(superId);
	        }catch (Exception e) {
	            log.error(null,e);
	        }
	        return list;     
	     }
	   /**
	    * Issues the same getTopLvelBysuperId query as getDptmLvelBySuperId, also returning an
	    * empty list when the lookup throws.
	    */
	   public List<SysDptmLvel> getDptmLvelByTopId(long superId){
		    ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
		    List<SysDptmLvel> list = new ArrayList<SysDptmLvel>();
	        try{
	           list=sysFlowRoleService.getTopLvelBysuperId(superId);
	        }catch (Exception e) {
	            log.error(null,e);
	        }
	        return list;     
	     }
	   /**
	    * Queries by peak id through getTopLvelByPeakId instead of by direct superior; a failure is
	    * logged and an empty list returned.
	    */
	   public List<SysDptmLvel> getDptmLvelByPeakId(long peakId){
		    ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
		    List<SysDptmLvel> list = new ArrayList<SysDptmLvel>();
	        try{
	           list=sysFlowRoleService.getTopLvelByPeakId(peakId);
	        }catch (Exception e) {
	            log.error(null,e);
	        }
	        return list;     
	     }
	
	   /**
	    * Loads one level through the SysDptmLevelService bean; AppException reaches the caller.
	    */
	   public  SysDptmLvel getDptmLvelById(long dptmLvelId) throws AppException{
		   ISysDptmLevelService sysDptmLevel = (ISysDptmLevelService)SpringBeanUtil.getBean("SysDptmLevelService");
		   return sysDptmLevel.getOneObject(dptmLvelId);
	   }
	   
	   /**
	    * Both user lookups go through the SysUserFroleService bean: by user name within a
	    * subsystem here, or for a role id in getUserByRoleId.
	    */
	   public List<SysUserFrole> getUserByName(String name,String subId) throws AppException{
		   ISysUserFroleService userFroleService = (ISysUserFroleService)SpringBeanUtil.getBean( "SysUserFroleService" );
		   return userFroleService.getUserByName(name,subId);
	   }
	   public List<SysFlowUser> getUserByRoleId(String roleId) throws AppException{
		   ISysUserFroleService userFroleService = (ISysUserFroleService)SpringBeanUtil.getBean( "SysUserFroleService" );
		   return userFroleService.getFlowUserForFroles(roleId);
	   }

	    /**
	     * Role searches by name or by a string of role ids within one subsystem; the service
	     * results are returned unchanged.
	     */
	    public List<SysFlowRole> findFlowRoleByName(long subId,String name){
	   	ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
	   	return sysFlowRoleService.findFlowRoleByName(subId,name);
	    }

	   public List<SysFlowRole> findFlowRoleByIds(long subId,String roleIds){
		   ISysFlowRoleService sysFlowRoleService = (ISysFlowRoleService)SpringBeanUtil.getBean( "SysFlowRoleService" );
		   return sysFlowRoleService.findFlowRoleByIds(subId,roleIds);
	   }
	
    public HttpServletRequest getRequest() {
        return request;
    }


    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }
	public static void main(String[] args) {
		
	}
}
