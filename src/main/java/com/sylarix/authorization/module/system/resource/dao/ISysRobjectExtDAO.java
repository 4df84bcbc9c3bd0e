/*
 * Saves SysRobjectExt records and deletes them by the id of the resource they belong to.
 */
package com.sylarix.authorization.module.system.resource.dao;

import com.sylarix.authorization.module.system.resource.po.SysRobjectExt;

/**
 * <p>Title: SysRobject</p>
 * <p>Description: 资源类型对象管理</p>
 */

public interface ISysRobjectExtDAO
{
    public abstract void save(SysRobjectExt transientInstance);

    public abstract void deleteByResourceId(long resourceId);
}
