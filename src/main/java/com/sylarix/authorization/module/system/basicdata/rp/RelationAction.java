package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgRelation;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.authorization.module.system.basicdata.service.IRelationService;
import com.sylarix.authorization.module.system.basicdata.service.ITableService;
import com.sylarix.authorization.module.system.basicdata.tools.ChangeTool;
import com.sylarix.authorization.module.system.basicdata.tools.DateTool;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * <p>
 * <strong>本类为表关联管理的Action类，依赖于Service接口及实现类。</strong>
 * </p>
 */

public class RelationAction extends BaseAction {

	/**
	 * 通过Spring获取表关联管理的Service接口实现
	 */
	private IRelationService service = (IRelationService) SpringBeanUtil
			.getBean("relationService");

	/**
	 * <p>
	 * 该方法用于进入主页面
	 * </p>
	 * 
	 * @see public ActionForward getRelation(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward return对象：allRelstion
	 */
	public ActionForward getRelation(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Only forwards to the list view; any data for it is gathered elsewhere, since no service
		// call is made here.
		return mapping.findForward("allRelstion");
	}

	/**
	 * <p>
	 * 该方法用于向新增表关联页面跳转
	 * </p>
	 * 
	 * @see public ActionForward toAddRelation(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward return对象：toAdd
	 */
	public ActionForward toAddRelation(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Clears fields left over from an earlier form bound to the same request, so the add page
		// opens blank.
		form.reset(mapping, request);
		// 用于重复提交的校验
		saveToken(request);
		// The shared "toAdd" page reads this attribute to decide which action it posts to;
		// toUpdateRelation sets "updateRelation" for the same page.
		request.setAttribute("action", "addRelation");
		return mapping.findForward("toAdd");
	}

	/**
	 * <p>
	 * 该方法用于数据录入页面添加表关联
	 * </p>
	 * 
	 * @see public ActionForward addRelation(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward return对象：toSuccess
	 */
	public ActionForward addRelation(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// Service beans are fetched per call here, while the relation service is a field looked up
		// once when the action is built.
		ITableService tableService = (ITableService) SpringBeanUtil
				.getBean("tableService");
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		try {
			SylgRelation type = new SylgRelation();
			// Copies form values into the entity; the ids read below come only from this binding,
			// so it must run first.
			bindEntity(lazy, type);
			// 主表名
			String mainTableId = type.getMainTablId();
			// Codes and names are looked up again from the ids on the server instead of being
			// taken from the form, so the stored relation always matches the table and field
			// definitions.
			type.setMainTablCode(tableService.getENNameById(mainTableId));
			// 副表名
			String subTableId = type.getSubTablId();
			type.setSubTablCode(tableService.getENNameById(subTableId));
			// 主字段名（主码）
			String mainColnmId = type.getMainColnmId();
			type.setMainColnmCode(fieldService.getFieldENName(mainColnmId));
			// 副字段名（外码）
			String subColnmId = type.getSubColnmId();
			type.setSubColnmCode(fieldService.getFieldENName(subColnmId));
			// 设置主字段中文名
			type.setMainColnmName(fieldService.getFieldCHNName(mainColnmId));
			// 设置副字段中文名
			type.setSubColnmName(fieldService.getFieldCHNName(subColnmId));
			// 设置是否用于生成相同的值
			type.setSameSource("0");
			// 设置创建时间跟创建人员
			HttpSession session = request.getSession();
			// The session value under "userID" becomes the last modifier; when it is absent, the
			// record is still saved with whatever this call returns.
			String curUserId = ParamUtils.getSession(session, "userID");
			type.setLastModifier(curUserId);
			type.setModifyTime(DateTool.getTime());
			// 判断防止重复提交
			if (isTokenValid(request, true)) {
				service.saveRelation(type);
				saveMessage(request, "messages.saveSuccess", "表关联");
			} else {
				// A fresh token is stored after a rejected repeat, so the user can still make a
				// proper submission afterwards.
				saveToken(request);
				saveMessage(request, "messages.saveFailure", "不能重复提交");
			}

		} catch (Exception e) {

			// The cause's message is shown when there is one, else the exception's own message.
			saveMessage(request, "messages.saveFailure", "："
					+ (e.getCause() != null ? e.getCause() : e).getMessage());
			e.printStackTrace();
		}
		return mapping.findForward("toSuccess");
	}

	/**
	 * <p>
	 * 该方法用于进入更新页面时，根据id获取相应的表关联对象
	 * </p>
	 * 
	 * @see public ActionForward toUpdateRelation(ActionMapping mapping,
	 *      ActionForm form, HttpServletRequest request, HttpServletResponse
	 *      response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward return对象：toAdd
	 */
	public ActionForward toUpdateRelation(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String sylgTabltypeId = request.getParameter("sylgTabltypeId");
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		try {
			// The id is a relation id, despite the parameter name "sylgTabltypeId".
			SylgRelation type = service.getRelation(sylgTabltypeId);
			bindForm(lazy, type);
			// Field lists for both tables are loaded so the edit page can show the column
			// dropdowns already filled in.
			List<SylgMap> mainList = fieldService.getFieldsByTabId(type
					.getMainTablId());
			List<SylgMap> subList = fieldService.getFieldsByTabId(type
					.getSubTablId());

			request.setAttribute("mainList", ChangeTool
					.changeFiedList(mainList));
			request.setAttribute("subList", ChangeTool.changeFiedList(subList));
		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.saveFailure", "表关联："
					+ (e.getCause() != null ? e.getCause() : e).getMessage());
			// On failure the user goes to the result page instead of an edit page left half
			// filled.
			return mapping.findForward("toSuccess");
		}
		// The filled form is also exposed as "lazy" for the shared add/edit page.
		request.setAttribute("lazy", lazy);
		request.setAttribute("action", "updateRelation");
		return mapping.findForward("toAdd");
	}

	/**
	 * <p>
	 * 该方法用于数据录入页面更新表关联
	 * </p>
	 * 
	 * @see public ActionForward updateRelation(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward return对象：toSuccess
	 */
	public ActionForward updateRelation(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Unlike addRelation, there is no token check, so a repeated post applies the same update
		// again.
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		SylgRelation type = new SylgRelation();
		ITableService tableService = (ITableService) SpringBeanUtil
				.getBean("tableService");
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		try {
			bindEntity(lazy, type);
			// 主表名
			String mainTableId = type.getMainTablId();
			type.setMainTablCode(tableService.getENNameById(mainTableId));
			// 副表名
			String subTableId = type.getSubTablId();
			type.setSubTablCode(tableService.getENNameById(subTableId));
			// 主字段名（主码）
			String mainColnmId = type.getMainColnmId();
			type.setMainColnmCode(fieldService.getFieldENName(mainColnmId));
			// 副字段名（外码）
			String subColnmId = type.getSubColnmId();
			type.setSubColnmCode(fieldService.getFieldENName(subColnmId));
			// 设置主字段中文名
			type.setMainColnmName(fieldService.getFieldCHNName(mainColnmId));
			// 设置副字段中文名
			type.setSubColnmName(fieldService.getFieldCHNName(subColnmId));
			// 设置是否用于生成相同的值
			type.setSameSource("0");
			// 设置修改时间跟修改人员
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");
			type.setLastModifier(curUserId);
			type.setModifyTime(DateTool.getTime());
			service.updateRelation(type);
			saveMessage(request, "messages.alterSuccess", "表关联");
		} catch (Exception e) {
			// The exception's own message is used here, not its cause, so a missing cause does not
			// break this handler.
			saveMessage(request, "messages.saveFailure", "表关联修改"
					+ e.getMessage());

			e.printStackTrace();
		}
		return mapping.findForward("toSuccess");
	}

	/**
	 * <p>
	 * 批量删除表关联记录
	 * </p>
	 * 
	 * @see public ActionForward deleteRelation(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward return对象：allRelstion
	 */
	public ActionForward deleteRelation(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		// All checked ids arrive under one parameter name; null when none are sent, and that case
		// is left to delRelation.
		String ids[] = request.getParameterValues("sylgTabltypeId");

		try {
			service.delRelation(ids);
			saveMessage(request, "messages.delSuccess", "表关联");
		} catch (Exception e) {
			e.printStackTrace();
			saveMessage(request, "messages.delFailure", "表关联" + e.getMessage());
		}
		return mapping.findForward("allRelstion");
	}

	/**
	 * <p>
	 * 通过AJAX获取当前表定义所对应的字段信息
	 * </p>
	 * 
	 * @see public ActionForward getColumns(ActionMapping mapping, ActionForm
	 *      form, HttpServletRequest request, HttpServletResponse response)
	 * @param mapping
	 *            ActionMapping
	 * @param form
	 *            ActionForm
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @return ActionForward return对象：null
	 */
	public ActionForward getColumns(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The charset given here must match the encoding in the XML prolog below, or the client
		// decodes names wrongly.
		response.setContentType("text/xml;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		String id = request.getParameter("tableId");
		String selname = request.getParameter("selname");
		StringBuffer ret = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GBK\"?><root>");
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		// selname is echoed back so the AJAX caller knows which select element to fill with the
		// reply.
		ret.append("<selname>").append(escapeXml(selname)).append("</selname>");
		try {
			List<SylgMap> list = fieldService.getFieldsByTabId(id);
			// An empty or null field list still yields a valid document holding only selname.
			if (list != null && list.size() > 0) {
				for (SylgMap o : list) {
					ret.append("<id>").append(escapeXml(o.getSylgMapId())).append("</id>");
					ret.append("<name>").append(escapeXml(o.getSylgColmName())).append(
							"</name>");
				}
			}
			ret.append("</root>");
			PrintWriter out = response.getWriter();
			out.println(ret.toString());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Returning null tells Struts the response is already written, so no forward is done.
		return null;
	}

	// 转义XML特殊字符，null原样返回
	private static String escapeXml(Object value) {
		// Null is passed through, and StringBuffer.append then writes the text "null".
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first; doing it later would turn the ampersands of the other
		// entities into "&amp;amp;".
		return value.toString().replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}
}
