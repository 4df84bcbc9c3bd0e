/*
 * Supplies the department lists of a FilteredDeptUserTree from a user's permission package. Both
 * overrides ask SysPackageService for the package's department entries for the given system, user
 * and rlsyId, and unwrap each entry to its SysFlowDept. getDepTopList then reduces that list to
 * top-level nodes with CheckTreeTopNode.getTopDeptNode. Any exception is logged, and whatever was
 * gathered up to that point is returned.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.common.CheckTreeTopNode;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectRlsyDeptTree extends FilteredDeptUserTree {
	private static final Log logger = LogFactory
	    .getLog(SelectRlsyDeptTree.class);
	/* (non-Javadoc)
	 * @see com.sylarix.authorization.module.system.tree.FilteredDeptUserTree#getDeptList(long, long, long)
	 */
	@Override
	protected List<SysFlowDept> getDeptList(long sysID, long userID, long rlsyId) {
		List<SysFlowDept> deptLIist = new ArrayList<SysFlowDept>();
		try {
		ISysPackageService packageService = (ISysPackageService) SpringBeanUtil
        .getBean("SysPackageService");
		// The service takes the user id first and the system id second, the reverse of this
		// method's parameter order.
		List<SysDeptSubP> dsp = packageService.getPackageDept(userID, sysID, rlsyId);
		for (SysDeptSubP ds : dsp) {
	      deptLIist.add(ds.getSysFlowDept());
      }
		} catch (Exception e) {
			logger.error("get dept list is failed", e);            
		}
		return deptLIist;
	}
	/* (non-Javadoc)
	 * @see com.sylarix.authorization.module.system.tree.FilteredDeptUserTree#getDepTopList(long, long, long)
	 */
	@Override
	public Vector<SysFlowDept> getDepTopList(long sysID, long userID, long rlsyId) {
		Vector<SysFlowDept> deptVec = new Vector<SysFlowDept>();
		try {
		ISysPackageService packageService = (ISysPackageService) SpringBeanUtil
        .getBean("SysPackageService");
		List<SysDeptSubP> dsp = packageService.getPackageDept(userID, sysID, rlsyId);
		for (SysDeptSubP ds : dsp) {
	      deptVec.add(ds.getSysFlowDept());
      }
		// Only the reduced vector is returned normally. If an exception occurs before this line,
		// the unreduced partial vector is returned instead.
		deptVec = CheckTreeTopNode.getTopDeptNode(deptVec);
		} catch (Exception e) {
			logger.error("get dept list is failed", e);            
		}
		return deptVec;
	}

}
