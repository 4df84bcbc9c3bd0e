/*
 * Implements ISysRlsyDprbService by delegating each operation to an injected ISysRlsyDprbDAO,
 * which must be set through setSysRlsyDprbDAO before use. Save, update and department lookup wrap
 * any exception in AppException after logging it; the existence check and the delete methods have
 * no try, so their failures reach the caller as thrown.
 */
package com.sylarix.authorization.module.system.rlsy.service;

import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyDprbDAO;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyDprb;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.List;

public class SysRlsyDprbServiceaImpl implements ISysRlsyDprbService
{
	private static LogHelper log = new LogHelper(SysRlsyDprbServiceaImpl.class);

	ISysRlsyDprbDAO sysRlsyDprbDAO;

	public ISysRlsyDprbDAO getSysRlsyDprbDAO()
	{
		return sysRlsyDprbDAO;
	}

	public void setSysRlsyDprbDAO(ISysRlsyDprbDAO sysRlsyDprbDAO)
	{
		this.sysRlsyDprbDAO = sysRlsyDprbDAO;
	}

	public void save(SysRlsyDprb sysRlsyDprb) throws AppException
	{
		try
		{
			getSysRlsyDprbDAO().save(sysRlsyDprb);
			log.debug("save sysRlsyDprb is sucdess ");
		}
		catch (Exception e)
		{
			log.error("save sysRlsyDprb list is failed", e);
			throw new AppException("save sysRlsyDprb is failed", e);
		}

	}

	public void save(List<SysRlsyDprb> sysRlsyDprb) throws AppException
	{
		try
		{
			for (SysRlsyDprb sysRlsy : sysRlsyDprb)
			{
				// Items are saved one at a time; an exception stops the loop, leaving earlier
				// items already passed to the DAO, and is rethrown as AppException.
				getSysRlsyDprbDAO().save(sysRlsy);
			}
			log.debug("save sysRlsyDprb list which num is+" + sysRlsyDprb.size() + " is sucdess ");
		}
		catch (Exception e)
		{
			log.error("save sysRlsyDprb list is failed", e);
			throw new AppException("save sysRlsyDprb list is failed", e);
		}

	}

	public void updateSysRlsyDeptById(long id, String status) throws AppException
	{
		try
		{
			// Reads the record, changes only its status and saves it back; if the lookup yields
			// null, setStatus throws and that is wrapped in AppException.
			SysRlsyDprb sysRlsy = getSysRlsyDprbDAO().findById(id);
			sysRlsy.setStatus(status);
			getSysRlsyDprbDAO().save(sysRlsy);
		}
		catch (Exception e)
		{
			log.error("update SysRlsyDprb's status " + status + " is success", e);
			throw new AppException("update SysRlsyDprb's status " + status + " is success", e);
		}
	}
	
	
	public boolean getIsExistObject(Long rlsyId, Long deptId, Long subId, Long flowId)
			throws AppException
		{
			// The DAO call takes flowId before subId, the reverse of this method's parameter
			// order.
			List<SysRlsyDprb> sysdply = getSysRlsyDprbDAO().getSysDprbsByAllId(rlsyId, deptId,flowId, subId);
			if (null != sysdply && sysdply.size() > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
	}
	

	public List<SysRlsyDprb> getSysDprbsByFroleIdDept(Long deptId, Long flowRole, Long subId)
			throws AppException
	{
		try
		{
			return getSysRlsyDprbDAO().getSysDprbsByFroleIdDept(deptId, flowRole, subId);
		}
		catch (Exception e)
		{
			log.error("get SysRlsyDprb by dept is failed", e);
			throw new AppException("get SysRlsyDprb by dept is failed", e);
		}
	}

	public void delByRoleId(String roleId)
	{
		// Null or empty ids are ignored; any other value goes through Long.parseLong, which throws
		// NumberFormatException for non-numeric text, uncaught here.
		if(roleId!=null&&!roleId.equals(""))
		{
			sysRlsyDprbDAO.delByFroleId(Long.parseLong(roleId));
		}
	}

	public void delByDeptId(String deptId)
	{
		// Unlike delByRoleId, the string id is passed to the DAO unchecked and unconverted.
		sysRlsyDprbDAO.deletebyDeptId(deptId);
	}

	public void delById(String id)
	{
		sysRlsyDprbDAO.deletebyId(id);
	}
	
	

}
