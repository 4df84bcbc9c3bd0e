/*
 * Concrete group entity that adds only constructors to AbstractSysGroup, which holds all fields,
 * accessors and collection defaults, and marks the class Serializable.
 */
package com.sylarix.authorization.module.system.group.po;

import com.sylarix.authorization.module.system.group.po.base.AbstractSysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;
import java.util.Set;

/**
 * SysGroup
 * 集团实体映射类
 */
public class SysGroup extends AbstractSysGroup implements Serializable{

	/*
	 * 默认构造方法
	 * */
	public SysGroup(){
	}
	
	/** minimal constructor */
	public SysGroup(Long grupId, SysSubRdInfo sysSubRdInfo, Long orderNo,
			String auther, String status, String time) {
		// Leaves the name, note, grupType, groupAdmin null, and the four sets as the empty sets
		// the base class creates.
		super(grupId, sysSubRdInfo, orderNo, auther, status, time);
	}
	
	/** full constructor */
	public SysGroup(Long grupId, SysSubRdInfo sysSubRdInfo, String grupName,
			Long orderNo, String note, String auther, String status,
			String time, Long grupType, String groupAdmin,
			Set sysUserGrups, Set sysRlsyGrups, Set sysSubGroups,
			Set sysGroupSubPs) {
		// Hands the caller's sets to the base class as they are, replacing its empty default sets.
		super(grupId, sysSubRdInfo, grupName, orderNo, note, auther, status,
				time, grupType, groupAdmin, sysUserGrups, sysRlsyGrups, sysSubGroups,
				sysGroupSubPs);
	}

	
}
