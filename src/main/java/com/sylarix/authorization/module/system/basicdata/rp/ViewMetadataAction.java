/*
 * Struts dispatch actions for defining views over database tables, where a view has a main table,
 * a set of table relations (joins) and a set of chosen columns. The relations and columns picked
 * in popup pages are kept in the session attributes "checkedRelations" and "checkedFields" across
 * requests. toAddView clears those attributes, and toUpdateViewMetadata fills them from a stored
 * view. toSelectRelations/checkedRelations and toSelectFields/checkedFields then change them, and
 * the disp* methods write them back as XML. addView and updateView finally turn the session lists
 * into ViewVsTablejoin and ViewColumns sets and save them through viewService. The remaining
 * methods load a view or copy request parameters into attributes before forwarding to list and
 * column pages.
 */
package com.sylarix.authorization.module.system.basicdata.rp;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.basicdata.form.ViewMetadataForm;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgRelation;
import com.sylarix.authorization.module.system.basicdata.po.ViewColumns;
import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.authorization.module.system.basicdata.po.ViewVsTablejoin;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.authorization.module.system.basicdata.service.IRelationService;
import com.sylarix.authorization.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.authorization.module.system.basicdata.tools.ChangeTool;
import com.sylarix.authorization.module.system.basicdata.tools.DateTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 视图定义
 */
public class ViewMetadataAction extends BaseAction
{

	// 视图定义Service
	private IViewMetadataService viewService = (IViewMetadataService) SpringBeanUtil
			.getBean("viewService");

	/**
	 * 添加新视图
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward toAddView(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		// Both session selections are removed so a new view does not inherit relations or fields
		// left from an earlier add or edit; the "action" attribute tells the forwarded page which
		// method to submit to.
		HttpSession session = request.getSession();
		request.setAttribute("action", "addView");
		session.removeAttribute("checkedFields");
		session.removeAttribute("checkedRelations");
		return mapping.findForward("toAdd");
	}

	/**
	 * 修改视图
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward updateView(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		HttpSession session = request.getSession();
		ViewMetadataForm vForm = (ViewMetadataForm) form;
		ViewMetadata view = new ViewMetadata();
		Set relationSet = new HashSet();
		Set fieldSet = new HashSet();
		ActionMessages msg = new ActionMessages();
		String gis="";
		try
		{
			// Same-named properties are copied from the form into the new entity, so id, name,
			// main table, category and GIS flag come from the submitted form, while columns and
			// joins are rebuilt below from the session rather than from the form.
			BeanUtils.copyProperties(view, vForm);
			Object relationsObj = session.getAttribute("checkedRelations");
			Object fieldsObj = session.getAttribute("checkedFields");			
			// gis stays "" if copyProperties throws, so an early failure still forwards to the
			// normal update page.
			gis = view.getGisView();
			// GIS视图不保存关联和字段
			if("1".equals(gis)){
				// Clearing the local references leaves both sets empty, so a GIS view is saved
				// with no joins and no columns whatever the session holds.
				relationsObj = null;
				fieldsObj = null;
			}
			// 按视图要求重新构筑Relations
			if (relationsObj != null && ((List) relationsObj).size() != 0)
			{
				// Each join row keeps only the relation id; toUpdateViewMetadata later reloads the
				// full relation from that id.
				for (SylgRelation r : (List<SylgRelation>) relationsObj)
				{
					ViewVsTablejoin vsJoin = new ViewVsTablejoin();
					vsJoin.setRelId(r.getRelId());
					relationSet.add(vsJoin);
				}
			}

			// 按视图要求重新构筑Fields
			if (fieldsObj != null && ((List) fieldsObj).size() != 0)
			{
				for (SylgMap f : (List<SylgMap>) fieldsObj)
				{
					ViewColumns col = new ViewColumns();
					col.setTableId(f.getSylgTablId());
					col.setTableName(f.getSylgTablName());
					col.setTableCode(f.getSylgTablCode());
					col.setViewName(vForm.getViewName());
					col.setColumnId(f.getSylgMapId());
					col.setColumnCode(f.getSylgColmCode());
					col.setColumnName(f.getSylgColmName());
					
					// listType "1" marks a column of the main table and "0" a column of a joined
					// table; e.g. with main table T1, a field whose table id is T2 gets "0".
					if (f.getSylgTablId().equals(vForm.getMainTableId()))
					{
						col.setListType("1");
					} else
					{
						col.setListType("0");
					}

					fieldSet.add(col);
				}
			}

			// Modifier and modify time are stamped on every save, the user taken from the session
			// attribute "userID".
			String modifyTime = DateTool.getTime();
			String curUserId = ParamUtils.getSession(session, "userID");

			view.setLastModifier(curUserId);
			view.setModifyTime(modifyTime);
			view.setViewColumnses(fieldSet);
			view.setViewVsTablejoins(relationSet);

			// The entity goes to the service with its column and join sets replaced by the ones
			// built here, including empty sets.
			viewService.updateViewMetadata(view);
			
			// viewCategoryId and refreshFlag "refresh" are handed to the forwarded page together
			// with the result message.
			request.setAttribute("viewCategoryId", view.getViewCategoryId());
			request.setAttribute("refreshFlag", "refresh");
			msg.add("msg",new ActionMessage("messages.msg","修改成功！"));
		} catch (Exception e)
		{
			// The cause's message is shown when there is one, so a wrapped exception reports the
			// inner error rather than the wrapper's text.
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			msg.add("msg",new ActionMessage("messages.msg","修改失败:"+cause.getMessage()));
			
			
			e.printStackTrace();
		}
		// Messages are saved on both paths, so the update page always shows either the success or
		// the failure text.
		saveMessages(request, msg);
		// GIS视图返回GIS修改页面
		if("1".equals(gis)){
			return mapping.findForward("toGisUpdate");
		}else{
			return mapping.findForward("toUpdate");
		}		
	}

	/**
	 * 添加视图信息
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward addView(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		HttpSession session = request.getSession();
		ViewMetadataForm vForm = (ViewMetadataForm) form;
		ViewMetadata view = new ViewMetadata();
		Set relationSet = new HashSet();
		Set fieldSet = new HashSet();
		ActionMessages msg = new ActionMessages();
		try {
			// Unlike updateView, the GIS flag is not checked here, so any session relations and
			// fields are attached on add.
			BeanUtils.copyProperties(view, vForm);
			Object relationsObj = session.getAttribute("checkedRelations");
			Object fieldsObj = session.getAttribute("checkedFields");

			// 按视图要求重新构筑Relations
			if (relationsObj != null && ((List) relationsObj).size() != 0) {
				for (SylgRelation r : (List<SylgRelation>) relationsObj) {
					ViewVsTablejoin vsJoin = new ViewVsTablejoin();
					vsJoin.setRelId(r.getRelId());
					relationSet.add(vsJoin);
				}
			}

			// 按视图要求重新构筑Fields
			if (fieldsObj != null && ((List) fieldsObj).size() != 0) {
				for (SylgMap f : (List<SylgMap>) fieldsObj) {
					ViewColumns col = new ViewColumns();
					col.setTableId(f.getSylgTablId());
					col.setTableName(f.getSylgTablName());
					col.setTableCode(f.getSylgTablCode());
					col.setViewName(vForm.getViewName());
					col.setColumnId(f.getSylgMapId());
					col.setColumnCode(f.getSylgColmCode());
					col.setColumnName(f.getSylgColmName());

					// Same rule as in updateView: "1" for main-table columns, "0" for joined-table
					// columns.
					if (f.getSylgTablId().equals(vForm.getMainTableId())) {
						col.setListType("1");
					} else {
						col.setListType("0");
					}

					fieldSet.add(col);
				}
			} else // 未选字段时，默认加入主表的主键字段
			{
				// This branch also runs for an empty field list. A failed lookup is caught here,
				// so the view is still saved, just without columns.
				try {
					IFieldService fieldService = (IFieldService) SpringBeanUtil
							.getBean("fieldService");
					SylgMap f = fieldService.getPkField(view.getMainTableId());
					if (f != null) {
						ViewColumns col = new ViewColumns();
						col.setTableId(f.getSylgTablId());
						col.setTableName(f.getSylgTablName());
						col.setTableCode(f.getSylgTablCode());
						col.setViewName(vForm.getViewName());
						col.setColumnId(f.getSylgMapId());
						col.setColumnCode(f.getSylgColmCode());
						col.setColumnName(f.getSylgColmName());
						// The primary-key field belongs to the main table, so it is always marked
						// "1".
						col.setListType("1");
						fieldSet.add(col);	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String modifyTime = DateTool.getTime();
			String curUserId = ParamUtils.getSession(session, "userID");

			view.setLastModifier(curUserId);
			view.setModifyTime(modifyTime);
			view.setViewColumnses(fieldSet);
			view.setViewVsTablejoins(relationSet);

			// Unlike updateView, the session selections are not cleared after a save.
			viewService.saveViewMetadata(view);

			request.setAttribute("viewCategoryId", view.getViewCategoryId());
			request.setAttribute("refreshFlag", "refresh");
			request.setAttribute("strMsg", "");
			saveMessage(request, "messages.saveSuccess", "视图");
		} catch (Exception e) {
			saveMessage(request, "messages.saveFailure", "视图", "原因：" + e.getMessage());
			e.printStackTrace();
		}

		// After the form is reset, the category name and id of the view just handled are put back,
		// so the add page reopens in the same category.
		form.reset(mapping, request);
		vForm.setCategoryName(view.getCategoryName());
		vForm.setViewCategoryId(view.getViewCategoryId());

		return mapping.findForward("toAdd");
	}

	/**
	 * 删除视图
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward deleteView(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		String viewCategoryId = request.getParameter("viewCategoryId");
		// The service deletes by an array of ids, so the single viewId is wrapped in a one-element
		// array.
		String[] ids = {viewId};
		ActionMessages msg = new ActionMessages();
		try {
			viewService.delViewMetadata(ids);
			msg.add("msg",new ActionMessage("messages.msg","删除成功！！"));
			request.setAttribute("viewCategoryId", viewCategoryId);
			request.setAttribute("viewId", viewId);
			// refreshFlag "delete" plus viewId and viewCategoryId let the forwarded page know
			// which entry was removed; both success and failure forward to "toAdd".
			request.setAttribute("refreshFlag", "delete");
		} catch (Exception e) {
			e.printStackTrace();
			Throwable cause = e.getCause() != null ? e.getCause() : e;
			msg.add("msg",new ActionMessage("messages.msg","删除失败:"+cause.getMessage()));

		}
		saveMessages(request, msg);
		return mapping.findForward("toAdd");
	}

	/**
	 * 显示所有有关联的表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward toSelectRelations(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String mainTableId = request.getParameter("mainTableId");
		HttpSession session = request.getSession();
		IRelationService relationService = (IRelationService) SpringBeanUtil
				.getBean("relationService");
		try {
			// Relations are looked up from the main table id; on failure relationList is never set
			// and only the global error message reaches the page.
			List<SylgRelation> list = relationService.getRelationsByRootId(mainTableId);
			request.setAttribute("relationList", list);
		} catch (Exception e) {
            e.printStackTrace();
            ActionMessages msg = new ActionMessages();
            msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.msg", "抓取表关联的时候出现错误，请重试！"));
            saveMessages(request, msg);
		}
		return mapping.findForward("toSelectRelations");
	}

	/**
	 * 选择关联
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward checkedRelations(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String[] ids = request.getParameterValues("ids");
		HttpSession session = request.getSession();
		// An empty submission drops the relation choice but leaves checkedFields as it is.
		if (ids == null || ids.length == 0) {
			session.removeAttribute("checkedRelations");
		}
		// 如果不为空，则添加到Session
		else {
			IRelationService relationService = (IRelationService) SpringBeanUtil
					.getBean("relationService");
			try {
				// 只保留属于所选关联中表的已选字段
				List<SylgMap> newField = new ArrayList<SylgMap>();
				List<SylgRelation> list = relationService.getRelationsByIds(ids);
				session.setAttribute("checkedRelations", list);
				List<SylgMap> listfield = (List<SylgMap>) (session
						.getAttribute("checkedFields"));
				if (listfield != null) {
					for (int i = 0; i < listfield.size(); i++) {
						// A field matching several selected relations is added only once; an
						// empty kept list is still stored,
						// which clears the earlier field choice when none of its tables remain.
						for (int j = 0; j < list.size(); j++) {
							// A field is kept when its table is the main or sub table of a chosen
							// relation; e.g. relation T1→T2 with fields from T1 and T3 keeps only
							// the T1 field.
							if (listfield.get(i).getSylgTablId().equals(
									list.get(j).getMainTablId())
									|| listfield.get(i).getSylgTablId().equals(
											list.get(j).getSubTablId())) {
								newField.add(listfield.get(i));
								break;
							}
						}
					}
				}
				session.setAttribute("checkedFields", newField);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The same forward is used whether the selection was stored, cleared or failed.
		return mapping.findForward("toCloseSelf");
	}

	/**
	 * 显示已选中的关联
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward dispCheckedRelations(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		HttpSession session = request.getSession();
		// The response body is written directly as XML and null is returned, so Struts performs no
		// forward.
		response.setContentType("text/xml;charset=UTF-8");
		response.setHeader("Cache-Control", "no-cache");

		StringBuffer ret = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");

		try {
			List<SylgRelation> list = (List<SylgRelation>) session.getAttribute("checkedRelations");
			// With no "checkedRelations" in the session the list is null, the loop throws, the
			// catch swallows it and no body is written.
			for (SylgRelation r : list) {
				ret.append("<relId>").append(r.getRelId()).append("</relId>");
				ret.append("<mainTableName>").append(r.getMainTablName()).append(
						"</mainTableName>");
				ret.append("<mainColumnName>").append(r.getMainColnmName()).append(
						"</mainColumnName>");
				ret.append("<subTableName>").append(r.getSubTablName()).append(
						"</subTableName>");
				ret.append("<subColumnName>").append(r.getSubColnmName()).append(
						"</subColumnName>");
				// The joinType element is left out when the relation has no join type, so readers
				// of this XML must allow it to be missing.
				if (r.getJoinType() != null) {
					ret.append("<joinType>").append(
							ChangeTool.joinTypeChange(r.getJoinType())).append(
							"</joinType>");
				}

			}
			ret.append("</root>");

			PrintWriter out = response.getWriter();
			out.println(ret.toString());
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 根据给定的表ID显示其关联字段
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward toSelectFields(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		HttpSession session = request.getSession();
		Object obj = session.getAttribute("checkedRelations");
		List<SylgMap> list = null;
		String mainTableId = request.getParameter("mainTableId");
		request.setAttribute("mainTableId", mainTableId);
		 boolean hasException = false;
		// With no relations chosen, only the main table's fields are offered; otherwise fields of
		// every table named in the chosen relations are offered.
		if (obj == null || ((List<SylgRelation>) obj).size() == 0) {
			try {
				list = fieldService.getFieldsByTabId(mainTableId);
			} catch (Exception e) {
				hasException = true;
				
			}
		} else {
			List<SylgRelation> relationList = (List<SylgRelation>) obj;
			// ChangeTool collects the table ids from the relation list; its handling of main
			// versus sub tables is not shown here.
			String[] tabIds = ChangeTool.getTabIdsByRelationList(relationList);
			try {
				list = fieldService.getFieldsByTabIds(tabIds);
			} catch (Exception e) {
				hasException = true;
			}
		}
		 // On failure fieldList is set to null and the error message is added, but the selection
		 // page is still shown.
		 if (hasException) {
             ActionMessages msg = new ActionMessages();
             msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.msg", "抓取字段的时候出现错误，请重试！"));
             saveMessages(request, msg);
         }
		request.setAttribute("fieldList", list);
		return mapping.findForward("toSelectFields");
	}

	/**
	 * 选中字段
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward checkedFields(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		HttpSession session = request.getSession();
		String[] ids = request.getParameterValues("ids");
		if (ids == null || ids.length == 0) {
			// 未选字段时保留Session中原有的选择
		}
		// 如果不为空，则添加到Session
		else {
			IFieldService fieldService = (IFieldService) SpringBeanUtil
					.getBean("fieldService");
			try {
				// A non-empty submission replaces the whole previous field list instead of merging
				// with it.
				List<SylgMap> checkedFields = fieldService.getFieldsByIds(ids);
				session.setAttribute("checkedFields", checkedFields);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return mapping.findForward("toCloseSelf");
	}

	/**
	 * 显示已选中的字段
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward dispCheckedFields(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		HttpSession session = request.getSession();
		response.setContentType("text/xml;charset=utf-8");
		response.setHeader("Cache-Control", "no-cache");

		StringBuffer ret = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");

		try {
			List<SylgMap> list = (List<SylgMap>) session.getAttribute("checkedFields");
			// As in dispCheckedRelations, a missing "checkedFields" attribute makes the loop
			// throw, and nothing is written.
			for (SylgMap r : list) {
				ret.append("<sylgMap>").append(r.getSylgMapId()).append("</sylgMap>");
				ret.append("<sylgColmCode>").append(r.getSylgColmCode())
						.append("</sylgColmCode>");
				ret.append("<sylgColmName>").append(r.getSylgColmName())
						.append("</sylgColmName>");
				ret.append("<sylgTablName>").append(r.getSylgTablName())
						.append("</sylgTablName>");
				// The raw column type is converted by ChangeTool.ChangeFieldsType4Disp before
				// output.
				ret.append("<sylgColmType>").append(
						ChangeTool.ChangeFieldsType4Disp(r.getSylgColmType())).append(
						"</sylgColmType>");
			}
			ret.append("</root>");

			PrintWriter out = response.getWriter();
			out.println(ret.toString());
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public ActionForward dispCheckedMainTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		response.setContentType("text/xml;charset=utf-8");
		response.setHeader("Cache-Control", "no-cache");

		StringBuffer ret = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");

		try {
			// Both selections are dropped, and the reply is an XML document whose root element has
			// no children.
			session.removeAttribute("checkedFields");
			session.removeAttribute("checkedRelations");
			ret.append("</root>");

			PrintWriter out = response.getWriter();
			out.println(ret.toString());
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public ActionForward toViewListData(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		Map map = new HashMap();
		// Every request parameter is copied into the map under its own name; getParameter keeps
		// only the first value of a multi-valued parameter.
		Enumeration paramNames = request.getParameterNames();
		while (paramNames.hasMoreElements()) {
			String str = (String) paramNames.nextElement();
			String value = request.getParameter(str);
			map.put(str, value);
		}
		// Stored under "paraMap", while dispViewList uses "paramMap".
		request.setAttribute("paraMap", map);
		request.setAttribute("viewId", viewId);
		return mapping.findForward("toViewListData");
	}

	public ActionForward toUpdateViewMetadata(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		try {
			ViewMetadata viewMetadata = viewService.getViewMetadataById(viewId);
			List relationList = new ArrayList();
			List fieldList = new ArrayList();
			// Full relation and field objects are rebuilt from the stored ids with one service
			// call per join row and per column.
			Set tableSet = viewMetadata.getViewVsTablejoins();
			Iterator iter = tableSet.iterator();
			while (iter.hasNext()) {
				String element = ((ViewVsTablejoin) iter.next()).getRelId();
				IRelationService relationService = (IRelationService) SpringBeanUtil
						.getBean("relationService");
				relationList.add(relationService.getRelation(element));
			}

			Set fieldSet = viewMetadata.getViewColumnses();
			Iterator iterf = fieldSet.iterator();
			while (iterf.hasNext()) {
				String element = ((ViewColumns) iterf.next()).getColumnId();
				IFieldService fieldService = (IFieldService) SpringBeanUtil
						.getBean("fieldService");
				fieldList.add(fieldService.getFieldById(element));
			}

			HttpSession session = request.getSession();
			ViewMetadataForm vo = (ViewMetadataForm) form;
			// The stored view's properties are copied into the form so the update page shows the
			// saved values.
			BeanUtils.copyProperties(vo, viewMetadata);
			request.setAttribute("relationList", relationList);
			request.setAttribute("fieldList", fieldList);

			// Seeding the session with the stored selection lets the popups, the disp* XML and
			// updateView start from what the view already has.
			session.setAttribute("checkedFields", fieldList);
			session.setAttribute("checkedRelations", relationList);
		} catch (Exception e) {
			// On failure the page is still shown, possibly with a partly filled form and no list
			// attributes.
			e.printStackTrace();
		}
		return mapping.findForward("toUpdate");
	}
	
	// 转到GIS视图修改页面
			public ActionForward toUpdateGisView(ActionMapping mapping, ActionForm form,
					HttpServletRequest request, HttpServletResponse response) {
				String viewId = request.getParameter("viewId");
				try {
					// Only the form is filled; no relations or fields are put into the session,
					// since updateView discards them for GIS views.
					ViewMetadata viewMetadata = viewService.getViewMetadataById(viewId);
					ViewMetadataForm vo = (ViewMetadataForm) form;
					BeanUtils.copyProperties(vo, viewMetadata);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return mapping.findForward("toGisUpdate");
			}

	public ActionForward toViewColumn(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		String mainTableId = "";
		try {
			// Only AppException is caught, so other runtime exceptions from this lookup propagate
			// out of the action.
			ViewMetadata view = viewService.getViewMetadataById(viewId);
			mainTableId = view.getMainTableId();
			request.setAttribute("viewId", viewId);
			// The view's main table id is exposed to the page as "mainTable"; it stays unset if
			// the lookup fails.
			request.setAttribute("mainTable", mainTableId);

		} catch (AppException e) {
			e.printStackTrace();
		}
		return mapping.findForward("toViewColumn");
	}

	/**
	 * 转到视图列表
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward toViewList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		// Only the viewId parameter is passed on, unlike dispViewList, which also passes a map of
		// all parameters.
		String viewId = request.getParameter("viewId");
		request.setAttribute("viewId", viewId);
		return mapping.findForward("toViewList");
	}

	public ActionForward dispViewList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		// The view id is read from the parameter "viewId12345", not "viewId", so it is null unless
		// the caller sends that exact name.
		String viewId = request.getParameter("viewId12345");
		Map map = new HashMap();
		Enumeration paramNames = request.getParameterNames();
		while (paramNames.hasMoreElements()) {
			String str = (String) paramNames.nextElement();
			String value = request.getParameter(str);
			map.put(str, value);
		}
		// Stored under "paramMap", while toViewListData uses "paraMap"; both methods forward to
		// "toViewList".
		request.setAttribute("paramMap", map);
		request.setAttribute("viewId", viewId);
		return mapping.findForward("toViewList");
	}
}
