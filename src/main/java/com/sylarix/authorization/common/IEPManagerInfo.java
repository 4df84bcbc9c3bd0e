package com.sylarix.authorization.common;

/**
 * Supplies the id and name of the management platform.
 */
public interface IEPManagerInfo {

    /**
     * 获取平台编号
     * 
     * @return
     */
    public abstract String getEPManagerId();

    /**
     * 获取平台名称
     * 
     * @param id
     * @return
     */
    public abstract String getEPManagerNAME(String id);

}
