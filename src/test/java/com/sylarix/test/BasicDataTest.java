/*
 * Drives the basic-data screens as one admin. start() logs a single Browser in once, and every
 * test and helper uses it, so anything an action keeps in the session, such as the fields or
 * relations chosen for a view, carries from request to request. Most add helpers fetch the add
 * page to read its Struts token, post the form with it, assert the success text, and look up the
 * new row's id with queryOne by name or code. Tests chain them: a type before a table, a table
 * before its fields, fields before createTable or addRelation. Besides page text, tests check
 * metadata rows and, through DBAccess on the platform source, the physical tables the actions
 * create or read.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.queryOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.dao.DBAccess;
import com.sylarix.test.WebTestSupport.Browser;

/**
 * Basic data: data sources, table types, tables (created in a registered data source, fields read
 * back from it), fields, relations, view categories, views with their list columns, search
 * conditions and rows; and the rules these jobs rest on. Names start with BDT / 测试 so the other
 * test classes are not touched.
 */
public class BasicDataTest {

	/**
	 * Name of the hidden Struts transaction-token field; an add action accepts one post per token,
	 * as aRepeatedSubmitOfAnAddPageSavesNothing shows.
	 */
	private static final String TOKEN = "org.apache.struts.taglib.html.TOKEN";

	/**
	 * One logged-in browser shared by every test; its session keeps the view pages' choices
	 * between requests.
	 */
	private static Browser b;

	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
		b = new Browser();
		b.login("admin", "admin");
	}

	// ---- helpers: each drives the pages as a user would ----

	private static String token(String page) {
		// The name is quoted because it contains dots. The group captures the value attribute
		// right after the field, and a page without the field fails the assertion with the page as
		// its message.
		Matcher m = Pattern.compile(Pattern.quote(TOKEN) + "\" value=\"([^\"]+)\"").matcher(page);
		assertTrue(page, m.find());
		return m.group(1);
	}


	private static String addType(String name) throws Exception {
		// An empty parentId makes a top-level type.
		String page = b.post("/system/tableTypeAction.do?method=addTableType",
				TOKEN, token(b.get("/system/tableTypeAction.do?method=toAdd")), "sylgTabltypeName", name, "parentId", "");
		assertTrue(page, page.contains("表类型保存成功"));
		// The id is found by name, so each caller passes a type name that no other test uses.
		return queryOne("select SYLG_TABLTYPE_ID from SYLG_TABLTYPE where SYLG_TABLTYPE_NAME = '" + name + "'");
	}

	private static String addTable(String typeId, String code, String name) throws Exception {
		// Data source 1, with empty ids for the related contact, second and space rows. status is
		// left empty, and the stored STATUS comes back as 1 until the table is created.
		String page = b.post("/system/tableAction.do?method=addTable", TOKEN, token(b.get("/system/tableAction.do?method=toAdd")),
				"sylgTablId", "", "status", "", "sylgTabltypeId", typeId, "sylgTabltypeName", "类型", "dbsourceId", "1",
				"sylgTablCode", code, "sylgTablName", name, "tableSort", "0", "gisType", "", "cntId", "", "secondId", "",
				"spaceId", "", "cntper", "联系人" + code, "edition", "1.0", "westbc", "");
		assertTrue(page, page.contains("表保存成功"));
		return queryOne("select SYLG_TABL_ID from SYLG_TABL where SYLG_TABL_CODE = '" + code + "'");
	}

	private static String addField(String tableId, String code, String name, String type, String length, String key)
			throws Exception {
		// key is 1 for the key field and 0 otherwise. pagetype edit makes the action return the
		// edit page, while list returns the field list.
		String page = b.post("/system/fieldMgrAction.do?method=addField",
				TOKEN, token(b.get("/system/fieldMgrAction.do?method=forwardFieldAdd&sylgTablId=" + tableId)),
				"sylgMapId", "", "sylgTablId", tableId, "sylgTablName", "表", "status", "", "sylgColmCode", code,
				"sylgColmName", name, "sylgColmType", type, "sylgColmLength", length, "sylgColmDecimal", "0",
				"isKey", key, "nullable", "1", "columnDefault", "", "orderNo", "1", "codeType", "", "codeTabNm", "",
				"codeColId", "", "codeViewCol", "", "showGIS", "0", "layername", "", "pagetype", "edit");
		// the edit page comes back with the code tables of the table's data source
		assertTrue(page, page.contains("表字段保存成功") && page.contains("<option value=\"" + tableId + "\">"));
		// Looked up by table and code, as codes such as ID and NAME repeat across tables.
		return queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_TABL_ID = '" + tableId + "' and SYLG_COLM_CODE = '" + code + "'");
	}

	/** Creates the table in its data source from the fields not yet created (as the create page posts them). */
	private static String createTable(String tableId) throws Exception {
		String page = b.get("/system/tableAction.do?method=forwardTableCreate&sylgTablId=" + tableId);
		// Cut from the select named fields to its closing tag. If the page has no such select,
		// indexOf gives -1 and substring throws, failing the test.
		String select1 = page.substring(page.indexOf("name=\"fields\""), page.indexOf("</select>", page.indexOf("name=\"fields\"")));
		StringBuilder ids = new StringBuilder();
		// Option values are unquoted, so value=([^>]+)> takes everything up to the >. Options 11
		// and 12 would be joined as 11|12, the form the action reads from sylgMapId_str.
		for (Matcher m = Pattern.compile("value=([^>]+)>").matcher(select1); m.find();) {
			ids.append(ids.length() > 0 ? "|" : "").append(m.group(1));
		}
		return b.post("/system/tableAction.do?method=createTable", "sylgTablId", tableId, "sylgMapId_str", ids.toString());
	}

	private static String addRelation(String main, String mainCol, String sub, String subCol) throws Exception {
		// joinType 0; the relation id is found by its pair of field ids.
		String page = b.post("/system/relationAction.do?method=addRelation",
				TOKEN, token(b.get("/system/relationAction.do?method=toAddRelation")), "relId", "", "mainTablId", main,
				"mainTablName", "主", "mainColnmId", mainCol, "subTablId", sub, "subTablName", "副", "subColnmId", subCol,
				"joinType", "0");
		assertTrue(page, page.contains("表关联保存成功"));
		return queryOne("select REL_ID from SYLG_RELATION where MAIN_COLNM_ID = '" + mainCol + "' and SUB_COLNM_ID = '" + subCol + "'");
	}

	private static String addCategory(String code, String name) throws Exception {
		// Returns the page, not an id: the category code is its key, and callers check for success
		// or 保存失败 themselves.
		return b.post("/system/viewCategoryAction.do?method=addViewCategory",
				TOKEN, token(b.get("/system/viewCategoryAction.do?method=toAddViewCategory")), "categoryCode", code,
				"categoryName", name);
	}

	// ---- one test a job ----

	@Test
	public void dataSourcesAreAddedListedEditedAndDeleted() throws Exception {
		String page = b.get("/system/dbsourceAction.do?method=getDbSources");
		// Before anything is added, the list shows the platform's own source and a link to the add
		// page.
		assertTrue(page, page.contains("平台数据库") && page.contains("toAddDbSource"));
		for (String name : new String[] { "测试源甲", "测试源乙" }) {
			// Each add fetches a fresh token; both sources point at an H2 in-memory URL.
			page = b.post("/system/dbsourceAction.do?method=addDbSource",
					TOKEN, token(b.get("/system/dbsourceAction.do?method=toAddDbSource")), "id", "", "sourceName", name,
					"url", "jdbc:h2:mem:bdt", "dbUserName", "sa", "dbPassword", "");
			assertTrue(page, page.contains("数据源保存成功"));
		}
		page = b.get("/system/dbsourceAction.do?method=getDbSources");
		assertTrue(page, page.contains("测试源甲") && page.contains("测试源乙"));
		String id = queryOne("select ID from DBSOURCE_METADATA where SOURCE_NAME = '测试源甲'");
		// The form sends no driver class, and the action stores the Oracle driver class, here for
		// an H2 URL too.
		assertEquals("oracle.jdbc.driver.OracleDriver", queryOne("select JDBC_DRIVER_CLASS from DBSOURCE_METADATA where ID = '" + id + "'"));

		page = b.get("/system/dbsourceAction.do?method=toUpdateDbSource&id=" + id);
		assertTrue(page, page.contains("修改数据源") && page.contains("value=\"测试源甲\"") && page.contains("method=updateDbSource"));
		// The update post carries no token and still succeeds; it renames the source and changes
		// its URL.
		page = b.post("/system/dbsourceAction.do?method=updateDbSource", "id", id, "sourceName", "测试源丙",
				"url", "jdbc:h2:mem:bdt2", "dbUserName", "sa", "dbPassword", "");
		assertTrue(page, page.contains("数据源修改成功"));
		assertEquals("jdbc:h2:mem:bdt2", queryOne("select URL from DBSOURCE_METADATA where SOURCE_NAME = '测试源丙'"));

		// Delete returns the list, which must still show 测试源乙.
		page = b.post("/system/dbsourceAction.do?method=deleteDbSource", "id", id);
		assertTrue(page, page.contains("数据源删除成功") && !page.contains("测试源丙") && page.contains("测试源乙"));
		assertNull(queryOne("select ID from DBSOURCE_METADATA where ID = '" + id + "'"));
	}

	@Test
	public void tableTypesAreAddedListedEditedAndDeleted() throws Exception {
		String a = addType("测试类型甲");
		String c = addType("测试类型乙");
		String page = b.get("/system/tableTypeAction.do?method=getTableTypes");
		assertTrue(page, page.contains("测试类型甲") && page.contains("测试类型乙"));
		// A table of type a, so that the rename of the type can be seen reaching it.
		String table = addTable(a, "BDT_TYPED", "类型表");

		page = b.get("/system/tableTypeAction.do?method=toUpdate&id=" + a);
		assertTrue(page, page.contains("value=\"测试类型甲\"") && page.contains("method=updateTableType"));
		// Renames a and makes c its parent.
		page = b.post("/system/tableTypeAction.do?method=updateTableType", "sylgTabltypeId", a, "sylgTabltypeName", "测试类型丙", "parentId", c);
		assertTrue(page, page.contains("表类型修改成功"));
		assertEquals(c, queryOne("select PARENT_ID from SYLG_TABLTYPE where SYLG_TABLTYPE_ID = '" + a + "'"));
		// The type name is also stored in each table of that type, and the rename is carried
		// there.
		assertEquals("测试类型丙", queryOne("select SYLG_TABLTYPE_NAME from SYLG_TABL where SYLG_TABL_ID = '" + table + "'"));

		// c is deleted while it is still a's parent; the page and the table no longer have it.
		page = b.post("/system/tableTypeAction.do?method=deleteTableType", "id", c);
		assertTrue(page, page.contains("表类型删除成功") && !page.contains("测试类型乙"));
		assertNull(queryOne("select SYLG_TABLTYPE_ID from SYLG_TABLTYPE where SYLG_TABLTYPE_ID = '" + c + "'"));
	}

	@Test
	public void tablesAreAddedListedShownEditedAndDeleted() throws Exception {
		String type = addType("测试表类型");
		String a = addTable(type, "BDT_TAB_A", "甲表");
		String c = addTable(type, "BDT_TAB_B", "乙表");
		String page = b.get("/system/tableAction.do?method=getTables&sylgTabltypeId=" + type);
		// 未建表 marks tables not yet created in their data source, whose STATUS is 1; creation turns
		// it to 2.
		assertTrue(page, page.contains("BDT_TAB_A") && page.contains("BDT_TAB_B") && page.contains("未建表"));
		assertEquals("1", queryOne("select STATUS from SYLG_TABL where SYLG_TABL_ID = '" + a + "'"));
		String field = addField(a, "NAME", "名称", "VARCHAR2", "20", "0");

		page = b.get("/system/tableAction.do?method=toUpdate&id=" + a);
		assertTrue(page, page.contains("修改表") && page.contains("value=\"联系人BDT_TAB_A\"") && page.contains("value=\"1.0\""));
		// The ids of the contact, second and space rows are read here so that the update can post
		// the same rows back.
		String cnt = queryOne("select CNT_ID from SYLG_TABL where SYLG_TABL_ID = '" + a + "'");
		String second = queryOne("select SECOND_ID from SYLG_TABL where SYLG_TABL_ID = '" + a + "'");
		String space = queryOne("select SPACE_ID from SYLG_TABL where SYLG_TABL_ID = '" + a + "'");
		assertTrue(page, page.contains("name=\"cntId\" value=\"" + cnt + "\""));
		// status 1 keeps the table uncreated, while the name, contact person and edition change.
		page = b.post("/system/tableAction.do?method=updateTable", "sylgTablId", a, "status", "1", "sylgTabltypeId", type,
				"sylgTabltypeName", "测试表类型", "dbsourceId", "1", "sylgTablCode", "BDT_TAB_A", "sylgTablName", "甲表改",
				"tableSort", "0", "gisType", "", "cntId", cnt, "secondId", second, "spaceId", space, "cntper", "新联系人",
				"edition", "2.0", "westbc", "");
		assertTrue(page, page.contains("表修改修改成功"));
		assertEquals("新联系人", queryOne("select CNTPER from CNTINFO where ID = '" + cnt + "'"));
		// The new table name is copied into the table-name column of its field rows as well.
		assertEquals("甲表改", queryOne("select SYLG_TABL_NAME from SYLG_MAP where SYLG_MAP_ID = '" + field + "'"));

		// The detail page shows name（code）, the contact person and the field names.
		page = b.get("/system/tableAction.do?method=getTableId&id=" + a);
		assertTrue(page, page.contains("甲表改（BDT_TAB_A）") && page.contains("新联系人") && page.contains("名称"));

		page = b.post("/system/tableAction.do?method=deleteTable", "id", c);
		assertTrue(page, page.contains("表删除成功") && !page.contains("BDT_TAB_B"));
		assertNull(queryOne("select SYLG_TABL_ID from SYLG_TABL where SYLG_TABL_ID = '" + c + "'"));
	}

	@Test
	public void fieldsAreAddedListedEditedAndDeleted() throws Exception {
		String table = addTable(addType("测试字段类型"), "BDT_FIELDS", "字段表");
		// CODE1 is the key field; CODE2 is a NUMBER.
		String id = addField(table, "CODE1", "代码一", "VARCHAR2", "10", "1");
		String other = addField(table, "CODE2", "代码二", "NUMBER", "5", "0");
		String page = b.get("/system/fieldMgrAction.do?method=forwardFieldList&sylgTablId=" + table);
		assertTrue(page, page.contains("代码一") && page.contains("代码二"));

		page = b.get("/system/fieldMgrAction.do?method=forwardFieldUpdate&sylgMapId=" + other);
		assertTrue(page, page.contains("修改字段") && page.contains("value=\"CODE2\"") && page.contains("method=updateField"));
		// Length goes from 5 to 8 with 2 decimals; pagetype list makes the action return the field
		// list with the new name.
		page = b.post("/system/fieldMgrAction.do?method=updateField", "sylgMapId", other, "sylgTablId", table,
				"sylgTablName", "字段表", "status", "1", "sylgColmCode", "CODE2", "sylgColmName", "代码二改",
				"sylgColmType", "NUMBER", "sylgColmLength", "8", "sylgColmDecimal", "2", "isKey", "0", "nullable", "1",
				"columnDefault", "", "orderNo", "2", "codeType", "", "codeTabNm", "", "codeColId", "", "codeViewCol", "",
				"showGIS", "0", "layername", "", "pagetype", "list");
		assertTrue(page, page.contains("表字段保存成功") && page.contains("代码二改"));
		assertEquals("8", queryOne("select SYLG_COLM_LENGTH from SYLG_MAP where SYLG_MAP_ID = '" + other + "'"));

		// Both answer XML: the table by its id, and the GIS table names, which are empty here
		// because no GIS layers are served.
		page = b.get("/system/fieldMgrAction.do?method=getTablesById&tableId=" + table);
		assertTrue(page, page.contains("<tableid>" + table + "</tableid>"));
		page = b.get("/system/fieldMgrAction.do?method=getGisTableNames");
		assertTrue(page, page.contains("<tables></tables>"));

		// After CODE2 is deleted the list keeps CODE1, which is then the table's only field row.
		page = b.post("/system/fieldMgrAction.do?method=delField", "sylgMapId", other, "sylgTablId", table, "pagetype", "list");
		assertTrue(page, page.contains("表字段删除成功") && page.contains("代码一") && !page.contains("代码二改"));
		assertNull(queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_MAP_ID = '" + other + "'"));
		assertEquals(id, queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_TABL_ID = '" + table + "'"));
	}

	@Test
	public void aTableIsCreatedInItsDataSourceAndLaterFieldsAreAddedToIt() throws Exception {
		String table = addTable(addType("测试建表类型"), "BDT_MADE", "建表");
		addField(table, "ID", "编号", "NUMBER", "10", "1");
		addField(table, "NAME", "名称", "VARCHAR2", "30", "0");
		// Both fields are posted as uncreated, so the action creates the whole table.
		String page = createTable(table);
		assertTrue(page, page.contains("BDT_MADE表创建成功"));
		// After creation the table and both fields are marked 2, and the physical table exists
		// with no rows.
		assertEquals("2", queryOne("select STATUS from SYLG_TABL where SYLG_TABL_ID = '" + table + "'"));
		assertEquals("0", queryOne("select count(*) from BDT_MADE"));
		assertEquals("2", queryOne("select count(*) from SYLG_MAP where STATUS = '2' and SYLG_TABL_ID = '" + table + "'"));

		// DATE takes length 0. A second createTable posts only BIRTH, so the action adds a column
		// to the existing table.
		addField(table, "BIRTH", "生日", "DATE", "0", "0");
		page = createTable(table);
		assertTrue(page, page.contains("BDT_MADE表创建字段成功"));
		// INFORMATION_SCHEMA confirms that the column exists in the database.
		assertEquals("BIRTH", queryOne("select COLUMN_NAME from INFORMATION_SCHEMA.COLUMNS where TABLE_NAME = 'BDT_MADE' and COLUMN_NAME = 'BIRTH'"));
	}

	@Test
	public void fieldsOfATableInTheDataSourceAreExtractedOnce() throws Exception {
		// The physical table exists before any metadata, which is the case extraction serves.
		DBAccess.getDBTool().executeSql("platform", "create table BDT_SOURCE (SID NUMBER(10) primary key, TITLE VARCHAR2(40))");
		String table = addTable(addType("测试抽取类型"), "BDT_SOURCE", "抽取表");
		// Both columns are read from the database, VARCHAR2(40) coming back as type VARCHAR2 with
		// length 40, and the table is marked created.
		String page = b.get("/system/tableAction.do?method=extractionFiledDollarData&id=" + table);
		assertTrue(page, page.contains("成功抽取了2字段元数据"));
		assertEquals("VARCHAR2", queryOne("select SYLG_COLM_TYPE from SYLG_MAP where SYLG_TABL_ID = '" + table + "' and SYLG_COLM_CODE = 'TITLE'"));
		assertEquals("40", queryOne("select SYLG_COLM_LENGTH from SYLG_MAP where SYLG_TABL_ID = '" + table + "' and SYLG_COLM_CODE = 'TITLE'"));
		assertEquals("2", queryOne("select STATUS from SYLG_TABL where SYLG_TABL_ID = '" + table + "'"));
		// A second extraction finds field rows already there and stops.
		page = b.get("/system/tableAction.do?method=extractionFiledDollarData&id=" + table);
		assertTrue(page, page.contains("表字段元数据已经存在"));
	}

	@Test
	public void aViewOnExtractedFieldsShowsTheDetailOfARow() throws Exception {
		// One row with key 7, to be found again through the view.
		DBAccess.getDBTool().executeSql("platform", new String[] {
				"create table BDT_EXTV (K NUMBER(10) primary key, T VARCHAR2(20))", "insert into BDT_EXTV values (7, '七号')" });
		String table = addTable(addType("测试抽取视图类型"), "BDT_EXTV", "抽取视图表");
		b.get("/system/tableAction.do?method=extractionFiledDollarData&id=" + table);
		String k = queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_TABL_ID = '" + table + "' and SYLG_COLM_CODE = 'K'");
		String t = queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_TABL_ID = '" + table + "' and SYLG_COLM_CODE = 'T'");
		// K is saved as a non-nullable key; the view list links its rows by key value, pkValue=7
		// here.
		b.post("/system/fieldMgrAction.do?method=updateField", "sylgMapId", k, "sylgTablId", table, "status", "2",
				"sylgColmCode", "K", "sylgColmName", "键", "sylgColmType", "NUMBER", "sylgColmLength", "10", "isKey", "1",
				"nullable", "0", "showGIS", "0", "pagetype", "edit");
		addCategory("BDT_EC", "测试抽取类别");
		String v = "/system/viewMetadataAction.do?method=";
		// The add page is opened and the two field ids are posted to checkedFields; addView then
		// takes that stored choice along with its own form.
		b.get(v + "toAddView");
		b.post(v + "checkedFields", "ids", k, "ids", t);
		b.post(v + "addView", "viewCategoryId", "BDT_EC", "viewName", "BDT_EV", "mainTableId", table, "gisView", "0");
		String view = queryOne("select ID from VIEW_METADATA where VIEW_NAME = 'BDT_EV'");
		// toViewList links each row with its key value, and the detail page for 7 must show T's
		// value.
		assertTrue(b.get(v + "toViewList&viewId=" + view).contains("pkValue=7"));
		String page = b.get(v + "toViewListData&viewId=" + view + "&pkValue=7");
		// The status is checked first, so a server error fails with the page as its message.
		assertEquals(page, 200, b.status);
		assertTrue(page, page.contains("七号"));
	}

	@Test
	public void gisPagesReportThatTheGisServiceIsMissing() throws Exception {
		String type = addType("测试GIS类型");
		String table = addTable(type, "BDT_GIS", "图层表");
		// The option page for the table names it and posts to gisOption.
		String page = b.get("/system/tableAction.do?method=toGisOption&sylgTablId=" + table + "&sylgTablName=BDT_GIS");
		assertTrue(page, page.contains("GIS回写：BDT_GIS") && page.contains("method=gisOption"));
		page = b.post("/system/tableAction.do?method=gisOption", "sylgTablId", table, "sylgTablName", "BDT_GIS", "opt", "1",
				"objType", "0", "datasetName", "BDT_GIS");
		// gisOption calls a remote service, and its failure comes back as page text instead of an
		// error status.
		assertTrue(page, page.contains("调用远程服务出现错误"));
		page = b.get("/system/tableGisAction.do?method=toGisInputMetadata&tableTypeId=" + type + "&tableTypeName=GIS");
		// The import page names the type, keeps its id in a field, and says that no layers were
		// offered.
		assertTrue(page, page.contains("导入GIS元数据：GIS") && page.contains("value=\"" + type + "\"") && page.contains("GIS服务没有提供图层"));
		page = b.post("/system/tableGisAction.do?method=gisInputMetadata", "sylgTabltypeId", type, "sylgTabltypeName", "GIS", "tableSort", "1");
		// Posting the import returns to the same page.
		assertTrue(page, page.contains("导入GIS元数据：GIS"));
	}

	@Test
	public void relationsAreAddedListedEditedAndDeleted() throws Exception {
		String type = addType("测试关联类型");
		String main = addTable(type, "BDT_REL_M", "关联主表");
		String sub = addTable(type, "BDT_REL_S", "关联副表");
		String mainId = addField(main, "MID", "主号", "NUMBER", "10", "1");
		String subId = addField(sub, "SID", "副号", "NUMBER", "10", "1");
		String subRef = addField(sub, "MREF", "主引用", "NUMBER", "10", "0");
		// getColumns answers XML that echoes the requested selname and lists each field id, for
		// filling that select.
		String page = b.get("/system/relationAction.do?method=getColumns&tableId=" + sub + "&selname=subColnmId");
		assertTrue(page, page.contains("<selname>subColnmId</selname>") && page.contains("<id>" + subRef + "</id>"));

		String r1 = addRelation(main, mainId, sub, subRef);
		// A second relation in the other direction, from the sub table's key to the main table's
		// key.
		String r2 = addRelation(sub, subId, main, mainId);
		page = b.get("/system/relationAction.do?method=getRelation");
		assertTrue(page, page.contains(r1) && page.contains(r2) && page.contains("主引用"));
		// The sub table's code is stored in the relation row itself.
		assertEquals("BDT_REL_S", queryOne("select SUB_TABL_CODE from SYLG_RELATION where REL_ID = '" + r1 + "'"));

		// The relation id travels as sylgTabltypeId, on this page and on delete, and the stored
		// sub field comes back selected.
		page = b.get("/system/relationAction.do?method=toUpdateRelation&sylgTabltypeId=" + r1);
		assertTrue(page, page.contains("修改表关联") && page.contains("value=\"" + subRef + "\" selected"));
		page = b.post("/system/relationAction.do?method=updateRelation", "relId", r1, "mainTablId", main, "mainTablName", "主",
				"mainColnmId", mainId, "subTablId", sub, "subTablName", "副", "subColnmId", subRef, "joinType", "1");
		assertTrue(page, page.contains("表关联修改成功"));
		// joinType changes from 0 to 1.
		assertEquals("1", queryOne("select JOIN_TYPE from SYLG_RELATION where REL_ID = '" + r1 + "'"));

		page = b.post("/system/relationAction.do?method=deleteRelation", "sylgTabltypeId", r2);
		assertTrue(page, page.contains("表关联删除成功") && page.contains(r1) && !page.contains(r2));
		assertNull(queryOne("select REL_ID from SYLG_RELATION where REL_ID = '" + r2 + "'"));
	}

	@Test
	public void viewCategoriesAreAddedListedEditedAndDeleted() throws Exception {
		assertTrue(addCategory("BDT_C1", "测试类别一").contains("视图类别保存成功"));
		assertTrue(addCategory("BDT_C2", "测试类别二").contains("视图类别保存成功"));
		String page = b.get("/system/viewCategoryAction.do?method=getViewCategories");
		assertTrue(page, page.contains("测试类别一") && page.contains("测试类别二"));

		// The category code serves as the id in the update and delete URLs.
		page = b.get("/system/viewCategoryAction.do?method=toUpdateViewCategory&id=BDT_C1");
		assertTrue(page, page.contains("value=\"测试类别一\"") && page.contains("method=updateViewCategory"));
		page = b.post("/system/viewCategoryAction.do?method=updateViewCategory", "categoryCode", "BDT_C1", "categoryName", "测试类别改");
		assertTrue(page, page.contains("修改成功"));
		assertEquals("测试类别改", queryOne("select CATEGORY_NAME from VIEW_CATEGORY where CATEGORY_CODE = 'BDT_C1'"));

		page = b.post("/system/viewCategoryAction.do?method=deleteViewCategory", "id", "BDT_C2");
		assertTrue(page, page.contains("删除成功") && !page.contains("测试类别二"));
		assertNull(queryOne("select CATEGORY_CODE from VIEW_CATEGORY where CATEGORY_CODE = 'BDT_C2'"));
	}

	@Test
	public void aViewIsDefinedItsColumnsAndConditionsSetItsRowsShownAndItIsDeleted() throws Exception {
		String type = addType("测试视图类型");
		String person = addTable(type, "BDT_PERSON", "人员");
		String addr = addTable(type, "BDT_ADDR", "地址");
		String pid = addField(person, "ID", "编号", "NUMBER", "10", "1");
		String name = addField(person, "NAME", "姓名", "VARCHAR2", "20", "0");
		String age = addField(person, "AGE", "年龄", "NUMBER", "3", "0");
		addField(addr, "AID", "地址号", "NUMBER", "10", "1");
		String ref = addField(addr, "PERSON_ID", "人员号", "NUMBER", "10", "0");
		String city = addField(addr, "CITY", "城市", "VARCHAR2", "20", "0");
		// Both tables are created so that rows can be inserted into them.
		assertTrue(createTable(person).contains("表创建成功"));
		assertTrue(createTable(addr).contains("表创建成功"));
		// 张三 (30) has two addresses and 李四 (8) has none; these rows drive the later list, search
		// and filter checks.
		DBAccess.getDBTool().executeSql("platform", new String[] {
				"insert into BDT_PERSON (ID, NAME, AGE) values (1, '张三', 30)",
				"insert into BDT_PERSON (ID, NAME, AGE) values (2, '李四', 8)",
				"insert into BDT_ADDR (AID, PERSON_ID, CITY) values (1, 1, '北京')",
				"insert into BDT_ADDR (AID, PERSON_ID, CITY) values (2, 1, '上海')" });
		// PERSON.ID to ADDR.PERSON_ID, the relation the view joins through.
		String rel = addRelation(person, pid, addr, ref);
		addCategory("BDT_VC", "测试视图类别");

		// define: main table, then relations and fields chosen in their pages
		String v = "/system/viewMetadataAction.do?method=";
		String page = b.get(v + "toAddView&viewCategoryId=BDT_VC");
		assertTrue(page, page.contains("新增视图") && page.contains("method=addView"));
		// The relations page for the main table offers rel; checking it stores the choice, and
		// dispCheckedRelations returns it as XML.
		page = b.get(v + "toSelectRelations&mainTableId=" + person);
		assertTrue(page, page.contains("value=\"" + rel + "\""));
		assertTrue(b.post(v + "checkedRelations", "ids", rel).contains("已保存选择"));
		assertTrue(b.get(v + "dispCheckedRelations").contains("<relId>" + rel + "</relId>"));
		page = b.get(v + "toSelectFields&mainTableId=" + person);
		assertTrue(page, page.contains("value=\"" + city + "\"") && page.contains("value=\"" + age + "\""));
		// Four fields, three of the person and CITY of the address, so the view spans the
		// relation.
		b.post(v + "checkedFields", "ids", pid, "ids", name, "ids", age, "ids", city);
		assertTrue(b.get(v + "dispCheckedFields").contains("<sylgColmCode>CITY</sylgColmCode>"));
		page = b.post(v + "addView", "id", "", "viewCategoryId", "BDT_VC", "categoryName", "测试视图类别", "viewName", "BDT_V",
				"chineseName", "人员视图", "mainTableId", person, "mainTableName", "人员", "note", "", "gisView", "0");
		assertTrue(page, page.contains("视图保存成功"));
		String view = queryOne("select ID from VIEW_METADATA where VIEW_NAME = 'BDT_V'");
		// addView saves one column per chosen field and the chosen relation as a join row.
		assertEquals("4", queryOne("select count(*) from VIEW_COLUMNS where VIEW_ID = '" + view + "'"));
		assertEquals(rel, queryOne("select REL_ID from VIEW_VS_TABLEJOIN where VIEW_ID = '" + view + "'"));
		page = b.get("/sys/jsp/basicdata/viewMain.jsp");
		assertTrue(page, page.contains("BDT_V") && page.contains("toUpdateViewMetadata&viewId=" + view));

		// edit: the stored choice comes back; a new main table clears it
		page = b.get(v + "toUpdateViewMetadata&viewId=" + view);
		// The related field shows as 城市（CITY）, name with code in brackets.
		assertTrue(page, page.contains("修改视图") && page.contains("城市（CITY）") && page.contains("method=updateView"));
		page = b.post(v + "updateView", "id", view, "viewCategoryId", "BDT_VC", "categoryName", "测试视图类别", "viewName", "BDT_V",
				"chineseName", "人员视图改", "mainTableId", person, "mainTableName", "人员", "note", "", "gisView", "0");
		assertTrue(page, page.contains("修改成功"));
		assertEquals("人员视图改", queryOne("select CHINESE_NAME from VIEW_METADATA where ID = '" + view + "'"));
		assertEquals("4", queryOne("select count(*) from VIEW_COLUMNS where VIEW_ID = '" + view + "'"));
		// After the update, dispCheckedMainTable answers an empty root element.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root></root>", b.get(v + "dispCheckedMainTable").trim());

		// list columns: the age is not listed
		page = b.get(v + "toViewColumn&viewId=" + view);
		// Before the change every chosen field is listed, age included.
		assertTrue(page, page.contains("value=\"" + age + "\" checked"));
		// Only ID and NAME are posted, so AGE's LIST_TYPE drops to 0 and its box comes back
		// unchecked.
		page = b.post("/system/viewColumnAction.do?method=updateColumn", "viewId", view, "mainTableId", person, "ids", pid, "ids", name);
		assertTrue(page, page.contains("修改成功") && page.contains("value=\"" + age + "\"/>"));
		assertEquals("0", queryOne("select LIST_TYPE from VIEW_COLUMNS where VIEW_ID = '" + view + "' and COLUMN_ID = '" + age + "'"));

		// rows, and the detail of one with its addresses
		page = b.get(v + "toViewList&viewId=" + view);
		// The list shows the 姓名 header but no 年龄 one, while both people remain as rows.
		assertTrue(page, page.contains("<th>姓名</th>") && page.contains("张三") && page.contains("李四") && !page.contains("<th>年龄</th>"));
		// The detail of person 1 reaches both addresses through the relation.
		page = b.get(v + "toViewListData&viewId=" + view + "&pkValue=1");
		assertTrue(page, page.contains("张三") && page.contains("北京") && page.contains("上海"));

		// search conditions: a value from the search form, and a fixed filter
		String s = "/system/viewSearchConditionAction.do?method=";
		page = b.get(s + "toTempContarol&viewId=" + view);
		assertTrue(page, page.contains("新增查询条件") && page.contains("value=\"" + name + "\""));
		// filterType 2 takes its value from the search form, so matchValue stays empty here.
		page = b.post(s + "addSearchConditol", "viewId", view, "columnId", name, "match", "like", "matchValue", "",
				"filterType", "2", "ctrlDispColumn", "0", "splitStr", ",");
		assertTrue(page, page.contains("添加成功"));
		// NAME like 张 keeps only 张三; the view id and the begin and end fields are sent under their
		// names with the 12345 suffix.
		page = b.post(v + "dispViewList", "viewId12345", view, "NAME", "张", "begin12345", "1", "end12345", "20");
		assertTrue(page, page.contains("name=\"NAME\"") && page.contains("张三") && !page.contains("李四"));
		// filterType 1 is a fixed filter AGE > 10: 张三 (30) passes and 李四 (8) drops out, now on the
		// plain list as well.
		page = b.post(s + "addSearchConditol", "viewId", view, "columnId", age, "match", ">", "matchValue", "10",
				"filterType", "1", "ctrlDispColumn", "1", "splitStr", ",");
		assertTrue(page, page.contains("添加成功"));
		page = b.get(v + "toViewList&viewId=" + view);
		assertTrue(page, page.contains("张三") && !page.contains("李四"));
		String cond = queryOne("select ID from VIEW_SEARCH_CONDITION where VIEW_ID = '" + view + "' and FILTER_TYPE = '1'");
		// Deleting the fixed condition by its id brings 李四 back.
		page = b.post(s + "delSearchConditol", "viewId", view, "columnIdCheck", cond);
		assertTrue(page, page.contains("删除成功") && !page.contains(cond));
		assertTrue(b.get(v + "toViewList&viewId=" + view).contains("李四"));

		// the view tree, then delete
		page = b.get("/ajax?className=com.sylarix.authorization.module.system.basicdata.tree.ext.ExtViewTree&id=BDT_VC");
		assertTrue(page, page.contains("uuid:\"" + view + "\"") && page.contains("name:\"BDT_V\""));
		// Deleting the view also removes its columns and search conditions.
		page = b.get(v + "deleteView&viewId=" + view + "&viewCategoryId=BDT_VC");
		assertTrue(page, page.contains("删除成功"));
		assertNull(queryOne("select ID from VIEW_METADATA where ID = '" + view + "'"));
		assertEquals("0", queryOne("select count(*) from VIEW_COLUMNS where VIEW_ID = '" + view + "'"));
		assertEquals("0", queryOne("select count(*) from VIEW_SEARCH_CONDITION where VIEW_ID = '" + view + "'"));
	}

	@Test
	public void aGisViewKeepsNoRelationsOrFields() throws Exception {
		String table = addTable(addType("测试GIS视图类型"), "BDT_LAYER", "图层");
		addCategory("BDT_GC", "测试GIS类别");
		String v = "/system/viewMetadataAction.do?method=";
		b.get(v + "toAddView");
		// gisView 1, with no fields or relations chosen.
		String page = b.post(v + "addView", "id", "", "viewCategoryId", "BDT_GC", "categoryName", "测试GIS类别", "viewName", "BDT_GV",
				"chineseName", "图层视图", "mainTableId", table, "mainTableName", "图层", "note", "", "gisView", "1");
		assertTrue(page, page.contains("视图保存成功"));
		String view = queryOne("select ID from VIEW_METADATA where VIEW_NAME = 'BDT_GV'");
		// The view list sends a GIS view to toUpdateGisView rather than toUpdateViewMetadata.
		assertTrue(b.get("/sys/jsp/basicdata/viewMain.jsp").contains("toUpdateGisView&viewId=" + view));
		page = b.get(v + "toUpdateGisView&viewId=" + view);
		assertTrue(page, page.contains("修改GIS视图") && page.contains("value=\"BDT_GV\""));
		page = b.post(v + "updateView", "id", view, "viewCategoryId", "BDT_GC", "categoryName", "测试GIS类别", "viewName", "BDT_GV2",
				"chineseName", "图层视图", "mainTableId", table, "mainTableName", "图层", "note", "", "gisView", "1");
		assertTrue(page, page.contains("修改成功") && page.contains("修改GIS视图"));
		assertEquals("BDT_GV2", queryOne("select VIEW_NAME from VIEW_METADATA where ID = '" + view + "'"));
		// In the view tree a GIS view carries owntype flow_user_gis.
		assertTrue(b.get("/ajax?className=com.sylarix.authorization.module.system.basicdata.tree.ext.ExtViewTree&id=BDT_GC")
				.contains("owntype:\"flow_user_gis\""));
	}

	@Test
	public void theTablesTreeListsTypesTablesAndFields() throws Exception {
		String type = addType("测试树类型");
		String table = addTable(type, "BDT_TREE", "树表");
		String field = addField(table, "LEAF", "叶子", "VARCHAR2", "10", "0");
		// Each request asks for the children of one node id: root_0 gives the types, a type id its
		// tables, and a table id its fields.
		String tree = "/ajax?className=com.sylarix.authorization.module.system.basicdata.tree.ext.EXTTablesTree&id=";
		assertTrue(b.get(tree + "root_0").contains("uuid:\"" + type + "\""));
		assertTrue(b.get(tree + type).contains("name:\"树表\""));
		String page = b.get(tree + table);
		// Fields are leaves, so isParent is false.
		assertTrue(page, page.contains("uuid:\"" + field + "\"") && page.contains("isParent:false"));
		// The tables list page loads this tree.
		assertTrue(b.get("/system/tableAction.do?method=getTables").contains("EXTTablesTree"));
	}

	@Test
	public void everyEntryScreenIsReachableFromTheNavigation() throws Exception {
		String nav = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		String[] screens = { "/system/dbsourceAction.do?method=getDbSources", "/system/tableTypeAction.do?method=getTableTypes",
				"/system/tableAction.do?method=getTables", "/system/fieldMgrAction.do?method=forwardFieldList",
				"/system/relationAction.do?method=getRelation", "/system/viewCategoryAction.do?method=getViewCategories",
				"/sys/jsp/basicdata/viewMain.jsp" };
		// Each screen must be linked from the navigation, answer 200, and carry both the 数据源 and
		// 视图类别 menu labels.
		for (String screen : screens) {
			assertTrue(screen, nav.contains(screen));
			String page = b.get(screen);
			assertEquals(screen, 200, b.status);
			assertTrue(screen, page.contains("数据源") && page.contains("视图类别"));
		}
	}

	// ---- the rules the jobs rest on ----

	@Test
	public void aRepeatedSubmitOfAnAddPageSavesNothing() throws Exception {
		String token = token(b.get("/system/dbsourceAction.do?method=toAddDbSource"));
		// The same token is posted twice; the second post is refused with 不能重复提交, and only one row
		// exists.
		b.post("/system/dbsourceAction.do?method=addDbSource", TOKEN, token, "id", "", "sourceName", "测试重复源", "url", "x",
				"dbUserName", "sa", "dbPassword", "");
		String page = b.post("/system/dbsourceAction.do?method=addDbSource", TOKEN, token, "id", "", "sourceName", "测试重复源",
				"url", "x", "dbUserName", "sa", "dbPassword", "");
		assertTrue(page, page.contains("不能重复提交"));
		assertEquals("1", queryOne("select count(*) from DBSOURCE_METADATA where SOURCE_NAME = '测试重复源'"));

		token = token(b.get("/system/tableTypeAction.do?method=toAdd"));
		// The same holds for table types, posted here without parentId.
		b.post("/system/tableTypeAction.do?method=addTableType", TOKEN, token, "sylgTabltypeName", "测试重复类型");
		page = b.post("/system/tableTypeAction.do?method=addTableType", TOKEN, token, "sylgTabltypeName", "测试重复类型");
		assertTrue(page, page.contains("不能重复提交"));
		assertEquals("1", queryOne("select count(*) from SYLG_TABLTYPE where SYLG_TABLTYPE_NAME = '测试重复类型'"));
	}

	@Test
	public void duplicatesAreRefused() throws Exception {
		// a view category code is its key
		assertTrue(addCategory("BDT_DUP", "测试类别").contains("视图类别保存成功"));
		// A second category with the same code fails and leaves the first name in place.
		String page = addCategory("BDT_DUP", "测试类别重复");
		assertTrue(page, page.contains("保存失败"));
		assertEquals("测试类别", queryOne("select CATEGORY_NAME from VIEW_CATEGORY where CATEGORY_CODE = 'BDT_DUP'"));

		// a table has one key field
		String table = addTable(addType("测试主键类型"), "BDT_KEYS", "主键表");
		addField(table, "K1", "键一", "NUMBER", "5", "1");
		// A second key field K2 is refused while K1 is the key, and no row is stored for it.
		page = b.post("/system/fieldMgrAction.do?method=addField",
				TOKEN, token(b.get("/system/fieldMgrAction.do?method=forwardFieldAdd&sylgTablId=" + table)),
				"sylgTablId", table, "sylgColmCode", "K2", "sylgColmName", "键二", "sylgColmType", "NUMBER",
				"sylgColmLength", "5", "isKey", "1", "nullable", "0", "showGIS", "0", "pagetype", "edit");
		assertTrue(page, page.contains("该表已经存在主键"));
		assertNull(queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_TABL_ID = '" + table + "' and SYLG_COLM_CODE = 'K2'"));

		// a view takes one page-value condition per field
		addCategory("BDT_DC", "测试条件类别");
		String k1 = queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_TABL_ID = '" + table + "' and SYLG_COLM_CODE = 'K1'");
		String v = "/system/viewMetadataAction.do?method=";
		b.post(v + "dispCheckedMainTable");
		// The view gets only its main table; no fields or relations are chosen for it.
		b.post(v + "addView", "id", "", "viewCategoryId", "BDT_DC", "categoryName", "测试条件类别", "viewName", "BDT_DV",
				"chineseName", "条件视图", "mainTableId", table, "mainTableName", "主键表", "note", "", "gisView", "0");
		String view = queryOne("select ID from VIEW_METADATA where VIEW_NAME = 'BDT_DV'");
		String s = "/system/viewSearchConditionAction.do?method=addSearchConditol";
		// filterType 2 on K1 succeeds once; the same condition again is refused with 已经存在此条件, and
		// the count stays 1.
		assertTrue(b.post(s, "viewId", view, "columnId", k1, "match", "=", "matchValue", "", "filterType", "2",
				"ctrlDispColumn", "0").contains("添加成功"));
		page = b.post(s, "viewId", view, "columnId", k1, "match", "=", "matchValue", "", "filterType", "2", "ctrlDispColumn", "0");
		assertTrue(page, page.contains("已经存在此条件"));
		assertEquals("1", queryOne("select count(*) from VIEW_SEARCH_CONDITION where VIEW_ID = '" + view + "'"));
	}

	@Test
	public void aTableAlreadyCreatedIsNotCreatedAgainAndDeletingNothingIsHarmless() throws Exception {
		String table = addTable(addType("测试再建类型"), "BDT_TWICE", "再建表");
		addField(table, "ID", "编号", "NUMBER", "10", "1");
		assertTrue(createTable(table).contains("表创建成功"));
		// Posting the created field again takes the add-fields path, reporting 表创建字段成功 and never
		// 创建表失败.
		String page = b.post("/system/tableAction.do?method=createTable", "sylgTablId", table,
				"sylgMapId_str", queryOne("select SYLG_MAP_ID from SYLG_MAP where SYLG_TABL_ID = '" + table + "'"));
		assertTrue(page, page.contains("BDT_TWICE表创建字段成功"));
		assertFalse(page, page.contains("创建表失败"));

		// deleteRelation with no id still answers 200, while deleteTableType with no id reports
		// 表类型删除失败.
		page = b.post("/system/relationAction.do?method=deleteRelation");
		assertEquals(200, b.status);
		page = b.post("/system/tableTypeAction.do?method=deleteTableType");
		assertTrue(page, page.contains("表类型删除失败"));
	}
}
