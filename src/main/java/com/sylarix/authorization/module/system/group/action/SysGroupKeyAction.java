/*
 * Struts dispatch handlers for the group categories (SysGrupKey) of a subsystem: list forwarding,
 * edit preparation, saving with a name-uniqueness check, an asynchronous name check and deletion.
 * Uniqueness is checked by name alone through getGroupKeyByName, and hasOtherKey lets an existing
 * category keep its own name. Deletion asks the group service first and refuses while any group is
 * still listed under the category. Services are looked up by bean name on each call.
 */
package com.sylarix.authorization.module.system.group.action;

import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.group.po.SysGrupKey;
import com.sylarix.authorization.module.system.group.service.ISysGroupKeyService;
import com.sylarix.authorization.module.system.group.service.ISysGroupService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.Writer;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * <p>Title: SysGroupKeyAction </p>
 * <p>Description:群组类别的业务功能</p>
 */
public class SysGroupKeyAction extends BaseAction {
   
	/**
	*组键查询ACTION
	*
	*/
	public ActionForward groupkeyList(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {	
	
		// Only forwards to the category list view.
		return mapping.findForward("groupkeyList");
	}
	
	/**
	 * 编辑组类别信息
	 */
	public ActionForward editView(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		
		LazyValidatorForm lazy = (LazyValidatorForm)form;
		//从request中获得组类别ID
		String id = ParamUtils.getParameter(request,"id");
		String subid = ParamUtils.getParameter(request,"subid");
		//修改则获取SysGrupKey,并绑定form
		if(id != null && !id.equals("")){
			ISysGroupKeyService service=(ISysGroupKeyService) SpringBeanUtil
			.getBean("SysGroupKeyService");
			SysGrupKey key = service.getSysGrupKeyById(id);
			bindForm(lazy,key);
			request.setAttribute("lazy",lazy);
		}
		// subid is passed on for both create and edit.
		request.setAttribute("subid", subid);
		return mapping.findForward("groupkeyEdit");
	}
	
	/**
	 * 保存或者更新组类别信息
	 */
	public ActionForward saveOrUpdate(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		// The subsystem id comes from the sysSubRdInfoSubId parameter, while the category id below
		// comes from the bound form field id.
		String subId =ParamUtils.getParameter(request,"sysSubRdInfoSubId");
		ISysGroupKeyService service=(ISysGroupKeyService) SpringBeanUtil
		.getBean("SysGroupKeyService");
		LazyValidatorForm lazy = (LazyValidatorForm)form;
		//从form中获得组类别ID
		Object grupKeyId = lazy.get("id");
		SysGrupKey sysGroupKey = null;
		// A missing id or a null lookup both fall back to a new SysGrupKey.
		if (grupKeyId != null && !grupKeyId.toString().equals("")) {
			sysGroupKey = service.getSysGrupKeyById(grupKeyId.toString());
		}
		if (sysGroupKey == null) {
			sysGroupKey = new SysGrupKey();
		}
		//数据绑定
		bindEntity(lazy, sysGroupKey);
		//检测群组类别别名是否已存在
		boolean flag = false;
		// The name looked up is the one after binding, that is, the submitted name.
		List<SysGrupKey> grupKeyList =service.getGroupKeyByName(sysGroupKey.getName());
		Object id = sysGroupKey.getId();
		// An existing key may match its own name, so only a hit with another id is a duplicate; a new key
		// fails on any hit.
		if(id != null && !id.toString().equals("")){
			if(grupKeyList != null && hasOtherKey(grupKeyList, id)){
				flag = true;
				saveMessage(request, "messages.saveFailure", "群组类别名已存在");
			}
		}else{
			if(grupKeyList != null && grupKeyList.size() >0){
				flag = true;
				saveMessage(request, "messages.saveFailure", "群组类别名已存在");
			}
		}
		if(!flag){
			//补充数据
			if (id == null) {
				// Subsystem and order number 0 are set only when the bound id is null, so an
				// existing category keeps its subsystem and subId is parsed only on create.
				SysSubRdInfo sysSubRdInfo=new SysSubRdInfo();
				sysSubRdInfo.setSubId(Long.parseLong(subId));
				sysGroupKey.setSysSubRdInfo(sysSubRdInfo);
				//默认排序号为0
				sysGroupKey.setOrderNo(0L);
			}
			//保存或更新
			try {
				// An AppException becomes a failure message; other exceptions propagate out of the
				// handler.
				service.saveOrUpdateGroupKey(sysGroupKey);
				saveMessage(request, "messages.saveSuccess", "群组类别信息");
			} catch (AppException e1) {
				log.error("",e1);
				saveMessage(request, "messages.saveFailure", "群组类别信息");
			}
		}
		
		// The reset runs whatever the result, before forwarding to saveSuccess with subid.
		form.reset(mapping, request);	
		request.setAttribute("subid", subId);
		return mapping.findForward("saveSuccess");
	}


	
	/**
	 * 检测群组类别别名是否已存在
	 */
	public ActionForward isExistName(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String name = ParamUtils.getParameter(request,"name");
		String id = ParamUtils.getParameter(request,"id");
		// The answer is the body true or false and null is returned so no forward follows; the
		// rule matches the one in saveOrUpdate.
		Writer w = response.getWriter();
		ISysGroupKeyService service=(ISysGroupKeyService) SpringBeanUtil
		.getBean("SysGroupKeyService");
		
		List<SysGrupKey> grupKeyList =service.getGroupKeyByName(name);
		if(id != null && !id.equals("")){
			if(grupKeyList != null && hasOtherKey(grupKeyList, id)){
				w.write("true");
			}else{
				w.write("false");
			}
		}else{
			if(grupKeyList != null && grupKeyList.size() >0){
				w.write("true");
			}else{
				w.write("false");
			}
		}
		w.flush();
		w.close();
		return null;
	}

	/**
	 * Entries with a null id are skipped; the first entry whose id text differs from id returns
	 * true. Example: id 3 with [3] gives false, with [3, 5] gives true, with [null] gives false.
	 */
	private static boolean hasOtherKey(List<SysGrupKey> list, Object id) {
		for (SysGrupKey k : list) {
			if (k.getId() != null && !k.getId().toString().equals(id.toString())) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * 删除群组类别
	 */
	@SuppressWarnings("unchecked")
	public ActionForward delState(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		//删除功能前提是该群组类别下不能有群组存在,若有则删除失败
		
		//调用Service
		ISysGroupService sysGroupService = (ISysGroupService) SpringBeanUtil
		.getBean("SysGroupService");
		String id =ParamUtils.getParameter(request, "id");
		try {
			// A blank id only saves a prompt message and deletes nothing.
			if(id != null &&!id.equals("")){
				// Any group still listed under this category blocks the delete and leaves the
				// category in place.
				List list = sysGroupService.getSysGroupListByGrupKey(id);
				if(list != null && list.size() > 0){
					saveMessage(request, "messages.delFailure", "群组类别下建有群组,不能删除");
				}else{
					ISysGroupKeyService service=(ISysGroupKeyService) SpringBeanUtil
					.getBean("SysGroupKeyService");
					service.delGroupKey(id);
					saveMessage(request, "messages.delSuccess", "群组类别信息");
				}
			}else{
				saveMessage(request, "messages.delFailure", "请选择要删除的群组类别");
			}
		} catch (Exception e) {
			// Every exception, not only AppException, becomes a failure message here, so a failed
			// delete still returns to the list view.
			saveMessage(request, "messages.delFailure", "群组类别信息");
		}	
		return mapping.findForward("groupkeyList");
	}
}
