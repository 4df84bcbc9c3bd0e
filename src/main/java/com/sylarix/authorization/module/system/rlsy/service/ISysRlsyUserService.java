/*
 * Declares the operations linking users to SysRoleSyst roles: bulk save, deletion by ids or by
 * user, a combined grant-and-remove call, status change, and role lookup for one user or several
 * users within a sub id.
 */
package com.sylarix.authorization.module.system.rlsy.service;

import com.sylarix.authorization.module.system.rlsy.po.SysRlsyUser;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface ISysRlsyUserService
{
        public void saveSysRlsyUser(List<SysRlsyUser> sysRlsyList);
        
        public void delele(String[] ids) throws AppException;
        
        /**
         * rlsyIds lists roles to grant and delRlsyIds roles to remove, both for toUserId within
         * subId.
         */
        public void saveSysRlsyUser(String[] rlsyIds,String[] delRlsyIds,String toUserId,String subId,
                        String auther) throws AppException;

    	public List<SysRoleSyst> getRoleByUserId(String userId,String subId)throws AppException ;
    	
    	public List<SysRoleSyst> getRolesByUserIds(List<String> userIds,String subId)throws AppException ;
    	
    	public void updateSysRlsyUserById(long id,String status) throws AppException;
    	
    	 public void deleteByUserId(String userId);
}
