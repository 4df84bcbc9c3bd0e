/*
 * Wraps the group and user-group services for callers that pass ids as strings, fetching each bean
 * by name through SpringBeanUtil. The read methods catch NumberFormatException and AppException,
 * log and print them, and return null. A null result can therefore mean a missing id, a bad number
 * or a service failure. saveGroup fills in fixed defaults and the current time before saving, and
 * it rethrows failure as an unchecked exception.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.group.service.ISysGroupService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserGroupSerivce;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;

import java.util.List;

public class GroupInfoUtil {
	/**
	 * One logger is shared by the static and instance methods.
	 */
	private static LogHelper log = new LogHelper(GroupInfoUtil.class);

	/**
	 * 根据subId获取小组列表
	 * 
	 * @param subId
	 * @return
	 */
	public static List<SysGroup> getSysGroupListBySubId(String subId) {
		List<SysGroup> list = null;
		// The bean is looked up before the id check, so the lookup happens even when subId is
		// empty.
		ISysGroupService groupService = (ISysGroupService) SpringBeanUtil
				.getBean("SysGroupService");
		if (subId == null || subId.equals(""))
			return null;
		else {
			// A parse or service failure is logged and leaves list as null.
			try {
				list = groupService
						.getSysGroupListBySubId(Long.parseLong(subId));
			} catch (NumberFormatException e) {
				log.error(e);
				e.printStackTrace();
			} catch (AppException e) {
				log.error(e);
				e.printStackTrace();
			}

		}
		return list;
	}

	/**
	 * 根据grupKeyId获取小组列表
	 * 
	 * @param grupKeyId
	 * @return
	 */
	public static List<SysGroup> getSysGroupListByGrupKey(String grupKeyId) {
		List<SysGroup> list = null;
		ISysGroupService groupService = (ISysGroupService) SpringBeanUtil
				.getBean("SysGroupService");
		// grupKeyId is passed as a string without any empty check; both caught exception types
		// leave list null.
		try {
			list = groupService.getSysGroupListByGrupKey(grupKeyId);
		} catch (NumberFormatException e) {
			log.error(e);
			e.printStackTrace();
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据grupId获取小组
	 * 
	 * @param groupId
	 * @return
	 */
	public SysGroup getSysGroupByGroupId(String groupId) {
		SysGroup sysGroup = null;
		ISysGroupService groupService = (ISysGroupService) SpringBeanUtil
				.getBean("SysGroupService");
		if (groupId == null || groupId.equals(""))
			return null;
		else {
			try {
				// Unlike the other reads this is an instance method, so callers need a
				// GroupInfoUtil object.
				sysGroup = groupService
						.getSysGroupByGroupId(Long.parseLong(groupId));
			} catch (NumberFormatException e) {
				log.error(e);
				e.printStackTrace();
			} catch (AppException e) {
				log.error(e);
				e.printStackTrace();
			}

		}
		return sysGroup;
	}

	/**
	 * 根据grupIds获取用户列表
	 * 
	 * @param grupIds
	 * @return
	 */
	public static List<SysFlowUser> getUserByGrupIds(String grupIds) {
		// This bean name starts with a lower-case letter, unlike the others, and must match the
		// registered name exactly.
		ISysUserGroupSerivce userGroupSerivice = (ISysUserGroupSerivce) SpringBeanUtil
				.getBean("sysUserGroupService");
		List<SysFlowUser> users;
		try {
			// grupIds goes to the service unparsed; an AppException makes the method fall through
			// to return null.
			users = userGroupSerivice.getUserByGrupIds(grupIds);
			return users;
		} catch (AppException e) {
			log.error(e);
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 创建小组，并且保存
	 * 
	 * @param sysGroup
	 * @param subId
	 */
	public static void saveGroup(SysGroup sysGroup, String subId) {
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil
				.getBean("SysGroupService");
		// A fresh SysSubRdInfo holding only the subId is attached as the link; a null or
		// non-numeric subId throws NumberFormatException before the save.
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		sysGroup.setSysSubRdInfo(sysSubRdInfo);
		String createTime = JDateToolkit.getNowDate4();
		sysGroup.setTime(createTime);
		// Order number 0 and status "1" are written on every save, so an update overwrites any
		// earlier values.
		long orderNo = 0;
		sysGroup.setOrderNo(orderNo);
		String status = "1";
		sysGroup.setStatus(status);
		// A null grupId marks a new group; only then are the admin and auther flags set to "1",
		// and existing groups keep theirs.
		if (sysGroup.getGrupId() == null) {
			sysGroup.setGroupAdmin("1");
			sysGroup.setAuther("1");
		}
		try {
			sysGroupService.saveOrUpdateGroup(sysGroup);
		} catch (AppException e1) {
			// The failure is wrapped as RuntimeException so callers see it, whereas the read
			// methods return null.
			log.error("", e1);
			throw new RuntimeException(e1);
		}

	}

}
