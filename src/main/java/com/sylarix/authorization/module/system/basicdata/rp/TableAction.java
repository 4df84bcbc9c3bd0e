/*
 * Handles the table-definition pages of a Struts dispatch action through the shared tableService,
 * obtained from Spring once per instance. addTable and updateTable bind one LazyValidatorForm into
 * a SylgTabl and its nested Cntinfo, TableMetadataSecond and TableMetadataSpace before saving.
 * toAdd must run before addTable, because the token it saves is what addTable checks against
 * repeated submits. The other methods delete records, extract pseudo-code group data, pass a table
 * and its fields to a GIS web service, build the physical table or add its new columns, and list
 * GIS table names.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.form.SylgTablVO;
import com.sylarix.authorization.module.system.basicdata.po.Cntinfo;
import com.sylarix.authorization.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.authorization.module.system.basicdata.po.TableMetadataSecond;
import com.sylarix.authorization.module.system.basicdata.po.TableMetadataSpace;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.authorization.module.system.basicdata.service.ITableService;
import com.sylarix.authorization.module.system.basicdata.service.IdbsourceService;
import com.sylarix.authorization.module.system.basicdata.tools.ChangeTool;
import com.sylarix.authorization.module.system.basicdata.tools.DateTool;
import com.sylarix.authorization.module.system.basicdata.tools.OutWebServiceTools;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.OptionHelper;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * <p>
 * <strong>本类为表创建管理的Action类，依赖于Service接口及实现类。</strong>
 * </p>
 */

public class TableAction extends BaseAction {

	/**
	 * 通过Spring获取表管理的Service接口实现
	 */
	private ITableService service = (ITableService) SpringBeanUtil
			.getBean("tableService");

	/**
	 * <p>
	 * 该方法用于进入首页
	 * </p>
	 * 
	 * @see public ActionForward getTables(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward getTables(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		return mapping.findForward("allTables");
	}

	/**
	 * <p>
	 * 该方法用于跳转到添加表页面
	 * </p>
	 * 
	 * @see public ActionForward toAdd(ActionMapping mapping, ActionForm form,
	 *      HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward toAdd(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		form.reset(mapping, request);
		// 用于重复提交的校验
		saveToken(request);
		// 标记当前跳转到添加方法
		request.setAttribute("action", "addTable");
		// The add and edit flows share the "toAdd" page; the "action" attribute ("addTable" here,
		// "updateTable" in toUpdate) tells the page which method to submit to.
		return mapping.findForward("toAdd");
	}

	/**
	 * <p>
	 * 该方法用于数据录入页面添加表
	 * </p>
	 * 
	 * @see public ActionForward addTable(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward addTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			// One timestamp is taken so that the table's modifyTime and the second metadata's metd
			// carry the same value.
			String modifyTime = DateTool.getTime();
			SylgTabl table = new SylgTabl();
			// The same form is bound into four objects. Each nested object's id is then set from
			// its own form key (cntId, secondId, spaceId).
			bindEntity(lazy, table);
			// 绑定DB Source Information
			Cntinfo cntinfo = new Cntinfo();
			bindEntity(lazy, cntinfo);
			// If the form has no "cntId", get returns null and toString throws. The catch below
			// reports this as a save failure, and nothing is saved.
			cntinfo.setId(lazy.get("cntId").toString());
			table.setCntinfo(cntinfo);
			// 绑定表属性
			TableMetadataSecond tableMetadataSecond = new TableMetadataSecond();
			bindEntity(lazy, tableMetadataSecond);
			tableMetadataSecond.setId(lazy.get("secondId").toString());
			tableMetadataSecond.setMetd(modifyTime);
			table.setTableMetadataSecond(tableMetadataSecond);
			// 绑定表所在空间属性
			TableMetadataSpace tableMetadataSpace = new TableMetadataSpace();
			bindEntity(lazy, tableMetadataSpace);
			tableMetadataSpace.setId(lazy.get("spaceId").toString());
			table.setTableMetadataSpace(tableMetadataSpace);
			// 设置创建人员
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");
			table.setLastModifier(curUserId);
			table.setModifyTime(modifyTime);
			// New tables start with status "1". createTable branches on this value: "1" leads to
			// saveCreateTable and "2" to the column-alter path.
			table.setStatus("1");
			// 判断防止重复提交
			if (isTokenValid(request, true)) {
				service.saveTable(table);
				saveMessage(request, "messages.saveSuccess", "表");
			} else {
				saveMessage(request, "messages.saveFailure", "不能重复提交");
				saveToken(request);
			}
		} catch (Exception e) {
			// An exception with no cause reports its own message instead.
			saveMessage(request, "messages.saveFailure", "表：" + (e.getCause() != null
					? e.getCause().getMessage() : e.getMessage()));
			e.printStackTrace();
		}
		return mapping.findForward("toSuccess");
	}

	/**
	 * <p>
	 * 该方法用于进入更新页面时，根据id获取相应的表
	 * </p>
	 * 
	 * @see public ActionForward toUpdate(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward toUpdate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		String id = request.getParameter("id");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			// A missing or unknown id, or a table whose data source lookup returns null, throws
			// inside this try. The user is then sent to "toSuccess" with the failure text instead
			// of the edit page.
			SylgTabl table = service.getTableById(id);
			// 绑定表
			bindForm(lazy, table);
			// sourceName
			IdbsourceService dbService = (IdbsourceService) SpringBeanUtil
					.getBean("dbsourceService");
			DbsourceMetadata dbsourceMetadata = dbService.getDbSourceById(table
					.getDbsourceId());
			lazy.set("sourceName", dbsourceMetadata.getSourceName());
			// 根据表的属性选择进行绑定
			String tableSort = table.getTableSort();
			// The space metadata goes into the form only when tableSort is "1", but the second
			// metadata is always set. A null tableSort throws here and is reported through the
			// catch.
			if (tableSort.equals("1")) {
				TableMetadataSpace space = table.getTableMetadataSpace();
				lazy.set("tableMetadataSpace", space);
			}
			TableMetadataSecond second = table.getTableMetadataSecond();
			lazy.set("tableMetadataSecond", second);

		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.saveFailure", "表修改出现错误："
					+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
			return mapping.findForward("toSuccess");
		}
		// The filled form is also exposed as the "lazy" request attribute, which the shared
		// "toAdd" page reads.
		request.setAttribute("lazy", lazy);
		request.setAttribute("action", "updateTable");
		return mapping.findForward("toAdd");
	}

	/**
	 * <p>
	 * 该方法用于数据录入页面更新表
	 * </p>
	 * 
	 * @see public ActionForward updateTable(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward updateTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// The binding mirrors addTable, but with no token check and without forcing status. The
		// status therefore stays whatever bindEntity took from the form.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			String modifyTime = DateTool.getTime();
			SylgTabl table = new SylgTabl();
			bindEntity(lazy, table);
			// 绑定DB Source Information
			Cntinfo cntinfo = new Cntinfo();
			bindEntity(lazy, cntinfo);
			cntinfo.setId(lazy.get("cntId").toString());
			table.setCntinfo(cntinfo);
			// 绑定表属性
			TableMetadataSecond tableMetadataSecond = new TableMetadataSecond();
			bindEntity(lazy, tableMetadataSecond);
			tableMetadataSecond.setId(lazy.get("secondId").toString());
			tableMetadataSecond.setMetd(modifyTime);
			table.setTableMetadataSecond(tableMetadataSecond);
			// 绑定表所在空间属性
			TableMetadataSpace tableMetadataSpace = new TableMetadataSpace();
			bindEntity(lazy, tableMetadataSpace);
			tableMetadataSpace.setId(lazy.get("spaceId").toString());
			table.setTableMetadataSpace(tableMetadataSpace);
			// 设置修改人员
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");
			table.setLastModifier(curUserId);
			table.setModifyTime(modifyTime);
			service.updateTable(table);
			saveMessage(request, "messages.alterSuccess", "表修改");
		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.saveFailure", "表修改失败:"
					+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
		}
		return mapping.findForward("toSuccess");
	}

	/**
	 * <p>
	 * 批量删除表记录
	 * </p>
	 * 
	 * @see public ActionForward deleteTable(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward deleteTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// Every submitted "id" is passed to delTable in one call. On failure, only a generic
		// message is saved, without the exception text.
		String ids[] = ParamUtils.getParameters(request, "id");
		try {
			service.delTable(ids);
			saveMessage(request, "messages.delSuccess", "表");
		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.delFailure", "表");
		}
		return mapping.findForward("allTables");
	}

	// 跳转到详情页面
	public ActionForward getTableId(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("toDetail");
	}

	// 抽取表中所包含的伪码字段的伪码组的数据
	public ActionForward extractionFiledDollarData(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		// Only the first selected id is processed. With no "id" parameter, ids is null, and ids[0]
		// throws inside the try. That exception is only printed, so no message is saved.
		String ids[] = request.getParameterValues("id");
		try {
			// The user id is read directly from the session attribute, not through ParamUtils as
			// in the other methods. The returned string is shown to the user as the result
			// message.
			String str = service.extractionFiledDollarData(ids[0],
					(String) request.getSession().getAttribute("userID"),
					JDateToolkit.getNowDate1());
			saveMessage(request, "messages.msg", str);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapping.findForward("allTables");
	}

	// 处理GIS图层方法1：跳转到GIS回写操作界面
	public ActionForward toGisOption(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String sylgTablId = request.getParameter("sylgTablId");
		String sylgTablName = request.getParameter("sylgTablName");
		request.setAttribute("sylgTablId", sylgTablId);
		request.setAttribute("sylgTablName", sylgTablName);
		// Both parameters are copied into request attributes so the GIS page can post them back to
		// gisOption.
		return mapping.findForward("toGisOption");
	}

	// 处理GIS图层方法2：回写操作
	public ActionForward gisOption(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sylgTablId = request.getParameter("sylgTablId");
		String opt = request.getParameter("opt");
		String objType = request.getParameter("objType");
		String sylgTablName = request.getParameter("sylgTablName");
		String datasetName = request.getParameter("datasetName");
		// When no dataset name is posted, the table name is used as the dataset name.
		if (datasetName == null)
			datasetName = sylgTablName;
		ActionMessages msg = new ActionMessages();
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		SylgTabl table = null;
		List list = null;
		// Both the table and its field list must load. If either lookup throws, the method returns
		// to the GIS page with a retry message, and no web service call is made.
		try {
			table = service.getTableById(sylgTablId);
			list = fieldService.getFieldsByTabId(sylgTablId);
		} catch (Exception e) {
			e.printStackTrace();
			msg.add("msg", new ActionMessage("messages.msg", "操作异常：请重试！"));
			saveMessages(request, msg);
			return mapping.findForward("toGisOption");
		}
		// objType and opt are parsed outside the try. A missing or non-numeric value throws
		// NumberFormatException out of the method instead of producing a message.
		String ret = OutWebServiceTools.dealGisTable(ChangeTool.table2WSTable(
				table, list), Integer.parseInt(objType), Integer.parseInt(opt),
				datasetName);
		msg.add("msg", new ActionMessage("messages.msg", ret));
		saveMessages(request, msg);
		// The id and name are set again so the returned GIS page can run another operation on the
		// same table.
		request.setAttribute("sylgTablId", sylgTablId);
		request.setAttribute("sylgTablName", sylgTablName);
		return mapping.findForward("toGisOption");
	}

	// 跳转到建表页面
	public ActionForward forwardTableCreate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		SylgTabl table = new SylgTabl();
		// The form is bound into a SylgTabl only to read sylgTablId, which both option queries
		// filter on.
		bindEntity(lazy, table);
		// 按状态生成字段选项
		String select1 = OptionHelper.getDynamicOption2("", "sylg_map",
				"sylg_map_id", "sylg_colm_name", new String[] { "sylg_tabl_id",
						"status" },
				new String[] { table.getSylgTablId(), "1" }, "order_no");
		String select2 = OptionHelper.getDynamicOption2("", "sylg_map",
				"sylg_map_id", "sylg_colm_name", new String[] { "sylg_tabl_id",
						"status" },
				new String[] { table.getSylgTablId(), "2" }, "order_no");
		request.setAttribute("select1", select1);
		request.setAttribute("select2", select2);
		request.setAttribute("action", "createTable");
		request.setAttribute("lazy", lazy);
		return mapping.findForward("toTableCreate");
	}

	/**
	 * Builds the physical table or adds columns to it, depending on the stored table's status. The
	 * page is then redrawn with fresh field lists.
	 */
	public ActionForward createTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		request.setAttribute("action", "createTable");
		SylgTabl type = new SylgTabl();
		bindEntity(lazy, type);
		String sylgTablId = type.getSylgTablId();
		// sylgMapId_str carries the chosen field ids joined by "|".
		String sylgMapId_str = ParamUtils.getParameter(request,
				"sylgMapId_str");
		String[] sylgMapIds = JStringToolkit
				.splitString(sylgMapId_str, '|');
		try {
			ITableService tableService = (ITableService) SpringBeanUtil
					.getBean("tableService");
			SylgTabl vo = tableService.getTableById(sylgTablId);
			// A null status throws here and is reported below. A status other than "1" or "2" does
			// nothing and saves no message.
			if (vo.getStatus().equals("1")) {
				tableService.saveCreateTable(sylgTablId, sylgMapIds);
				saveMessage(request, "messages.msg", vo.getSylgTablCode() + "表创建成功");

			} else if (vo.getStatus().equals("2")) {
				// 修改字段
				IFieldService fieldService = (IFieldService) SpringBeanUtil
						.getBean("fieldService");
				String new_sylgMapId_str = "";
				// Only fields whose own status is "1" are kept for the alter. For example, ids m1,
				// m2, m3 with statuses 1, 2, 1 give "m1|m3", which splits into [m1, m3].
				for (int i = 0; i < sylgMapIds.length; i++) {
					SylgMap sylgMap = fieldService
							.getFieldById(sylgMapIds[i]);
					// getFieldById returning null, or a field with a null status, throws here. The
					// whole operation then fails with the catch message, and saveAlterTable is not
					// called.
					if (sylgMap.getStatus().equals("1")) {
						// 需要修改的字段(新增字段)
						if (new_sylgMapId_str.equals("")) {
							new_sylgMapId_str = sylgMapIds[i];
						} else {
							new_sylgMapId_str += "|" + sylgMapIds[i];
						}
					}
				}
				// If no selected field has status "1", saveAlterTable is skipped. The success
				// message below is still saved.
				if (!new_sylgMapId_str.equals("")) {
					String[] new_sylgMapIds = new_sylgMapId_str.split("\\|");
					tableService.saveAlterTable(sylgTablId, new_sylgMapIds);
				}
				saveMessage(request, "messages.msg", vo.getSylgTablCode() + "表创建字段成功");
			}

		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.msg", "创建表失败：" + e.getMessage());

		}
		// The option lists are rebuilt after both success and failure, so the page shows each
		// field's status as it now stands.
		String select1 = OptionHelper.getDynamicOption2("", "sylg_map",
				"sylg_map_id", "sylg_colm_name", new String[] { "sylg_tabl_id",
						"status" },
				new String[] { type.getSylgTablId(), "1" }, "order_no");
		String select2 = OptionHelper.getDynamicOption2("", "sylg_map",
				"sylg_map_id", "sylg_colm_name", new String[] { "sylg_tabl_id",
						"status" },
				new String[] { type.getSylgTablId(), "2" }, "order_no");
		request.setAttribute("select1", select1);
		request.setAttribute("select2", select2);

		return mapping.findForward("toTableCreate");
	}

	public ActionForward toGisInputMetadata(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String tableTypeId = request.getParameter("tableTypeId");
		String tableTypeName = request.getParameter("tableTypeName");
		ActionMessages msgs = new ActionMessages();
		List list = null;
		try {
			// If the web service call fails, list stays null. The page is still shown, with an
			// error message and no table names.
			list = OutWebServiceTools.getGisTableNames();
		} catch (Exception e) {
			msgs.add("msg", new ActionMessage("messages.msg",
					"WebService服务出现错误，请检查网路连接和路径设置！"));
			saveMessages(request, msgs);
		}
		// This mapping's form must be a SylgTablVO, not the LazyValidatorForm the other methods
		// use, or this cast throws. The type id and name passed in the request are preset, with
		// tableSort fixed at "1".
		SylgTablVO vo = (SylgTablVO) form;
		vo.setSylgTabltypeId(tableTypeId);
		vo.setSylgTabltypeName(tableTypeName);
		vo.setTableSort("1");
		request.setAttribute("tableList", list);
		return mapping.findForward("toGisInput");
	}

	public ActionForward gisInputMetadata(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		// No import is done here. The request only returns to the GIS input page.
		return mapping.findForward("toGisInput");
	}
}
