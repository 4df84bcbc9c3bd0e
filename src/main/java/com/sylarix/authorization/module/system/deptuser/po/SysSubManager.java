/*
 * Entity that holds an id with a userId and a subId; SysSubManagerDAOImpl queries it by those two
 * properties, and each constructor with arguments passes them to AbstractSysSubManager.
 */
package com.sylarix.authorization.module.system.deptuser.po;

import com.sylarix.authorization.module.system.deptuser.po.base.AbstractSysSubManager;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SysSubManager extends AbstractSysSubManager implements Serializable {

	// Constructors

	/** default constructor */
	public SysSubManager() {
	}

	/** minimal constructor */
	public SysSubManager(Long id) {
		super(id);
	}

	/** full constructor */
	public SysSubManager(Long id, Long userId, Long subId) {
		super(id, userId, subId);
	}

}
