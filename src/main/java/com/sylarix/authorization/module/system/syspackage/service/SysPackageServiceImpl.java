/*
 * Manages permission packages (SysPackage) that tie a user's business-system permissions to four
 * kinds of mapping rows: flow roles, departments, groups and roles. Saving writes the main row
 * first and then saves each mapping after pointing it back at the package. Updating replaces each
 * kind of mapping by deleting the stored rows and saving the submitted ones, and deleting removes
 * mappings before the main row. Most queries start from the packages found for a user, subsystem
 * and type, narrow them to department mappings (optionally within a department's tree), then read
 * the roles or groups of those packages. All persistence goes through six DAO fields assigned by
 * setters.
 */
package com.sylarix.authorization.module.system.syspackage.service;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.common.extinterface.DeptInfo;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.dao.ISysSubRdInfoDAO;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.syspackage.dao.ISysDeptSubPDAO;
import com.sylarix.authorization.module.system.syspackage.dao.ISysFroleSubPDAO;
import com.sylarix.authorization.module.system.syspackage.dao.ISysGroupSubPDAO;
import com.sylarix.authorization.module.system.syspackage.dao.ISysPackageDAO;
import com.sylarix.authorization.module.system.syspackage.dao.ISysRoleSubPDAO;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysFroleSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysGroupSubP;
import com.sylarix.authorization.module.system.syspackage.po.SysPackage;
import com.sylarix.authorization.module.system.syspackage.po.SysRoleSubP;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysPackageServiceImpl implements ISysPackageService
{

	private static final Log logger = LogFactory
			.getLog(SysPackageServiceImpl.class);
	/**
	 * DAOs assigned only through the setters below; no method checks them for null, so each must
	 * be set before any method that uses it runs.
	 */
	private ISysPackageDAO sysPackageDAO;
	private ISysSubRdInfoDAO sysSubRdInfoDAO;
	private ISysFroleSubPDAO sysFroleSubPDAO;
	private ISysDeptSubPDAO sysDeptSubPDAO;
	private ISysGroupSubPDAO  sysGroupSubPDAO;
	private ISysRoleSubPDAO sysRoleSubPDAO;
   
	 
	/**
	 * 根据用户ID和打包类型。查询打包主表信息。
	 * @param userId 用户ID
	 * @param type 打包类型
	 * @return List<SysPackage> 打包主表信息
	 * @throws AppException
	 */
    public List<SysPackage> getSysPackageByUser(long userId,String type)throws AppException{
    	List<SysPackage> list=null;
    	try{
    		// The caught exception is not passed to the AppException, so callers only see the
    		// fixed message.
    		list=getSysPackageDAO().findBySysFlowUser(userId,type);
    	}catch(Exception e){
    		throw new AppException("根据用户ID和打包类型。查询打包主表信息错误。");
    	}
    	return list;
    }
	/**
	 * 根据用户ID和打包类型。查询打包主表信息。
	 * @param userId 用户ID
	 * @param type 打包类型
	 * @return List<SysPackage> 打包主表信息
	 * @throws AppException
	 */
    public List<SysPackage> getSysPackageByUser(long userId,long subId,String type)throws AppException{
    	List<SysPackage> list=null;
    	try{
    		// Same as the overload above but also narrows by subsystem id; every lookup by user
    		// elsewhere in this class goes through this three-argument form.
    		list=getSysPackageDAO().findBySysFlowUser(userId,subId,type);
    	}catch(Exception e){
    		throw new AppException("根据用户ID和打包类型。查询打包主表信息错误。");
    	}
    	return list;
    }
	/**
	 * 根据用户ID和打包ID系统管理ID。 查询可用系统。
	 * @param userId 用户ID
	 * @param subIdManagers 系统ID
	 * @return List<SysSubRdInfo>  可用系统。
	 * @throws AppException
	 */
	public List<SysSubRdInfo> getSubRdInfoByUser(long userId,String subIdManagers,String pagType)throws AppException{
		
		List<SysSubRdInfo> list=null;
		
		// User id 1 gets every subsystem record, and neither subIdManagers nor pagType is applied.
		if(userId==1){
			list=getSysSubRdInfoDAO().findAll();
		}else{
			if(JStringToolkit.isEmpty(subIdManagers)){
			    // With no manager ids, null is passed in place of the id list.
			    list=getSysSubRdInfoDAO().getSybRdInfo("1",userId,null,pagType);
			}else{
				String[] subIds=JStringToolkit.splitString(subIdManagers,"\\|\\$\\|");
				StringBuffer b=new StringBuffer();
				// Rejoins the split ids with commas and no trailing comma; for example, pieces 3,
				// 7 and 9 become "3,7,9".
				for(int i=0;i<subIds.length;i++){
					if(i==subIds.length-1){
						b.append(subIds[i]);
					}else{
						b.append(subIds[i]).append(",");
					}
				}
			   list=getSysSubRdInfoDAO().getSybRdInfo("1",userId,b.toString(),pagType);
			}
		}
		
		return list;
	}
	/**
	 * 保存业务系统权限打包
	 * @param sysPackage
	 * @throws AppException
	 */
	public void saveSysPackage(SysPackage sysPackage)throws AppException{
		try{
			// The four mapping sets are read before the main row is saved, and a null set fails on
			// iterator(); that NullPointerException is wrapped like any other failure by the catch
			// below.
			Set<SysFroleSubP> setSysFroleSubP=sysPackage.getSysFroleSubPs();
			Set<SysDeptSubP> setSysDeptSubP=sysPackage.getSysDeptSubPs();
			Set<SysGroupSubP> setSysGroupSubP=sysPackage.getSysGroupSubPs();
			Set<SysRoleSubP> setSysRoleSubP=sysPackage.getSysRoleSubPs();
			//保存主表
			getSysPackageDAO().save(sysPackage);
			//增加用户岗位与系统打包映射：
			   Iterator<SysFroleSubP> itSysFroleSubP= setSysFroleSubP.iterator();
			   // Each mapping gets its back-reference to the package that was just saved before it
			   // is stored; the department, group and role loops below follow the same pattern.
			   while(itSysFroleSubP.hasNext()){
				   SysFroleSubP temp=itSysFroleSubP.next();
				   temp.setSysPackage(sysPackage);
				   getSysFroleSubPDAO().save(temp);
			   }
		    //增加用户部门与系统打包映射：
				   Iterator<SysDeptSubP> itSysDeptSubP= setSysDeptSubP.iterator();
				   while(itSysDeptSubP.hasNext()){
					   SysDeptSubP temp=itSysDeptSubP.next();
					   temp.setSysPackage(sysPackage);
					   getSysDeptSubPDAO().save(temp);
				   }
				   //增加用户群组与系统打包映射：
				   Iterator<SysGroupSubP> itSysGroupSubP= setSysGroupSubP.iterator();
				   while(itSysGroupSubP.hasNext()){
					   SysGroupSubP temp=itSysGroupSubP.next();
					   temp.setSysPackage(sysPackage);
					   getSysGroupSubPDAO().save(temp);
				   }
				   //增加用户录权限与系统打包映射：
				   Iterator<SysRoleSubP> itSysRoleSubP= setSysRoleSubP.iterator();
				   while(itSysRoleSubP.hasNext()){
					   SysRoleSubP temp=itSysRoleSubP.next();
					   temp.setSysPackage(sysPackage);
					   getSysRoleSubPDAO().save(temp);
				   }
		}catch(Exception e){
			// The original exception is kept as the cause here, unlike the lookups above.
			throw new AppException(e);
		}
	}
	/**
	 * 保存业务系统权限打包
	 * @param sysPackage
	 * @throws AppException
	 */
	public void updateSysPackage(SysPackage sysPackage)throws AppException{
		try{
			Set<SysFroleSubP> setSysFroleSubP=sysPackage.getSysFroleSubPs();
			Set<SysDeptSubP> setSysDeptSubP=sysPackage.getSysDeptSubPs();
			Set<SysGroupSubP> setSysGroupSubP=sysPackage.getSysGroupSubPs();
			Set<SysRoleSubP> setSysRoleSubP=sysPackage.getSysRoleSubPs();
			//保存主表
			getSysPackageDAO().saveOrUpdate(sysPackage);
			// The package is reloaded by id so that the delete loops iterate over the mappings
			// that are currently stored, while the save loops use the sets that were captured from
			// the argument before saveOrUpdate.
			SysPackage pkg=getSysPackageDAO().getSysPackageById(sysPackage.getPackageId());
			//删除用户岗位与系统打包映射：
			   Iterator<SysFroleSubP> froleIt=pkg.getSysFroleSubPs().iterator();
			   // For each kind, the stored mappings are deleted before the submitted ones are
			   // saved, so after the call that kind holds only the submitted rows.
			   while(froleIt.hasNext()){
				   getSysFroleSubPDAO().delete(froleIt.next());
			   }
			   
			   Iterator<SysFroleSubP> itSysFroleSubP= setSysFroleSubP.iterator();
			   while(itSysFroleSubP.hasNext()){
				   SysFroleSubP temp=itSysFroleSubP.next();
				   temp.setSysPackage(sysPackage);
				   getSysFroleSubPDAO().save(temp);
			   }
		    //删除用户部门与系统打包映射：
			   Iterator<SysDeptSubP> deptIt=pkg.getSysDeptSubPs().iterator();
			   while(deptIt.hasNext()){
				   getSysDeptSubPDAO().delete(deptIt.next());
			   }
				   Iterator<SysDeptSubP> itSysDeptSubP= setSysDeptSubP.iterator();
				   while(itSysDeptSubP.hasNext()){
					   SysDeptSubP temp=itSysDeptSubP.next();
					   temp.setSysPackage(sysPackage);
					   getSysDeptSubPDAO().save(temp);
				   }
				   //删除用户群组与系统打包映射：
					Iterator<SysGroupSubP> groupIt=pkg.getSysGroupSubPs().iterator();
					while(groupIt.hasNext()){
						getSysGroupSubPDAO().delete(groupIt.next());
					}
				   Iterator<SysGroupSubP> itSysGroupSubP= setSysGroupSubP.iterator();
				   while(itSysGroupSubP.hasNext()){
					   SysGroupSubP temp=itSysGroupSubP.next();
					   temp.setSysPackage(sysPackage);
					   getSysGroupSubPDAO().save(temp);
				   }
				 //删除用户录权限与系统打包映射：
					Iterator<SysRoleSubP> roleIt=pkg.getSysRoleSubPs().iterator();
					while(roleIt.hasNext()){
					getSysRoleSubPDAO().delete(roleIt.next());
					}
				   Iterator<SysRoleSubP> itSysRoleSubP= setSysRoleSubP.iterator();
				   while(itSysRoleSubP.hasNext()){
					   SysRoleSubP temp=itSysRoleSubP.next();
					   temp.setSysPackage(sysPackage);
					   getSysRoleSubPDAO().save(temp);
				   }
		}catch(Exception e){
			throw new AppException(e);
		}
	}
	/**
	 * 根据系统主键删除系统权限打包
	 * @param packageId 业务系统的主键 
	 * @throws AppException
	 */
	public void deleteSysPackage(long packageId)throws AppException{
		
		//查询主表
		SysPackage sysPackage= getSysPackageDAO().findById(packageId);
		//删除部门、岗位、群组、权限与系统打包映射：
			Iterator<SysDeptSubP> it1= sysPackage.getSysDeptSubPs().iterator();
			// The mappings are deleted before the main row. There is no try block, so runtime
			// exceptions from the DAOs reach the caller unwrapped.
			while(it1.hasNext()){
				SysDeptSubP sysDeptSubP=it1.next();
				getSysDeptSubPDAO().delete(sysDeptSubP);
			}
		
			Iterator<SysFroleSubP> it2= sysPackage.getSysFroleSubPs().iterator();
			while(it2.hasNext()){
				SysFroleSubP sysFroleSubP=it2.next();
				getSysFroleSubPDAO().delete(sysFroleSubP);
			}
			
			Iterator<SysGroupSubP> it3=sysPackage.getSysGroupSubPs().iterator();
			while(it3.hasNext()){
				SysGroupSubP sysGroupSubP=it3.next();
				getSysGroupSubPDAO().delete(sysGroupSubP);
			}
			
			Iterator<SysRoleSubP> it4 = sysPackage.getSysRoleSubPs().iterator();
			while (it4.hasNext()) {
				SysRoleSubP sysRoleSubP = it4.next();
				getSysRoleSubPDAO().delete(sysRoleSubP);
			}
		//删除主表
		getSysPackageDAO().delete(sysPackage);	
	}
	/**
	 * Removes only the package's role mappings and then the package row. The three delete-by-owner
	 * methods below call it when the mapping being removed is the package's last of its kind.
	 */
	private void delSysPackage(SysPackage sysPackage) {		
		//删除用户权限与系统打包映射：
		Iterator<SysRoleSubP> it4 = sysPackage.getSysRoleSubPs().iterator();
		while (it4.hasNext()) {
			SysRoleSubP sysRoleSubP = it4.next();
			getSysRoleSubPDAO().delete(sysRoleSubP);
		}
		getSysPackageDAO().delete(sysPackage);
	}



	public void deleteGrupPackage(SysGroup sysGroup) throws AppException {
		
		Set<SysGroupSubP> set=sysGroup.getSysGroupSubPs();
		// A null set of group mappings means there is nothing to delete.
		if(set!=null){
			for(SysGroupSubP p:set){
				// In this group variant the mapping is deleted before the package check, while the
				// flow-role and department variants below run the check first.
				sysGroupSubPDAO.delete(p);
				SysPackage sysPackage=p.getSysPackage();
				// The package is removed when this group mapping is its last one (size 1 or less).
				// Its size is read from the package's own set, which is not shown
				// being changed by the delete.
				if(sysPackage.getSysGroupSubPs().size()<=1)
					delSysPackage(sysPackage);
			}		
		}
	}

	public void deleteFrolePackage(SysFlowRole sysFlowRole) throws AppException {
		Set<SysFroleSubP> set=sysFlowRole.getSysFroleSubPs();
		if(set!=null){
			for(SysFroleSubP fr:set){
				SysPackage sysPackage = fr.getSysPackage();
				// The check runs before this mapping is deleted. For example, a package with one
				// flow-role mapping is removed through delSysPackage and then the mapping is
				// deleted, while a package with three keeps its row and loses only this mapping.
				if(sysPackage.getSysFroleSubPs().size()<=1)
					delSysPackage(sysPackage);
				
				sysFroleSubPDAO.delete(fr);
			}		
		}
	}
	
	public void deleteDeptPackage(SysFlowDept sysDept) throws AppException {
		Set<SysDeptSubP> set=sysDept.getSysDeptSubPs();
		if(set!=null){
			for(SysDeptSubP fr:set){
				SysPackage sysPackage = fr.getSysPackage();
				// Same order as the flow-role variant: decide on the package from its
				// department-mapping count, then delete the mapping.
				if(sysPackage.getSysDeptSubPs().size()<=1)
					delSysPackage(sysPackage);
				
				sysDeptSubPDAO.delete(fr);
			}		
		}
	}
	
	public ISysPackageDAO getSysPackageDAO() {
		return sysPackageDAO;
	}
	/**
	 * Setter injection is the only way these DAO fields are assigned in this class.
	 */
	public void setSysPackageDAO(ISysPackageDAO sysPackageDAO) {
		this.sysPackageDAO = sysPackageDAO;
	}
	public ISysSubRdInfoDAO getSysSubRdInfoDAO() {
		return sysSubRdInfoDAO;
	}
	public void setSysSubRdInfoDAO(ISysSubRdInfoDAO sysSubRdInfoDAO) {
		this.sysSubRdInfoDAO = sysSubRdInfoDAO;
	}
	public ISysFroleSubPDAO getSysFroleSubPDAO() {
		return sysFroleSubPDAO;
	}
	public void setSysFroleSubPDAO(ISysFroleSubPDAO sysFroleSubPDAO) {
		this.sysFroleSubPDAO = sysFroleSubPDAO;
	}
	public ISysDeptSubPDAO getSysDeptSubPDAO() {
		return sysDeptSubPDAO;
	}
	public void setSysDeptSubPDAO(ISysDeptSubPDAO sysDeptSubPDAO) {
		this.sysDeptSubPDAO = sysDeptSubPDAO;
	}
	public ISysGroupSubPDAO getSysGroupSubPDAO() {
		return sysGroupSubPDAO;
	}
	public void setSysGroupSubPDAO(ISysGroupSubPDAO sysGroupSubPDAO) {
		this.sysGroupSubPDAO = sysGroupSubPDAO;
	}
	public ISysRoleSubPDAO getSysRoleSubPDAO() {
		return sysRoleSubPDAO;
	}
	public void setSysRoleSubPDAO(ISysRoleSubPDAO sysRoleSubPDAO) {
		this.sysRoleSubPDAO = sysRoleSubPDAO;
	}
	
	public SysPackage getSysPackageById(long packageId) throws AppException {
		return getSysPackageDAO().getSysPackageById(packageId);
	}

	public List<Long> getSysDeptPackageByUser(long userId,long subId, String pagType) throws AppException {
		List<Long> deptIDs=new ArrayList<Long>(); 
    	List<SysPackage> sysPackage=getSysPackageByUser(userId,subId,pagType);
    	List<SysDeptSubP> deptPs=getSysDeptPackageBysysPackage(sysPackage);
    	if(deptPs.size()>0)
    		for(SysDeptSubP deptP:deptPs){
    		// Each department mapping that is returned must carry a department, otherwise
    		// getDeptid() throws a NullPointerException.
    		deptIDs.add(deptP.getSysFlowDept().getDeptid());
    	}
		return deptIDs;
	}

	public List<SysDeptSubP> getSysDeptPackageBysysPackage(List<SysPackage> sysPackage) throws AppException {
		List<SysDeptSubP> deptIDs=new ArrayList<SysDeptSubP>(); 
    	// A null or empty package list yields an empty list, never null.
    	if(null!=sysPackage&&sysPackage.size()>0)
    	for(SysPackage sysP:sysPackage){
    		// At most one department mapping is taken per package, and packages without one (null)
    		// are skipped.
    		SysDeptSubP deptP =getSysDeptSubPDAO().getDeptPackage(sysP);
    		if(deptP!=null)
    			{
    			deptIDs.add(deptP);
    			}
    		}
		return deptIDs;
	}


	
	public List<SysDeptSubP> getSysDeptPackageBysysPackage(List<SysPackage> sysPackage,long deptId) throws AppException {
		List<SysDeptSubP> deptIDs=new ArrayList<SysDeptSubP>(); 
		// The requested department is resolved once, even when the package list is empty.
		SysFlowDept dept=DeptInfo.getFlowDept(String.valueOf(deptId));
    	if(null!=sysPackage&&sysPackage.size()>0)
    	for(SysPackage sysP:sysPackage){
    		SysDeptSubP deptP =getSysDeptSubPDAO().getDeptPackage(sysP);
    		if(deptP!=null){
    			// A mapping is kept when TreeIdSplit.isChildren accepts the requested department's
    			// tree id as the first argument and the mapped department's tree id as the second.
    			if(TreeIdSplit.isChildren(dept.getTreeId(), deptP.getSysFlowDept().getTreeId())){
    				deptIDs.add(deptP);
    			}
    		}
    	}
		return deptIDs;
	}
	public List<SysFlowRole> getSysDeptUserFRolePackageByUser(long userId,long subId, long deptId,String pagType,long dep_level) throws AppException {
		List<SysFlowRole> roles=new ArrayList<SysFlowRole>();
    	List<SysPackage> sysPackage=getSysPackageByUser(userId,subId,pagType);
    	if(null!=sysPackage&&sysPackage.size()>0)
    	 {
    		// Only packages whose department mapping passes the tree filter for deptId contribute
    		// roles.
    		List<SysDeptSubP> deptPs=getSysDeptPackageBysysPackage(sysPackage, deptId); 
	    	for(SysDeptSubP sysP :deptPs){
	    		List<SysFlowRole> roles_=sysFroleSubPDAO.getFlowRoleByPackage(sysP.getSysPackage());
	    		if(roles_.size()>0){
	    			for(SysFlowRole role_:roles_){
	    				 // Keeps the roles whose department level equals dep_level. For example,
	    				 // with dep_level 2 and package roles at levels 1, 2 and 2, two are added.
	    				 // There is no de-duplication, so a role found through two packages
	    				 // appears twice.
	    				 if(role_.getSysDptmLvel().getDeptlevel()==dep_level){
	    					 roles.add(role_);
	    				 }
	    			}
	    		}
	    	}
    	}
		return roles;
	}
	public List<SysRoleSyst> getSysDeptUserSubRolePackageByUser(long userId,long subId, long deptId, String pageType) throws AppException {
		List<SysRoleSyst> roles=new ArrayList<SysRoleSyst>();
    	List<SysPackage> sysPackage=getSysPackageByUser(userId,subId,pageType);
    	if(null!=sysPackage&&sysPackage.size()>0)
    	 {
    		// Same path as the flow-role query above, but every role of each matching package is
    		// added, with no level filter and no de-duplication.
    		List<SysDeptSubP> deptPs=getSysDeptPackageBysysPackage(sysPackage, deptId); 
	    	for(SysDeptSubP sysP :deptPs){
	    		List<SysRoleSyst> roles_=sysRoleSubPDAO.getRoleByPackage(sysP.getSysPackage());
	    		
	    		if(roles_.size()>0){
	    			roles.addAll(roles_);
	    		}
	    	}
    	}
		return roles;
	}
	
	public List<SysDeptSubP> getPackageDept(long userID, long sysID, long rlsyId)throws AppException{
		logger.debug("getPackageDept userID="+ userID + " sysID" + sysID + " rlsyId" + rlsyId);
		List<SysDeptSubP> listSysDeptSubP = null;
		
		try {
			List<SysPackage> listPackage = new ArrayList<SysPackage>();
			// Packages are first found by role id and subsystem, then kept only if they belong to
			// userID.
			List<SysPackage> sysPackages = this.sysRoleSubPDAO.getPackageSysbyRolrIdAndSubId(rlsyId, sysID);
			if(null!= sysPackages && sysPackages.size() >0){
				for(SysPackage sysP :sysPackages){
					if(sysP.getSysFlowUser().getUserid() == userID)
						listPackage.add(sysP);
				}
				// If no package matched the role and subsystem, this call is skipped and null is
				// returned. If packages matched but none belong to the user, the DAO receives an
				// empty list.
				listSysDeptSubP = this.sysPackageDAO.getDeptSubPs(listPackage);
			}
			return listSysDeptSubP;
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	public List<SysFlowRole> getSysFrolePackByUserSub(String userId, String subId, String type)
			throws AppException {
		List<SysFlowRole> roles=null;
		// The type argument is not used; the package type is fixed to
		// AuthorizationGlobalNames.FLOWROLE_PACKAGE. String ids are converted with
		// ConverterUtils.s2l.
		List<SysPackage> pages=sysPackageDAO.findBySysFlowUser(ConverterUtils.s2l(userId), ConverterUtils.s2l(subId),AuthorizationGlobalNames.FLOWROLE_PACKAGE);
		if(pages!=null && pages.size()>0){
			// Returns null rather than an empty list when no package is found.
			roles=sysFroleSubPDAO.getFlowRoleByPackages(pages);
		}
		return roles;
	}

	public List<SysFlowRole> getSysFrolePackByUserSub(String userId,
			String subId,String rlsyId, String type) throws AppException {
		List<SysFlowRole> roles=null;
		List<SysPackage> pages=sysPackageDAO.findBySysFlowUser(ConverterUtils.s2l(userId), ConverterUtils.s2l(subId),type);
		if(pages!=null && pages.size()>0){
			// Unlike the overload above, this form uses the given type and narrows the flow roles
			// by rlsyId. It also returns null when no package is found.
			roles=sysFroleSubPDAO.getFlowRoleByPackagesAndRole(pages, rlsyId);
		}
		return roles;
	}

	public List<SysPackage> getPackagesByUserAndSys(long userID, long sysID,
			String type) {
		logger.debug("getPackagesByUserAndSys userID="+ userID + " sysID" + sysID);
		// No exception wrapping here; DAO failures reach the caller as they are.
		return this.sysPackageDAO.getPackages(userID, sysID, type);
	}

	public List<SysDeptSubP> getDeptSubPsByUserAndSys(long userID, long sysID,
			 String type) {
		logger.debug("getDeptSubPsByUserAndSys userID="+ userID + " sysID" + sysID);
		List<SysPackage> packages = this.sysPackageDAO.getPackages(userID, sysID, type);
		// The package list goes straight to getDeptSubPs without a null or empty check.
		return this.sysPackageDAO.getDeptSubPs(packages);
	}

	public List<SysGroupSubP> getGroupSubPsByUserAndSys(long userID,
			long sysID, String type) {
		logger.debug("getGroupSubPsByUserAndSys userID="+ userID + " sysID" + sysID);
		List<SysPackage> packages = this.sysPackageDAO.getPackages(userID, sysID, type);
		// Same two-step lookup as the department version, ending in the group mappings of those
		// packages.
		return this.sysPackageDAO.getGroupSubPs(packages);
	}

	public List<SysPackage> findByUserId(String userId) {
		return sysPackageDAO.findByUserId(userId);
	}

	public List<SysGroupSubP> getGroupSubPsByUserAndSysDept(long userID,
			long sysID, String type, String deptId) throws AppException {
		logger.debug("getGroupSubPsByUserAndSys userID="+ userID + " sysID" + sysID);
		List<SysGroupSubP> roles=new ArrayList<SysGroupSubP>();
		try {
	    		List<SysPackage> sysPackage;
			sysPackage = getSysPackageByUser(userID,sysID,type);
			if(null!=sysPackage&&sysPackage.size()>0)
		    	 {
		    		// The department id arrives as a string and is converted before the tree
		    		// filter is applied.
		    		List<SysDeptSubP> deptPs=getSysDeptPackageBysysPackage(sysPackage, ConverterUtils.s2l(deptId)); 
			    	for(SysDeptSubP sysP :deptPs){
			    		// Group mappings from every package that passes the department filter are
			    		// appended without de-duplication, and all failures are wrapped by the
			    		// catch below.
			    		List<SysGroupSubP> roles_= sysGroupSubPDAO.getGropPackage(sysP.getSysPackage());
			    		
			    		if(roles_.size()>0){
			    			roles.addAll(roles_);
			    		}
			    	}
		    	}
		} catch (Exception e) {
			throw new AppException(e);
		}
		return roles;
	}

}
