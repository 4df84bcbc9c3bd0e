package com.sylarix.authorization.module.system.resource.dao;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Data access object (DAO) for domain model class SysSubRece.
 */
public class SysSubReceDAOImpl extends HibernateDaoSupport implements ISysSubReceDAO {
}
