/*
 * Implements ISysRlsyGrupService on top of an injected ISysRlsyGrupDAO, converting string ids to
 * Long with ConverterUtils.s2l before each query. Single and list saves go through the DAO's save,
 * while update hands records to attachClean; updateStatus chains getSysRlsyGrup and update to mark
 * a record with status "0" instead of removing it. The two delete methods parse ids with
 * Long.parseLong and have no try, so their failures reach the caller unwrapped.
 */
package com.sylarix.authorization.module.system.rlsy.service;

import com.sylarix.authorization.module.system.rlsy.dao.ISysRlsyGrupDAO;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Caught failures are logged and rethrown as AppException.
 */
public class SysRlsyGrupService implements ISysRlsyGrupService
{

	private static final LogHelper log = new LogHelper(SysRlsyGrupService.class);

	/**
	 * Must be set through setSysRlsyGrupDAO before any call; a null DAO fails with an exception
	 * that the methods with a try wrap in AppException.
	 */
	ISysRlsyGrupDAO sysRlsyGrupDAO;

	public ISysRlsyGrupDAO getSysRlsyGrupDAO()
	{
		return sysRlsyGrupDAO;
	}

	public void setSysRlsyGrupDAO(ISysRlsyGrupDAO sysRlsyGrupDAO)
	{
		this.sysRlsyGrupDAO = sysRlsyGrupDAO;
	}

	/**
	 * Errors are logged and rethrown as AppException, so the caller sees when the save fails.
	 */
	public void save(SysRlsyGrup rlsyGrup) throws AppException
	{
		try
		{
			sysRlsyGrupDAO.save(rlsyGrup);
			log.debug("save rlsyGrup success");
		}
		catch (Exception e)
		{
			log.error("save rlsyGrup be failed", e);
			throw new AppException(e);
		}
	}

	/**
	 * Hands the record to the DAO's attachClean rather than save; updateStatus writes its status
	 * change through this path.
	 */
	public void update(SysRlsyGrup rlsyGrup) throws AppException
	{
		try
		{
			sysRlsyGrupDAO.attachClean(rlsyGrup);
			log.debug("save rlsyGrup success");
		}
		catch (Exception e)
		{
			log.error("save rlsyGrup be failed", e);
			throw new AppException(e);
		}
	}

	public boolean getIsExist(String groupId, String subId, String roleId) throws AppException
	{
		try
		{
			// Ids are converted with ConverterUtils.s2l and passed in role, group, sub order,
			// which differs from this method's parameter order.
			List<SysRlsyGrup> sysRlsyGrup = sysRlsyGrupDAO.getObjectByRoleGrup(ConverterUtils.s2l(roleId),
					ConverterUtils.s2l(groupId), ConverterUtils.s2l(subId));
			if (sysRlsyGrup == null || sysRlsyGrup.size() <= 0)
				return false;
			return true;
		}
		catch (Exception e)
		{
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public SysRlsyGrup getSysRlsyGrup(String id) throws AppException
	{
		try
		{
			return sysRlsyGrupDAO.findById(ConverterUtils.s2l(id));
		}
		catch (Exception e)
		{
			log.error(null, e);
			throw new AppException(e);
		}
	}

	public void updateStatus(String id) throws AppException
	{
		try
		{
			// If the lookup returns null, setStatus throws and is wrapped; an AppException from
			// getSysRlsyGrup or update is wrapped a second time here.
			SysRlsyGrup rlsyGroup = getSysRlsyGrup(id);
			rlsyGroup.setStatus("0");
			update(rlsyGroup);
		}
		catch (Exception e)
		{
			log.error("delete with Status is failed", e);
			throw new AppException(e);
		}
	}

	/**
	 * Because the single save rethrows errors, this loop stops on the first failed item and logs
	 * the full count only when every item is saved.
	 */
	public void save(List<SysRlsyGrup> sysRlsyGrup) throws AppException
	{
		try
		{
			for (SysRlsyGrup group : sysRlsyGrup)
			{
				save(group);
			}
			log.debug("save SysRlsyGrup list which num is+" + sysRlsyGrup.size() + " is sucdess ");
		}
		catch (Exception e)
		{
			log.error("save sysRlsyGrup list is failed", e);
			throw new AppException("save sysRlsyGrup list is failed", e);
		}

	}

	public List<SysRlsyGrup> getGrupByGrup(String grupId,String subId) throws AppException
	{
		try
		{
			// Uses the two-argument DAO lookup, so unlike getIsExist no role filter is applied.
			return sysRlsyGrupDAO.getObjectByRoleGrup(ConverterUtils.s2l(grupId), ConverterUtils.s2l(subId));
		}
		catch (Exception e)
		{
			log.error(null, e);
			throw new AppException(null, e);
		}
	}

	public void delRlsyGrupByGruPId(String groupId)
	{
		// Long.parseLong throws NumberFormatException on null or non-numeric ids; nothing here
		// catches it, so it reaches the caller unwrapped.
		sysRlsyGrupDAO.delRlsyGrupByGruPId(Long.parseLong(groupId));
	}

	public void delRlsyGrupById(String id)
	{
		sysRlsyGrupDAO.delRlsyById(Long.parseLong(id));
	}

}
