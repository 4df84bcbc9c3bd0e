/*
 * Service that saves, reads, updates and deletes SysRtypeSub records through an injected
 * ISysRtypeSubDAO. Each method reads the DAO through getSysRtypeSubDAO, so setSysRtypeSubDAO must
 * be called before any of them. Any exception inside a method is logged and replaced by a new
 * AppException that carries only a fixed message.
 */
package com.sylarix.authorization.module.system.resource.service;

import com.sylarix.authorization.module.system.resource.dao.ISysRtypeSubDAO;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;

import java.util.List;

public class SysRtypeSubServiceImpl implements ISysRtypeSubService {
	LogHelper log = new LogHelper(SysRtypeSubServiceImpl.class);
	

	/**
	 * Stays null until setSysRtypeSubDAO is called.
	 */
	ISysRtypeSubDAO sysRtypeSubDAO;

	/**
	 * Refuses the save when the DAO already returns a row for the same subId and rtypeId pair. The
	 * duplicate AppException is thrown inside the try, so the catch below also takes it, and
	 * callers get the general save-error message. A null SysSubRdInfo or SysRtype fails while the
	 * key is being read, and ends in that same message.
	 */
	public void saveRtypeSub(SysRtypeSub sysRtypeSub) throws AppException {

		ISysRtypeSubDAO rdao;
		try {
			rdao = getSysRtypeSubDAO();
			List<SysRtypeSub> list = rdao.findBySubIdAndType(sysRtypeSub
					.getSysSubRdInfo().getSubId(), sysRtypeSub.getSysRtype()
					.getRtypeId());
			if (list != null && list.size() > 0) {
				throw new AppException("系统下的资源类型不允许重复");
			}
			rdao.save(sysRtypeSub);

		} catch (Exception e) {
			log.error(null, e);
			throw new AppException("保存系统与资源类型信息错误");

		}

	}

	public ISysRtypeSubDAO getSysRtypeSubDAO() {
		return sysRtypeSubDAO;
	}

	public void setSysRtypeSubDAO(ISysRtypeSubDAO sysRtypeSubDAO) {
		this.sysRtypeSubDAO = sysRtypeSubDAO;
	}

	public SysRtypeSub getById(Long id) throws AppException {
		ISysRtypeSubDAO rdao;
		try {
			rdao = getSysRtypeSubDAO();
			return rdao.findById(id);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException("通过主键获取系统与资源类型信息错误");
		}

	}

	public void updateRtypeSub(SysRtypeSub sysRtypeSub) throws AppException {
		ISysRtypeSubDAO rdao;
		try {
			rdao = getSysRtypeSubDAO();
			rdao.attachDirty(sysRtypeSub);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException("更新获取系统与资源类型信息错误");
		}

	}

	public void deleteRtypeSub(Long id) throws AppException {
		ISysRtypeSubDAO rdao;
		try {
			rdao = getSysRtypeSubDAO();
			rdao.deleteByHQL(id);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException("删除获取系统与资源类型信息错误");
		}

	}

}
