/*
 * Reads, saves and deletes SysStrategySysrole rows for target roles via the HibernateTemplate from
 * HibernateDaoSupport. A row's kind is shown by which reference is non-null:
 * sysRoleSystByDenyRole, sysFlowDept or sysFlowRole. The finders therefore filter on one target
 * role, or on a comma-separated id string, plus that not-null test.
 */
package com.sylarix.authorization.module.system.strategy.dao;

import com.sylarix.authorization.module.system.strategy.po.SysStrategySysrole;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysStrategySysroleDAO extends HibernateDaoSupport implements ISysStrategySysroleDAO {

	private static final Log logger = LogFactory.getLog(SysStrategySysroleDAO.class);

	@Override
	public SysStrategySysrole findByTargeRoleAndDenyRole(Long target, Long denyRole) {
		return null;
	}

	@Override
	public SysStrategySysrole findByTargeRoleAndPermitBizRole(Long target, Long bizRole) {
		return null;
	}

	/**
	 * Returns the first row matching both target role and department, or null when the query finds
	 * none.
	 */
	@Override
	public SysStrategySysrole findByTargeRoleAndPermitDept(Long target, Long dept) {
		String hql = "from SysStrategySysrole where sysRoleSystByTargetRole=:target and sysFlowDept=:dept";
		List<?> list = this.getHibernateTemplate()
				.findByNamedParam(hql, new String[] { "target", "dept" }, new Object[] { target, dept });
		return list.isEmpty() ? null : (SysStrategySysrole) list.get(0);
	}

	/**
	 * Each element is inserted if transient or updated otherwise, following Hibernate's
	 * saveOrUpdate rules.
	 */
	public void saveAll(List<SysStrategySysrole> sysRoleStrategies) {
		this.getHibernateTemplate().saveOrUpdateAll(sysRoleStrategies);
	}

	/**
	 * findPermitBizRoles and findPermitDepts below run the same query shape, differing only in
	 * which reference must be set.
	 */
	public List<SysStrategySysrole> findDenyRoles(Long target) {
		String hql = "from SysStrategySysrole where sysRoleSystByTargetRole=:target and sysRoleSystByDenyRole is not null";
		List<SysStrategySysrole> list = this.getHibernateTemplate().findByNamedParam(hql, "target", target);
		Hibernate.initialize(list);
		return list;
	}

	public List<SysStrategySysrole> findPermitBizRoles(Long target) {
		String hql = "from SysStrategySysrole where sysRoleSystByTargetRole=:target and sysFlowRole is not null";
		List<SysStrategySysrole> list = this.getHibernateTemplate().findByNamedParam(hql, "target", target);
		Hibernate.initialize(list);
		return list;
	}

	public List<SysStrategySysrole> findPermitDepts(Long target) {
		String hql = "from SysStrategySysrole where sysRoleSystByTargetRole=:target and sysFlowDept is not null";
		List<SysStrategySysrole> list = this.getHibernateTemplate().findByNamedParam(hql, "target", target);
		Hibernate.initialize(list);
		return list;
	}

	/**
	 * Bulk delete of every row for the target role, of any kind, returning the number removed
	 * without loading entities.
	 */
	@Override
	public int deleteByTargetRole(Long target) {
		String hql = "delete SysStrategySysrole where sysRoleSystByTargetRole=?";
		return this.getHibernateTemplate().bulkUpdate(hql, target);
	}
	
	/**
	 * type is written into the query text as a property name, so it must be one of the mapped
	 * references, such as sysFlowDept; only rows of that kind for the target are removed.
	 */
	@Override
	public int deleteByTargetRoleByType(Long target, String type) {
		String hql = "delete SysStrategySysrole where sysRoleSystByTargetRole=? and "+type+" is not null";
		return this.getHibernateTemplate().bulkUpdate(hql, target);
	}

	/**
	 * Same filter as findPermitDepts, over all target roles in the comma-separated string.
	 */
	@Override
	public List<SysStrategySysrole> findPermitDeptsByRoles(String roles) {
		String hql = "from SysStrategySysrole where sysRoleSystByTargetRole in (:roles) and sysFlowDept is not null";
		List<SysStrategySysrole> list = this.getHibernateTemplate().findByNamedParam(hql, "roles", toIdList(roles));
		Hibernate.initialize(list);
		return list;
	}

	@Override
	public List<SysStrategySysrole> findDenyRoles(String roles) {
		String hql = "from SysStrategySysrole where sysRoleSystByTargetRole in (:roles) and sysRoleSystByDenyRole is not null";
		List<SysStrategySysrole> list = this.getHibernateTemplate().findByNamedParam(hql, "roles", toIdList(roles));
		Hibernate.initialize(list);
		return list;
	}

	@Override
	public List<SysStrategySysrole> findSysFlowRoles(String roles) {
		String hql = "from SysStrategySysrole where sysRoleSystByTargetRole in (:roles) and sysFlowRole is not null";
		List<SysStrategySysrole> list = this.getHibernateTemplate().findByNamedParam(hql, "roles", toIdList(roles));
		Hibernate.initialize(list);
		return list;
	}

	/**
	 * Example: " 3, 4 ,,5" gives [3, 4, 5]. Quotes are not stripped, so "'3'" makes Long.valueOf
	 * throw NumberFormatException, and a null string throws NullPointerException at split.
	 */
	private static List<Long> toIdList(String roles) {
		List<Long> ids = new ArrayList<Long>();
		for (String id : roles.split(",")) {
			if (id.trim().length() > 0) {
				ids.add(Long.valueOf(id.trim()));
			}
		}
		return ids;
	}

}
