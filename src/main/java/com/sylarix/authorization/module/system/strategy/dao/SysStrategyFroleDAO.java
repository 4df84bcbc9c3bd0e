/*
 * Reads and writes SysStrategyFrole rows through the HibernateTemplate inherited from
 * HibernateDaoSupport, which must be given a session factory before use. Queries build equality
 * conditions from a property map or match comma-separated ids against targetFrole within one
 * froleType.
 */
package com.sylarix.authorization.module.system.strategy.dao;

import com.sylarix.authorization.module.system.strategy.po.SysStrategyFrole;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for
 * SysStrategyFrole entities.
 */

public class SysStrategyFroleDAO extends HibernateDaoSupport implements ISysStrategyFroleDAO {
	private static final Log log = LogFactory.getLog(SysStrategyFroleDAO.class);

	/**
	 * Returns the identifier Hibernate assigns when the entity is inserted.
	 */
	public Serializable save(SysStrategyFrole strategie) {

		return getHibernateTemplate().save(strategie);
	}
	
	public void saveAll(List<SysStrategyFrole> strategies) {
		this.getHibernateTemplate().saveOrUpdateAll(strategies);
	}

	/**
	 * Example: {froleType=A, targetFrole=5} builds "from SysStrategyFrole as model where 1=1 and
	 * model.froleType=? and model.targetFrole=?" with values [A, 5], in the map's iteration order.
	 */
	public List<SysStrategyFrole> getSysStrategyByProps(Map<String, Object> properties) {
		try {
			final StringBuffer hql = new StringBuffer();
			Object[] values = new Object[properties.size()];
			int i = 0;
			// The constant 1=1 lets every condition begin with "and"; an empty map leaves no
			// filter and returns all rows.
			hql.append("from SysStrategyFrole as model where 1=1");
			Iterator<Entry<String, Object>> iterator = properties.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, Object> e = iterator.next();
				// each property value is bound as a query parameter
				hql.append(" and");
				hql.append(" model.");
				// Keys go into the query text as property names, so each must be a mapped property
				// of SysStrategyFrole or parsing fails.
				hql.append(e.getKey());
				hql.append("=?");
				values[i] = e.getValue();
				i++;
			}
				
			String qureString = hql.toString();
			log.debug("by Properties's hql is --->>" + qureString);

			return (List<SysStrategyFrole>) this.getHibernateTemplate().find(hql.toString(), values);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Loads the entity first because delete takes an instance; getObjectById gives null when no
	 * row has this id.
	 */
	public void deletePo(long id) {
		this.getHibernateTemplate().delete(this.getObjectById(id));
	}

	public void update(SysStrategyFrole strategie) {
		try {
			this.getHibernateTemplate().update(strategie);
		} catch (RuntimeException re) {
			log.error("update SysStrategyFrole by id failed", re);
			throw re;
		}
	}

	public SysStrategyFrole getObjectById(Long id) {
		try {
            return (SysStrategyFrole) this.getHibernateTemplate().get(SysStrategyFrole.class, id);   
        } catch (RuntimeException re) {   
            log.error("find SysStrategyFrole by id failed", re);   
            throw re;   
        } 
	}

	/**
	 * One bulk delete removes every row matching both targetFrole and froleType without loading
	 * them and returns the count; entities already in the session are not changed by it.
	 */
	public int deletePoBytargetFrole(long froleid, String type) {
		try {
			String hql = "delete SysStrategyFrole model where model.targetFrole=? and model.froleType=?";
			Object[] ob = { froleid, type };
			return this.getHibernateTemplate().bulkUpdate(hql, ob);
		} catch (RuntimeException re) {
			log.error("delete by froleType failed", re);
			throw re;
		}
	}

	public List<SysStrategyFrole> getSysStrategyFroleByFroleIds(String froleids, String type) {
		try {
			log.debug("select SysStrategyFrole by targetFrole String value is :" + froleids + "  , type value is:"
					+ type);
			String hql = "from SysStrategyFrole model where model.targetFrole in (:ids) and model.froleType=:type";
			return (List<SysStrategyFrole>) this.getHibernateTemplate().findByNamedParam(hql,
					new String[] { "ids", "type" }, new Object[] { parseIds(froleids), type });
		} catch (RuntimeException re) {
			log.error("get SysStrategyGroup by groupids and type be failed", re);
			throw re;
		}
	}

	/**
	 * Example: "'12', 7,,''" splits into the tokens '12', 7, an empty one and '', giving [12, 7];
	 * a null string yields an empty list.
	 */
	private static List<Long> parseIds(String ids) {
		List<Long> result = new ArrayList<Long>();
		if (ids == null) {
			return result;
		}
		for (String token : ids.split(",")) {
			String id = token.trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).trim();
			}
			if (id.length() > 0) {
				// Any token that is still not a plain number makes Long.valueOf throw
				// NumberFormatException, failing the whole query.
				result.add(Long.valueOf(id));
			}
		}
		return result;
	}
}
