/*
 * Reads, saves, updates and deletes DbsourceMetadata records through the "HDAO" bean, fetched from
 * the Spring context on each call. A pojo of any other type fails its cast with
 * ClassCastException.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

public class DbsourceDAOimpl implements IDbsourceDAO {

    /**
     * 获取表基础信息
     */
    public Object getTable(String id) throws DAOException {
        // The bean is looked up per call rather than kept in a field, so no injection is needed.
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (DbsourceMetadata) dao.get(DbsourceMetadata.class, id);
    }


    /**
     * 保存表基础信息
     *
     */
    public void saveTable(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.save((DbsourceMetadata) pojo);
    }


    /**
     * 更新表基础信息
     *
     */
    public void updateTable(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.update((DbsourceMetadata) pojo);
    }

    /**
     * 删除表基础信息
     *
     */
    public void delTable(String[] ids) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Deletes every record whose id is in the array, in one call.
        dao.delete(DbsourceMetadata.class, ids);
    }

}
