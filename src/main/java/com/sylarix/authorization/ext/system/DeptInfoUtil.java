/*
 * Wraps the department service registered as "SysDept" with static and instance helpers that
 * query, save, update and delete departments and move users between them. Query methods that
 * declare ExtInterfaceException log and wrap every failure. The write methods and the instance
 * methods swallow failures and report them only through a false, empty or null result. Departments
 * form a tree: each has a superior id and a tree id generated from the superior's tree id.
 * isAdminDeptUser climbs superior ids, and getDeptAllNameByTreeId resolves each part of a tree id.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.common.extinterface.exception.ExtInterfaceException;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubDeptVo;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class DeptInfoUtil {
	private static LogHelper log = new LogHelper(DeptInfoUtil.class);
	/**
	 * 根据上级机构编码获取其下所有机构
	 * @param superId
	 * @throws ExtInterfaceException
	 */
	public static List<SysFlowDept> getChildDeptBySuperId(String superId) throws ExtInterfaceException {
		List<SysFlowDept> deptList = null;
		// Any exception from the bean lookup or the query is logged and rethrown as
		// ExtInterfaceException with the cause attached.
		try {
			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			deptList =deptService.getPeakDept(ConverterUtils.s2l(superId));
			return deptList;
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getChildDeptBySuperId is erro",e);
			throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getChildDeptBySuperId is erro",e);

		}
		
	}
	
	/**
	 * 根据机构编码获取其具体信息
	 * @param deptId
	 */
	 public static SysFlowDept getFlowDept(String deptId) {
		 SysFlowDept ob=null;
			try {
				ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
				ob= deptService.getObjectById(deptId);
				// A missing department yields an empty SysFlowDept rather than null; null is
				// returned only when the lookup throws.
				ob =ob==null?new SysFlowDept():ob;
			} catch (Exception e) {
				log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
						+ "'s get getFlowDept is erro",e);
				e.printStackTrace();

			}
		 return ob;
	 }

	 /**
	  * 根据上一机构Id获取其以下所有子机构包括自己
	  * @param superId
	  * @throws ExtInterfaceException
	  */
	public static List<SysFlowDept> getAllDeptBySuperId(String superId)
			throws ExtInterfaceException {
		List<SysFlowDept> deptList = null;
		try {
			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			// Unlike getChildDeptBySuperId, the superior id is passed to the service as a string
			// without conversion.
			deptList =deptService.getChildAllByPid(superId);
			return deptList;
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getAllDeptBySuperId is erro",e);
			throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getAllDeptBySuperId is erro",e);

		}
		
	}
	
	public static String getDeptIdByTreeId(String treeId) throws ExtInterfaceException {
		String deptId ="";
		SysFlowDept deptList = null;
		try {
			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			deptList =deptService.getObjectbyTreeId(treeId);
			// An unknown tree id returns an empty string, not an exception.
			if (deptList!=null) {
				deptId=deptList.getDeptid().toString();
			}
			return deptId;
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getDeptIdByTreeId  is erro",e);
			throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getDeptIdByTreeId  is erro",e);

		}
	}
	
	public static SysFlowDept getDeptByTreeId(String treeId) throws ExtInterfaceException {
		SysFlowDept dept = null;
		try {
			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			dept = deptService.getObjectbyTreeId(treeId);
			return dept;
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getDeptByTreeId  is erro",e);
			throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getDeptByTreeId  is erro",e);

		}
	}
	/**
	 * getDeptByDeptNum(通过机构编码获取机构id)
	 * @param deptNum
	 * @return 机构id，未找到时为-1
	 */
	public static long getDeptByDeptNum(String deptNum) throws ExtInterfaceException {
		long dept = -1;
		try {
			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			   // Asks only for the deptid column of departments whose deptnumber equals deptNum
			   // and takes the first row; if several match, the rest are ignored.
			   List<String>  listResult = new ArrayList<String>();
			   listResult.add("deptid");
		       Map<String, Object> properties = new HashMap<String, Object>();
		       properties.put("deptnumber", deptNum);
		       List<?> findPropsByProps = deptService.findPropsByProps(listResult, properties);
		       if(findPropsByProps!=null&&!findPropsByProps.isEmpty()){
		    	   Object  x = findPropsByProps.get(0);
		    	   // The id is used only when that first value is a Long; any other type, like no
		    	   // match, leaves -1.
		    	   if(x!=null&&x instanceof Long){
		    		   dept = ((Long)x).longValue();
		    	   }
		       }
			return dept;
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getDeptByDeptNum  is erro",e);
			throw new ExtInterfaceException("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getDeptByDeptNum  is erro",e);

		}
	}
/**
 * saveDeptList方法
 * <p>Description:批量保存机构信息</p>
 * @param subDeptIdes
 */
     public static boolean saveDeptList(List<SubDeptVo> subDeptIdes) {
		try {
			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			SysFlowDept flowDept=null;
			// Departments whose number already exists are skipped, so a repeated call does not
			// duplicate them. A null list or a non-numeric superId throws inside the try and makes
			// the method return false. Departments saved before such a failure are not rolled back
			// here.
			for (SubDeptVo deptVo : subDeptIdes) {
			if(!deptService.isExistDeprNumber(deptVo.getDeptNum())){
			flowDept= new  SysFlowDept();
			flowDept.setAuther("admin");
			flowDept.setDeptname(deptVo.getDeptName());
			flowDept.setDeptnumber(deptVo.getDeptNum());
			// The superior id string is stored both as diqvId and, parsed as a Long, as superId.
			flowDept.setDiqvId(deptVo.getSuperId());
			flowDept.setSuperId(Long.valueOf(deptVo.getSuperId()));
			// The tree id is generated by KeyHelper from table SYS_FLOW_DEPT, its TREE_ID and
			// SUPER_ID columns, the superior id and the superior's tree id.
			flowDept.setTreeId(new KeyHelper().getKey("SYS_FLOW_DEPT", "TREE_ID", "SUPER_ID", deptVo.getSuperId(), deptService.getTreeIdById(deptVo.getSuperId())));
			deptService.getTopLvelBysuperId(Long.valueOf(deptVo.getSuperId()));
			deptService.saveDept(flowDept);
				}
			}
			return true;
			 
			
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get saveDeptList is erro",e);
			e.printStackTrace();
		}
		return false;
	}
     /**
      * updateDept方法
      * @param dept
      */
     public static boolean updateDept(SysFlowDept dept) {
    		// Like removeDept, saveDept and moveUser, this returns true once the service call
    		// completes and false after logging any exception, so callers must check the result.
    		try {
    			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
    			deptService.update(dept);
    	   return true;
    			
    		} catch (Exception e) {
    			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
    					+ "'s get saveDeptList is erro",e);
    			e.printStackTrace();
    		}
    		return false;
    	}
     /**
      * removeDept方法
      * @param deptId
      */
     public static boolean removeDept(String deptId) {
    		try {
    			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
    			deptService.delByDeptId(deptId);
    	   return true;
    			
    		} catch (Exception e) {
    			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
    					+ "'s get saveDeptList is erro",e);
    			e.printStackTrace();
    		}
    		return false;
    	}
     /**
      * saveDept方法
      * @param dept
      */
     public static boolean saveDept(SysFlowDept dept) {
    		try {
    			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
    			KeyHelper hel = new KeyHelper();
    			// String.valueOf turns a null superior id into the text "null", which is then
    			// passed to the tree id lookup.
    			String si = String.valueOf(dept.getSuperId());
    			dept.setTreeId(hel.getKey("SYS_FLOW_DEPT", "TREE_ID", "SUPER_ID",si,deptService.getTreeIdById(si)));
    			deptService.saveDept(dept);
    			return true;
    		} catch (Exception e) {
    			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
    					+ "'s get saveDeptList is erro",e);
    			e.printStackTrace();
    		}
    		return false;
    	}
     /**
      * 将用户移动到指定部门
      * @param userId
      * @param deptId
      */
     public static boolean moveUser( String userId,String deptId) {
    		try {
    			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
    			// The target department is loaded first and passed as an object to the
    			// user-department service.
    			SysFlowDept dept = deptService.getObjectById(deptId);
    			ISysUserDprbService dprbService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
    			dprbService.savemoveUser(userId, dept);
    			return true;
    		} catch (Exception e) {
    			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
    					+ "'s get saveDeptList is erro",e);
    			e.printStackTrace();
    		}
    		return false;
    	}
    /**
     * 获取多个部门
     * @param deptIds
     */
    public  List<SysFlowDept> getAllDeptByDeptIds(String deptIds) {
		// Returns null, not an empty list, when the lookup fails.
		List<SysFlowDept> deptList = null;
		try {
			ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
			deptList =deptService.getDeptListByDeptids( deptIds );
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get getAllDeptByDeptIds is erro",e);
			System.err.println(e);
		}
		return deptList;
	}
    /**
     * 判断该用户是否为该部门的部门管理员
     * @param rquest
     * @param deptId
     */
    public boolean isAdminDeptUser(HttpServletRequest rquest,String deptId) {
    	boolean isHaveAdmin = false;
		try {
			// Reads the user id from the USERID session attribute; when it is absent,
			// String.valueOf yields "null", which is checked like any other id.
			String userId = String.valueOf(rquest.getSession().getAttribute("USERID"));
			isHaveAdmin = isAdminDeptUser(userId, deptId);
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get isAdminDeptUser is erro",e);
			System.err.println(e);
		}
		return isHaveAdmin;
	}
    /**
     * 判断该用户是否为该部门的部门管理员
     * @param userId
     * @param deptId
     */
    public boolean isAdminDeptUser(String userId,String deptId) {
    	boolean isHaveAdmin = false;
		try {
			// User "1" counts as administrator of every department, and a null userId throws and
			// yields false. Otherwise the department's own administrator is compared, and if it
			// has none the check repeats on its superior. Example: department 30 has no
			// administrator and its superior 20 has administrator "7", so user "7" gives true and
			// user "8" gives false.
			if (userId.equals("1")) {
				isHaveAdmin=true;
			}else{
				
				SysFlowDept deptInfo = getFlowDept(deptId);
				if (deptInfo != null) {
					if (JStringToolkit.isEmpty(deptInfo.getDptmAdmin())) {
						// A missing superior id makes toString throw, which the catch turns into
						// false, ending the climb.
						isHaveAdmin = isAdminDeptUser(userId, deptInfo.getSuperId().toString());
					} else {
						if (deptInfo.getDptmAdmin().equals(userId)) {
							isHaveAdmin = true;
						} 
					}
				}
			}
			
			
			
		} catch (Exception e) {
			log.error("com.sylarix.authorization.common.extinterface.DeptInfo"
					+ "'s get isAdminDeptUser is erro",e);
			System.err.println(e);
		}
		return isHaveAdmin;
	}
   /**
    * 根据树型结构id获取机构名称字符串
    * @param treeId
    * @param spilString
    */
    public String  getDeptAllNameByTreeId(String treeId,String spilString) {
    	
        	StringBuffer buffer = new StringBuffer();
        	String deptString="";
			try {
				ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
				String[] treeIds = TreeIdSplit.treeSplit(treeId);
				if (treeIds!=null&&treeIds.length>0) {
					// Each part of the split tree id is looked up and its name appended after the
					// separator, so the result starts with it, e.g. "/Head/Sales" for separator
					// "/".
					for (int i = 0; i < treeIds.length; i++) {
						buffer.append(spilString).append(deptService.getObjectbyTreeId(treeIds[i]).getDeptname());
					}
					// deptString is set only after every part has resolved; a part with no
					// department throws inside the loop and leaves the empty string.
					deptString =buffer.toString();
				}
				
				
			} catch (Exception e) {
				log.error("deptInfoUtil"
						+ "'s get deptNameTree is erro",e);
				System.err.println(e);
			}
    		return deptString;
    		
    	}
        
	

	
}
