/*
 * Starts the shared embedded server once, then checks two things. A row written through DBAccess
 * on the "platform" pool can be read back by the HDAO bean fetched from Spring. Every bean id in a
 * fixed list resolves to a non-null bean.
 */
package com.sylarix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.authorization.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.springhelper.SpringBeanUtil;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The program starts in the embedded Jetty, the JDBC layer and Hibernate share one database,
 * and every bean id the code looks up is defined.
 */
public class StartupTest {

	@BeforeClass
	public static void start() throws Exception {
		// WebTestSupport.start returns at once when the server is already running, so every test
		// class can call it and all of them share one server and one database for the JVM.
		WebTestSupport.start();
	}

	@Test
	public void jdbcLayerAndHibernateSeeTheSameDatabase() throws Exception {
		IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// The seeded data must hold exactly one SysFlowUser named admin, because the admin logins
		// in the other tests rest on it.
		List admins = hdao.getList("from SysFlowUser where username = ?", "admin");
		assertEquals(1, admins.size());

		// The insert goes through the JDBC layer and the read below goes through Hibernate by key
		// 900L, so level only carries the name "jdbc" when both reach the same committed data.
		DBAccess.getDBTool().executeSql("platform", "insert into SYS_DPTM_LVEL (DEPTLEVEL, DEPTID, DPLV_NAME, STATUS) values (900, 1, 'jdbc', '1')");
		SysDptmLvel level = (SysDptmLvel) hdao.get(SysDptmLvel.class, 900L);
		assertEquals("jdbc", level.getDplvName());

		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", "select count(*) from SYS_SUB_RD_INFO where SUB_ID = 1");
		// A CachedRowSet starts before its first row, so next() must move onto the single count
		// row before getInt(1) can read it.
		rs.next();
		assertEquals(1, rs.getInt(1));
	}

	@Test
	public void everyBeanIdTheCodeLooksUpIsDefined() {
		// Bean ids are matched as exact strings, so the mixed capitals (SysUserService beside
		// sysUserGroupService) must stay spelled as the program looks them up.
		String[] ids = { "HDAO", "HibernateSupport", "SysDept", "SysUserService", "SysFlowRoleService",
				"SysGroupService", "SysGroupKeyService", "SysRoleSystService", "SysResourceService",
				"SysRtypeSubService", "SysElementConService", "SysRlsyUserService", "SysRlsyGrupService",
				"SysRlsyDprbService", "SysUserDprbService", "SysUserFroleService", "sysUserGroupService",
				"SysPackageService", "strategyService", "sysStrategyGroupService", "sysStrategyFroleService",
				"SysSubRdInfoService", "SysSubManagerService", "sysSubAccountService", "SysDptmLevelService",
				"SysCtrlRecordService", "authorizedInfo", "rlsyRoleService", "subSystemUserInfo",
				"SysRlsyUserDAO", "LoginFormService", "IInfoContentService", "fieldService", "fieldDao",
				"tableService", "viewService", "viewCategoryService", "dbsourceService", "sylgTypeService",
				"sylgContentService", "protletService", "portalService", "SysPortalSortService",
				"SysPortalSsoService", "SysPortalCtrlService" };
		for (String id : ids) {
			// The id is the assertion message, so a failure names the bean that did not resolve.
			assertNotNull(id, SpringBeanUtil.getBean(id));
		}
	}
}
