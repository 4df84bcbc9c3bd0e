/*
 * Drives the log module end to end through an administrator browser session and checks both the
 * rendered pages and the tables it fills. Adding a log type is itself captured as a temporary
 * record, which the timer or the manual parse (method=ceshi) turns into operation, log and result
 * rows. The query screen and the export task configured in logConfig.xml then read those parsed
 * rows. The addType and typeId helpers create a type and read back its generated id, and each test
 * uses its own type names so its rows can be told apart in the shared database.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.admin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.authorization.module.system.log.service.ConfigObj;
import com.sylarix.authorization.module.system.log.service.LsnrCfg;
import com.sylarix.authorization.module.system.log.service.LsnrTask;
import com.sylarix.dao.DBAccess;
import com.sylarix.test.WebTestSupport.Browser;

/**
 * Log types, log contents, the operation log (recorded, parsed on the timer, queried), the manual
 * parse and the export task.
 */
public class LogTest {

	/**
	 * Action that lists, adds, edits and deletes log types; requests pick the operation through
	 * the method parameter.
	 */
	private static final String TYPES = "/system/sylgTypeAction.do";

	/**
	 * Action for the log contents belonging to one type, which is passed along as typeId.
	 */
	private static final String CONTENTS = "/system/sylgContentAction.do";

	/**
	 * Stored on each test type as its parse class, together with the parseLogContent method name,
	 * so the types added here can be parsed.
	 */
	private static final String PARSER = "com.sylarix.authorization.module.system.log.service.EPParseCommonLog";

	@BeforeClass
	public static void start() throws Exception {
		// Runs once for the class; every Browser request and queryOne below need the application
		// and database it starts.
		WebTestSupport.start();
	}


	/**
	 * An empty id makes the action insert a new type; the returned page is the refreshed type
	 * list, so callers can assert on it directly.
	 */
	private static String addType(Browser b, String name) throws Exception {
		return b.post(TYPES, "method", "addSylgType", "id", "", "typeName", name, "sylgTablId", "LOG_T_SYLG_TYPE",
				"sylgTablTitl", "LOG_M_TYPE_NAME", "parseClass", PARSER, "parseMethod", "parseLogContent", "memo", "m");
	}

	/**
	 * The name is placed inside a quoted SQL literal, so it must not contain a quote; returns null
	 * when no type matches, which the deletion tests rely on.
	 */
	private static String typeId(String name) throws Exception {
		return WebTestSupport.queryOne("select ID from SYLG_TYPE where TYPE_NAME='" + name + "'");
	}

	@Test
	public void logTypesAreAddedListedEditedAndDeleted() throws Exception {
		Browser b = admin();
		String page = b.get(TYPES + "?method=forwardSylgTypeMgr");
		// The management page must show its title and the add button before any type is created.
		assertTrue(page, page.contains("日志类型维护") && page.contains("新增日志类型"));
		addType(b, "ltTypeA");
		page = addType(b, "ltTypeB");
		assertTrue(page, page.contains("ltTypeA") && page.contains("ltTypeB") && page.contains("成功"));
		// The list page does not expose the generated id, so it is read back from SYLG_TYPE.
		String a = typeId("ltTypeA");
		assertNotNull(a);
		page = b.get(TYPES + "?method=forwardEditSylgType&sylgTypeId_edit=" + a);
		assertTrue(page, page.contains("修改日志类型") && page.contains("value=\"ltTypeA\""));
		page = b.post(TYPES, "method", "editSylgType", "id", a, "typeName", "ltTypeA2", "sylgTablId", "LOG_T_SYLG_TYPE",
				"sylgTablTitl", "LOG_M_TYPE_NAME", "parseClass", PARSER, "parseMethod", "parseLogContent", "memo", "m2");
		assertTrue(page, page.contains("ltTypeA2"));
		// The memo does not appear on the list page, so the edit is confirmed in the database.
		assertEquals("m2", WebTestSupport.queryOne("select MEMO from SYLG_TYPE where ID='" + a + "'"));
		// Repeating idCheck sends both ids in one request, so a single delete removes both types.
		page = b.post(TYPES, "method", "delSylgTypes", "idCheck", a, "idCheck", typeId("ltTypeB"));
		assertFalse(page, page.contains("ltTypeA2") || page.contains("ltTypeB"));
		// The pattern ltType% covers the renamed ltTypeA2 as well as ltTypeB.
		assertEquals("0", WebTestSupport.queryOne("select count(*) from SYLG_TYPE where TYPE_NAME like 'ltType%'"));
	}

	@Test
	public void logContentsOfATypeAreAddedListedEditedAndDeletedWithTheirType() throws Exception {
		Browser b = admin();
		addType(b, "ltContentType");
		String t = typeId("ltContentType");
		String page = b.get(CONTENTS + "?method=forwardSylgContentMgr");
		// The content manager lists each type with a link into forwardSelectSylgType for that
		// type.
		assertTrue(page, page.contains("ltContentType") && page.contains("forwardSelectSylgType"));
		page = b.get(CONTENTS + "?method=forwardSelectSylgType&typeId=" + t);
		assertTrue(page, page.contains("新增日志内容"));
		b.post(CONTENTS, "method", "addSylgContent", "id", "", "typeId", t, "sylgTablId", "LOG_T_SYLG_TYPE", "sylgOperType", "增加");
		page = b.post(CONTENTS, "method", "addSylgContent", "id", "", "typeId", t, "sylgTablId", "LOG_T_SYLG_TABL", "sylgOperType", "删除");
		// The page must show the log table's display name and the operation type, not just the id
		// that was posted.
		assertTrue(page, page.contains("日志数据表") && page.contains("删除") && page.contains("成功"));
		// c is the second content, the one on LOG_T_SYLG_TABL; the first stays untouched.
		String c = WebTestSupport.queryOne("select ID from SYLG_CONTENT where TYPE_ID='" + t + "' and SYLG_TABL_ID='LOG_T_SYLG_TABL'");
		page = b.get(CONTENTS + "?method=forwardEditSylgContent&sylgContentId_edit=" + c + "&typeId=" + t);
		// The edit form carries typeId as a hidden field, so the save stays bound to the same
		// type.
		assertTrue(page, page.contains("修改日志内容") && page.contains("name=\"typeId\" value=\"" + t + "\""));
		b.post(CONTENTS, "method", "editSylgContent", "id", c, "typeId", t, "sylgTablId", "LOG_T_SYLG_TABL", "sylgOperType", "修改");
		assertEquals("修改", WebTestSupport.queryOne("select SYLG_OPER_TYPE from SYLG_CONTENT where ID='" + c + "'"));
		page = b.post(CONTENTS, "method", "delSylgContents", "typeId", t, "idCheck", c);
		// Deleting c leaves exactly one content, the one on LOG_T_SYLG_TYPE.
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYLG_CONTENT where TYPE_ID='" + t + "'"));
		b.post(TYPES, "method", "delSylgTypes", "idCheck", t);
		// Deleting the type also removes its remaining content, so the count drops from 1 to 0.
		assertEquals("0", WebTestSupport.queryOne("select count(*) from SYLG_CONTENT where TYPE_ID='" + t + "'"));
		assertEquals(null, typeId("ltContentType"));
	}

	@Test
	public void anOperationIsRecordedParsedOnTheTimerAndShownInTheLogQuery() throws Exception {
		Browser b = admin();
		addType(b, "ltRecorded");
		String title = null;
		// The timer parses in the background, so the result table is polled up to 30 times, one
		// second apart, until the title appears.
		for (int i = 0; i < 30 && title == null; i++) {
			title = WebTestSupport.queryOne("select TITLE from SYLG_RESULT where TITLE='ltRecorded' and TYPE_ID='LOG_TYPE_SYLG_TYPE'");
			Thread.sleep(1000);
		}
		assertEquals("ltRecorded", title);
		// The result row's OP_ID is the shared ID of the operation row in SYLG_OP and of its
		// column rows in SYLG_LOG.
		String op = WebTestSupport.queryOne("select OP_ID from SYLG_RESULT where TITLE='ltRecorded'");
		assertEquals("系统管理员", WebTestSupport.queryOne("select SYLG_USER_NAME from SYLG_OP where ID='" + op + "'"));
		assertEquals("ltRecorded", WebTestSupport.queryOne("select SYLG_COLM_VALU from SYLG_LOG where ID='" + op + "' and SYLG_COLM_ID='LOG_M_TYPE_NAME'"));
		// Once parsed, the temporary record with that id is gone.
		assertEquals("0", WebTestSupport.queryOne("select count(*) from SYLG_TEMP where ID='" + op + "'"));
		String nav = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		// The administrator's navigation must link to the log query under resource 1072.
		assertTrue(nav, nav.contains("/system/logqueryAction.do?method=query&resourceid=1072"));
		String page = b.get("/system/logqueryAction.do?method=query&resourceid=1072");
		// the code table (LogCodeTable) shows the log table by its name
		assertTrue(page, page.contains("ltRecorded") && page.contains("类型名称") && page.contains("新增值:日志类型"));
		// The title filter matches part of a title, so Recorded finds ltRecorded.
		page = b.get("/system/logqueryAction.do?method=query&resourceid=1072&title=Recorded");
		assertTrue(page, page.contains("ltRecorded"));
		page = b.get("/system/logqueryAction.do?method=query&resourceid=1072&title=noSuchTitle");
		// A title that matches nothing shows a total of zero rows.
		assertTrue(page, page.contains("共0条"));
	}

	@Test
	public void theManualParseTurnsTheTemporaryLogIntoTheLog() throws Exception {
		Browser b = admin();
		addType(b, "ltManual");
		// ceshi parses the temporary log inside the request, so the results can be checked without
		// waiting for the timer.
		String page = b.get(TYPES + "?method=ceshi");
		assertTrue(page, page.contains("临时日志已解析"));
		assertEquals("0", WebTestSupport.queryOne("select count(*) from SYLG_TEMP where SYLG_COLM_VALA like '%ltManual%'"));
		assertEquals("ltManual", WebTestSupport.queryOne("select TITLE from SYLG_RESULT where TITLE='ltManual'"));
	}

	@Test
	public void theConfiguredExportTaskWritesTheLogToAFileAndRemovesIt() throws Exception {
		Browser b = admin();
		addType(b, "ltExported");
		b.get(TYPES + "?method=ceshi");
		// The log row must exist before the export, or the later count of zero would prove
		// nothing.
		assertEquals("ltExported", WebTestSupport.queryOne("select SYLG_COLM_VALU from SYLG_LOG where SYLG_COLM_VALU='ltExported'"));
		// An anonymous subclass sets the config path in its instance initializer before
		// parseConfig reads it; the test uses only the first task it returns.
		Vector<?> tasks = new LsnrCfg() {
			{
				setCfgFileName("target/classes/config/logConfig.xml");
			}
		}.parseConfig();
		ConfigObj cfg = (ConfigObj) tasks.get(0);
		assertTrue(cfg.isSwitchOn());
		File dir = new File("target/logexport");
		// Listed before the export; null when the directory does not yet exist.
		File[] before = dir.listFiles();
		((LsnrTask) Class.forName(cfg.getTaskclass()).newInstance()).run();
		assertEquals("0", WebTestSupport.queryOne("select count(*) from SYLG_LOG where SYLG_COLM_VALU='ltExported'"));
		String text = "";
		for (File f : dir.listFiles()) {
			// Every file in the directory is read as GBK and joined, since the name of the new
			// file is not known in advance.
			text += new String(Files.readAllBytes(f.toPath()), Charset.forName("GBK"));
		}
		assertTrue(text, text.contains("新值:ltExported") && text.contains("用户:系统管理员"));
		// At least one file must have been added, or the directory must have been created by the
		// export.
		assertTrue(before == null || dir.listFiles().length > before.length);
	}

	@Test
	public void rulesOfTheLogJobs() throws Exception {
		Browser b = admin();
		// a type whose log table is not registered is saved but not listed
		String page = b.post(TYPES, "method", "addSylgType", "id", "", "typeName", "ltNoTable", "sylgTablId", "none",
				"sylgTablTitl", "none", "parseClass", PARSER, "parseMethod", "parseLogContent", "memo", "");
		// The list row for the type is absent even though the type row itself exists.
		assertTrue(page, !page.contains("<td>ltNoTable</td>") && typeId("ltNoTable") != null);
		// a change made outside a user's call is not recorded
		DBAccess.getDBTool().executeSql("platform", "update SYLG_TYPE set MEMO='ltOutside' where TYPE_NAME='ltNoTable'");
		// The update above went straight to the database through DBAccess, so parsing afterwards
		// yields no log row with its value.
		b.get(TYPES + "?method=ceshi");
		assertEquals("0", WebTestSupport.queryOne("select count(*) from SYLG_LOG where SYLG_COLM_VALU='ltOutside'"));
		// an edit logs only the changed fields
		addType(b, "ltEdited");
		String t = typeId("ltEdited");
		b.post(TYPES, "method", "editSylgType", "id", t, "typeName", "ltEdited", "sylgTablId", "LOG_T_SYLG_TYPE",
				"sylgTablTitl", "LOG_M_TYPE_NAME", "parseClass", PARSER, "parseMethod", "parseLogContent", "memo", "changed");
		b.get(TYPES + "?method=ceshi");
		// A format string for edit rows of this type; the first placeholder is the selected
		// column, the second the logged column id.
		String edited = "select %s from SYLG_LOG where SYLG_OPER_TYPE='修改' and SYLG_OPER_KEY='" + t + "' and SYLG_COLM_ID='%s'";
		assertEquals("changed", WebTestSupport.queryOne(String.format(edited, "SYLG_COLM_VALU", "LOG_M_TYPE_MEMO")));
		// SYLG_COLM_VAOD holds the old value; m is the memo addType gives every type.
		assertEquals("m", WebTestSupport.queryOne(String.format(edited, "SYLG_COLM_VAOD", "LOG_M_TYPE_MEMO")));
		// The name was posted unchanged, so no edit row is logged for it.
		assertEquals("0", WebTestSupport.queryOne(String.format(edited, "count(*)", "LOG_M_TYPE_NAME")));
		// a screen without a log template has nothing to query
		page = b.get("/system/logqueryAction.do?method=query&resourceid=1070");
		// Resource 1070 has no log template, so the query page only reports that.
		assertTrue(page, page.contains("没有设置日志模板"));
	}
}
