/*
 * Declares save, lookup by Long id, update and delete for SysRtypeSub records, each of which can
 * throw the checked AppException.
 */
package com.sylarix.authorization.module.system.resource.service;

import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.util.exception.AppException;

public interface ISysRtypeSubService {

	public void saveRtypeSub(SysRtypeSub rtypeSub) throws AppException;

	public SysRtypeSub getById(Long id) throws AppException;

	public void updateRtypeSub(SysRtypeSub rtypeSub) throws AppException;

	public void deleteRtypeSub(Long id) throws AppException;

}
