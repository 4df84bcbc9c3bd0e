/*
 * Struts dispatch actions for portal resource sorts and the single sign-on record tied to each
 * sort by subId. save writes a sort and its SSO row from one form, editView merges a stored sort
 * with its SSO row into the form for editing, and delSort removes a sort only when it has no child
 * resources. Services are looked up by bean name from Spring on each call. The form is copied to
 * and from entities with the inherited bindEntity and bindForm.
 */
package com.sylarix.authorization.module.portal.sort.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;
import com.sylarix.authorization.module.portal.sort.service.SysPortalSortService;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.sso.service.SysPortalSsoService;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * 资源类别的管理
 *
 */
public class SysPortalSortAction extends BaseAction{

	//portal资源类别和单点登录信息保存

	public ActionForward save(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
	{
			// The form must carry an "id" entry; a missing one makes toString() throw. An empty id
			// with a subId other than "" or "0" saves a new SSO row for that existing sort; otherwise
			// an empty id creates a new sort.
			LazyValidatorForm lazy = (LazyValidatorForm) form;
			String id = lazy.get("id").toString();
			SysPortalSso sysPortalSso = new SysPortalSso();
			// Copies the form fields onto the SSO entity, so the subId and sortName used below
			// come from the form.
			bindEntity(form, sysPortalSso);
			// The session user id becomes the sort manager whenever a sort is created or renamed.
			String userId = ParamUtils.getSession(request.getSession(),"USERID");
			SysPortalSsoService ssoService = (SysPortalSsoService)SpringBeanUtil.getBean("SysPortalSsoService");
			SysPortalSortService sortService = (SysPortalSortService)SpringBeanUtil.getBean("SysPortalSortService");
			// A non-empty id means the SSO row already exists. The sort named by its subId is
			// updated only if the form's name differs from the stored one.
			if(id!= null && !id.equals("")){
				//保存前比较资源类别名称是否改变
				 String sortName = lazy.get("sortName").toString();
				 SysPortalSort sortVo = sortService.getSysPortalSortById(sysPortalSso.getSubId());
				 if(sortName!=null && sortName.equals(sortVo.getSortName())){
					 //保存单点登录信息
					 ssoService.update(sysPortalSso);
				 }else{
					//保存资源类别
					sortVo.setSortName(sysPortalSso.getSortName());
					// Renaming also makes the current user the sort's manager.
					sortVo.setSortManager(userId);
					sortService.update(sortVo);
					//保存单点登录信息
					ssoService.update(sysPortalSso);
				 }

			}else if(lazy.get("subId") != null && !lazy.get("subId").toString().equals("")
					&& !lazy.get("subId").toString().equals("0")){
				//资源类别已存在但尚无单点登录信息
				SysPortalSort sortVo = sortService.getSysPortalSortById(sysPortalSso.getSubId());
				// Only a changed name triggers a sort update. For example, a stored name "News"
				// with form name "News" skips the update and only adds the SSO row.
				if(!sysPortalSso.getSortName().equals(sortVo.getSortName())){
					sortVo.setSortName(sysPortalSso.getSortName());
					sortVo.setSortManager(userId);
					sortService.update(sortVo);
				}
				//保存单点登录信息
				ssoService.save(sysPortalSso);
			}else{
				//保存资源类别
				SysPortalSort sortVo = new SysPortalSort();
				sortVo.setSortName(sysPortalSso.getSortName());
				sortVo.setSortManager(userId);
				sortVo.setCreateTime(JDateToolkit.getNowDate4());
				sortService.save(sortVo);
				// This is read after save so that the new SSO row points at the sort just stored,
				// which relies on save having filled in sortId.
				sysPortalSso.setSubId(sortVo.getSortId());
				//保存单点登录信息
				ssoService.save(sysPortalSso);
			}

		// Puts the form back on the request so the success view can show the saved values.
		request.setAttribute("lazy", lazy);
	    saveMessage(request,"messages.saveSuccess","portal资源类别和单点登录信息");
        return mapping.findForward("success");
	}

	public ActionForward editView(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
	{
		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String sortId = ParamUtils.getParameter(request,"sortId");
		// Without a sortId, the form is bound to an empty SSO entity, which gives a blank create
		// form.
		if(sortId!=null){
			//获取资源类别
			SysPortalSortService sortService = (SysPortalSortService)SpringBeanUtil.getBean("SysPortalSortService");
			// A non-numeric sortId makes Long.parseLong throw NumberFormatException.
			SysPortalSort sortVo = sortService.getSysPortalSortById(Long.parseLong(sortId));
			//获取单点登录信息
			SysPortalSsoService ssoService = (SysPortalSsoService)SpringBeanUtil.getBean("SysPortalSsoService");
			SysPortalSso sso = ssoService.getSysPortalSsoBySubId(Long.parseLong(sortId));
			if(sso == null){
				// A sort without SSO data gets a new SSO entity linked to that sort.
				sso = new  SysPortalSso();
				sso.setSubId(sortVo.getSortId());
			}
			//把资源的名称和管理员赋给单点登录实体
			sso.setSortName(sortVo.getSortName());
			sso.setSortManager(sortVo.getSortManager());
            bindForm(lazy,sso);
			// Exposes the edited sort's id to the view. It is set only on this branch.
			request.setAttribute("sortId",sortId);

		}else{
			SysPortalSso sso = new SysPortalSso();
            bindForm(lazy,sso);
		}
		request.setAttribute("lazy", lazy);
		return mapping.findForward("sortEdit");
	}

	public ActionForward delSort(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{

		LazyValidatorForm lazy = (LazyValidatorForm) form;
		String sortId = ParamUtils.getParameter(request, "sortId");
		if(sortId!=null && !sortId.equals("")){
			ISysResourceService sysResourceService=(ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
			// Any child resource blocks the delete, and only a message is stored.
			List list = sysResourceService.getChildResource(Long.parseLong(sortId));
			if(list != null && list.size()>0){
				saveMessage(request,"messages.script","请先删除的类别下的资源");
			}else{
				SysPortalSortService sortService = (SysPortalSortService)SpringBeanUtil.getBean("SysPortalSortService");
				SysPortalSsoService ssoService = (SysPortalSsoService)SpringBeanUtil.getBean("SysPortalSsoService");
				//先删除sso数据在删除sort
				ssoService.delSysPortalSsoBySubId(Long.parseLong(sortId));
				// Takes the id as a String, unlike the long used for the SSO delete just before.
				sortService.delSysPortalSortById(sortId);
				saveMessage(request,"messages.delSuccess","类别");
			}

		}else{
			// An empty or absent sortId records a failure message. Every path then returns to the
			// list view.
			saveMessage(request,"messages.delFailure","请选择要删除的portal资源类别");
		}

	 return mapping.findForward("list");

	}

}
