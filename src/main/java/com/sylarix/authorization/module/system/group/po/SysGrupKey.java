/*
 * Concrete group-key entity whose fields and accessors all live in AbstractSysGrupKey; it adds
 * only constructors.
 */
package com.sylarix.authorization.module.system.group.po;

import com.sylarix.authorization.module.system.group.po.base.AbstractSysGrupKey;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;

import java.io.Serializable;

/**
 * SysGrupKey
 * key实体映射类
 */
public class SysGrupKey extends AbstractSysGrupKey implements Serializable{

	/**
	 * 默认构造方法
	 * */
	public SysGrupKey(){
	}

	/**
	 * Only the three-argument base form is offered here, so orderNo stays null until setOrderNo is
	 * called.
	 */
	public SysGrupKey(Long id,String name, SysSubRdInfo sysSubRdInfo) {
		super(id, name, sysSubRdInfo);
	}

}
