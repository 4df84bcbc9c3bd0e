/*
 * Concrete entity linking a SysGroup to a SysSubRdInfo with a subGroup string, built entirely on
 * AbstractSysSubGroup's fields and accessors.
 */
package com.sylarix.authorization.module.system.group.po;

import com.sylarix.authorization.module.system.group.po.base.AbstractSysSubGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

/**
 * SysSubGroup
 * 关联实体映射类
 */
public class SysSubGroup extends AbstractSysSubGroup implements Serializable {

	/**
	 * 默认构造方法
	 * */
	public SysSubGroup(){
	}

	/** minimal constructor */
	public SysSubGroup(Long id, SysSubRdInfo sysSubRdInfo, SysGroup sysGroup,
			String subGroup) {
		// Leaves author and time null.
		super(id, sysSubRdInfo, sysGroup, subGroup);
	}
	
	/** full constructor */
	public SysSubGroup(Long id, SysSubRdInfo sysSubRdInfo, SysGroup sysGroup,
			String subGroup, String author, String time) {
		// Also fills author and time, which the minimal form leaves null.
		super(id, sysSubRdInfo, sysGroup, subGroup, author, time);
	}

}
