/*
 * Reads the registration settings of a controlled subsystem and deletes the records tied to it
 * across many tables. The three getters each load the SysSubRdInfo through getRdInfo and read one
 * setting from it. delSysSubInfoAll builds an ordered list of DELETE statements, hands them to
 * ExecuteSql.excuteDel, and returns its boolean result.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.util.tools.delsupport.ExecuteSql;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.ArrayList;
import java.util.List;

public class SubRdInfoCreateHelper {

	public String getCreateResource(String subId) {
		SysSubRdInfo sysSubInfo = getRdInfo(subId);
		return sysSubInfo.getIsResources();
	}

	public String getCreateRole(String subId) {
		SysSubRdInfo sysSubInfo = getRdInfo(subId);
		return sysSubInfo.getCreateRole();
	}

	/**
	 * Returns true when type equals one of the entries that JStringToolkit.splitString produces
	 * from the authorized id string. Matching is exact, and a null or empty string gives false.
	 */
	public boolean get_AD_Type(String subId, String type) {
		SysSubRdInfo sysSubInfo = getRdInfo(subId);
		if (sysSubInfo.getAuthorizedId() != null
				&& !"".equals(sysSubInfo.getAuthorizedId())) {
			String[] testes = JStringToolkit.splitString(sysSubInfo
					.getAuthorizedId());
			for (String test : testes) {
				if (test.equals(type)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 删除所有受控系统注册的信息
	 * 
	 * @param subId
	 * @return
	 */
	public boolean delSysSubInfoAll(String subId) {
		boolean isDelSuccess = false;
		try {
			// Parsing to long ensures only a plain number is concatenated into the statements, and
			// it drops leading zeros. A non-numeric id returns false before any statement is
			// built.
			subId = String.valueOf(Long.parseLong(subId));
		} catch (NumberFormatException e) {
			return isDelSuccess;
		}
		List<String> delString = new ArrayList<String>();
		String sql = "";
		// 授权相关
		sql = "delete from sys_ctrl_record where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from sys_rlsy_dprb where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from sys_rlsy_grup where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from sys_rlsy_user where SUB_ID=" + subId;
		delString.add(sql);
		// 数据范围
		sql = "delete from sys_frole_sub_p  where PACKAGE_ID in (select PACKAGE_ID from SYS_PACKAGE where SUB_ID="
				+ subId + ")";
		delString.add(sql);
		sql = "delete from sys_group_sub_p where PACKAGE_ID in (select PACKAGE_ID from SYS_PACKAGE where SUB_ID="
				+ subId + ")";
		delString.add(sql);
		sql = "delete from sys_dept_sub_p  where PACKAGE_ID in (select PACKAGE_ID from SYS_PACKAGE where SUB_ID="
				+ subId + ")";
		delString.add(sql);
		sql = "delete from sys_role_sub_p  where PACKAGE_ID in (select PACKAGE_ID from SYS_PACKAGE where SUB_ID="
				+ subId + ")";
		delString.add(sql);

		sql = "delete from SYS_PACKAGE where SUB_ID=" + subId;
		delString.add(sql);
		// 自定义资源包
		sql = "delete from SYS_REOURCE_SUB_P where SUB_ID=" + subId;
		delString.add(sql);

		// 关联相关的删除
		sql = "delete from sys_sub_frole where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from sys_sub_account where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from sys_sub_dept where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from sys_sub_deptlevel where SUB_ID=" + subId;
		delString.add(sql);

		sql = "delete from SYS_SUB_ROLE where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from SYS_SUB_RECE where SUB_ID=" + subId;
		delString.add(sql);

		sql = "delete from SYS_SUB_MANAGER where SUB_ID=" + subId;
		delString.add(sql);
		// The same ordering rule applies here. User links are found through SYS_FLOW_ROLE and
		// sys_group, and both of those tables are deleted further down.
		sql = "delete from  SYS_USER_FROLE where ROLEID in (select ROLEID from SYS_FLOW_ROLE where SUB_ID="
				+ subId + ")";
		delString.add(sql);
		sql = "delete from sys_user_grup  where GRUP_ID in (select GRUP_ID from sys_group where SUB_ID="
				+ subId + ")";
		delString.add(sql);

		// 门户相关部分
		sql = "delete from SYS_PORTAL_CTRL where SUBID='" + subId + "'";
		delString.add(sql);
		sql = "delete from SYS_PORTAL_SSO where SUBID=" + subId;
		delString.add(sql);

		// Portlet extensions and layouts are located through SYS_RESOURCE, so these statements run
		// before the SYS_RESOURCE delete near the end; the same applies to SYS_ROBJECT_EXT.
		sql = "delete from SYS_PROTLET_PRE_EXT where PORTLETID in (select PORTLETID from SYS_PROTLET_PRE where NAVIGATION_ID in (select ID from SYS_PORTAL_NAVIGATION where WEBID in (select ID from SYS_RESOURCE where SUB_ID="
				+ subId + ")))";
		delString.add(sql);

		sql = "delete from SYS_PORTAL_LAYOUT where SITEID in ((select ID from SYS_RESOURCE where SUB_ID="
				+ subId + "))";
		delString.add(sql);

		sql = "delete from sys_group where SUB_ID=" + subId;
		delString.add(sql);

		// 角色相关
		sql = "delete from SYS_FLOW_ROLE where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from SYS_ROLE_SYST where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from SYS_ROLE_SYST where SUB_ID=" + subId;
		delString.add(sql);

		// 其他关联
		sql = "delete from SYS_ROBJECT_EXT where RESOURCE_ID in ((select ID from SYS_RESOURCE where SUB_ID="
				+ subId + "))";
		delString.add(sql);
		sql = "delete from SYS_RELEMENT_RE where SUB_ID=" + subId;
		delString.add(sql);
		sql = "delete from SYS_ELEMENT_CON where SUB_ID=" + subId;
		delString.add(sql);
		// 删除资源关联
		sql = "delete from SYS_RESOURCE where SUB_ID=" + subId;
		delString.add(sql);

		// 删除类型定义的关联
		sql = "delete from SYS_RTYPE_SUB where SUB_ID=" + subId;
		delString.add(sql);
		// The registration row itself is deleted last, after everything that refers to the
		// subsystem.
		sql = "delete from SYS_SUB_RD_INFO where SUB_ID=" + subId;
		delString.add(sql);
		// All statements go to excuteDel as one list, in the order they were added.
		isDelSuccess = ExecuteSql.excuteDel(delString);
		return isDelSuccess;
	}

	/**
	 * Looks up the registration through the SysSubRdInfoService bean. A non-numeric id or an
	 * AppException prints the stack trace and returns null.
	 */
	private SysSubRdInfo getRdInfo(String subId) {
		ISysSubRdInfoService subService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		SysSubRdInfo subInfo = null;
		try {
			subInfo = subService.getSysSubRdInfoById(Long.valueOf(subId));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (AppException e) {
			e.printStackTrace();
		}
		return subInfo;
	}

	/**
	 * Running this class deletes the records of subsystem 1.
	 */
	public static void main(String[] args) {
		SubRdInfoCreateHelper helper = new SubRdInfoCreateHelper();
		helper.delSysSubInfoAll("1");
	}
}
