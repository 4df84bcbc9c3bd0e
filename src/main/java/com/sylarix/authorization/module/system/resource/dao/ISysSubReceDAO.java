package com.sylarix.authorization.module.system.resource.dao;

/**
 * <p>Title: SysSortRe</p>
 * <p>Description: 切入点与资源关系</p>
 */
public interface ISysSubReceDAO
{

}
