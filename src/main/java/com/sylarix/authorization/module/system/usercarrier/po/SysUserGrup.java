/*
 * Concrete entity for one link from a SysFlowUser to a SysGroup, which SysUserGrupDAOImpl stores
 * and queries. Its state is held by AbstractSysUserGrup, and most of the DAO's lookups filter on
 * status "1".
 */
package com.sylarix.authorization.module.system.usercarrier.po;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.usercarrier.po.base.AbstractSysUserGrup;

import java.io.Serializable;

/**
 * SysUserGrup entity.
 */
public class SysUserGrup extends AbstractSysUserGrup implements Serializable {

    // Constructors

    /**
     * default constructor
     */
    public SysUserGrup() {
    }

    /**
     * minimal constructor
     */
    public SysUserGrup(Long id, SysFlowUser sysFlowUser, SysGroup sysGroup, Long orderNo, String auther, String status, String time) {
        // Same as the full constructor except that note is not set.
        super(id, sysFlowUser, sysGroup, orderNo, auther, status, time);
    }

    /**
     * full constructor
     */
    public SysUserGrup(Long id, SysFlowUser sysFlowUser, SysGroup sysGroup, Long orderNo, String note, String auther, String status, String time) {
        super(id, sysFlowUser, sysGroup, orderNo, note, auther, status, time);
    }

}
