/*
 * Calls the query interface classes directly in the test JVM once the server is started, and
 * checks their answers against the seeded users, departments and resources and against rows
 * inserted here. The session and request handed to them are JDK dynamic proxies backed by a plain
 * map. New rows use id 96001 and names starting with qi so they don't collide with the seed. The
 * departments made in usersAndDepartments are removed again, and so are the portlets made in
 * portletsAreSavedAndDeletedAsResources.
 */
package com.sylarix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.authorization.common.ISessionAccesser;
import com.sylarix.authorization.common.SessionAccesserFactory;
import com.sylarix.authorization.common.SystemSessionAccesser;
import com.sylarix.authorization.common.extinterface.DeptInfo;
import com.sylarix.authorization.common.extinterface.ResourceInfo;
import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.common.extinterface.UserInfo;
import com.sylarix.authorization.common.extinterface.WebInfoMap;
import com.sylarix.authorization.ext.portal.PortalUtils;
import com.sylarix.authorization.ext.system.DeptInfoUtil;
import com.sylarix.authorization.ext.system.FlowRoleInfoUtil;
import com.sylarix.authorization.ext.system.GroupInfoUtil;
import com.sylarix.authorization.ext.system.ResourceInfoUtil;
import com.sylarix.authorization.ext.system.ResourceUtils;
import com.sylarix.authorization.ext.system.SysRoleRightUtil;
import com.sylarix.authorization.ext.system.UserInfoUtil;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubDeptVo;
import com.sylarix.authorization.module.system.subinfo.deptuser.vo.SubUserVo;
import com.sylarix.dao.DBAccess;

/**
 * The query interface other systems of this server call (common.extinterface, ext.system,
 * ext.portal) and the session accessers, called in the running program's JVM: they reach its
 * Spring context through SpringBeanUtil.
 */
public class QueryInterfaceTest {

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}

	/** A session (and a request on it) holding the given attributes. */
	private static HttpSession session(final Map<String, Object> attributes) {
		// Only getAttribute, setAttribute and getAttributeNames read or write the map; every other
		// method returns null. A method returning a primitive would therefore fail on unboxing, so
		// only object-returning calls are expected.
		return (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(), new Class[] { HttpSession.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getAttribute")) {
							return attributes.get(args[0]);
						}
						if (m.getName().equals("setAttribute")) {
							return attributes.put((String) args[0], args[1]);
						}
						if (m.getName().equals("getAttributeNames")) {
							// Enumerates a copy of the keys, so a setAttribute made while
							// iterating does not disturb the enumeration.
							return java.util.Collections.enumeration(new ArrayList<String>(attributes.keySet()));
						}
						return null;
					}
				});
	}

	private static HttpServletRequest request(final HttpSession session) {
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						// Every getSession overload returns the same session, and every other
						// request method returns null.
						return m.getName().equals("getSession") ? session : null;
					}
				});
	}

	private static List<String> userNames(List<SysFlowUser> users) {
		List<String> names = new ArrayList<String>();
		for (SysFlowUser u : users) {
			names.add(u.getUsername());
		}
		return names;
	}

	private static List<Long> resourceIds(List<SysResource> resources) {
		List<Long> ids = new ArrayList<Long>();
		for (SysResource r : resources) {
			ids.add(r.getId());
		}
		return ids;
	}

	@Test
	public void formsAreListedAndLookedUpById() throws Exception {
		formtest.ConfigSinoForm forms = new formtest.ConfigSinoForm();
		// Index 1 of the form list is the leave-form entry with id 2.
		assertEquals("请假单(2)", forms.getNewForms().get(1).get("name"));
		assertEquals(Arrays.asList("2", "请假单", "2"), Arrays.asList(forms.getFormInfoNew("2")));
		// An unknown form id still yields an array, with a null first element.
		assertNull(forms.getFormInfoNew("99")[0]);
	}

	@Test
	public void sessionAccessersReadTheLoginValuesOfASubsystem() throws Exception {
		// Subsystem "1" gets the system's own accesser. Other ids, and even null, still get an
		// accesser of some kind.
		ISessionAccesser accesser = SessionAccesserFactory.getInstance().getSessionAccesser("1");
		assertTrue(accesser.getClass().getName(), accesser instanceof SystemSessionAccesser);
		assertFalse(SessionAccesserFactory.getInstance().getSessionAccesser("99") instanceof SystemSessionAccesser);
		assertNotNull(SessionAccesserFactory.getInstance().getSessionAccesser(null));
		Map<String, Object> values = new HashMap<String, Object>();
		// USERID is stored as a Long and read back as the string "2".
		values.put("USERID", 2L);
		values.put("USERNAME", "user2");
		values.put("SUB_SYSTEM", "|$|1|$|");
		values.put("CURRE_DETPNAME", "办公室");
		HttpSession session = session(values);
		assertEquals("2", accesser.getUserId("1", session));
		// The user name is reached through the request's session just as through the session
		// itself.
		assertEquals("user2", accesser.getUserName("1", request(session)));
		assertEquals("|$|1|$|", accesser.getSubSystem("1", session));
		assertEquals("办公室", accesser.getCurrentDeptName("1", session));
		// With no flow role attribute in the session the answer is null.
		assertNull(accesser.getFlowRole("1", session));
		assertEquals("webPath", WebInfoMap.WEB_PATH_KEY);
		assertNotNull(WebInfoMap.getInfo(WebInfoMap.WEB_RELPATH_KEY));
	}

	@Test
	public void usersAndDepartments() throws Exception {
		boolean admin = false;
		for (SubUserVo u : UserInfoUtil.getAllUser()) {
			// Admin counts only when login name admin and user id 1 come on the same entry.
			admin |= "admin".equals(u.getLoginName()) && "1".equals(u.getUserid());
		}
		assertTrue(admin);
		assertEquals(UserInfoUtil.getAllUser().size(), UserInfo.getAllUser().size());
		assertEquals("admin", UserInfoUtil.getUserObjByUserId("1").getUsername());
		// An unknown user yields an empty object with a null id rather than null.
		assertNull(UserInfo.getUserObjByUserId("9999").getUserid());
		// User 2 belongs to two departments.
		assertEquals(2, UserInfoUtil.getDeptByUserId("2").size());
		assertEquals(2, UserInfo.getDeptByUserId("2").size());
		assertTrue(userNames(UserInfoUtil.getUserByDept("2")).contains("user2"));
		assertTrue(UserInfoUtil.isExist("admin"));
		assertFalse(UserInfoUtil.isExist("nobodyQi"));

		assertEquals("办公室", DeptInfoUtil.getFlowDept("2").getDeptname());
		assertEquals("办公室", DeptInfo.getFlowDept("2").getDeptname());
		assertEquals("2", DeptInfoUtil.getDeptIdByTreeId("00010001"));
		// An unknown tree id gives an empty string; an unknown department number below gives -1.
		assertEquals("", DeptInfo.getDeptIdByTreeId("9999"));
		assertEquals("办公室", DeptInfoUtil.getDeptByTreeId("00010001").getDeptname());
		assertEquals(2L, DeptInfoUtil.getDeptByDeptNum("00010001"));
		assertEquals(-1L, DeptInfoUtil.getDeptByDeptNum("noSuchNumber"));
		// The full name joins the department names from the root, each preceded by the separator.
		assertEquals("/总部/办公室", new DeptInfoUtil().getDeptAllNameByTreeId("00010001", "/"));
		assertEquals("/总部/办公室", new DeptInfo().getDeptNameTreeStringByTreeId("00010001", "/"));
		// User 1 administers department 2, user 2 does not.
		assertTrue(new DeptInfoUtil().isAdminDeptUser("1", "2"));
		assertFalse(new DeptInfo().isAdminDeptUser("2", "2"));
		assertEquals(2, new DeptInfoUtil().getAllDeptByDeptIds("1,2").size());

		SysFlowDept dept = new SysFlowDept();
		dept.setDeptname("接口部门");
		dept.setDeptnumber("qiDept");
		dept.setSuperId(1L);
		dept.setStatus("1");
		assertTrue(DeptInfoUtil.saveDept(dept));
		long id = DeptInfoUtil.getDeptByDeptNum("qiDept");
		assertTrue(id > 2);
		String treeId = WebTestSupport.queryOne("select TREE_ID from SYS_FLOW_DEPT where DEPTID=" + id);
		// A new department under department 1 gets an 8-character tree id starting with its
		// parent's "0001", four characters per level.
		assertTrue(treeId, treeId.startsWith("0001") && treeId.length() == 8);
		assertTrue(DeptInfoUtil.getAllDeptBySuperId("1").size() >= 2);
		SubDeptVo vo = new SubDeptVo();
		vo.setDeptName("接口批量部门");
		vo.setDeptNum("qiBatch");
		vo.setSuperId("1");
		// The batch save takes value objects with string fields; its department is then found by
		// its number.
		DeptInfoUtil.saveDeptList(Arrays.asList(vo));
		long batch = DeptInfoUtil.getDeptByDeptNum("qiBatch");
		assertEquals("/总部/接口批量部门", new DeptInfoUtil().getDeptAllNameByTreeId(DeptInfoUtil.getFlowDept(String.valueOf(batch)).getTreeId(), "/"));
		assertTrue(DeptInfoUtil.removeDept(String.valueOf(batch)));
		assertTrue(UserInfoUtil.getDeptByUserId("1").size() >= 1);
		// Both new departments are removed, leaving the tree as seeded.
		assertTrue(DeptInfoUtil.removeDept(String.valueOf(id)));
	}

	@Test
	public void rolesGroupsAndGrants() throws Exception {
		// Inserts a role, a resource, a control record granting the resource to the role, a user
		// in department 2, and the user's membership of that role, all in subsystem 1 on the
		// platform data source.
		DBAccess.getDBTool().executeSql("platform", new String[] {
				"insert into SYS_ROLE_SYST (RLSY_ID, SUB_ID, RLSY_NM, STATUS) values (96001, 1, 'qiRole', '1')",
				"insert into SYS_RESOURCE (ID, SUB_ID, SUPER_ID, TREE_ID, RESOURCE_NAME, S_NAVIGATION, IS_PORTAL, STATUS) values (96001, 1, 0, '9601', 'qiRes', '1', '0', '1')",
				"insert into SYS_CTRL_RECORD (ID, RESOURCE_ID, SUB_ID, RLSY_ID) values (96001, 96001, 1, 96001)",
				"insert into SYS_FLOW_USER (USERID, USER_CODE, USERNAME, USER_PASSWORD, USER_NM, STATUS, USER_STATE, WRONG_LOGIN_NUMBER) values (96001, 'qiUser', 'qiUser', 'x', 'qiUser', '1', '1', '0')",
				"insert into SYS_USER_DPRB (ID, USERID, DEPTID, USER_CODE, USDR_NAME, ORDER_NO, STATUS) values (96001, 96001, 2, 'qiUser', 'qiUser', 9, '1')",
				"insert into SYS_RLSY_USER (ID, USERID, RLSY_ID, SUB_ID, STATUS) values (96001, 96001, 96001, 1, '1')" });
		// The role map is keyed by role id.
		assertEquals("qiRole", UserInfoUtil.getSysRoleByUserId("96001", "1").get("96001"));
		assertEquals("qiRole", UserInfo.getSysRoleByUserId("96001", "1").get("96001"));
		// Role ids come back as a comma-separated string for the user within the |$|1|$| subsystem
		// list.
		assertTrue(Arrays.asList(SysRoleRightUtil.getAllRoleForUser("96001", "|$|1|$|").split(",")).contains("96001"));
		assertEquals("qiRole", SysRoleRightUtil.getSysRoleByRoleId("96001").getRlsyNm());
		assertTrue(userNames(SysRoleRightUtil.getFlowUserByRoleId("96001")).contains("qiUser"));
		assertTrue(userNames(new SysRoleRight().getFlowUserByRoleId("96001")).contains("qiUser"));
		boolean listed = false;
		for (SysRoleSyst r : SysRoleRightUtil.getSysRolebySubId(1L)) {
			listed |= r.getRlsyId() == 96001L;
		}
		assertTrue(listed);
		// Resource 1060 has no roles.
		assertEquals("[]", String.valueOf(SysRoleRightUtil.getRoleObjectByResId("1060")));
		assertEquals("[96001]", resourceIds(SysRoleRightUtil.getSysResourceBySysRoleId("96001")).toString());
		assertEquals("[96001]", resourceIds(new SysRoleRight().getSysResourceBySysRoleId("96001")).toString());
		// a user sees the top resources his roles reach, the administrator all of them
		assertEquals("[96001]", resourceIds(ResourceInfoUtil.getTopResourceByUserID("1", "96001", "96001", "0")).toString());
		assertTrue(resourceIds(ResourceInfoUtil.getTopResourceByUserID("1", "1", "", "0")).contains(96001L));
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("USERID", "96001");
		values.put("SUB_SYSTEM", "|$|1|$|");
		// The request-based lookups read the user and the current subsystem from these session
		// attributes.
		values.put("curr_system_id", "1");
		HttpServletRequest request = request(session(values));
		assertTrue(Arrays.asList(new SysRoleRight().getAllRoleForLoginUser("96001", request).split(",")).contains("96001"));
		assertTrue(Arrays.asList(SysRoleRightUtil.getAllRoleForLoginUser(request, "1").split(",")).contains("96001"));
		assertTrue(resourceIds(ResourceInfoUtil.getTopResourceByCreeSystem(request, "1", "96001")).contains(96001L));
		assertTrue(resourceIds(new ResourceInfo().getTopResourceByCreeSystem(request)).contains(96001L));

		SysGroup group = new SysGroup();
		group.setGrupName("qiGroup");
		GroupInfoUtil.saveGroup(group, "1");
		// saveGroup returns nothing, so the new group's id is read back by name.
		String groupId = WebTestSupport.queryOne("select GRUP_ID from SYS_GROUP where GRUP_NAME='qiGroup'");
		boolean found = false;
		for (SysGroup g : GroupInfoUtil.getSysGroupListBySubId("1")) {
			found |= "qiGroup".equals(g.getGrupName());
		}
		assertTrue(found);
		assertEquals("qiGroup", new GroupInfoUtil().getSysGroupByGroupId(groupId).getGrupName());
		// Adding user 96001 to the group makes the group show among his groups and his name among
		// its users.
		UserInfoUtil.saveGroupUser("2", "96001", "1", groupId);
		assertEquals("qiGroup", UserInfoUtil.getGroupByUserId("96001", "1").get(groupId));
		assertTrue(userNames(GroupInfoUtil.getUserByGrupIds(groupId)).contains("qiUser"));
		SysRoleRightUtil.saveRlsyToGroup("1", groupId, "96001", "1");
		// Granting the role to the group writes exactly one SYS_RLSY_GRUP row.
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_RLSY_GRUP where GRUP_ID=" + groupId + " and RLSY_ID=96001"));
		assertTrue(new FlowRoleInfoUtil().getTopLvelBysuperId("1") != null);
		// User 96001 has no flow role.
		assertTrue(UserInfoUtil.getFlowRoleByUserId("96001", "1").isEmpty());
	}

	@Test
	public void portletsAreSavedAndDeletedAsResources() throws Exception {
		assertEquals("子系统注册", ResourceInfoUtil.getResObjInfo("1060").getResourceName());
		assertEquals("子系统注册", new ResourceInfo().getResObjInfo("1060").getResourceName());
		// A null id creates the portlet resource and returns its new id, storing the name, both
		// pages, subsystem ids and the portal flag.
		Long id = PortalUtils.saveOrUpdatePortlet(null, "1", "1", 0L, "qiPortlet", "/min.jsp", "/max.jsp", "1");
		assertEquals("qiPortlet|/min.jsp|/max.jsp|1", WebTestSupport.queryOne(
				"select RESOURCE_NAME||'|'||CONTENT||'|'||SUB_IDS||'|'||IS_PORTAL from SYS_RESOURCE where ID=" + id));
		// Four SYS_ELEMENT_CON rows are written for each new portlet.
		assertEquals("4", WebTestSupport.queryOne("select count(*) from SYS_ELEMENT_CON where RESOURCE_ID=" + id));
		// Passing the id updates that same row and returns the id unchanged.
		assertEquals(id, PortalUtils.saveOrUpdatePortlet(id, "1", "1", 0L, "qiPortlet2", "/min.jsp", "/max.jsp", "1"));
		assertEquals("qiPortlet2", ResourceInfoUtil.getResObjInfo(String.valueOf(id)).getResourceName());
		assertTrue(PortalUtils.deletePortlet(String.valueOf(id), "1"));
		assertNull(WebTestSupport.queryOne("select ID from SYS_RESOURCE where ID=" + id));

		// This variant returns only success, so the id is looked up by name.
		assertTrue(ResourceUtils.saveOrUpdatePortlet(null, "1", "1", 0L, "qiPortlet3", "/a.jsp", "/b.jsp", "1"));
		String id3 = WebTestSupport.queryOne("select ID from SYS_RESOURCE where RESOURCE_NAME='qiPortlet3'");
		assertTrue(ResourceUtils.deletePortlet(id3, "1"));
		assertNull(WebTestSupport.queryOne("select ID from SYS_RESOURCE where ID=" + id3));
	}
}
