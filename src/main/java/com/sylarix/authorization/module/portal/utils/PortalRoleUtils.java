/*
 * Builds the comma-separated role list for a user by appending the portal's own sort roles to the
 * system roles. For example, "1,2" and "7,8" give "1,2,7,8".
 */
package com.sylarix.authorization.module.portal.utils;

import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.module.portal.sort.service.SysPortalSortService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import javax.servlet.http.HttpServletRequest;

public class PortalRoleUtils {

	/**
	 * 根据登录用户获得所有的角色
	 * @return
	 */
	public static String getPortalRoles(String userId,HttpServletRequest request) throws NumberFormatException,AppException {
		
		/*从portal外取系统角色*/
		SysRoleRight roghtTool=new SysRoleRight();
		String roleStr=roghtTool.getAllRoleForLoginUser(userId,request);
		
		/*portal自定义角色*/
		SysPortalSortService spss=(SysPortalSortService)SpringBeanUtil.getBean("SysPortalSortService");
		String portalSortRole=spss.getPortalSortRole(Long.parseLong(userId));
		if (!roleStr.endsWith(",")&&portalSortRole.length()>0){
			roleStr=roleStr+",";
		}
		roleStr=roleStr+portalSortRole;
		if (roleStr.endsWith(",")){
			roleStr=roleStr.substring(0,roleStr.length()-1);
		}
		return roleStr;
	}
}
