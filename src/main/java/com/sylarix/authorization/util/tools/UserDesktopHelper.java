/*
 * Keeps one desktop record per user and subsystem in SYS_USER_DESKTOP and creates one with its
 * portlets on first use. initDefaultDesktop reads the record through getNavIdByUserIdAndSunId.
 * Only when no navigation ID is found does it ask the portal service for a new desktop, store the
 * returned ID with insertDesktop, and add each requested portlet with addPortlet. addPortlet saves
 * the portlet, then copies its resource's extension nodes into portlet preferences. Services are
 * fetched from Spring by bean name on each call.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.common.extinterface.ResourceInfo;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.po.SysProtletPreExt;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRobjectExt;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;

import java.sql.SQLException;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class UserDesktopHelper {

	// 日志
	private LogHelper log = new LogHelper(UserDesktopHelper.class);
	
	// 数据库连接
	private DBTool dbtool = DBAccess.getDBTool();
	
	private String dbsource = "platform";

	/**
	 * 根据userID获取
	 * navId 导航ID,子系统id 
	 * THEMES
	 * @param userID
	 * @return
	 */	
	public String[] getNavIdByUserIdAndSunId(String userID,String subId){
		String navId = "";
		// Element 0 holds NAVID and element 1 holds THEMES; both stay null when no row matches.
		String[] desktopInfo  = new String[2];
		//执行SQL的结果
		CachedRowSet rs = null;
		//组织sql
		String sql = "select NAVID,THEMES from SYS_USER_DESKTOP t where t.USERID='"+escapeSql(userID)+ "' and t.SUBID='"+escapeSql(subId)+"'";
		//执行sql 并赋值给结果集
		rs = dbtool.querySql(dbsource, sql);
		
		try {
			//遍历结果集
			if(null != rs){
				// Only the first row is read, and a null THEMES is returned as "".
				if (rs.next()){
					desktopInfo[0] = rs.getString("NAVID");
					desktopInfo[1] = rs.getString("THEMES")==null?"":rs.getString("THEMES");					
				}				
			}
		} catch (SQLException e) {
			log.error(null, e);
		}finally{
			if(null != rs){
				try {
					rs.close();
					rs = null;
				} catch (SQLException e) {
					log.error(null, e);
				}finally{
					rs = null;
				}
			}
		}
		return desktopInfo;
	}
	
	/**
	 * 初始化获当前得用户桌面信息
	 */
	public boolean initDefaultDesktop(String userId,String subId,String[] portlets,String[] comIds) throws AppException
	{
		boolean result= false;
		// With no stored desktop, element 0 is null, and the emptiness check below then leads to
		// creation.
		String navId = getNavIdByUserIdAndSunId(userId,subId)[0];
		IPortalService portalService = (IPortalService)SpringBeanUtil.getBean("portalService");
		
		//判断该用户是否存在桌面信息
		if(JStringToolkit.isEmpty(navId))
		{
			//初始化用户个人桌面信息
			navId = portalService.saveObjectDeskTop(userId+"_"+subId+"的个人桌面", subId);
			// The desktop row is inserted only when the portal service returned a non-empty ID,
			// but the portlet loop below still runs with whatever ID was returned.
			if(!JStringToolkit.isEmpty(navId)){
				//保存桌面信息到系统用户桌面表
				insertDesktop(userId,subId,navId);
			}

			result = true;
			
			//判断是否存在我的工作台
			for(int i = 0;i<portlets.length;i++){
				result = addPortlet(portlets[i],comIds[i],navId);
				if(!result)
				{
					break;
				}
			}
		}else
		{
			// An existing desktop counts as success without adding any portlets.
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * 添加桌面组件
	 */
	private boolean addPortlet(String portletId,String comId,String navId) throws  AppException
	{
		boolean result = false;
		//获取资源实例
		ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		
		IPortalService portalService = (IPortalService)SpringBeanUtil.getBean("portalService");
		portalService.getThemesByWebSit(portalService.getNavigationById(navId).getSysResourceByWebid().getId().toString());
		
		//查询我的工作台组件
		SysResource portletRes = sysResourceService.getSysResourceById(s2l(portletId));
		SysProtletPre proeletObj = new SysProtletPre();
		proeletObj.setPortletid(portletId);
		proeletObj.setPortletName(portletRes.getResourceName());
		
		SysPortalNavigation navight = new SysPortalNavigation();
		navight.setId(navId);
		proeletObj.setSysPortalNavigation(navight);
		proeletObj.setCreateTime(JDateToolkit.getNowDate4());
		
		//创建资源中的其他属性
		ResourceInfo resInfo = new ResourceInfo();
		SysResource resource = resInfo.getResObjInfo(portletId);
		
		// The portlet is saved first because the ID it returns is written onto every preference
		// record built below.
		String id = portalService.savePortlet(proeletObj, comId);
		
		Set<SysRobjectExt> setResourceExt = resource.getSysRobjectExts();
		SysProtletPreExt propletPro = null;
		if(setResourceExt!=null &&setResourceExt.size()>0)
		{
			String type = "";//类型
			String name = "";//名称
			String value = "";//值
			String key = "";//查询的key
			for(SysRobjectExt extObject :setResourceExt)
			{
				propletPro = new SysProtletPreExt();
				key = extObject.getExtnode();
				// A key is split at its first underscore into type and name: "text_title" gives
				// type "text" and name "title", while "color" gives "color" for both.
				if(key.indexOf("_")>-1)
				{
					type =key.substring(0,key.indexOf("_"));//类型
					name = key.substring(key.indexOf("_")+1);//名称
				}else
				{
					type =key;
					name = key;
				}
				value = extObject.getExtnodeValue();//值				
				propletPro.setPortletid(id);
				propletPro.setPortletName(proeletObj.getPortletName());
				propletPro.setPrefName(name);
				propletPro.setPrefType(type);
				propletPro.setPrefVal(value);
				proeletObj.getSysProtletPresExt().add(propletPro);
			}
			// Preferences are persisted in one update, and only when the resource had at least one
			// extension node.
			portalService.updatePorleteAttr(proeletObj);
		}
		// Normal completion always yields true; a failing service call ends the method with an
		// exception instead.
		result = true;
		
		return result;
	}
	
	private String escapeSql(String s) {
		// Null passes through unchanged; otherwise single quotes are doubled for use inside a
		// quoted SQL literal.
		return s == null ? null : s.replace("'", "''");
	}
	
	protected Long s2l(String s) {
		return ConverterUtils.s2l(s);
	}	
	
	/**
	 * 保存用户桌面设置
	 */
	public boolean insertDesktop(String userID, String subId,String navID){
		// A random UUID string serves as the new row's ID.
		String id = UUID.randomUUID().toString();
		boolean isBool = false;
		try {
			String sql = "insert into SYS_USER_DESKTOP(ID,USERID,NAVID,SUBID) " +
				"values('"+id+"','"+escapeSql(userID)+"','"+navID+"','"+escapeSql(subId)+"')";
			Vector<String> sqlList = new Vector<String>();
			sqlList.add(sql);
			// The statement is sent as a one-item batch and insertSql's boolean is returned; any
			// exception is logged and leaves the result false.
			isBool = dbtool.insertSql(dbsource, sqlList);
		} catch (Exception e) {
			log.error(null, e);
		}
		return isBool;
	}
}
