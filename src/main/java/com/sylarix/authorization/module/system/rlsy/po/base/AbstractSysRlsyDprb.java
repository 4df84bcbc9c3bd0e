/*
 * Holds the persistent state of one SysRlsyDprb record as an abstract Serializable base: a Long
 * id, references to a SysFlowRole, SysRoleSyst, SysFlowDept and SysSubRdInfo, and string fields
 * for flag, time, auther, status and isDef. An instance is filled either through the no-argument
 * constructor and setters, or through one of two constructors that differ in which references they
 * set. Every accessor reads or writes its field directly with no checks, so any field may be null.
 */
package com.sylarix.authorization.module.system.rlsy.po.base;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.flowrole.po.SysFlowRole;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;

import java.io.Serializable;

public abstract class AbstractSysRlsyDprb implements Serializable
{
	// Fields

	private Long rsdrId;

	private SysFlowRole sysFlowRole;

	private SysRoleSyst sysRoleSyst;

	private SysFlowDept sysFlowDept;

	private SysSubRdInfo sysSubRdInfo;

	private String flag;

	private String time;

	private String auther;

	private String status;
	
	/**
	 * Neither constructor sets this field; it stays null until setIsDef is called.
	 */
	private String isDef;

    


	public String getIsDef()
	{
		return isDef;
	}

	public void setIsDef(String isDef)
	{
		this.isDef = isDef;
	}

	// Constructors
	
	public AbstractSysRlsyDprb()
	{
	}

	/** minimal constructor */
	public AbstractSysRlsyDprb(Long rsdrId, SysRoleSyst sysRoleSyst
									, SysSubRdInfo sysSubRdInfo, String time
									, String auther, String status)
	{
		// The minimal form leaves sysFlowRole, sysFlowDept, flag and isDef null; only the id,
		// role-system, sub info, time, auther and status are set.
		this.rsdrId = rsdrId;
		this.sysRoleSyst = sysRoleSyst;
		this.sysSubRdInfo = sysSubRdInfo;
		this.time = time;
		this.auther = auther;
		this.status = status;
	}

	public AbstractSysRlsyDprb(Long rsdrId, SysFlowRole sysFlowRole
									, SysRoleSyst sysRoleSyst, SysFlowDept sysFlowDept
									, SysSubRdInfo sysSubRdInfo, String flag
									, String time, String auther, String status)
	{
		// Sets every field except isDef, so a caller that needs isDef must still call setIsDef
		// afterwards.
		this.rsdrId = rsdrId;
		this.sysFlowRole = sysFlowRole;
		this.sysRoleSyst = sysRoleSyst;
		this.sysFlowDept = sysFlowDept;
		this.sysSubRdInfo = sysSubRdInfo;
		this.flag = flag;
		this.time = time;
		this.auther = auther;
		this.status = status;
	}

	// Property accessors

	public Long getRsdrId()
	{
		return this.rsdrId;
	}

	public void setRsdrId(Long rsdrId)
	{
		this.rsdrId = rsdrId;
	}

	public SysFlowRole getSysFlowRole()
	{
		return this.sysFlowRole;
	}

	public void setSysFlowRole(SysFlowRole sysFlowRole)
	{
		this.sysFlowRole = sysFlowRole;
	}

	public SysRoleSyst getSysRoleSyst()
	{
		return this.sysRoleSyst;
	}

	public void setSysRoleSyst(SysRoleSyst sysRoleSyst)
	{
		this.sysRoleSyst = sysRoleSyst;
	}

	public SysFlowDept getSysFlowDept()
	{
		return this.sysFlowDept;
	}

	public void setSysFlowDept(SysFlowDept sysFlowDept)
	{
		this.sysFlowDept = sysFlowDept;
	}

	public SysSubRdInfo getSysSubRdInfo()
	{
		return this.sysSubRdInfo;
	}

	public void setSysSubRdInfo(SysSubRdInfo sysSubRdInfo)
	{
		this.sysSubRdInfo = sysSubRdInfo;
	}

	public String getFlag()
	{
		return this.flag;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public String getTime()
	{
		return this.time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getAuther()
	{
		return this.auther;
	}

	public void setAuther(String auther)
	{
		this.auther = auther;
	}

	public String getStatus()
	{
		return this.status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

}
