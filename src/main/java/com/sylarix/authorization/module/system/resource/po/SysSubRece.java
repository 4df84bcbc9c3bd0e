/*
 * Concrete SysSubRece entity linking a SysResource, a SysSubRdInfo and a subResourceId string; its
 * constructors forward to AbstractSysSubRece and add no state.
 */
package com.sylarix.authorization.module.system.resource.po;

import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.base.AbstractSysSubRece;

import java.io.Serializable;

/**
 * SysSubRece entity.
 */
public class SysSubRece extends AbstractSysSubRece implements Serializable {

    // Constructors

    /** default constructor */
    public SysSubRece() {
    }

	/** minimal constructor */
    public SysSubRece(Long id, SysResource sysResource,
            SysSubRdInfo sysSubRdInfo, String subResourceId) {
        super(id, sysResource, sysSubRdInfo, subResourceId);       
    }
    
    /** full constructor */
    public SysSubRece(Long id, SysResource sysResource,
            SysSubRdInfo sysSubRdInfo, String subResourceId, String author,
            String time) {
        // The full form takes the same four leading arguments as the minimal form, then adds
        // author and time, so the first four positions mean the same in both.
        super(id, sysResource, sysSubRdInfo, subResourceId, author, time);        
    }
  
}
