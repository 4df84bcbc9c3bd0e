/*
 * End-to-end HTTP tests of the info module: subjects, info items, attachments, editor uploads,
 * reports and category trees. Each test logs in through WebTestSupport.admin and builds its own
 * subject under navigation row 1110. addSubject, addInfo and upload post the same forms as the
 * screens and read new ids back through SQL. Multipart uploads are built by hand and sent with the
 * Browser's cookie, so they run in the same session as its get and post calls.
 */
package com.sylarix.test;

import static com.sylarix.test.WebTestSupport.admin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.dao.DBAccess;
import com.sylarix.test.WebTestSupport.Browser;

/**
 * Info subjects and info items (InfoContentAction, templates, trees), attachments and editor
 * uploads, reports, file and form categories; and the rules they rest on.
 */
public class InfoTest {

	private static final String ACT = "/system/infoContentAction.do?method=";

	/**
	 * Only the server is started here; each test gets its own admin Browser.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebTestSupport.start();
	}


	/** Adds an info subject under the navigation row 1110 with the "news" template; returns its id. */
	private static String addSubject(Browser b, String name, String superId) throws Exception {
		// Posts a subject of resource type 8 with template "news". max(ID) takes the highest id
		// among type-8 subjects of that name, so a name reused across runs still yields one id.
		b.post(ACT + "saveSubject", "subId", "1", "sRtpye", "8", "resourceName", name, "superId", superId,
				"SNavigation", "1", "selectID", "news", "content", "/sys/jsp/info/infoList.jsp", "superIdRoot", "1110");
		String id = WebTestSupport.queryOne("select max(ID) from SYS_RESOURCE where RESOURCE_NAME='" + name + "' and RTYPE_ID='8'");
		if (WebTestSupport.queryOne("select EXTNODE_VALUE from SYS_ROBJECT_EXT where RESOURCE_ID=" + id) == null) {
			// without the resource extension config registered, the template field is not stored by saveSubject
			DBAccess.getDBTool().executeSql("platform",
					new String[] { "insert into SYS_ROBJECT_EXT (RESOURCE_ID, EXTNODE, EXTNODE_VALUE) values (" + id + ", 'selectID', 'news')" });
		}
		return id;
	}

	private static String addInfo(Browser b, String resId, String title) throws Exception {
		// Posts an item with infoState "0" as user 1; the new id is read back by title with
		// max(ID).
		b.post(ACT + "saveInfo", "resId", resId, "title", title, "author", "作者" + title, "infoState", "0",
				"content", "<p>正文" + title + "</p>", "creUserid", "1", "creUsernm", "系统管理员");
		return WebTestSupport.queryOne("select max(ID) from INFO_CONTENT where TITLE='" + title + "'");
	}

	/** Posts a multipart form (fields, then one file) in the browser's session. */
	private static String upload(Browser b, String path, String fileName, byte[] data, String... fields) throws Exception {
		// Fields arrive as name and value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException. The file part always goes last, under the field name
		// "file".
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + WebTestSupport.port + path).openConnection();
		c.setRequestProperty("Cookie", b.cookie);
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=InfoTestBoundary");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < fields.length; i += 2) {
			body.write(("--InfoTestBoundary\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		body.write(("--InfoTestBoundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(data);
		body.write("\r\n--InfoTestBoundary--\r\n".getBytes("UTF-8"));
		c.getOutputStream().write(body.toByteArray());
		// Sets b.status, so tests can check an upload the same way as a get or post.
		b.status = c.getResponseCode();
		// For status 400 and above the body comes from the error stream, so the text of an error
		// page can still be asserted.
		InputStream in = b.status >= 400 ? c.getErrorStream() : c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void subjectsAreAddedListedEditedAndDeletedWithTheirPortlets() throws Exception {
		Browser b = admin();
		String nav = b.get("/system/sysNavigationAction.do?method=getTagResource&subId=1&resourceId=0&flag=");
		assertTrue(nav, nav.contains("信息栏目管理") && nav.contains("/sys/jsp/info/subjectList.jsp"));
		String a = addSubject(b, "测试栏目甲", "1110");
		assertTrue(b.location == null && b.status == 200);
		String c = addSubject(b, "测试栏目乙", "1110");
		String page = b.get("/sys/jsp/info/subjectList.jsp?subId=1&superId=1110");
		assertTrue(page, page.contains("测试栏目甲") && page.contains("测试栏目乙"));
		String tree = b.get("/ajax?className=com.sylarix.product.info.tree.InfoTree&subId=1&id=1110");
		assertTrue(tree, tree.contains("测试栏目甲") && tree.contains("uuid:\"" + c + "\""));
		// A subject's SUB_IDS holds the id of its portlet resource, whose CONTENT is infoList.jsp
		// for that subject.
		String portlet = WebTestSupport.queryOne("select SUB_IDS from SYS_RESOURCE where ID=" + a);
		assertEquals("/sys/jsp/info/infoList.jsp?resId=" + a, WebTestSupport.queryOne("select CONTENT from SYS_RESOURCE where ID=" + portlet));

		page = b.get(ACT + "editSubject&id=" + a);
		assertTrue(page, page.contains("value=\"测试栏目甲\"") && page.contains(portlet) && page.contains("value=\"news\" selected"));
		page = b.post(ACT + "saveModifySubject", "id", a, "subId", "1", "sRtpye", "8", "superId", "1110",
				"resourceName", "测试栏目丙", "SNavigation", "1", "selectID", "news", "content", "/sys/jsp/info/infoList.jsp");
		assertTrue(page, page.contains("保存成功"));
		assertEquals("测试栏目丙", WebTestSupport.queryOne("select RESOURCE_NAME from SYS_RESOURCE where ID=" + a));
		// Renaming the subject also renames its portlet.
		assertEquals("测试栏目丙", WebTestSupport.queryOne("select RESOURCE_NAME from SYS_RESOURCE where ID=" + portlet));
		assertTrue(b.get(ACT + "templateParse&xsltType=add&resourceId=" + a).length() > 0);

		addInfo(b, c, "测试栏目乙的信息");
		String portletC = WebTestSupport.queryOne("select SUB_IDS from SYS_RESOURCE where ID=" + c);
		// Deleting a subject removes the subject, its portlet and its info items.
		page = b.get(ACT + "deleteInfoSubject&id=" + c + "&subId=1&superIdRoot=1110");
		assertTrue(page, page.contains("删除成功"));
		assertEquals("0", WebTestSupport.queryOne("select count(*) from SYS_RESOURCE where ID in (" + c + ", " + portletC + ")"));
		assertEquals("0", WebTestSupport.queryOne("select count(*) from INFO_CONTENT where RES_ID='" + c + "'"));
	}

	@Test
	public void infoItemsAreAddedListedEditedPublishedShownAndDeleted() throws Exception {
		Browser b = admin();
		String s = addSubject(b, "测试信息栏目", "1110");
		String page = b.get("/sys/jsp/info/infoEdit.jsp?resourceId=" + s);
		assertTrue(page, page.contains("name=\"author\"") && page.contains("name=\"creUserid\" value=\"1\"")
				&& page.contains("method=saveInfo") && page.contains("wrapTag('b')"));
		// Fetches every toolbar image the editor page refers to; i + 5 skips the opening SRC=",
		// and each image must answer 200.
		for (int i = page.indexOf("SRC=\"buttonimage/"); i >= 0; i = page.indexOf("SRC=\"buttonimage/", i + 1)) {
			b.get("/sys/jsp/info/" + page.substring(i + 5, page.indexOf('"', i + 5)));
			assertEquals(200, b.status);
		}
		String one = addInfo(b, s, "测试信息一");
		String two = addInfo(b, s, "测试信息二");
		assertTrue(b.status == 200);
		// EXTENDINFO stores the author as element text, so the stored value contains it between >
		// and <.
		assertTrue(WebTestSupport.queryOne("select EXTENDINFO from INFO_CONTENT where ID=" + one).contains(">作者测试信息一<"));
		page = b.get("/sys/jsp/info/infoList.jsp?resId=" + s);
		assertTrue(page, page.contains("测试信息一") && page.contains("测试信息二"));

		page = b.get(ACT + "editInfo&id=" + one);
		// The edit page shows the body with its HTML escaped.
		assertTrue(page, page.contains("method=updateInfo") && page.contains("value=\"作者测试信息一\"") && page.contains("&lt;p&gt;正文测试信息一"));
		b.post(ACT + "updateInfo", "id", one, "resId", s, "title", "测试信息一改", "author", "新作者", "infoState", "0",
				"content", "<p>新正文</p>", "creUserid", "1", "creUsernm", "系统管理员");
		assertEquals("测试信息一改", WebTestSupport.queryOne("select TITLE from INFO_CONTENT where ID=" + one));
		// getContent answers with the stored HTML exactly as it was posted.
		assertEquals("<p>新正文</p>", b.get(ACT + "getContent&infoId=" + one));
		page = b.get(ACT + "templateParse&xsltType=disp&resourceId=" + s + "&infoId=" + one);
		assertTrue(page, page.contains("新作者") && page.contains("系统管理员"));

		// An unpublished item has no PUB_TIME; publishInfo then records the publishing user's
		// name.
		assertNull(WebTestSupport.queryOne("select PUB_TIME from INFO_CONTENT where ID=" + two));
		b.get(ACT + "publishInfo&id=" + two + "&resId=" + s);
		assertEquals("系统管理员", WebTestSupport.queryOne("select PUB_USERNM from INFO_CONTENT where ID=" + two));

		// deleteContent removes the row, and the returned list no longer shows the item.
		page = b.get(ACT + "deleteContent&id=" + two + "&resId=" + s);
		assertTrue(page, page.contains("删除成功") && !page.contains("测试信息二"));
		assertEquals("0", WebTestSupport.queryOne("select count(*) from INFO_CONTENT where ID=" + two));

		String tree = b.get("/ajax?className=com.sylarix.product.info.tree.SujectInfoTree&subId=1");
		assertTrue(tree, tree.contains("测试信息栏目"));
	}

	@Test
	public void attachmentsAreUploadedDownloadedAndDeleted() throws Exception {
		Browser b = admin();
		String s = addSubject(b, "测试附件栏目", "1110");
		String info = addInfo(b, s, "测试附件信息");
		String page = upload(b, "/sys/jsp/info/affix.jsp", "测试附件.txt", "附件内容".getBytes("UTF-8"), "tableId", info, "resId", s);
		assertTrue(page, page.contains("附件已上传") && page.contains("测试附件.txt"));
		upload(b, "/sys/jsp/info/affix.jsp", "second.txt", "2".getBytes("UTF-8"), "tableId", info, "resId", s);
		// Attachments are keyed by table name and table id, here INFO_CONTENT and the item id.
		String id = WebTestSupport.queryOne("select AFFIX_ID from AFFIX where TABLE_NAME='INFO_CONTENT' and TABLE_ID='" + info + "' and FILE_NAME='测试附件.txt'");
		assertEquals("附件内容", b.get("/sys/jsp/info/affixDownload.jsp?affixId=" + id));
		// The same page deletes through delId; only the second file remains.
		page = b.get("/sys/jsp/info/affix.jsp?tableId=" + info + "&delId=" + id);
		assertTrue(page, page.contains("附件已删除") && !page.contains("测试附件.txt") && page.contains("second.txt"));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from AFFIX where TABLE_ID='" + info + "'"));
	}

	@Test
	public void theEditorUploadsFilesItAllowsAndSavesRemotePictures() throws Exception {
		Browser b = admin();
		String page = upload(b, "/sys/jsp/info/upload.jsp", "pic.png", new byte[] { 1, 2, 3 }, "sType", "image");
		assertTrue(page, page.contains("parent.insertHtml('<img src=\"/product/info/affixdata/"));
		// The saved name lies between "affixdata/" (10 characters) and the end of ".png".
		String name = page.substring(page.indexOf("affixdata/") + 10, page.indexOf(".png") + 4);
		// The path is relative to the working directory. The check compares the 3 uploaded bytes
		// with the file's length, and the file is then deleted.
		File saved = new File("src/main/webapp/product/info/affixdata/" + name);
		assertTrue(saved.getPath(), saved.length() == 3);
		saved.delete();
		// In remote mode, text with no remote pictures comes back unchanged, with "/" escaped as
		// "\/" inside the script string.
		page = b.post("/sys/jsp/info/upload.jsp", "sType", "remote", "eWebEditor_UploadText", "<p>没有远程图片</p>");
		assertTrue(page, page.contains("value = '<p>没有远程图片<\\/p>'"));
	}

	@Test
	public void reportsAreAddedListedEditedAndDeleted() throws Exception {
		Browser b = admin();
		b.post("/sys/jsp/info/reportList.jsp", "op", "save", "reportName", "测试报表甲", "reportFileName", "部门月报", "filesId", "2", "memo", "说明");
		// A report with an empty file name and an empty file id is still saved and listed.
		String page = b.post("/sys/jsp/info/reportList.jsp", "op", "save", "reportName", "测试报表乙", "reportFileName", "", "filesId", "", "memo", "");
		assertTrue(page, page.contains("报表已保存") && page.contains("测试报表甲") && page.contains("测试报表乙") && page.contains("dept_month.raq"));
		String id = WebTestSupport.queryOne("select ID from REPORT where REPORT_NAME='测试报表甲'");
		page = b.get("/sys/jsp/info/reportList.jsp?op=edit&id=" + id);
		assertTrue(page, page.contains("value=\"测试报表甲\"") && page.contains("value=\"update\""));
		b.post("/sys/jsp/info/reportList.jsp", "op", "update", "id", id, "reportName", "测试报表丙", "reportFileName", "年度汇总表", "filesId", "1", "memo", "");
		// One query joins name and file id with "/", so both updated values are checked together.
		assertEquals("测试报表丙/1", WebTestSupport.queryOne("select REPORT_NAME||'/'||FILES_ID from REPORT where ID='" + id + "'"));
		page = b.get("/sys/jsp/info/reportList.jsp?op=del&id=" + id);
		assertTrue(page, page.contains("报表已删除") && !page.contains("测试报表丙"));
		assertEquals("0", WebTestSupport.queryOne("select count(*) from REPORT where ID='" + id + "'"));
		// The root of the report tree is category 1, named 报表; opening it lists its file entries
		// with ids prefixed file_.
		String tree = b.get("/ajax?className=com.sylarix.authorization.module.system.tree.Ext.report.ExtReport&type=category&id=root_0&uuid=root_0");
		assertTrue(tree, tree.contains("name:\"报表\"") && tree.contains("uuid:\"1\""));
		tree = b.get("/ajax?className=com.sylarix.authorization.module.system.tree.Ext.report.ExtReport&type=category&id=category_1&uuid=1");
		assertTrue(tree, tree.contains("月报") && tree.contains("id:\"file_1\"") && tree.contains("年度汇总表"));
	}

	@Test
	public void fileAndFormCategoryTreesAndTheFormsOfTheDesigner() throws Exception {
		Browser b = admin();
		String cls = "/ajax?className=com.sylarix.authorization.module.system.tree.Ext.";
		// fileType DMF limits the root to document template categories and leaves out 报表.
		String tree = b.get(cls + "selecttemp.ExtFileCategoryTree&type=category&id=root_0&uuid=root_0&fileType=DMF");
		assertTrue(tree, tree.contains("文档模板") && !tree.contains("报表"));
		tree = b.get(cls + "selecttemp.ExtFileCategoryTree&type=category&id=category_3&uuid=3&fileType=DMF");
		assertTrue(tree, tree.contains("发文稿纸") && tree.contains("id:\"file_3\""));
		// The form category root lists categories but not forms; opening category 2 lists its
		// forms with ids prefixed form_.
		tree = b.get(cls + "ExtFormCategoryTree&type=category&id=root_0&uuid=root_0");
		assertTrue(tree, tree.contains("人事表单") && !tree.contains("请假单"));
		tree = b.get(cls + "ExtFormCategoryTree&type=category&id=category_2&uuid=2");
		assertTrue(tree, tree.contains("请假单") && tree.contains("id:\"form_2\""));
		String s = addSubject(b, "测试分类栏目", "1110");
		String page = b.get("/sys/jsp/info/category.jsp?resId=" + s);
		assertTrue(page, page.contains("入职登记(1)") && page.contains("请假单(2)") && page.contains("<td>news</td>"));
	}

	@Test
	public void rulesAChildSubjectUnknownItemsAndUploadsOfTheWrongKindOrSize() throws Exception {
		Browser b = admin();
		String parent = addSubject(b, "测试上级栏目", "1110");
		String child = addSubject(b, "测试下级栏目", parent);
		// A subject with a child subject is refused and kept.
		String page = b.get(ACT + "deleteInfoSubject&id=" + parent + "&subId=1");
		assertTrue(page, page.contains("存在子栏目"));
		assertEquals("1", WebTestSupport.queryOne("select count(*) from SYS_RESOURCE where ID=" + parent));
		// A non-numeric id still returns the subject management page with status 200.
		page = b.get(ACT + "deleteInfoSubject&id=x&subId=1");
		assertTrue(page, page.contains("信息栏目管理") && b.status == 200);
		assertTrue(b.get("/ajax?className=com.sylarix.product.info.tree.InfoTree&subId=1&id=" + parent).contains("测试下级栏目"));
		// A subject with no children gives an empty JSON array.
		assertTrue(b.get("/ajax?className=com.sylarix.product.info.tree.InfoTree&subId=1&id=" + child).equals("[]"));

		page = b.get(ACT + "editInfo&id=999999");
		assertTrue(page, page.contains("信息不存在"));

		// The image upload rejects other file types and anything over 1024KB, so 1025KB fails.
		page = upload(b, "/sys/jsp/info/upload.jsp", "tool.exe", new byte[] { 1 }, "sType", "image");
		assertTrue(page, page.contains("只能上传 gif|jpg"));
		page = upload(b, "/sys/jsp/info/upload.jsp", "big.jpg", new byte[1025 * 1024], "sType", "image");
		assertTrue(page, page.contains("不能超过 1024KB"));
		// An attachment post with an empty file name asks for a file; a 4097KB file exceeds the
		// 4096KB limit and is not listed.
		page = upload(b, "/sys/jsp/info/affix.jsp", "", new byte[0], "tableId", "1");
		assertTrue(page, page.contains("请选择要上传的文件"));
		page = upload(b, "/sys/jsp/info/affix.jsp", "huge.zip", new byte[4097 * 1024], "tableId", "1");
		assertTrue(page, page.contains("附件不能超过 4096KB"));
		assertFalse(page.contains("huge.zip"));
	}
}
