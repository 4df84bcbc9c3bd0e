/*
 * Builds HTML table rows for the authorization page, recursing into each resource's children. Each
 * resource gets one row with an indented name, optional icons and a checkbox, followed by detail
 * rows. ResourceRender handles subsystem resources matched against SysCtrlRecord entries.
 * ResourceRenderPortal handles site and portlet resources matched against SysPortalCtrl entries.
 * Both find a resource's saved record through getRecourd or getRecourdPortal, which decides
 * whether the checkbox is checked and which elements are preselected; getEmHTMLString adds the
 * detail rows and delegates the checkbox lists to ResourceTypeHelper.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.system.ctrlrecord.po.SysCtrlRecord;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.Iterator;
import java.util.List;

public class ResourceRenderHelper {
	// 图标所在路径
	private String image_path = "";

	public ResourceRenderHelper() {
	}

	/**
	 * 子系统资源的渲染帮助类
	 * 
	 * @param resourceList
	 *            需要权限控制的资源列表
	 * @param recourd_List
	 *            已经配置的授权的资源列表
	 * @param size
	 *            资源树的起始标记
	 * @return
	 */
	public String ResourceRender(List<SysResource> resourceList,
			List<SysCtrlRecord> recourd_List, int size) {
		// Uses "resourceIds" as the checkbox name, so the submitted values arrive under that
		// parameter.
		return ResourceRender(resourceList, recourd_List, size, "resourceIds");
	}

	public String ResourceRender(List<SysResource> resourceList,
			List<SysCtrlRecord> recourd_List, int size, String intputName) {
		// Rows for the whole subtree are appended here. On any exception the error is printed and
		// the rows built so far are returned.
		StringBuffer string = new StringBuffer();
		try {
			String relEments = "";
			String itPurview = "";
			String nbsp = "";// 前缀符号
			int tree_Lenght = 4;// 树4位一层
			// size is the base depth. A zero size is replaced by the depth of the first resource,
			// which is the TREEID length divided by 4, e.g. "00010002" gives 2. The recursive call
			// passes this nonzero size on, so children are indented from the same base. An empty
			// list with size 0 throws here, and the method returns "".
			if (size == 0)
				size = resourceList.get(0).getTreeId().length() / tree_Lenght;// TREEID长度
			for (SysResource sys : resourceList) {
				String[] recourdStrings = getRecourd(sys.getId().toString(),
						recourd_List);
				relEments = "";
				itPurview = "";
				// Only a resource with a saved control record gets an element string and a
				// controlled-system string. Null entries become "" so they can be appended.
				if (recourdStrings != null) {
					relEments = recourdStrings[0];
					itPurview = recourdStrings[1];
					if (relEments == null)
						relEments = "";
					if (itPurview == null)
						itPurview = "";
				}
				string.append("<tr>");
				string.append("<td>");
				// Adds one block of eight &nbsp; per level below the base. With size 2, a
				// 12-character TREEID gets one block and an 8-character TREEID gets none.
				for (int i = 0; i < sys.getTreeId().length() / tree_Lenght
						- size; i++) {
					// 适配树的缩进
					nbsp = nbsp + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";// 首行的缩进问题
				}
				string.append(nbsp);
				string.append("<span");
				if (sys.getIsShow().equals("1")) {
					// 需要显示的资源,添加特殊颜色进行标注
					string.append(" style = 'color:#0033CC'");
				}
				string.append(">");
				string.append(sys.getResourceName()).append("</span>");
				ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
						.getBean("SysElementConService");
				List<SysElementCon> sysElementCons = sysElementConService
						.getSysElementByResourceId(sys.getId());
				// The "portlet_" input name suppresses both icons; any other name shows them.
				if (!"portlet_".equals(intputName)) {
					// 是否有页面元素,如果有 再加图标
					if (sysElementCons != null && sysElementCons.size() > 0) {

						// showEms receives the resource id and the saved element string. The id
						// matches the tr_<id> detail row built by getEmHTMLString.
						string.append("<img src='").append(image_path)
								.append("/unit22.gif").append(
										"' onclick=\"showEms(this, ").append(
										"'").append(sys.getId()).append("',")
								.append("'").append(relEments).append("')\"")
								.append("/>");
					}
					// 是否控制子系统资源
					if (sys.getIsControlSub().equals("1")) {
						string.append("<img src='").append(image_path).append(
								"/unit1.gif").append(
								"' onclick=\"showConSys(this, ")
								.append("'").append(sys.getId()).append("','")
								.append(sys.getSubIds()).append("','").append(
										itPurview).append("')\"").append("/>");
						// A hidden itControl_<id> field with value 1 marks resources that control
						// subsystems, so the form submission carries that flag.
						string.append("<input type='hidden' name = 'itControl_")
								.append(sys.getId()).append("' value='1'")
								.append("/>");
					}
				}
				string.append("</td>");
				string.append("<td>");
				// The checkbox id encodes the parent id and the resource's own id as
				// re_<superId>_<id>. The box is checked only when a control record exists for the
				// resource.
				string.append("<input id='re_")
						// 子资源的父ID
						.append(sys.getSuperId())
						.append("_")
						.append(sys.getId())
						.append("' name='" + intputName + "'")
						.append(" type='checkbox'").append(" value='").append(
								sys.getId()).append("' ").append(
								" onclick='checkChild(this)' ");
				if (recourdStrings != null) {
					string.append("checked='checked'");
				}
				string.append("/>");
				string.append("</td>");
				string.append("</tr>");
				// The detail rows follow the resource row and come before the children. They
				// receive this row's indent so the controlled-system row lines up with it.
				string.append(getEmHTMLString(sys, relEments, itPurview, nbsp));
				if (sys.getChildrenResource() != null
						&& !sys.getChildrenResource().isEmpty()) {
					string.append(ResourceRender(sys.getChildrenResource(),
							recourd_List, size, intputName));
				}
				// Resets the indent so the next sibling builds its own from scratch; without this,
				// indents would pile up.
				nbsp = "";
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		return string.toString();
	}

	/**
	 * 控制记录中需要字段的获取
	 * 
	 * @param resourceId
	 * @param recourd_List
	 * @return 0->relementStr 1->itPurview
	 */
	public String[] getRecourd(String resourceId,
			List<SysCtrlRecord> recourd_List) {
		String[] returnStrings = null;
		String relEments = "";
		String itPurview = "";
		if (recourd_List != null) {
			// Linear scan in which the first record whose resource id equals resourceId as a
			// string wins. Returns null when the list is null or nothing matches, and the array
			// entries themselves may be null.
			for (Iterator iter = recourd_List.iterator(); iter.hasNext();) {
				SysCtrlRecord ctrl = (SysCtrlRecord) iter.next();
				if (ctrl.getSysResource().getId().toString().equals(resourceId)) {
					returnStrings = new String[2];
					relEments = ctrl.getRelementStr();
					itPurview = ctrl.getItPurview();
					returnStrings[0] = relEments;
					returnStrings[1] = itPurview;
					break;// 跳出循环
				}
			}
		}
		return returnStrings;
	}

	/**
	 * 门户权限渲染公用方法
	 * 
	 * @param resourceList
	 *            需要权限控制的资源列表
	 * @param recourd_List
	 *            已经配置的授权的资源列表
	 * @param size
	 *            资源树的起始标记
	 * @return
	 */

	public String ResourceRenderPortal(List<SysResource> resourceList,
			List<SysPortalCtrl> recourd_List, int size, String inputName) {
		StringBuffer string = new StringBuffer();
		String relEments = "";
		try {
			String typeName = "";
			for (SysResource sys : resourceList) {
				// Indentation here follows the size argument directly, one block per level. Each
				// recursion into children passes size plus one.
				int space = size;
				String[] recourdStrings = getRecourdPortal(
						sys.getId().toString(), recourd_List);
				relEments = "";
				if (recourdStrings != null) {
					relEments = recourdStrings[0];
				}
				string.append("<tr>");
				string.append("<td>");
				for (int i = 0; i < size; i++) {
					// 适配树的缩进
					string
							.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");// 首行的缩进问题
				}
				string.append("<span");
				// Rtype "4" marks a site, labelled as a public site when IsShow is "2". Rtype "5"
				// marks a portlet. The label is appended in brackets after the name.
				if (sys.getRtypeId().equals("4")) {
					// 站点资源,添加特殊颜色进行标注
					string.append(" style = 'color:#0033CC'");
					if ("2".equals(sys.getIsShow()))
						typeName = "公共站点";
					else
						typeName = "站点";
				}
				if (sys.getRtypeId().equals("5")) {
					// portlet资源,添加特殊颜色进行标注
					string.append(" style = 'color:#333333'");
					typeName = "PORTLET";
				}
				string.append(">").append(sys.getResourceName());

				if (!JStringToolkit.isEmpty(typeName)) {
					string.append("&nbsp;&nbsp;(").append(typeName).append(")");
				}
				string.append("</span>");
				// Only portlets get the element icon. showEms receives the portal instance id
				// written directly before the resource id, with no separator, which matches the
				// tr_ row id that getEmHTMLString builds the same way.
				if (sys.getRtypeId().equals("5")) {
					string.append("<img src='").append(image_path).append(
							"/unit22.gif");
					string
							.append("' onclick=\"showEms(this, ")
							.append("'");
					if (sys.getRtypeId().equals("5")) {
						// 如果当前资源的类型是portlet将实例ID放到pageId的值进行传递
						string.append(sys.getPortalInsId());
					}
					string
							.append(sys.getId()).append("',")
							.append("'").append(relEments).append(
									"')\"");
					string.append("/>");
				}
				string.append("</td>");

				string.append("<td>");

				// The checkbox value packs rtype, resource id and portal instance id, separated by
				// "|", e.g. "5|12|3".
				string.append("<input id='re_");
				// 子资源的父ID
				string.append(sys.getSuperId()).append("_").append(sys.getId())
						.append("' name='").append(inputName).append("'")
						.append(" type='checkbox'").append(" value='").append(
								sys.getRtypeId() + "|" + sys.getId()
										+ "|" + sys.getPortalInsId()).append(
								"' ").append(" onclick='checkChild(this)' ");
				// getRecourdPortal sets the second entry to "1" on every match, so the box is
				// checked whenever a portal control record exists.
				if (recourdStrings != null && recourdStrings[1].equals("1")) {
					string.append("checked='checked'");
				}
				string.append("/>");

				string.append("</td>");
				string.append("</tr>");
				// Portal detail rows get no controlled-system string and no indent.
				string.append(getEmHTMLString(sys, relEments, "", ""));
				if (sys.getChildrenResource() != null
						&& !sys.getChildrenResource().isEmpty()) {
					space = space + 1;
					string.append(ResourceRenderPortal(sys
							.getChildrenResource(), recourd_List, space, inputName));
					space = size;
				}
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		return string.toString();
	}

	/**
	 * 门户控制记录中需要字段的获取
	 * 
	 * @param resourceId
	 * @param recourd_List
	 * @return 0->relementStr 1->已授权标记("1")
	 */
	public String[] getRecourdPortal(String resourceId,
			List<SysPortalCtrl> recourd_List) {
		String[] returnStrings = null;
		if (recourd_List != null) {
			// Same scan as getRecourd, but over portal records. The second entry is fixed to "1"
			// as a found marker.
			for (Iterator iter = recourd_List.iterator(); iter.hasNext();) {
				SysPortalCtrl ctrl = (SysPortalCtrl) iter.next();
				if (ctrl.getSysResource().getId().toString().equals(resourceId)) {
					returnStrings = new String[2];
					returnStrings[0] = ctrl.getRelementStr();
					returnStrings[1] = "1";
					break;// 跳出循环
				}
			}
		}
		return returnStrings;
	}

	public String getEmHTMLString(SysResource sys, String emString,
			String itPurview, String nbsp) throws AppException, Exception {
		StringBuffer string = new StringBuffer();
		ResourceTypeHelper helper = new ResourceTypeHelper();
		// A missing resource or id yields an empty string, so callers can append the result
		// unconditionally.
		if (sys == null || sys.getId() == null)
			return string.toString();
		String id = sys.getId().toString();
		// The element row starts hidden. Its id is tr_<id>, prefixed by the portal instance id for
		// portlets, which is the value showEms receives.
		string.append(" <tr class='graytd2' style='display: none' id='tr_");
		if (sys.getRtypeId().equals("5")) {
			// 如果当前资源的类型是portlet将实例ID放到pageId的值进行传递
			string.append(sys.getPortalInsId());
		}
		string.append(id).append("'>").append("<td colspan='2' id='td_")
				.append(id).append("'>").append(
						helper.getResourceEm(sys.getId().toString(), emString))
				.append("</td>").append("</tr>");
		// 是否控制子系统资源
		if (sys.getIsControlSub().equals("1")) {
			// The controlled-system row is visible, since its display style is empty. It is
			// indented by the caller's nbsp plus sixteen more &nbsp;, and its checkboxes are
			// pre-checked from itPurview.
			string.append(" <tr class='graytd2' style='display:' id='trsys_")
					.append(id).append("'>").append("<td colspan='2' id='tdsys_")
					.append(id).append("'>")
					.append(nbsp)
					.append(
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;选择受控系统：")
					.append(
							helper.getControlSystem(sys.getId().toString(),
									itPurview)).append("</td>").append("</tr>");
		}
		return string.toString();
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
}
