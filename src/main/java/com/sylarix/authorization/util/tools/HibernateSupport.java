/*
 * Empty HibernateDaoSupport subclass, fetched as the Spring bean "HibernateSupport" for queries.
 */
package com.sylarix.authorization.util.tools;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class HibernateSupport extends HibernateDaoSupport {
}
