/*
 * Struts action that links groups to a SysRoleSyst and a SysSubRdInfo, and deletes those links,
 * through the SysRlsyGrupService bean. add builds one SysRlsyGrup for each group id in groupIDStr
 * that is not yet linked, stamps it with the session USERID and the current time, and saves the
 * batch in one call. delete removes one link by its id parameter.
 */
package com.sylarix.authorization.module.system.rlsy.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.group.po.SysGroup;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.rlsy.po.SysRlsyGrup;
import com.sylarix.authorization.module.system.rlsy.service.ISysRlsyGrupService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SysRlsyGrupAction extends BaseAction {

	/**
	 * When groupIDStr is absent, save is skipped entirely. There is no try/catch, so a save
	 * failure propagates, and the success message is set however many rows were new.
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ISysRlsyGrupService grupService = (ISysRlsyGrupService) SpringBeanUtil
				.getBean("SysRlsyGrupService");
		String[] grupIds = request.getParameterValues("groupIDStr");
		String roleId = ParamUtils.getParameter(request, "roleId");
		String userId = ParamUtils.getSession(request.getSession(), "USERID");
		String time = JDateToolkit.getNowDate4();
		String subId = ParamUtils.getParameter(request, "subId");
		if (grupIds != null) {
			List<SysRlsyGrup> sysRlsyGrupes = new ArrayList<SysRlsyGrup>();
			for (String grup : grupIds) {
				// getIsExist receives the raw string ids in the order group, sub, role.
				if (!grupService.getIsExist(grup, subId, roleId)) {
					SysRlsyGrup grup_one = new SysRlsyGrup();
					grup_one.setStatus("1");
					// The group is a SysGroup built from its id alone, with the other five
					// constructor arguments null.
					grup_one.setSysGroup(new SysGroup(ConverterUtils.s2l(grup),
							null, null, null, null, null));
					SysRoleSyst roleSyst = new SysRoleSyst();
					// roleId goes through Long.valueOf, so a missing or non-numeric roleId throws
					// NumberFormatException here.
					roleSyst.setRlsyId(Long.valueOf(roleId));
					grup_one.setSysRoleSyst(roleSyst);
					SysSubRdInfo sub = new SysSubRdInfo();
					sub.setSubId(ConverterUtils.s2l(subId));
					grup_one.setSysSubRdInfo(sub);
					grup_one.setAuther(userId);
					grup_one.setTime(time);
					sysRlsyGrupes.add(grup_one);
				}
			}
			grupService.save(sysRlsyGrupes);
		}
		this.saveMessage(request, "messages.saveSuccess","");
		return mapping.findForward("success");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ISysRlsyGrupService grupService = (ISysRlsyGrupService) SpringBeanUtil
				.getBean("SysRlsyGrupService");
		String id = ParamUtils.getParameter(request, "id");
        // The id is passed as the raw request string.
        grupService.delRlsyGrupById(id);
        this.saveMessage(request, "messages.delSuccess","");
        return mapping.findForward("delSuccess");
	}
}
