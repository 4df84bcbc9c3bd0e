/*
 * Static helpers that create, update and delete portlet column resources, looking up each service
 * bean from Spring by name on every call. Deletion clears a portlet's instance extensions, then
 * its instances, its portal control row, its control records and finally the resource itself.
 * Saving fills a resource with fixed type-"5" portal settings. A new resource is saved first so
 * that its returned id can be attached to four default control elements, while an existing one is
 * only updated.
 */
package com.sylarix.authorization.ext.system;

import com.sylarix.authorization.module.portal.ctrlrecord.service.ISysPortalCtrlService;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.service.IProtletService;
import com.sylarix.authorization.module.system.ctrlrecord.service.ISysCtrlRecordService;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.resource.service.ISysRtypeSubService;
import com.sylarix.authorization.util.tools.ResourceTypeHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceUtils {

	/** 
	 * 外部调用，删除一个portlet栏目
	 * 
	 * @param id 栏目资源编号
	 * @param subId 资源子类型编号
	 * @return 删除完成返回true
	 * @throws NumberFormatException
	 * @throws AppException
	 */
	public static boolean deletePortlet(String id,String subId) throws NumberFormatException, AppException{
		// Stays false only if a service call or a parse throws; once every step has run the method
		// returns true.
		boolean result = false;
		//资源服务层
		ISysResourceService sysResourceService =  (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		//删除portlet
		IProtletService portletService = (IProtletService)SpringBeanUtil.getBean("protletService");
		ISysPortalCtrlService portalCtrlService = (ISysPortalCtrlService)SpringBeanUtil.getBean("SysPortalCtrlService");
		
		// Instances are fetched with the string id so that each one's extension rows can be
		// removed before the instances themselves are deleted.
		List<SysProtletPre> portletList =  portletService.getProtletInsByPortletId(id);
		if(portletList!=null && portletList.size()>0){
			for(int j=0;j<portletList.size();j++){
				SysProtletPre pre = portletList.get(j);
				portletService.delPortletPreExtByPortletId(pre.getId(), "");
			}
		}
		portletService.delPortletPreByPortletId(id);
		// The string id is parsed only from here on, so a non-numeric id throws
		// NumberFormatException after the instance deletes above have already been issued; for
		// example, "12" becomes 12L for this control delete, the control record delete and the
		// resource delete.
		portalCtrlService.delete(Long.parseLong(id));//删除控制表
		//删除控制资源
		ISysCtrlRecordService sysRecordService = (ISysCtrlRecordService)SpringBeanUtil.getBean("SysCtrlRecordService");
		sysRecordService.deleteByResId(Long.parseLong(id));
		// subId is parsed only here, as the second key of the resource delete, for example "3"
		// becomes 3L.
		sysResourceService.deleteResource(Long.parseLong(id), Long.parseLong(subId));
		
		
		result =true;
		return result;
	}
	
	/**
	 * 增加portlet的元素
	 * @param sysElementCon
	 * @throws Exception
	 */
	private static void addPortletElement(SysElementCon sysElementCon)throws Exception{
		// The caller's object becomes the first element, "maximize" with relementId "1" and order
		// 1, keeping whatever relementType the caller set; the three later elements copy its audit
		// fields, resource id and link record.
		ISysElementConService sysElementConService = (ISysElementConService)SpringBeanUtil.getBean("SysElementConService");
		sysElementCon.setStatus("1");
		sysElementCon.setRelementName("最大化");
		sysElementCon.setElementContent("最大化");
		sysElementCon.setRelementId("1");
		sysElementCon.setOrderNo(1L);
		sysElementConService.saveElement(sysElementCon);
		// The second element, "minimize", gets relementId "2" and order 2 and sets its type
		// explicitly because it is a fresh object.
		SysElementCon smallerElementCon = new SysElementCon();
		smallerElementCon.setAuther(sysElementCon.getAuther());
		smallerElementCon.setModifier(sysElementCon.getModifier());
		smallerElementCon.setModifiyTime(sysElementCon.getModifiyTime());
		smallerElementCon.setResourceId(sysElementCon.getResourceId());
		smallerElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
		smallerElementCon.setTime(sysElementCon.getTime());
		smallerElementCon.setRelementName("最小化");
		smallerElementCon.setElementContent("最小化");
		smallerElementCon.setRelementId("2");
		smallerElementCon.setOrderNo(2L);
		smallerElementCon.setStatus("1");
		smallerElementCon.setRelementType("1");
		sysElementConService.saveElement(smallerElementCon);
		// The third element, "configure", gets relementId "3" and order 3.
		SysElementCon configElementCon = new SysElementCon();
		configElementCon.setAuther(sysElementCon.getAuther());
		configElementCon.setModifier(sysElementCon.getModifier());
		configElementCon.setModifiyTime(sysElementCon.getModifiyTime());
		configElementCon.setResourceId(sysElementCon.getResourceId());
		configElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
		configElementCon.setTime(sysElementCon.getTime());
		configElementCon.setRelementName("配置");
		configElementCon.setElementContent("配置");
		configElementCon.setRelementId("3");
		configElementCon.setOrderNo(3L);
		configElementCon.setRelementType("1");
		configElementCon.setStatus("1");
		sysElementConService.saveElement(configElementCon);
		
		
		// The fourth element, "delete", gets relementId "4" and reuses order value 3.
		SysElementCon delElementCon = new SysElementCon();
		delElementCon.setAuther(sysElementCon.getAuther());
		delElementCon.setModifier(sysElementCon.getModifier());
		delElementCon.setModifiyTime(sysElementCon.getModifiyTime());
		delElementCon.setResourceId(sysElementCon.getResourceId());
		delElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
		delElementCon.setTime(sysElementCon.getTime());
		delElementCon.setRelementName("删除");
		delElementCon.setElementContent("删除");
		delElementCon.setRelementId("4");
		delElementCon.setOrderNo(3L);
		delElementCon.setRelementType("1");
		delElementCon.setStatus("1");
		sysElementConService.saveElement(delElementCon);
	}
	
	/**
	 * 保存或是跟新一个portlet 栏目
	 * @param id //资源编号 如果有值，是跟新 否则就是新增
	 * @param subId //资源子类型编号
	 * @param userId //用户编号
	 * @param superId //父类id
	 * @param name //栏目名称
	 * @param url //最小化地址url
	 * @param maxUrl //最大化地址url
	 * @param flag //拖动标识 
	 * @throws Exception
	 */
	public static boolean saveOrUpdatePortlet(Long id,String subId,String userId,long superId,String name,
			String url,String maxUrl,String flag)throws Exception{
		boolean result = false;
		boolean isNew = false;
		ISysResourceService sysResourceService =  (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		ISysRtypeSubService rtypeSubService = (ISysRtypeSubService)SpringBeanUtil.getBean("SysRtypeSubService");
		
		// The helper combines the given subId with resource type "5", the same type set on the
		// resource below, and returns a sub-type id as a string that is parsed to look up the
		// sub-type record.
		String sysRtypeSub = ResourceTypeHelper.getSysRtypeSub(subId, "5");
		SysRtypeSub sub = rtypeSubService.getById(Long.parseLong(sysRtypeSub));
		
		// One timestamp serves as creation and modification time for the resource and for all new
		// elements, so they carry identical times.
		String createTime = JDateToolkit.getNowDate4();
		//新建关联表
		SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		//保存资源表
		SysResource sysResource = null;
		// A null id selects the create path, and only a new resource gets an author and a creation
		// time; an existing resource keeps its original values for both.
		if(id==null){
			sysResource = new SysResource();
			sysResource.setAuther(userId);
			sysResource.setTime(createTime);
			isNew = true;
		}else{
			sysResource = sysResourceService.getSysResourceById(id);
		}
		sysResource.setModifiyTime(createTime);
		// A new link record built from subId is attached on both paths, replacing any link the
		// loaded resource already had.
		sysResource.setSysSubRdInfo(sysSubRdInfo);
		sysResource.setSuperId(superId);
		sysResource.setTreeId("1");
		sysResource.setResourceOrder(1L);
		sysResource.setIsShow("1");
		sysResource.setIsControlSub("0");
		sysResource.setFlag(flag);
		sysResource.setRtypeId("5");
		sysResource.setSNavigation("0");
		sysResource.setIsPortal("1");
		sysResource.setSysRtypeSub(sub);
		sysResource.setResourceName(name);
		// The small-view url is stored as content and the maximized url in the subIds field.
		sysResource.setContent(url);
		sysResource.setSubIds(maxUrl);
		sysResource.setModifier(userId);
		sysResource.setStatus("1");
		
		// An empty map is passed to both save and update, so no extra parameters reach the
		// service.
		Map<String,String[]> map =new HashMap<String,String[]>();
		if(isNew){
			// The id returned by the save becomes the resourceId of every default element, which
			// is why the elements are created only after the resource is saved.
			long resourceId = sysResourceService.saveSysResource(sysResource, map);
			//保存portlet元素
			//配置一套portlet元素
			SysElementCon sysElementCon = new SysElementCon();
			sysElementCon.setModifier(userId);
			sysElementCon.setModifiyTime(createTime);
			sysElementCon.setTime(createTime);
			sysElementCon.setAuther(userId);
			sysElementCon.setResourceId(resourceId);
			sysElementCon.setSysSubRdInfo(sysSubRdInfo);
			sysElementCon.setRelementType("1");
			//增加portlet管理的元素
			addPortletElement(sysElementCon);
			result = true;
		}else{
			// Updating an existing resource adds no elements; the elements created when it was
			// first saved stay as they are.
			sysResourceService.updateSysResource(sysResource, map);
			result = true;
		}
		return result;
	}
}
