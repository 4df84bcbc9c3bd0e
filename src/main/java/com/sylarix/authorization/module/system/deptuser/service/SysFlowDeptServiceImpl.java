/*
 * Spring-wired service for department records (SysFlowDept) and their levels (SysDptmLvel), built
 * on DAOs set through setters and other services fetched by bean name when needed. Several lookups
 * add status "1" to select only active departments, and removal sets status "0" instead of
 * deleting rows. Saving places a department either as a top department with a new top level, or at
 * the level just below its parent's level. Moving a department recomputes treeId, superId and
 * level for it and its whole subtree. Deleting cascades through users, packages, sub-departments,
 * roles and resource grants.
 */
package com.sylarix.authorization.module.system.deptuser.service;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.CheckTreeTopNode;
import com.sylarix.authorization.module.system.deptuser.dao.ISysDptmLvelDAO;
import com.sylarix.authorization.module.system.deptuser.dao.ISysFlowDeptDAO;
import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.service.ISysFlowRoleService;
import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyDprbDAO;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyDprbService;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.module.system.usercarrier.dao.ISysUserDprbDAO;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
* 所有服务层对象全部从spring中获取
 */
public class SysFlowDeptServiceImpl implements ISysFlowDeptService {
	private static final LogHelper log = new LogHelper(SysFlowDeptServiceImpl.class);
	
	/**
	 * Main department DAO; almost every method reads it, so it must be injected before any call or
	 * the first use throws NullPointerException.
	 */
	ISysFlowDeptDAO sysFlowDeptDAO;

	/**
	 * 部门级别DAO
	 */
	ISysDptmLvelDAO sysDptmLvelDAO;
	
	/**
	 * 角色与资源授权部门映射DAO
	 */
	ISysRlsyDprbDAO sysRlsyDprbDAO;
	
	/**
	 * Used only by hasChildren, to count users that still belong to a department.
	 */
	ISysUserDprbDAO sysUserDprbDAO;

	public ISysUserDprbDAO getSysUserDprbDAO() {
		return sysUserDprbDAO;
	}

	public void setSysUserDprbDAO(ISysUserDprbDAO sysUserDprbDAO) {
		this.sysUserDprbDAO = sysUserDprbDAO;
	}

	public ISysRlsyDprbDAO getSysRlsyDprbDAO() {
		return sysRlsyDprbDAO;
	}

	public void setSysRlsyDprbDAO(ISysRlsyDprbDAO sysRlsyDprbDAO) {
		this.sysRlsyDprbDAO = sysRlsyDprbDAO;
	}

	public ISysDptmLvelDAO getSysDptmLvelDAO() {
		return sysDptmLvelDAO;
	}

	public List<?> findPropsByProps(List<String> listResult, Map<String, Object> properties){
		return this.sysFlowDeptDAO.findPropsByProps(listResult, properties);
	}

	public void setSysDptmLvelDAO(ISysDptmLvelDAO sysDptmLvelDAO) {
		this.sysDptmLvelDAO = sysDptmLvelDAO;
	}

	/*
	 * 获得根部门
	 */
	public List<SysFlowDept> getPeakDept(long superid) throws AppException {
		// superId and status "1" select the active direct children of superid; saveDept treats
		// superId 0 as a top department.
		Map<String,Object> p = new HashMap<String,Object>();
		p.put("superId", superid);
		p.put("status", "1");
		return sysFlowDeptDAO.findByProperties(p);
		
	}

	/**
	 * @return the sysFlowDeptDAO
	 */
	public ISysFlowDeptDAO getSysFlowDeptDAO() {
		return sysFlowDeptDAO;
	}

	/**
	 * @param sysFlowDeptDAO
	 *            the sysFlowDeptDAO to set
	 */
	public void setSysFlowDeptDAO(ISysFlowDeptDAO sysFlowDeptDAO) {
		this.sysFlowDeptDAO = sysFlowDeptDAO;
	}

	/**
	 * 根据树ID取出有效部门
	 */
	public SysFlowDept getObjectbyTreeId(String treeId) throws AppException {
		Map<String,Object> p = new HashMap<String,Object>();
		p.put("treeId", treeId);
		p.put("status", "1");
		// Several active rows may share a treeId; only the first is returned, and null when there
		// is none.
		List objects = this.getSysFlowDeptDAO().findByProperties(p);
		if (null != objects && !objects.isEmpty()) {
			return (SysFlowDept) objects.get(0);
		} else
			return null;
	}

	/**
	 * 根据父节点的树ID将子节点选出
	 */
	public List<SysFlowDept> getChildByPTreeID(String treeID)
			throws AppException {
		return this.getSysFlowDeptDAO().findByPTreeId(treeID);
	}

	/**
	 * Soft delete by status "0"; any failure, including a non-numeric id already turned into
	 * AppException by getObjectById, is logged and rethrown as a new AppException.
	 */
	public void deleteByStatus(String id) throws AppException {
		try {
			SysFlowDept dept = this.getObjectById(id);
			dept.setStatus("0");
			this.update(dept);
		} catch (Exception e) {
			log.error("删除部门失败", e);
			throw new AppException("删除部门失败");
		}
	}
	
	/**
	 * Hard delete by primary key, unlike deleteByStatus and delByDeptId, which only change the
	 * status.
	 */
	public void deleteTopByDeptId(long deptId){
		this.sysFlowDeptDAO.delete(deptId);
	}

	public void update(SysFlowDept dept) throws AppException {
		try {
			this.getSysFlowDeptDAO().attachDirty(dept);
		} catch (Exception e) {
			log.error("更新部门失败", e);
			throw new AppException("更新部门失败");
		}
	}

	public SysFlowDept getObjectById(String id) throws AppException {
		try {
			// Long.valueOf throws for a null or non-numeric id; that and any DAO error become
			// AppException.
			return this.getSysFlowDeptDAO().findById(Long.valueOf(id));
		} catch (Exception e) {
			log.error("获取部门对象失败", e);
			throw new AppException("获取部门对象失败");
		}
	}

	/**
	 * 保存部门对象
	 */
	public boolean saveDept(SysFlowDept flowDept) throws AppException {
		SysDptmLvel sysDptmLvle = new SysDptmLvel();
		try {
			String date = JDateToolkit.getNowDate4();
			flowDept.setTime(date);// 增加保存记录的日期
			flowDept.setStatus("1");
			// New departments start with orderNo 0; saveDeptOrderNO assigns real positions later.
			flowDept.setOrderNo(0l);
			// superId 0 marks a top department, which gets its own new top-level record; any other
			// value is placed one level below its parent.
			if (flowDept.getSuperId() == 0) {
				// The department's own id is not known until it is saved, so peakDeptid holds 0
				// until it is set to the generated id below.
				flowDept.setPeakDeptid(0l);
				flowDept.setFromUnit(AuthorizationGlobalNames.FROMUNIT_TRUE);
				// ----------给等级表添加记录开始------------------//
				sysDptmLvle.setAuther(flowDept.getAuther());
				sysDptmLvle.setDplvName(AuthorizationGlobalNames.TOPLEVELNAME);
				sysDptmLvle.setTime(flowDept.getTime());
				sysDptmLvle.setDeptid(0l);
				sysDptmLvle.setOrderNo(0l);
				sysDptmLvle.setSuperLevel(0l);
				sysDptmLvle.setStatus("1");
				// 保存等级
				this.getSysDptmLvelDAO().save(sysDptmLvle);
				flowDept.setSysDptmLvel(sysDptmLvle);
				long deptid = this.getSysFlowDeptDAO()
						.save(flowDept);
				// A top department is its own peak: peakDeptid equals its own generated id.
				flowDept.setPeakDeptid(deptid);
				// 增加等级表的部门id
				sysDptmLvle.setDeptid(deptid);
				this.getSysDptmLvelDAO().attachDirty(sysDptmLvle);
				// 更新部门表的根id
				this.getSysFlowDeptDAO().attachDirty(flowDept);
				// --------给等级表添加记录结束 ------------------//
			} else {
				// Looks up the parent, takes its level number, and asks for the level whose super
				// level is that number, which is the level for the new child.
				SysFlowDept super_flowDept = this
						.getObjectById(String.valueOf(flowDept.getSuperId()));
				long super_levelID = super_flowDept.getSysDptmLvel().getDeptlevel();
				sysDptmLvle = this.getSysDptmLvelDAO().getLvelBysuperId(
						super_levelID);
				// When no level is defined below the parent's level the department is not saved
				// and false is returned; getChildLevel makes the same check without saving.
				if (sysDptmLvle != null) {
					flowDept.setSysDptmLvel(sysDptmLvle);
					this.getSysFlowDeptDAO().save(flowDept);
				} else
					return false;
			}
		}catch (Exception e) {
			log.error("增加部门失败", e);
			// Only the message is passed on; the full cause is in the log written just above.
			throw new AppException(e.getMessage());
		}
		return true;
	}

	public boolean isExistDeprNumber(String pek_DeptId, String number)
			throws AppException {
		try {
			// True when at least one department under the given peak has this number; pek_DeptId
			// must parse as a long.
			List list = this.getSysFlowDeptDAO().findbyPeakAndNumber(
					Long.valueOf(pek_DeptId), number);
			if ((list.size()) <= 0)
				return false;
			else
				return true;
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	public boolean isChildrenDept(long superDeptId) throws AppException {
		try {
			Map<String,Object> pro = new HashMap<String,Object>();
			pro.put("superId",superDeptId);
			pro.put("status", "1");
			// True when the department has at least one active direct child; inactive children are
			// ignored.
			List list = this.getSysFlowDeptDAO().findByProperties(pro);
			if(list==null||list.size()<=0)
				return false;
			else
				return true;
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	public boolean isExistDeptName(String deptname) throws AppException{
		try {
			Map<String,Object> pro = new HashMap<String,Object>();
			pro.put("deptname",deptname);
			pro.put("status", "1");
			// Name check across all active departments, not limited to one peak or parent.
			List list = this.getSysFlowDeptDAO().findByProperties(pro);
			if(list==null||list.size()<=0)
				return false;
			else
				return true;
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	public boolean getChildLevel(String superDeptId) throws AppException {
		SysFlowDept super_flowDept = this.getObjectById(superDeptId);
		long super_levelID = super_flowDept.getSysDptmLvel().getDeptlevel();
		// Same next-level lookup as in saveDept, so callers can test before saving a child; a
		// missing parent or level reference throws NullPointerException here.
		SysDptmLvel sysDptmLvle = this.getSysDptmLvelDAO().getLvelBysuperId(
				super_levelID);
		if (sysDptmLvle == null)
			return false;
		else
			return true;
	}

	public void saveDeptOrderNO(String[] deptIds) throws AppException {
		SysFlowDept flowDeptPO = null;
		try {
			// Array position becomes orderNo: ["12","7"] sets department 12 to 0 and 7 to 1; each
			// department is updated on its own.
			for ( int i = 0; i < deptIds.length; i++ ) {
				flowDeptPO = this.getObjectById(deptIds[i]);
				flowDeptPO.setOrderNo(new Long(i));
				this.update(flowDeptPO);
			}
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 根据pkg获取所有部门
	 * 
	 */
	public List<SysFlowDept> getSysFlowDeptByUserPackage(long userId, long subId,String type)
			throws AppException {
		// Collects treeIds of the departments the package query returns and passes them through
		// CheckTreeTopNode.getTopNode before reloading departments by treeId.
		Vector<String> v = new Vector<String>();
		List<SysFlowDept> list = this.getSysFlowDeptDAO().getgetDeptByPackage(
				userId, subId,type);
		Iterator<SysFlowDept> it = list.iterator();
		while (it.hasNext()) {
			SysFlowDept d = it.next();
			v.add(d.getTreeId());
		}

		v = CheckTreeTopNode.getTopNode(v);
		Iterator<String> itTree = v.iterator();
		StringBuffer treeIds = new StringBuffer();
		while (itTree.hasNext()) {
			String treeId = itTree.next();
			// Builds a quoted list: ids a and b give "'a','b',", and the trailing comma is cut
			// below to "'a','b'".
			treeIds.append("'").append(treeId).append("',");
		}
		if (treeIds.toString().length() > 0) {
			String treeId_ = treeIds.toString();
			treeId_ = treeId_.substring(0, treeId_.length() - 1);
			list = this.getSysFlowDeptDAO().getgetDeptByTreeId("1", treeId_);
		} else
			list = this.getSysFlowDeptDAO().getgetDeptByTreeId("1", "''");
		return list;
	}

	public List<SysDptmLvel> getTopLvelBysuperId(long superId)
			throws AppException {
		try {
			List<SysDptmLvel> list = this.getSysDptmLvelDAO()
					.getTopLvelBysuperId(superId);
			return list;
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	public String getTreeIdById(String deptId) throws AppException {
		return this.getObjectById(deptId).getTreeId();
	}

	public List<SysFlowDept> getDeptsByDptmAdmin(String userId)
			throws AppException 
	{
		try {
			List<SysFlowDept> list = this.getSysFlowDeptDAO().getDeptsByDptmAdmin(userId);
			return list;
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	/**
	 * 移动部门
	 */
	public void saveMoveDept(String moveDeptId, String toDeptId) throws AppException {
	
		SysFlowDept sysDept = this.getObjectById(toDeptId);
		// getDeptIds computes the new treeId, superId and level for the moved department and every
		// descendant; its AppException propagates directly, outside the try below.
		Map<String,DeptInfo> map = this.getDeptIds(moveDeptId,toDeptId,sysDept.getTreeId(),sysDept.getSysDptmLvel().getDeptlevel().toString());
		try {
			for(String id : map.keySet()){
				DeptInfo info = map.get(id);
				// Resource grant mappings are removed for every moved department, not only the
				// subtree root.
				this.getSysRlsyDprbDAO().deletebyDeptId(id);
				SysFlowDept sysDept_new = this.getObjectById(id);
				sysDept_new.setTreeId(info.getTreeId());
				sysDept_new.setSuperId(Long.valueOf(info.superId));
				// A new level object with only deptlevel set is attached, so the department is
				// linked to the level by its number.
				SysDptmLvel sysDptmLvel = new SysDptmLvel();
				sysDptmLvel.setDeptlevel(Long.valueOf(info.getLevel()));
				sysDept_new.setSysDptmLvel(sysDptmLvel);
				this.getSysFlowDeptDAO().attachDirty(sysDept_new);
			}
		} catch (Exception e) {
			// Any failure in the loop stops further updates and becomes AppException; departments
			// already handled keep their new values.
			e.printStackTrace();
			throw new AppException("部门迁移失败");
		}
	}

	private Map<String,DeptInfo> getDeptIds(String deptid,String superIdTarget,String treeIdTarget,String deptlevel) throws AppException{
		KeyHelper keyHelper = new KeyHelper();
		Map<String,DeptInfo> map = new HashMap<String,DeptInfo>();
		// The map from getAllDeptIds contains the moved department itself (looked up by deptid
		// below) plus its descendants, in the map's iteration order.
		LinkedHashMap<String,SysFlowDept> mapIds = this.sysFlowDeptDAO.getAllDeptIds(deptid);
		// mapLevel is read as a chain from a level to the next level down: the moved root takes
		// mapLevel.get(deptlevel) and each deeper treeId length advances one step.
		Map<String,String> mapLevel = this.sysDptmLvelDAO.getDeptlevels(deptlevel);
		// Old treeId length of the moved root, used to cut each descendant's old prefix off before
		// adding the new one.
		int length = mapIds.get(deptid).getTreeId().length();
		String levelTemp = mapLevel.get(deptlevel);
		int lenghTemp = 0;
		String levelCur = null;
	    // New treeId for the moved root, obtained from KeyHelper with the target department's id
	    // and treeId.
	    String preTreeId = keyHelper.getKey("SYS_FLOW_DEPT", "TREE_ID", "SUPER_ID", superIdTarget, treeIdTarget);
		for(String deptId : mapIds.keySet()){
			SysFlowDept moveDeptVo = mapIds.get(deptId);
			DeptInfo dept = new DeptInfo();
			dept.deptId = deptId;
			// The root gets the new key and the target as parent; descendants keep their own
			// superId and get the new prefix plus their old treeId past the root's old length.
			if(deptId.equals(deptid)){
				dept.treeId = preTreeId;
				dept.superId=superIdTarget;
			}else{
				dept.treeId = preTreeId + JStringToolkit.subStringIndex(moveDeptVo.getTreeId(),length);
				dept.superId = moveDeptVo.getSuperId().toString();
			}

			// A treeId longer than any seen so far means one level deeper. With mapLevel
			// {"2":"3","3":"4"} and deptlevel "2", the root gets "3", the next deeper depth "4",
			// and any depth below that throws because mapLevel.get("4") is null. Levels come out
			// right only when departments arrive in order of non-decreasing treeId length.
			if(lenghTemp<dept.getTreeId().length()){
				if(levelTemp==null)
				{
					throw new AppException("部门级别有问题,检查部门级别是否拥有所要迁移部门的级数");
				}
				dept.level=levelTemp;
				levelCur=levelTemp;
				levelTemp=mapLevel.get(levelTemp);
				lenghTemp=dept.getTreeId().length();//更新长度标签
			}else{
				// Same or shorter treeId than the longest seen: reuses the deepest level assigned
				// so far.
				dept.level=levelCur;
			}	
			map.put(deptId, dept);
		}
		return map;
	}

	
	/**
	 * Holds computed values for one moved department; getDeptIds writes the fields directly and
	 * saveMoveDept reads both fields and getters.
	 */
	private class DeptInfo{
		//当前子节点ID
		private String deptId="";
		//新的树节点ID
		private String treeId="";
		//新的父节点ID
		private String superId="";
		//新的部门等级
		private String level="";
		public String getDeptId() {
			return deptId;
		}
		public void setDeptId(String deptId) {
			this.deptId = deptId;
		}
		public String getSuperId() {
			return superId;
		}
		public void setSuperId(String superId) {
			this.superId = superId;
		}
		public String getLevel() {
			return level;
		}
		public void setLevel(String level) {
			this.level = level;
		}
		public String getTreeId() {
			return treeId;
		}
		public void setTreeId(String treeId) {
			this.treeId = treeId;
		}
		
	}

	public List<SysFlowDept> getDeptListByTreeIds(Collection<String> treeIDs) {
		return this.sysFlowDeptDAO.getDeptListByTreeIds(treeIDs);
	}

	public boolean getIsExistDeptByLevel(String levelId) throws AppException {
		try {
			List<SysFlowDept> list = this.getDeptByLevelId(levelId);
			if(null==list||list.size()<=0){
				return false;
			}
			// True when at least one active department uses the level.
			log.debug("get get dept by level num is: "+list.size());
			return true;
		}catch(Exception e){
			log.error("",e);
			throw new AppException(e);
		}
	}

	public List<SysFlowDept> getDeptByLevelId(String levelId)
			throws AppException {
		try{
			Map<String,Object> p = new HashMap<String,Object>();
			// Filters on the level's deptlevel through the nested property path; s2l converts the
			// string id to a long.
			p.put("sysDptmLvel.deptlevel", ConverterUtils.s2l(levelId));
			p.put("status", "1");
			return this.sysFlowDeptDAO.findByProperties(p);
		}catch(Exception e){
			log.error("get dept by level id is failed",e);
			throw new AppException("get dept by level id is failed",e);
		}
	}

	public List<SysFlowDept> getChildAllByPid(String deptId) throws AppException {
		try {
			List<SysFlowDept> list = new ArrayList<SysFlowDept>();
			// Flattens the subtree map in its iteration order; the list includes the department
			// deptId itself.
			LinkedHashMap<String,SysFlowDept> mapIds = this.sysFlowDeptDAO.getAllDeptIds(deptId);
			for(String key :  mapIds.keySet()){
				list.add(mapIds.get(key));
			}
			return list;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	
	public boolean isExistDeprNumber(String number) throws AppException {
		try {
			// Passing null as the peak checks the number across all departments.
			List list = this.getSysFlowDeptDAO().findbyPeakAndNumber(null,
					number);
			if ((list.size()) <= 0)
				return false;
			else
				return true;
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	public void delSubDeptByDeptId(String deptId) {
	}

	public void delByDeptId(String deptId) throws AppException {
		// Nothing happens if no department is found; otherwise it is first marked inactive, then
		// users, packages, sub-departments, resource grants and, for a top department only, roles
		// are removed through services fetched by bean name.
		SysFlowDept sysDept = this.getObjectById(deptId);
		if(sysDept!=null)
		{
			sysDept.setStatus("0");
			this.sysFlowDeptDAO.attachDirty(sysDept);
			// 删除用户操作 并删除用户相关表记录
			ISysUserDprbService userDprb = (ISysUserDprbService) SpringBeanUtil.getBean("SysUserDprbService");
			userDprb.delUserByDeptId(deptId);
			//删除操作对象权限相关信息
			ISysPackageService sysPackageService = (ISysPackageService)SpringBeanUtil.getBean("SysPackageService");
			sysPackageService.deleteDeptPackage(sysDept);
			// 删子部门
			this.sysFlowDeptDAO.delSubDeptByDeptId(deptId);
			// superId is compared with the Long 0l; equals against an Integer 0 would always be
			// false.
			if(sysDept.getSuperId().equals(0l))
			{
				// 删除topNode的角色
				ISysFlowRoleService flowRoleS = (ISysFlowRoleService) SpringBeanUtil.getBean("SysFlowRoleService");
				flowRoleS.delFroleByOrgId(deptId);
			}
			// 删除资源操作对象相关记录
			
			ISysRlsyDprbService rlsyDeptService = (ISysRlsyDprbService) SpringBeanUtil.getBean("SysRlsyDprbService");
			rlsyDeptService.delByDeptId(deptId);
			
		}
	}

	public List<SysFlowDept> getDeptListByDeptids(String deptIds)
			throws AppException {
		try {
			
			// The one-argument form passes an empty superTreeId to the same DAO query.
			List<SysFlowDept> list = (List<SysFlowDept>)this.sysFlowDeptDAO.findByDeptids(deptIds,"");
			return list;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}
	
	public List<SysFlowDept> getDeptListByDeptids(String deptIds, String superTreeId) throws AppException{
		try {
			
			List<SysFlowDept> list = (List<SysFlowDept>)this.sysFlowDeptDAO.findByDeptids(deptIds,superTreeId);
			return list;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

	
	public boolean isExistAdminByOrgId(String orgId) throws AppException {
		return this.sysFlowDeptDAO.isExistAdminByOrgId(orgId);
	}

	public List<SysFlowDept> getSubDeptBySuperStr(String superStr) {
		return this.sysFlowDeptDAO.getSubDeptBySuperStr(superStr);
	}

	public List<SysFlowDept> getAllDeptByName(String deptName, String topId) {
		return this.sysFlowDeptDAO.getAllDeptByName(deptName, topId);
	}

	public boolean hasChildren(String superDeptId) {
		boolean result = false;
		// True when the department has child departments; the user count is only queried when
		// there are none.
		result = (this.sysFlowDeptDAO.getChildDeptCount(superDeptId)>0);
		if(!result){
			// 子部门没有数据，需要判断部门下是否还有用户
			// ISysFlowDeptDAO 里面无法做，需要在userDprbDao里面做
			result = (this.sysUserDprbDAO.getUserCountInDept(superDeptId)>0);
		}
		return result;
	}

	/**
	 * 根据管理员id得到可以访问的部门列表
	 * @param userId 管理员id
	 * @return sysFlowDept.treeId,sysFlowDept.deptid
	 * @throws AppException
	 */
	public List<?> getDeptTreeIdsByDptmAdmin(String userId) throws AppException {
		// Names the properties to return for each department the given user administers: treeId
		// and deptid.
		List<String> listResult = new ArrayList<String>(); // 返回结果
		listResult.add("treeId");
		listResult.add("deptid");
		Map<String,Object> p = new HashMap<String,Object>();
		p.put("dptmAdmin", userId);
		return this.sysFlowDeptDAO.findPropsByProps(listResult, p);	
	}
	
	public List<?> findPropsByTreeIds(List<String> listResult, String treeIds){
		return this.sysFlowDeptDAO.getPropsByTreeIds(listResult, treeIds);	
	}
}
