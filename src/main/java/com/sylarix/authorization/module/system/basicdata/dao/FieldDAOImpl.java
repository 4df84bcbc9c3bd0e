/*
 * Persists SylgMap column records through the "HDAO" bean. updateField copies the column's new
 * name and code into ViewColumns and into both sides of SylgRelation rows before updating the
 * column itself. getFieldsByTabIds instead uses the injected SessionFactory, so that must be set
 * before it is called.
 */
package com.sylarix.authorization.module.system.basicdata.dao;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

public class FieldDAOImpl implements IFieldDAO {

    /**
     * Used only by getFieldsByTabIds; the other methods go through the "HDAO" bean.
     */
    private SessionFactory sessionFactory;

    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * 保存列信息
     *
     */
    public void saveField(Object pojo) throws DAOException {
        // Any failure, including a wrong argument type, is printed and passed on to the
        // caller.
        try {
            IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
            dao.save((SylgMap) pojo);
        } catch (Exception e) {
            e.printStackTrace();
            // A DAOException is rethrown unchanged. Any other exception is wrapped in an unchecked
            // RuntimeException, so it escapes without being declared.
            if (e instanceof DAOException) {
                throw (DAOException) e;
            }
            throw new RuntimeException(e);
        }

    }

    /**
     * 获取列信息
     */
    public Object getField(String id) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return (SylgMap) dao.get(SylgMap.class, id);
    }

    /**
     * 更新列信息
     *
     */
    public void updateField(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        SylgMap sylgMap = (SylgMap) pojo;

        // Bulk HQL updates write straight to the database, bypassing entities already loaded in
        // the session.
        String hql1 = "update ViewColumns set columnName=:colmName, columnCode=:colmCode where  columnId =:mapId";

        Query query = dao.getQuery(hql1);
        query.setParameter("colmName", sylgMap.getSylgColmName());
        query.setParameter("colmCode", sylgMap.getSylgColmCode());
        query.setParameter("mapId", sylgMap.getSylgMapId());
        query.executeUpdate();
        hql1 = "Update SylgRelation set mainColnmCode =:colmCode, mainColnmName=:colmName where mainColnmId=:mapId";

        Query query1 = dao.getQuery(hql1);
        query1.setParameter("colmCode", sylgMap.getSylgColmCode());
        query1.setParameter("colmName", sylgMap.getSylgColmName());
        query1.setParameter("mapId", sylgMap.getSylgMapId());
        query1.executeUpdate();
        // A column can be either the main or the sub column of a relation, so both sides need
        // their own update to keep the copied name and code in step.
        hql1 = "Update SylgRelation set subColnmCode =:colmCode, subColnmName=:colmName where subColnmId=:mapId";

        Query query2 = dao.getQuery(hql1);
        query2.setParameter("colmCode", sylgMap.getSylgColmCode());
        query2.setParameter("colmName", sylgMap.getSylgColmName());
        query2.setParameter("mapId", sylgMap.getSylgMapId());
        query2.executeUpdate();
        // The column record itself is updated last, after all copies hold the new name and code.
        dao.update((SylgMap) pojo);

    }

    /**
     * 删除列信息
     *
     */
    public void delField(String[] ids) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.delete(SylgMap.class, ids);
    }

    /**
     * 根据id获取列信息
     *
     */
    public List getFieldRalation(String id) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Matches only rows with status "1" whose codeColId equals the given id.
        String hql = "from SylgMap sylgMap where sylgMap.codeColId=:codeColId and sylgMap.status=:status";
        Map<String, String> map = new HashMap<String, String>();
        map.put("codeColId", id);
        map.put("status", "1");
        return dao.getList(hql, map);
    }

    /**
     * 根据表id获取列信息
     *
     */
    public List getFieldsByTabId(String tabId) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

        // Bound by position to tabId; rows come back in sylgMapId order.
        String hql = "from SylgMap sylgMap where sylgMap.sylgTablId = ? order by sylgMap.sylgMapId";

        return dao.getList(hql, tabId);

    }

    public List getFieldsByTabIds(String[] tabIds) throws DAOException {
        String hql = "from SylgMap f where f.sylgTablId in (:tabIds) order by f.sylgTablId";

        // With allowCreate false, this needs a Session already bound to the thread, for example by
        // a surrounding transaction; it does not open one.
        Session session = SessionFactoryUtils.getSession(this.getSessionFactory(), false);
        Query q = session.createQuery(hql);
        // Every id in the array is expanded into the in-list.
        q.setParameterList("tabIds", tabIds);
        return q.list();

    }

}
