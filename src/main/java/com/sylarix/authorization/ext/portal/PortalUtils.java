/*
 * Creates, updates and deletes portal portlets, which are stored as system resources of resource
 * type "5" together with their preference, control and button records. saveOrUpdatePortlet builds
 * or loads the SysResource and fills every portal field. Only when it creates a resource does it
 * have addPortletElement save four button records tied to the new resource id. deletePortlet
 * removes the dependent records first and the resource last. Every service is fetched by bean name
 * from SpringBeanUtil on each call, so no state is kept between calls.
 */
package com.sylarix.authorization.ext.portal;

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

public class PortalUtils {
	
	/**
	 * Deletes the portlet with the given resource id; id and subId must be decimal numbers or
	 * Long.parseLong throws NumberFormatException. It returns true whenever no exception is
	 * thrown, so failures surface only as exceptions.
	 */
	public static boolean deletePortlet(String id, String subId) throws NumberFormatException, AppException{
		boolean result = false;
		ISysResourceService  sysResourceService 
		= (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		
		IProtletService portletService = (IProtletService)SpringBeanUtil.getBean("protletService");
		ISysPortalCtrlService portalCtrlService = (ISysPortalCtrlService)SpringBeanUtil.getBean("SysPortalCtrlService");
		// 获取所有portlet属性
		List<SysProtletPre> portletList = portletService.getProtletInsByPortletId(id);
		
		// Extension preferences are removed per portlet instance before the instance rows
		// themselves, then the control records, and the resource itself is deleted last, after the
		// records keyed by its id.
		if(portletList !=null && portletList.size()>0){
			for(int j = 0;j<portletList.size();j++){
				SysProtletPre pre = portletList.get(j);
				portletService.delPortletPreExtByPortletId(pre.getId(),"");
			}
		}
		portletService.delPortletPreByPortletId(id);
		portalCtrlService.delete(Long.parseLong(id));
		ISysCtrlRecordService sysRecordService = 
			(ISysCtrlRecordService)SpringBeanUtil.getBean("SysCtrlRecordService");
		sysRecordService.deleteByResId(Long.parseLong(id));

        // 根据id删除此portlet
        sysResourceService.deleteResource(Long.parseLong(id),Long.parseLong(subId));
        result = true;
		return result;
	}
     
    /**
     * <p><code>addPortletElement</code></p>
     * <p>Description:添加portlet功能按钮</p>
     */
    private static void addPortletElement(SysElementCon sysElementCon) throws Exception{
    	
    	// Saves four buttons for one portlet, maximize, minimize, configure and delete, with
    	// element ids "1" to "4". The passed object is saved as the first button, so its
    	// relementType comes from the caller. The other three copy its author, modifier, times,
    	// resource id and subsystem info and set type "1" themselves.
    	ISysElementConService sysElementConService 
    		= (ISysElementConService)SpringBeanUtil.getBean("SysElementConService");
    	
    	// 添加portlet属性------最大化
    	sysElementCon.setStatus("1");
    	sysElementCon.setRelementName("最大化");
    	sysElementCon.setElementContent("最大化");
    	sysElementCon.setRelementId("1");
    	sysElementCon.setOrderNo(1L);
    	sysElementConService.saveElement(sysElementCon);
    	
    	// Each further button gets its own SysElementCon carrying the first button's ownership and
    	// timestamp fields.
    	SysElementCon smallerElementCon = new SysElementCon();
    	smallerElementCon.setAuther(sysElementCon.getAuther());
    	smallerElementCon.setModifier(sysElementCon.getModifier());
    	smallerElementCon.setModifiyTime(sysElementCon.getModifiyTime());
    	smallerElementCon.setResourceId(sysElementCon.getResourceId());
    	smallerElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
    	smallerElementCon.setTime(sysElementCon.getTime());
    	
    	// 添加portlet属性------最小化
    	smallerElementCon.setRelementName("最小化");
    	smallerElementCon.setElementContent("最小化");
    	smallerElementCon.setRelementId("2");
    	smallerElementCon.setOrderNo(2L);
    	smallerElementCon.setStatus("1");
    	smallerElementCon.setRelementType("1");
    	sysElementConService.saveElement(smallerElementCon);
    	
    	SysElementCon configElementCon = new SysElementCon();
    	configElementCon.setAuther(sysElementCon.getAuther());
    	configElementCon.setModifier(sysElementCon.getModifier());
    	configElementCon.setModifiyTime(sysElementCon.getModifiyTime());
    	configElementCon.setResourceId(sysElementCon.getResourceId());
    	configElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
    	configElementCon.setTime(sysElementCon.getTime());
    	
    	// 添加portlet属性------配置
    	configElementCon.setRelementName("配置");
    	configElementCon.setElementContent("配置");
    	configElementCon.setRelementId("3");
    	configElementCon.setOrderNo(3L);
    	configElementCon.setRelementType("1");
    	configElementCon.setStatus("1");
    	sysElementConService.saveElement(configElementCon);
    	
    	SysElementCon delElementCon = new SysElementCon();
    	delElementCon.setAuther(sysElementCon.getAuther());
    	delElementCon.setModifier(sysElementCon.getModifier());
    	delElementCon.setModifiyTime(sysElementCon.getModifiyTime());
    	delElementCon.setResourceId(sysElementCon.getResourceId());
    	delElementCon.setSysSubRdInfo(sysElementCon.getSysSubRdInfo());
    	delElementCon.setTime(sysElementCon.getTime());
    	
    	// 添加portlet属性------删除
    	delElementCon.setRelementName("删除");
    	delElementCon.setElementContent("删除");
    	delElementCon.setRelementId("4");
    	delElementCon.setOrderNo(3L);
    	delElementCon.setRelementType("1");
    	delElementCon.setStatus("1");
    	sysElementConService.saveElement(delElementCon);
    	
    	
    	
    }
    /**
     * 保存portal数据
     * @throws Exception
     */
	public static Long saveOrUpdatePortlet(Long id, String subId,
			String userId, long superId, String name, String url,
			String maxUrl, String flag) throws Exception {
		// Returns the id of the saved resource: the id produced by saveSysResource when id is
		// null, otherwise the id passed in; c records which of the two paths was taken.
		Long result = null;
		boolean c = false;
		Map<String, String[]> map = null;
		ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		ISysRtypeSubService rtypeSubService = (ISysRtypeSubService)SpringBeanUtil.getBean("SysRtypeSubService");
		// Looks up the resource subtype id for this subsystem and resource type "5"; it comes back
		// as a string and must parse as a long, as must subId itself.
		String sysRtypeSub = ResourceTypeHelper.getSysRtypeSub(subId, "5");
		SysRtypeSub sub = rtypeSubService.getById(Long.parseLong(sysRtypeSub));
		// One timestamp serves as creation and modification time of the resource and of its
		// buttons, so they all match.
		String createTime = JDateToolkit.getNowDate4();
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        sysSubRdInfo.setSubId(Long.parseLong(subId));
        SysResource sysResource = null;
		if(id==null){
			sysResource = new SysResource();
			sysResource.setAuther(userId);
			sysResource.setTime(createTime);
			c=true;
		}else{
			// On update the stored resource is loaded and every field below overwrites it, except
			// author and creation time, which are set only for a new resource.
			sysResource = sysResourceService.getSysResourceById(id);
		}
		sysResource.setModifiyTime(createTime);
		sysResource.setSysSubRdInfo(sysSubRdInfo);
		sysResource.setSuperId(superId);
		sysResource.setTreeId("1");
		sysResource.setResourceOrder(1L);
		sysResource.setIsShow("1");
		sysResource.setIsControlSub("0");
		sysResource.setFlag(flag);
		sysResource.setRtypeId("5");
		sysResource.setSNavigation("0"); //portal栏目 不区分导航栏目与功能栏目
		sysResource.setIsPortal("1");
		sysResource.setSysRtypeSub(sub);
		sysResource.setResourceName(name);
		sysResource.setContent(url);
		// The maximized-view URL is kept in the subIds field of the resource.
		sysResource.setSubIds(maxUrl);
		sysResource.setModifier(userId);
		sysResource.setStatus("1");
		
        // An empty map is passed to both save and update.
        map = new HashMap<String, String[]>();
		if(c){
			result = sysResourceService.saveSysResource(sysResource, map);
			
			/* 添加功能资源 */
	    	SysElementCon sysElementCon = new SysElementCon();
	    	sysElementCon.setModifier(userId);
	    	sysElementCon.setModifiyTime(createTime);
	    	sysElementCon.setTime(createTime);
	    	sysElementCon.setAuther(userId);
	    	// Buttons are saved only after the resource, because they need the id that the save
	    	// returns.
	    	sysElementCon.setResourceId(result);
	    	sysElementCon.setSysSubRdInfo(sysSubRdInfo);
	        sysElementCon.setRelementType("1");
	        // 添加portlet按钮信息
	        addPortletElement(sysElementCon);
		}else{
			
			sysResourceService.updateSysResource(sysResource, map);
			result = id;
		}
		return result;
	}
}
