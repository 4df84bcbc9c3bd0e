/*
 * Wraps Spring's HibernateTemplate and the current Hibernate session behind IHDAO, catching
 * runtime exceptions around most Hibernate calls and rethrowing them as DAOException. getQuery
 * builds HQL queries with positional or named parameters, and the getList, updateObject and
 * delete(Query) methods run them.
 */
package com.sylarix.dao;

import com.sylarix.util.exception.DAOException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * IHDAO的Hibernate实现，Hibernate异常转为DAOException
 */
public class HDAO extends HibernateDaoSupport implements IHDAO {

	/**
	 * get returns null when no row has the id. load may instead hand back an uninitialised proxy
	 * that fails only when first used.
	 */
	public Object get(Class aClass, Serializable id) throws DAOException {
		try {
			return getHibernateTemplate().get(aClass, id);
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public Object load(Class aClass, Serializable id) throws DAOException {
		try {
			return getHibernateTemplate().load(aClass, id);
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public List findAll(Class aClass, Order order) throws DAOException {
		try {
			// Uses the session bound by HibernateDaoSupport rather than the template. A null order
			// leaves the row order to the database.
			Criteria criteria = getSession().createCriteria(aClass);
			if (order != null) {
				criteria.addOrder(order);
			}
			return criteria.list();
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public Query getQuery(String hql) throws DAOException {
		try {
			return getSession().createQuery(hql);
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public Query getQuery(String hql, Serializable parm) throws DAOException {
		// The single value is wrapped in a one-element array, so it binds to the first positional
		// parameter, index 0.
		return getQuery(hql, new Serializable[] { parm });
	}

	public Query getQuery(String hql, Serializable[] parms) throws DAOException {
		Query query = getQuery(hql);
		// Positional parameters are bound from index 0; a null array binds nothing.
		for (int i = 0; parms != null && i < parms.length; i++) {
			query.setParameter(i, parms[i]);
		}
		return query;
	}

	public Query getQuery(String hql, Map parms) throws DAOException {
		Query query = getQuery(hql);
		if (parms != null) {
			for (Iterator it = parms.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				// Keys must be String parameter names, or the cast throws ClassCastException.
				query.setParameter((String) entry.getKey(), entry.getValue());
			}
		}
		return query;
	}

	public List getList(String hql) throws DAOException {
		return list(getQuery(hql));
	}

	public List getList(String hql, Serializable param) throws DAOException {
		return list(getQuery(hql, param));
	}

	public List getList(String hql, Serializable[] params) throws DAOException {
		return list(getQuery(hql, params));
	}

	public List getList(String hql, Map params) throws DAOException {
		return list(getQuery(hql, params));
	}

	public Serializable save(Object transientInstance) throws DAOException {
		try {
			return getHibernateTemplate().save(transientInstance);
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public void saveOrUpdate(Object transientInstance) throws DAOException {
		try {
			getHibernateTemplate().saveOrUpdate(transientInstance);
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public void update(Object transientInstance) throws DAOException {
		try {
			getHibernateTemplate().update(transientInstance);
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public int delete(Query query) throws DAOException {
		try {
			// Loads every matching entity and deletes them through the template rather than with a
			// bulk HQL delete. The result is the number of entities loaded.
			List list = query.list();
			getHibernateTemplate().deleteAll(list);
			return list.size();
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public void delete(Class aClass, Serializable id) throws DAOException {
		try {
			Object entity = getHibernateTemplate().get(aClass, id);
			// A missing id is skipped silently instead of raising an error.
			if (entity != null) {
				getHibernateTemplate().delete(entity);
			}
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	public void delete(Class aClass, Serializable[] ids) throws DAOException {
		// Each id is deleted through delete(Class, id), so missing ids are skipped, and a null
		// array does nothing.
		for (int i = 0; ids != null && i < ids.length; i++) {
			delete(aClass, ids[i]);
		}
	}

	public int updateObject(String hql, Serializable[] propertyValues) throws DAOException {
		try {
			// Runs a bulk HQL update or delete and returns the number of rows affected.
			return getQuery(hql, propertyValues).executeUpdate();
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}

	private List list(Query query) throws DAOException {
		try {
			return query.list();
		} catch (RuntimeException e) {
			throw new DAOException(e);
		}
	}
}
