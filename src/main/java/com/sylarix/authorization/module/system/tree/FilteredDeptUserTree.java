/*
 * Produces the departments a user may see in a department/user tree for one subsystem, taken from
 * package grant records (SysDeptSubP) that the package service returns and unwrapped to their
 * SysFlowDept. getDepTopList chains the steps: granted departments, then every department named by
 * their tree ids, then only those with four-character tree ids. Services are fetched from the
 * Spring context by bean name on each call, and the class keeps no state besides its logger.
 */
package com.sylarix.authorization.module.system.tree;

import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.syspackage.po.SysDeptSubP;
import com.sylarix.authorization.module.system.syspackage.service.ISysPackageService;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.authorization.module.system.usercarrier.service.ISysUserDprbService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FilteredDeptUserTree extends DeptUserTree {
    
    private static final Log logger = LogFactory.getLog(FilteredDeptUserTree.class);
    
    public static FilteredDeptUserTree createInstance() {
        return new FilteredDeptUserTree();
    }
    
    /**
     * Unwraps each package grant found for the user, subsystem and package type into its
     * department, keeping the service's order; unlike the role-based overload, exceptions from the
     * service reach the caller.
     */
    protected List<SysFlowDept> getDeptList(long sysID, long userID, String pagType) {
        List<SysFlowDept> depts = new ArrayList<SysFlowDept>();
        ISysPackageService packageService = (ISysPackageService)SpringBeanUtil.getBean("SysPackageService");
        List<SysDeptSubP> dsp = packageService.getDeptSubPsByUserAndSys(userID, sysID, pagType);
        for (SysDeptSubP ds : dsp) {
            depts.add(ds.getSysFlowDept());
        }
        return depts;
    }
    
    /**
     * Departments of the user's package grants for this subsystem and role (rlsyId); an error is
     * logged and the departments gathered so far are returned.
     */
    protected List<SysFlowDept> getDeptList(long sysID, long userID, long rlsyId) {
        List<SysFlowDept> depts = new ArrayList<SysFlowDept>();
        ISysPackageService packageService = (ISysPackageService)SpringBeanUtil.getBean("SysPackageService");
        try {
            List<SysDeptSubP> dsp = packageService.getPackageDept(userID, sysID, rlsyId);
            if (dsp != null) {
                for (SysDeptSubP ds : dsp) {
                    depts.add(ds.getSysFlowDept());
                }
            }
        } catch (Exception e) {
            logger.error("get dept list is failed", e);
        }
        return depts;
    }
    
    /**
     * Top-level departments of the tree that holds the departments granted for this subsystem and
     * role.
     */
    public Vector<SysFlowDept> getDepTopList(long sysID, long userID, long rlsyId) {
        // When the user has no granted departments this returns an empty Vector at once, so
        // getAllDeptList is never asked to look up an empty tree id set on this path.
        List<SysFlowDept> depts = getDeptList(sysID, userID, rlsyId);
        if (depts.isEmpty()) {
            return new Vector<SysFlowDept>();
        }
        return new Vector<SysFlowDept>(getTopDeptList(getAllDeptList(depts)));
    }
    
    /**
     * Gathers each granted department's own tree id plus every id TreeIdSplit.treeSplit yields
     * from it into a set, so an id shared by several departments is looked up only once, then
     * loads all matching departments in a single service call.
     */
    protected List<SysFlowDept> getAllDeptList(List<SysFlowDept> depts) {
        ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
        Set<String> treeIdSet = new HashSet<String>();
        for (SysFlowDept d : depts) {
            treeIdSet.add(d.getTreeId());
            String[] treeIds = TreeIdSplit.treeSplit(d.getTreeId());
            for (String id : treeIds) {
                treeIdSet.add(id);
            }
        }
        List<SysFlowDept> allNeedDepts = deptService.getDeptListByTreeIds(treeIdSet);
        return allNeedDepts;
    }
    
    /**
     * Keeps a department only when its tree id is exactly four characters long; for example an id
     * of length four is kept and one of length eight is dropped, and the input order is preserved.
     */
    protected List<SysFlowDept> getTopDeptList(List<SysFlowDept> depts) {
        List<SysFlowDept> topDepts = new ArrayList<SysFlowDept>();
        for (SysFlowDept d : depts) {
            if (4 == d.getTreeId().length()) {
                topDepts.add(d);
            }
        }
        return topDepts;
    }
    
    /**
     * Linear scan that keeps each department TreeIdSplit.isDirectChild reports as a direct child
     * of the parent's tree id.
     */
    private List<SysFlowDept> getDirectSubDepts(SysFlowDept parent, List<SysFlowDept> depts) {
        List<SysFlowDept> subDepts = new ArrayList<SysFlowDept>();
        for (SysFlowDept d : depts) {
            if (TreeIdSplit.isDirectChild(parent.getTreeId(), d.getTreeId())) {
                subDepts.add(d);
            }
        }
        return subDepts;
    }

    public List<SysFlowDept> getAllChildDeptBySuperId(String deptId) {
        ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
        try {
            return deptService.getChildAllByPid(deptId);
        } catch (Exception e) {
            logger.error("get all children be failed", e);
            // Returns null rather than an empty list when the lookup fails, so callers must check
            // for null before iterating.
            return null;
        }
    }
    
    public List<SysUserDprb> getUserList(SysFlowDept dept) {
        ISysUserDprbService userService = (ISysUserDprbService)SpringBeanUtil.getBean("SysUserDprbService");
        return userService.getUserByDept(dept);
    }
    
}
