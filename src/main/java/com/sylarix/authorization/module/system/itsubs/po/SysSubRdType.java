/*
 * Concrete, serializable form of AbstractSysSubRdType, the type that SysSubRdInfo records point
 * to; its three constructors only delegate to the parent's matching ones.
 */
package com.sylarix.authorization.module.system.itsubs.po;

import com.sylarix.authorization.module.system.itsubs.po.base.AbstractSysSubRdType;

import java.io.Serializable;
import java.util.Set;

public class SysSubRdType extends AbstractSysSubRdType implements Serializable {

	public SysSubRdType () {
		super();
	}

	public SysSubRdType (String typeId, String typeName) {
		super(typeId, typeName);
	}

	public SysSubRdType (String typeId, String typeName, Set sysSubRdInfos) {
		super(typeId, typeName, sysSubRdInfos);
	}
}
