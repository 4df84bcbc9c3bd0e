/*
 * Concrete portal sort entity that adds nothing to the inherited fields; its full constructor
 * passes all four values through unchanged.
 */
package com.sylarix.authorization.module.portal.sort.po;

import java.io.Serializable;

public class SysPortalSort extends AbstractSysPortalSort implements
		Serializable {

	/** default constructor */
	public SysPortalSort() {
	}

	/** full constructor */
	public SysPortalSort(long sortId, String sortName, String sortManager,String createTime) {

		super(sortId, sortName, sortManager, createTime);
	}

}
