/*
 * Drives the portal front over HTTP with WebTestSupport's Browser and checks both the HTML
 * returned and the rows each request leaves in the database. The class setup seeds site 91600 and
 * portlet resource 91610, whose default extension value 4_color is red. It also points the
 * credential vault property at this server. The helpers addNav and addPortlet post the management
 * forms and read the new row's id back, so each test builds its own pages on that site. All tests
 * share one database, so every navigation name is distinct and the 91610 colour default is put
 * back to red where a test changes it.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.admin;
import static com.sylarix.test.WebTestSupport.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.authorization.module.system.login.secrete.SecreteServiceUtil;
import com.sylarix.dao.ResourceOperate;
import com.sylarix.test.WebTestSupport.Browser;

/**
 * The portal front: a site's portal page, its navigation, themes and layouts, portlets, the
 * personal desktop, the portal login and single sign-on through CredentialVaultService.
 * Site 91600 (manager: admin) with portlet resource 91610 is made here with SQL, as the portal
 * administration would.
 */
public class PortalFrontTest {

	@BeforeClass
	public static void start() throws Exception {
		// The server and its database come up first; the seeding SQL and the property map below
		// work on what it starts.
		WebTestSupport.start();
		// Site 91600 has resource type 4 and portlet resource 91610 has type 5, with the portal
		// login JSP as its content. The extension row 4_color=red is the default that addPortlet
		// expects to see rendered as color:red.
		sql("insert into SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, CONTENT, STATUS, IS_PORTAL, IS_SHOW, FLAG, RESOURCE_ORDER, TREE_ID, RTYPE_SUB_ID, RTYPE_ID) values (91600, 1, 0, 'front站点', '1', '1', '1', '1', '', 91600, '91600', 4, '4')",
				"insert into SYS_RESOURCE (ID, SUB_ID, SUPER_ID, RESOURCE_NAME, CONTENT, STATUS, IS_PORTAL, IS_SHOW, FLAG, RESOURCE_ORDER, TREE_ID, RTYPE_SUB_ID, RTYPE_ID) values (91610, 1, 0, 'front栏目', '/sys/jsp/portal/login.jsp', '1', '1', '1', '', 91610, '91610', 5, '5')",
				"insert into SYS_ROBJECT_EXT (ID, RESOURCE_ID, EXTNODE, EXTNODE_VALUE) values (91610, 91610, '4_color', 'red')");
		// the credential vault of this test server (its port is chosen at start)
		ResourceOperate.getInstance().getProp().put("SINOENDPOINTREFERENCE",
				"http://localhost:" + WebTestSupport.port + "/services/CredentialVaultService");
	}



	/** Adds a navigation entry of site 91600 through the edit form; returns its id. */
	static String addNav(Browser b, String name, String type, String url, String pid) throws Exception {
		// An empty id makes the edit form create a new entry. isAuth 0 means no single sign-on,
		// and pId "0" puts the entry at the top level of the site.
		String page = b.post("/portal/mavMgrAction.do?method=editNav", "id", "", "webid", "91600", "pId", pid,
				"navName", name, "navType", type, "url", url, "isAuth", "0");
		// After saving, the edit action shows the add form again, so its heading proves the post
		// went through.
		assertTrue(page, page.contains("新增导航"));
		// The id is looked up by name, which is why every test passes a navigation name used
		// nowhere else in the class.
		return WebTestSupport.queryOne("select ID from SYS_PORTAL_NAVIGATION where NAV_NAME = '" + name + "'");
	}

	/** Adds portlet resource 91610 to column 1 of page navId; returns the portlet's id. */
	static String addPortlet(Browser b, String navId, String forDesktop) throws Exception {
		// comId 1 is the layout column. isForDesktop is "" for a site page and "1" for a personal
		// desktop page.
		String html = b.post("/portal/portletMgr.do?method=addPortlet", "navId", navId, "proId", "91610", "comId", "1",
				"isForDesktop", forDesktop);
		// The returned fragment renders the new portlet with the resource's default extension,
		// here the red colour seeded at start.
		assertTrue(html, html.contains("front栏目") && html.contains("color:red"));
		// The newest portlet on the page is taken as the one with the largest id.
		return WebTestSupport.queryOne("select max(ID) from SYS_PROTLET_PRE where NAVIGATION_ID = '" + navId + "'");
	}

	@Test
	public void portalPageShowsTheSiteItsNavigationAndThePortletsOfThePage() throws Exception {
		Browser b = admin();
		// Type 5 is a portlet page with no address of its own. Type 6, as the checks below show,
		// frames its url inside the portal.
		String home = addNav(b, "front首页", "5", "", "0");
		addNav(b, "front外链", "6", "/sys/jsp/portal/login.jsp", "0");
		String portlet = addPortlet(b, home, "");
		// cre_webSitId picks the site and cre_Nav picks the page within it.
		String page = b.get("/portal/portal.do?method=toPortal&cre_webSitId=91600&cre_Nav=" + home);
		assertEquals(200, b.status);
		// The current page's name shows in brackets, and the admin login also gets the navigation
		// management link.
		assertTrue(page, page.contains("<title>front站点</title>") && page.contains("[front首页]") && page.contains("front外链")
				&& page.contains("portlet_" + portlet) && page.contains("导航管理"));
		String other = WebTestSupport.queryOne("select ID from SYS_PORTAL_NAVIGATION where NAV_NAME = 'front外链'");
		page = b.get("/portal/portal.do?method=toPage&cre_webSitId=91600&cre_Nav=" + other);
		// A type 6 page frames its url with isPortal=true appended.
		assertTrue(page, page.contains("[front外链]") && page.contains("src=/sys/jsp/portal/login.jsp?isPortal=true"));
		// a link to a page or a site that is gone opens the first one the user may see
		page = b.get("/portal/portal.do?method=toPage&cre_webSitId=91600&cre_Nav=999999");
		assertEquals(200, b.status);
		assertTrue(page, page.contains("<title>front站点</title>") && page.contains("[front"));
		// For an unknown site the portal still answers with a rendered page rather than an error.
		page = b.get("/portal/portal.do?method=toPage&cre_webSitId=999999&cre_Nav=");
		assertEquals(200, b.status);
		assertTrue(page, page.contains("<title>"));
		// a page behind the single sign-on of another system: its login form is posted into the page's frame
		b.post("/portal/mavMgrAction.do?method=editNav", "id", "", "webid", "91600", "pId", "0", "navName", "front登录页",
				"navType", "6", "url", "/sys/jsp/portal/login.jsp", "isAuth", "1", "jumpByPortal", "1", "jumpAddr", "0",
				"loginAddr", "/x/login.do", "username", "user=", "userPassword", "pass=");
		// This entry was created with isAuth 1 and jumpByPortal 1, with the target system's login
		// address and field names given as "user=" and "pass=".
		String sso = WebTestSupport.queryOne("select ID from SYS_PORTAL_NAVIGATION where NAV_NAME = 'front登录页'");
		page = b.get("/portal/portal.do?method=toPage&cre_webSitId=91600&cre_Nav=" + sso);
		// The login form targets loginAddr. Its user field takes the name before "=" and carries
		// the logged-in user, admin. A script then points the frame at the page's url.
		assertTrue(page, page.contains("<form id=\"sso_content\" action=\"/x/login.do?") && page.contains("name=\"user\" value=\"admin\"")
				&& page.contains("f.src = '/sys/jsp/portal/login.jsp?isPortal=true'"));
		// the first start's site, reached from the main navigation
		page = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		// Site 1105 and its links exist without this class's SQL, so they come from the data
		// present at first start.
		assertTrue(page, page.contains("门户首页") && page.contains("/portal/portal.do?method=toPortal") && page.contains("门户导航管理"));
		page = b.get("/portal/portal.do?method=toPortal&cre_webSitId=1105");
		assertTrue(page, page.contains("<title>门户</title>") && page.contains("[首页]"));
		// and, with no login, the seeded default top site
		page = new Browser().get("/portal/portal.do?method=toPortal");
		assertTrue(page, page.contains("<title>门户</title>") && page.contains("[首页]"));
	}

	@Test
	public void navigationIsAddedEditedOrderedAndDeleted() throws Exception {
		Browser b = admin();
		// With no id, toMgr shows the add form for the given site and parent.
		String page = b.get("/portal/mavMgrAction.do?method=toMgr&webId=91600&pid=0");
		assertTrue(page, page.contains("新增导航") && page.contains("name=\"webid\" value=\"91600\""));
		String one = addNav(b, "front导航一", "6", "/a.do", "0");
		String two = addNav(b, "front导航二", "7", "/b.do", "0");
		// Passing one's id as pId makes this entry a child of one.
		String child = addNav(b, "front导航子", "6", "/c.do", one);
		page = b.get("/sys/jsp/portal/navList.jsp?webId=91600&pid=0");
		// navList shows only the entries directly under pid, so the child is absent at the top
		// level.
		assertTrue(page, page.contains("front导航一") && page.contains("front导航二") && !page.contains("front导航子"));
		assertTrue(page, page.contains("method=toMgr&id=" + one + "&webId=91600"));
		assertTrue(b.get("/sys/jsp/portal/navList.jsp?webId=91600&pid=" + one).contains("front导航子"));
		// With no parameters, navList offers a link back to the site's top level.
		assertTrue(b.get("/sys/jsp/portal/navList.jsp").contains("navList.jsp?webId=91600&pid=0\">导航</a>"));
		// Each navigation entry is backed by a SYS_RESOURCE row, whose SUPER_ID is the site.
		assertEquals("91600", WebTestSupport.queryOne("select SUPER_ID from SYS_RESOURCE r, SYS_PORTAL_NAVIGATION n where r.ID = n.NAVIGATION_ID and n.ID = '" + one + "'"));
		// edit
		page = b.get("/portal/mavMgrAction.do?method=toMgr&id=" + one + "&webId=91600&pid=0");
		assertTrue(page, page.contains("修改导航") && page.contains("value=\"front导航一\"") && page.contains("value=\"/a.do\""));
		String resId = WebTestSupport.queryOne("select NAVIGATION_ID from SYS_PORTAL_NAVIGATION where ID = '" + one + "'");
		// An edit passes the entry id together with its backing resource id. The test then expects
		// the new url to be written to that resource's CONTENT.
		page = b.post("/portal/mavMgrAction.do?method=editNav", "id", one, "webid", "91600", "pId", "0", "navigationId", resId,
				"isResource", "0", "navName", "front导航甲", "navType", "6", "url", "/a2.do", "isAuth", "0");
		assertTrue(page, page.contains("value=\"front导航甲\""));
		assertEquals("/a2.do", WebTestSupport.queryOne("select CONTENT from SYS_RESOURCE where ID = " + resId));
		// An id with no row behind it makes the save fail with a message instead of creating an
		// entry.
		page = b.post("/portal/mavMgrAction.do?method=editNav", "id", "999999", "webid", "91600", "pId", "0", "navName",
				"front导航丢", "navType", "6", "url", "/x.do", "isAuth", "0");
		assertTrue(page, page.contains("保存失败"));
		// order
		page = b.get("/portal/mavMgrAction.do?method=toOrder&webId=91600&pid=0");
		assertTrue(page, page.indexOf("front导航甲") < page.indexOf("front导航二"));
		// order takes a comma-separated list of ids. Each entry's NAVIGATION_ORDER becomes its
		// position from 0, so two, listed first, gets 0.
		page = b.post("/portal/mavMgrAction.do?method=order", "pid", "0", "webId", "91600", "order", two + "," + one);
		assertTrue(page, page.indexOf("front导航二") < page.indexOf("front导航甲"));
		assertEquals("0", WebTestSupport.queryOne("select NAVIGATION_ORDER from SYS_PORTAL_NAVIGATION where ID = '" + two + "'"));
		// a navigation entry with children stays; without, it goes with its resource
		page = b.get("/portal/mavMgrAction.do?method=del&id=" + one + "&webId=91600&pid=0");
		assertTrue(page, page.contains("导航下存在子资源") && page.contains("front导航甲"));
		b.get("/portal/mavMgrAction.do?method=del&id=" + child + "&webId=91600&pid=" + one);
		// With the child gone, the delete removes both the navigation row and its resource row, as
		// the two queries below confirm.
		page = b.get("/portal/mavMgrAction.do?method=del&id=" + one + "&webId=91600&pid=0");
		assertTrue(page, !page.contains("front导航甲") && page.contains("front导航二"));
		assertNull(WebTestSupport.queryOne("select ID from SYS_PORTAL_NAVIGATION where ID = '" + one + "'"));
		assertNull(WebTestSupport.queryOne("select ID from SYS_RESOURCE where ID = " + resId));
	}

	@Test
	public void navigationTreesAreDrawnFromAjax() throws Exception {
		Browser b = admin();
		// Type 9 is the tree-style page checked below, whose left tree lists the page's children.
		String tree = addNav(b, "front树形页", "9", "/sys/jsp/portal/login.jsp", "0");
		addNav(b, "front树子页", "6", "/d.do", tree);
		// the management's tree of the site
		String page = b.get("/sys/jsp/portal/navList.jsp?webId=91600&pid=0");
		assertTrue(page, page.contains("className=com.sylarix.authorization.module.portal.tree.ExtNavTree&webId=91600"));
		// id=root_0 asks for the top level only. isParent:true marks an entry with children, and
		// those children are fetched by a second call with that entry's id.
		String json = b.get("/ajax?className=com.sylarix.authorization.module.portal.tree.ExtNavTree&webId=91600&id=root_0");
		assertTrue(json, json.contains("id:\"" + tree + "\",name:\"front树形页\"") && json.contains("isParent:true") && !json.contains("front树子页"));
		assertTrue(b.get("/ajax?className=com.sylarix.authorization.module.portal.tree.ExtNavTree&webId=91600&id=" + tree).contains("front树子页"));
		// the tree-style page: its left tree lists the page's children
		page = b.get("/portal/portal.do?method=toPage&cre_webSitId=91600&cre_Nav=" + tree);
		// The tree page embeds the left tree's ajax address, keyed by both page id and site id.
		assertTrue(page, page.contains("className=com.sylarix.authorization.module.portal.tree.ext.PortalNavLeftTree&navId=" + tree + "&webSitId=91600"));
		json = b.get("/ajax?className=com.sylarix.authorization.module.portal.tree.ext.PortalNavLeftTree&navId=" + tree + "&webSitId=91600&id=root_0");
		// Each child comes with its url so the tree can open it.
		assertTrue(json, json.contains("name:\"front树子页\"") && json.contains("/d.do\""));
	}

	@Test
	public void siteThemeAndPageLayoutAreChosen() throws Exception {
		Browser b = admin();
		String page = b.get("/portal/mavMgrAction.do?method=getThemes&webSitId=91600");
		assertTrue(page, page.contains("简洁风格") && page.contains("蓝色风格"));
		// The site's theme is stored as THEMEID in SYS_PORTAL_LAYOUT, keyed by SITEID.
		b.post("/portal/mavMgrAction.do?method=updateThemes", "webSitId", "91600", "themes", "bluethemes");
		assertEquals(200, b.status);
		assertEquals("bluethemes", WebTestSupport.queryOne("select THEMEID from SYS_PORTAL_LAYOUT where SITEID = 91600"));
		assertTrue(b.get("/portal/mavMgrAction.do?method=getThemes&webSitId=91600").contains("value=\"bluethemes\" checked"));
		assertTrue(b.get("/portal/portal.do?method=toPortal&cre_webSitId=91600").contains("front站点"));
		String nav = addNav(b, "front布局页", "5", "", "0");
		page = b.get("/portal/mavMgrAction.do?method=toSelectTpl&pageId=" + nav);
		// A new page starts with the 1_column layout checked.
		assertTrue(page, page.contains("一栏") && page.contains("两栏") && page.contains("value=\"1_column\" checked"));
		// The layout id travels in a parameter named themes, as the theme form's does.
		b.post("/portal/mavMgrAction.do?method=updateTpl", "pageId", nav, "themes", "2_columns");
		assertEquals("2_columns", WebTestSupport.queryOne("select TPLID from SYS_PORTAL_NAVIGATION where ID = '" + nav + "'"));
		page = b.get("/portal/portal.do?method=toPage&cre_webSitId=91600&cre_Nav=" + nav);
		// The two-column layout draws a second column container.
		assertTrue(page, page.contains("id=\"column-2\""));
	}

	@Test
	public void portletsAreAddedSetShownAndRemoved() throws Exception {
		Browser b = admin();
		String nav = addNav(b, "front栏目页", "5", "", "0");
		String page = b.get("/portal/portletMgr.do?method=getPortlet&webId=91600&navId=" + nav);
		// getPortlet lists the subsystems; sub_1 is subsystem 1, whose portlet resources are
		// fetched next.
		assertTrue(page, page.contains("统一权限管理系统") && page.contains("id=\"sub_1\""));
		page = b.post("/portal/portletMgr.do?method=getWebPortlet", "subId", "1");
		assertTrue(page, page.contains("front栏目") && page.contains("addPortlet(91610)"));
		String portlet = addPortlet(b, nav, "");
		// PROPLET holds the page layout as column=portlet id entries, so column 1 now names the
		// new portlet.
		assertTrue(WebTestSupport.queryOne("select PROPLET from SYS_PORTAL_NAVIGATION where ID = '" + nav + "'").contains("1=" + portlet));
		// Placing the portlet copies the resource default into the portlet's own settings under
		// the name color, without the "4_" prefix.
		assertEquals("red", WebTestSupport.queryOne("select PREF_VAL from SYS_PROTLET_PRE_EXT where PORTLETID = '" + portlet + "' and PREF_NAME = 'color'"));
		// shown alone, and framed for its settings
		page = b.get("/portal/portal.do?method=toPopUp&proId=" + portlet + "&cre_webSitId=91600&cre_Nav=" + nav);
		// toPopUp shows the single portlet with an 800px height.
		assertTrue(page, page.contains("front栏目") && page.contains("height='800px'"));
		page = b.get("/portal/portal.do?method=toMgrPortlet&proId=" + portlet + "&cre_webSitId=91600&cre_Nav=" + nav);
		assertTrue(page, page.contains("/portal/portletMgr.do?method=mgrPortlet&proId=" + portlet));
		page = b.get("/portal/portletMgr.do?method=mgrPortlet&proId=" + portlet);
		assertTrue(page, page.contains("栏目设置：front栏目") && page.contains("name=\"4_color\" size=\"40\" value=\"red\""));
		// An empty methodType edits this placed portlet. Form fields keep the resource's "4_"
		// prefix, and 1_attr carries a raw attribute string that is shown as given.
		page = b.post("/portal/portletMgr.do?method=updateProAttr", "id", portlet, "methodType", "", "portletName", "front栏目乙",
				"4_color", "blue", "1_attr", "height='300'");
		assertTrue(page, page.contains("栏目设置：front栏目乙") && page.contains("value=\"blue\""));
		assertEquals("blue", WebTestSupport.queryOne("select PREF_VAL from SYS_PROTLET_PRE_EXT where PORTLETID = '" + portlet + "' and PREF_NAME = 'color'"));
		page = b.get("/portal/portletMgr.do?method=getOnePortlet&proId=" + portlet);
		assertTrue(page, page.contains("front栏目乙") && page.contains("color:blue") && page.contains("height='300'"));
		// removed from the layout
		b.post("/portal/portletMgr.do?method=updatePortletTpl", "pageId", nav, "proId", portlet, "tds", "1:");
		assertNull(WebTestSupport.queryOne("select ID from SYS_PROTLET_PRE where ID = '" + portlet + "'"));
		assertEquals("|$|1=|$|", WebTestSupport.queryOne("select PROPLET from SYS_PORTAL_NAVIGATION where ID = '" + nav + "'"));
		assertTrue(!b.get("/portal/portal.do?method=toPage&cre_webSitId=91600&cre_Nav=" + nav).contains("portlet_" + portlet));
		// a page deleted with a portlet on it takes the portlet's settings along
		String left = addPortlet(b, nav, "");
		b.get("/portal/mavMgrAction.do?method=del&id=" + nav + "&webId=91600&pid=0");
		// Deleting the page removes the settings of the portlet left on it.
		assertNull(WebTestSupport.queryOne("select PORTLETID from SYS_PROTLET_PRE_EXT where PORTLETID = '" + left + "'"));
	}

	@Test
	public void portletResourceDefaultsAreSet() throws Exception {
		Browser b = admin();
		// methodType=initPortlet edits the resource's defaults in SYS_ROBJECT_EXT instead of a
		// placed portlet's settings.
		String link = "/portal/portletMgr.do?method=mgrPortlet&methodType=initPortlet&proId=91610";
		assertTrue(b.get("/portal/portalSysResourceAction.do?method=resourcelist&subId=1&portalResId=0&rtypeId=5&treeId=").contains(link));
		String page = b.get(link);
		assertTrue(page, page.contains("栏目设置：front栏目") && page.contains("value=\"initPortlet\""));
		page = b.post("/portal/portletMgr.do?method=updateProAttr", "id", "91610", "methodType", "initPortlet", "4_color", "green");
		assertTrue(page, page.contains("value=\"green\""));
		assertEquals("green", WebTestSupport.queryOne("select EXTNODE_VALUE from SYS_ROBJECT_EXT where RESOURCE_ID = 91610 and EXTNODE = '4_color'"));
		page = b.get("/portal/portletMgr.do?method=getOnePortlet&methodType=initPortlet&proId=91610");
		assertTrue(page, page.contains("front栏目") && page.contains("color:green"));
		// Restores the red default, since other tests check color:red whatever order they run in.
		b.post("/portal/portletMgr.do?method=updateProAttr", "id", "91610", "methodType", "initPortlet", "4_color", "red");
	}

	@Test
	public void userChoosesADefaultSite() throws Exception {
		Browser b = admin();
		String page = b.get("/portal/mavMgrAction.do?method=mgrSite");
		assertTrue(page, page.contains("<option value=\"91600\"") && page.contains("当前默认站点："));
		// The choice is stored on the user's SYS_FLOW_USER_EXT row; user 1 is admin.
		b.post("/portal/portletMgr.do?method=saveUserDefaultSite", "siteId", "91600");
		assertEquals("91600", WebTestSupport.queryOne("select DEFAULT_PORTAL_SITE from SYS_FLOW_USER_EXT where USERID = 1"));
		page = b.get("/portal/mavMgrAction.do?method=mgrSite");
		assertTrue(page, page.contains("当前默认站点：front站点") && page.contains("value=\"91600\" selected"));
	}

	@Test
	public void personalDesktopIsMadeAndGetsPortlets() throws Exception {
		Browser b = admin();
		// Admin has no desktop yet, so the page only offers to manage one.
		String page = b.get("/portal/portal.do?method=toUserDeskTop");
		assertTrue(page, page.contains("您还没有建立个人桌面") && page.contains("管理桌面"));
		// isMgr=1 creates the SYS_USER_DESKTOP row for user 1 and subsystem 1, whose NAVID is the
		// desktop page.
		page = b.get("/portal/portal.do?method=toUserDeskTop&isMgr=1");
		String navId = WebTestSupport.queryOne("select NAVID from SYS_USER_DESKTOP where USERID = '1' and SUBID = '1'");
		assertTrue(page, navId != null && page.contains("添加栏目") && page.contains("navId=" + navId));
		// A portlet placed with isForDesktop "1" then shows on the user's desktop.
		String portlet = addPortlet(b, navId, "1");
		page = b.get("/portal/portal.do?method=toUserDeskTop");
		assertTrue(page, page.contains("portlet_" + portlet) && page.contains("front栏目"));
	}

	@Test
	public void blankNavigationOpensItsAddressAndTheTestPageAnswers() throws Exception {
		Browser b = admin();
		String nav = addNav(b, "front新窗口", "7", "/sys/jsp/portal/login.jsp", "0");
		// A type 7 entry links to toBlankNavePage in a new window.
		assertTrue(b.get("/portal/portal.do?method=toPortal&cre_webSitId=91600").contains("href=\"/portal/portal.do?method=toBlankNavePage&navId=" + nav + "\" target=\"_blank\""));
		String page = b.get("/portal/portal.do?method=toBlankNavePage&navId=" + nav);
		// That page forwards by script to the url with isPortal=true appended.
		assertTrue(page, page.contains("window.location.href='/sys/jsp/portal/login.jsp?isPortal=true'"));
		// a new window behind single sign-on: the portal user goes along
		b.post("/portal/mavMgrAction.do?method=editNav", "id", "", "webid", "91600", "pId", "0", "navName", "front单点新窗口",
				"navType", "7", "url", "/sys/jsp/portal/login.jsp", "isAuth", "1", "jumpAddr", "1", "username", "", "userPassword", "");
		nav = WebTestSupport.queryOne("select ID from SYS_PORTAL_NAVIGATION where NAV_NAME = 'front单点新窗口'");
		page = b.get("/portal/portal.do?method=toBlankNavePage&navId=" + nav);
		assertTrue(page, page.contains("window.location.href='/sys/jsp/portal/login.jsp?isPortal=true&isPortal=true&portal_user=admin&"));
		// toTest answers even without a login.
		assertTrue(new Browser().get("/portal/portal.do?method=toTest").contains("test is succefull"));
	}

	@Test
	public void portalLoginKeepsThePortalUsersCredentialsAndSingleSignOnUsesThem() throws Exception {
		Browser b = new Browser();
		String page = b.get("/sys/jsp/portal/login.jsp?portal_user=frontpu");
		assertTrue(page, page.contains("name=\"portal_user\" value=\"frontpu\"") && page.contains("/portal/frontLoginAction.do?method=login"));
		// The user name and password are sent encoded with SecreteServiceUtil.encode. The
		// verification code is read from this browser's session.
		page = b.post("/portal/frontLoginAction.do?method=login", "beanName", "LoginFormService", "subId", "", "portal_user", "frontpu",
				"userName", SecreteServiceUtil.encode("admin"), "passWord", SecreteServiceUtil.encode("admin"), "VerficationCode", code(b));
		assertEquals(302, b.status);
		assertTrue(b.location, b.location.endsWith("/portal/portal.do?method=toPortal"));
		// A successful portal login records that portal user frontpu maps to application user
		// admin in subsystem 1.
		assertEquals("admin", WebTestSupport.queryOne("select APPUSER from SYS_PROTLET_APPMAPING where SYSUSER = 'frontpu' and APPID = '1'"));
		// a new browser of that portal user is logged in as admin
		Browser sso = new Browser();
		// PortalLogin with a mapped portal user logs the new session in and redirects to the
		// portal.
		sso.get("/PortalLogin?portal_user=frontpu");
		assertEquals(302, sso.status);
		assertTrue(sso.location, sso.location.endsWith("/portal/portal.do?method=toPortal"));
		page = sso.get("/portal/mavMgrAction.do?method=mgrSite");
		assertTrue(page, sso.status == 200 && page.contains("默认门户站点"));
		// A portal_user parameter on any request logs in the same way, without the PortalLogin
		// step.
		page = new Browser().get("/portal/mavMgrAction.do?method=mgrSite&portal_user=frontpu");
		assertTrue(page, page.contains("默认门户站点"));
	}

	@Test
	public void loginRulesOfThePortal() throws Exception {
		// no user: the portal's management goes to the login page, an unknown portal user to the portal login
		Browser b = new Browser();
		b.get("/portal/mavMgrAction.do?method=mgrSite");
		// Without a login, management pages redirect to the system login, passing the wanted
		// address as url.
		assertTrue(b.location, b.status == 302 && b.location.contains("/sys/login.jsp?url="));
		b.get("/PortalLogin?portal_user=frontnobody");
		// An unmapped portal user is sent to the portal login page, keeping the portal_user value.
		assertTrue(b.location, b.location.endsWith("/sys/jsp/portal/login.jsp?portal_user=frontnobody"));
		b.get("/portal/portletMgr.do?method=getPortlet&portal_user=frontnobody");
		assertTrue(b.location, b.location.endsWith("/sys/login.jsp?portal_user=frontnobody"));
		// no personal desktop without a user
		b.get("/portal/portal.do?method=toUserDeskTop&isMgr=1");
		// The desktop cannot be made without a user: the request fails with 500, and no row keyed
		// by the string null is left.
		assertEquals(500, b.status);
		assertNull(WebTestSupport.queryOne("select ID from SYS_USER_DESKTOP where USERID = 'null'"));
		// a wrong verification code on the portal login page
		String page = b.post("/portal/frontLoginAction.do?method=login", "beanName", "LoginFormService", "subId", "", "userName", "x",
				"passWord", "x", "VerficationCode", "0");
		// A wrong code brings back the portal login page with an error message, before the
		// credentials are checked.
		assertTrue(page, page.contains("验证码错误") && page.contains("门户登录"));
	}

	/** The verification code of the browser's session (after the login page's /verifyCode). */
	static String code(Browser b) throws Exception {
		// Requesting /verifyCode stores a fresh code in the session, which is then read straight
		// from the server-side session.
		b.get("/verifyCode");
		return String.valueOf(b.session().getAttribute("VerficationCode"));
	}
}
