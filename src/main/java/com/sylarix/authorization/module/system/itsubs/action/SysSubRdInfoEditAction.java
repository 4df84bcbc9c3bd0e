/*
 * Struts action for the subsystem edit page. initInfoPage loads an existing record into the form,
 * and saveInfo writes the submitted form back either as an update or as a new record. Both methods
 * fetch ISysSubRdInfoService from the Spring context by bean name on every call. The multi-valued
 * authorizedId field is stored as one delimited string built by spellString and turned back into
 * an array by splitString. The workflow checkboxes are reduced to a single code by
 * getWorkFlowValue.
 */
package com.sylarix.authorization.module.system.itsubs.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysSubManager;
import com.sylarix.authorization.module.system.deptuser.service.ISysSubManagerService;
import com.sylarix.authorization.module.system.itsubs.po.SysAdType;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdType;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

public class SysSubRdInfoEditAction extends BaseAction {
	private static final Logger logger = Logger.getLogger(SysSubRdInfoEditAction.class);

	public ActionForward initInfoPage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		String subId = ParamUtils.getParameter(request, "subId");
		// Only a non-blank subId switches the form into modify mode, and a non-numeric value makes
		// Long.parseLong throw. Without a subId, or when no record is found, the form is left as
		// submitted.
		if (subId != null && !subId.trim().equals("")) {
			SysSubRdInfo sysSubRdInfo = subRdInfoService
					.getSysSubRdInfoById(Long.parseLong(subId));
			if (sysSubRdInfo != null) {
				this.bindForm(lazy, sysSubRdInfo);
				// The stored authorizedId string is split into separate ids for the page. For
				// example, "|$|3|$|5|$|" becomes ["3","5"].
				request.setAttribute("authorizedId", splitString(sysSubRdInfo
						.getAuthorizedId()));
				SysSubRdType sysSubRdType = sysSubRdInfo.getSysSubRdType();
				if (sysSubRdType != null) {
					request.setAttribute("typeId", sysSubRdType.getTypeId());
				}
				// isMod and subId are set only once a record has actually been found.
				lazy.set("isMod", "true");
				lazy.set("subId", subId);
			}
		}
		// The ad type list is loaded in both add and modify mode.
		List<SysAdType> sysAdTypList = subRdInfoService.getAllSysAdType();
		lazy.set("sysAdTypeList", sysAdTypList);
		request.setAttribute("lazy", lazy);
		return mapping.findForward("subRdInfoEdit");

	}

	public ActionForward saveInfo(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		boolean isMod = false;
		String subId = "";
		String typeVal = ParamUtils.getParameter(request, "type");
		// Update mode is chosen only when the type parameter is exactly "true" after trimming. Any
		// other value creates a new record and leaves subId empty.
		if (typeVal != null && typeVal.trim().equals("true")) {
			isMod = true;
			subId = ParamUtils.getParameter(request, "subId");
		}
		SysSubRdInfo subRdInfo = new SysSubRdInfo();
		if (isMod) {
			// In update mode subId must be numeric, otherwise Long.parseLong throws before
			// anything is saved.
			subRdInfo = subRdInfoService.getSysSubRdInfoById(Long
					.parseLong(subId));
		}
		// Form values are bound first. Every setter below runs afterwards, so those fields end up
		// with the values set here.
		this.bindEntity(form, subRdInfo);
		String createTime = JDateToolkit.getNowDate4();
		String userName = ParamUtils.getSession(request.getSession(), "USERID");
		// Creation fields are filled only for new records: creation time, author from the session
		// USERID, order 0 and status "1". An update keeps the loaded values.
		if (!isMod) {
			subRdInfo.setTime(createTime);
			String createUser = ParamUtils.getSession(request.getSession(),
					"USERID");
			subRdInfo.setAuther(createUser);
			long subOrder = 0L;
			subRdInfo.setSubOrder(subOrder);
			String status = "1";
			subRdInfo.setStatus(status);
		}
		// Modification time and modifier are set on every save. A new record reuses the same
		// timestamp as its creation time.
		String modifyTime = createTime;
		subRdInfo.setModifiyTime(modifyTime);
		String modifyUser = userName;
		subRdInfo.setModifier(modifyUser);
		String subRdType_ID = (String) lazy.get("subType");
		// The type is attached as a new SysSubRdType that holds only the typeId taken from the
		// subType form field.
		SysSubRdType subRdType = new SysSubRdType();
		subRdType.setTypeId(subRdType_ID);
		subRdInfo.setSysSubRdType(subRdType);
		// The checked authorizedId values are joined into the delimited form that splitString
		// reads back.
		String authorizedId = spellString(request.getParameterValues("authorizedId"));
		subRdInfo.setAuthorizedId(authorizedId);
		String isWorkFlow = getWorkFlowValue(request.getParameterValues("isWorkflow"));
		subRdInfo.setIsWorkflow(isWorkFlow);
		if (isMod) {
			subRdInfoService.updateSysSubRdInfo(subRdInfo);
		} else {
			// Subsystem codes must be unique among new records: a duplicate stops the save and
			// forwards to "failed" with the reason attached. Updates skip this check.
			if (subRdInfoService.getIsExistSysCode(subRdInfo.getSubCode())) {
				this
						.saveMessage(request,
								"messages.saveFailure",
								"",
								"，原因：系统中存在相同的系统编码");
				return mapping
						.findForward("failed");

			}
			subRdInfoService.saveSysSubRdInfo(subRdInfo);
			// After saving, the creator is registered as a manager of the new subsystem. This step
			// needs subId to have been filled in by the save, and the session USERID must be
			// numeric for Long.parseLong.
			ISysSubManagerService sysSub = (ISysSubManagerService)SpringBeanUtil.getBean("SysSubManagerService");
			SysSubManager subManager = new SysSubManager();
			subManager.setSubId(subRdInfo.getSubId());
			subManager.setUserId(Long.parseLong(subRdInfo.getAuther()));
			sysSub.save(subManager);

		}
		this.saveMessage(request, "messages.saveSuccess", "系统信息");
		return mapping.findForward("success");
	}

	/**
	 * Reduces the isWorkflow checkbox values to one code. No values give "", one value is kept as
	 * is, and two values give "2". For example, ["1"] yields "1", ["0","1"] yields "2", and three
	 * or more values yield "".
	 */
	private String getWorkFlowValue(String[] dealStrings) {

		String rtnVal = "";
		if (dealStrings == null) {
		} else if (dealStrings != null && dealStrings.length == 2) {
			rtnVal = "2";
		} else if (dealStrings != null && dealStrings.length == 1) {
			rtnVal = dealStrings[0];
		}
		return rtnVal;
	}

	/**
	 * Puts the "|$|" marker before each non-blank value and after the last one. For example,
	 * ["3","","5"] gives "|$|3|$|5|$|", while null or all-blank input gives "". Values are kept
	 * untrimmed.
	 */
	private String spellString(String[] dealStrings) {
		String rtnVal = "";
		String dealStr = "";
		if (dealStrings != null) {
			for (int i = 0, j = dealStrings.length; i < j; i++) {
				dealStr = dealStrings[i];
				if (dealStr == null || dealStr.trim().equals("")) {
				} else {
					rtnVal += "|$|" + dealStr;
				}
			}

			if (!rtnVal.trim().equals("")) {
				rtnVal += "|$|";
			}
		}
		return rtnVal;
	}

	/**
	 * Inverse of spellString. It splits on the literal "|$|" (escaped because | and $ are regex
	 * metacharacters), drops blank pieces such as the leading empty one, and returns an empty
	 * array for null input.
	 */
	private String[] splitString(String dealStrings) {

		List midList = new ArrayList();
		String[] rtnStrings;
		String[] splitStrings;
		String splitString;
		if (dealStrings != null) {
			splitStrings = dealStrings.split("\\|\\$\\|");
			for (int i = 0, j = splitStrings.length; i < j; i++) {
				splitString = splitStrings[i];
				if (splitString == null || splitString.trim().equals("")) {
				} else {
					midList.add(splitString);
				}
			}
		}
		
		rtnStrings = (String[]) midList.toArray(new String[midList.size()]);
		return rtnStrings;
	}

}
