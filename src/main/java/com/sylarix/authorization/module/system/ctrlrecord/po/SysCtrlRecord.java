/*
 * Hibernate entity for one control record. It declares no state of its own: the properties used in
 * the DAO's queries, such as rlsyId, relementStr and itPurview, come from AbstractSysCtrlRecord.
 * Its constructors pass their arguments unchanged to the matching base constructors.
 */
package com.sylarix.authorization.module.system.ctrlrecord.po;

import com.sylarix.authorization.module.system.ctrlrecord.po.base.AbstractSysCtrlRecord;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;

import java.io.Serializable;

/**
 * SysCtrlRecord entity.
 */
public class SysCtrlRecord extends AbstractSysCtrlRecord implements Serializable {

	/** default constructor */
	public SysCtrlRecord() {
	}

	/** minimal constructor */
	public SysCtrlRecord(Long id, SysResource sysResource,
			SysSubRdInfo sysSubRdInfo, Long rlsyId, String itControl,
			String author, String time) {
		// Passes no relementStr or itPurview; only the full constructor below supplies both.
		super(id, sysResource, sysSubRdInfo, rlsyId, itControl, author, time);
	}

	/** full constructor */
	public SysCtrlRecord(Long id, SysResource sysResource,
			SysSubRdInfo sysSubRdInfo, Long rlsyId, String relementStr,
			String itPurview, String itControl, String author, String time) {
		super(id, sysResource, sysSubRdInfo, rlsyId, relementStr, itPurview,
				itControl, author, time);
	}

}
