/*
 * Supplies data for the authorization UI. getSysRtypeSub looks up a SYS_RTYPE_SUB id for a
 * subsystem and resource type. The other two methods build HTML checkbox lists, one for a
 * resource's page elements and one for the registered subsystems it can control. Both lists fetch
 * their data from Spring-managed services, pre-check boxes whose ids appear in a saved string, and
 * break the line after every fifteen boxes.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class ResourceTypeHelper {
	/**
	 * 父ID 子节点类型决定权限类型
	 * 
	 * @param subId
	 * @param rtypeId
	 * @return
	 */
	public static String getSysRtypeSub(String subId,String rtypeId) {
		String id = "";// 主键ID
		try {
			// Parsing both values as long means only a plain number goes into the SQL text, and
			// leading zeros are dropped, e.g. "007" becomes "7". A non-numeric value returns ""
			// without querying.
			subId = String.valueOf(Long.parseLong(subId));
			rtypeId = String.valueOf(Long.parseLong(rtypeId));
		} catch (NumberFormatException e) {
			return id;
		}
		// 获取系统资源的类型
		String sql = "select t.ID "+
		" from SYS_RTYPE_SUB t,SYS_RTYPE s"+ 
		" where  t.rtype_id  "+ 
		"=  s.rtype_id and  t.sub_id  ="+subId+
		"    and  t.rtype_id  = "+rtypeId;
		DBTool oaDb = DBAccess.getDBTool();// 获取数据库连接

		CachedRowSet rsThis = null;
		try {
			// 执行sql语句
			rsThis = oaDb.querySql("platform", sql);
			// When several rows match, the id of the last row read is returned. No row, or a query
			// error, yields "".
			while (rsThis != null && rsThis.next()) {
				// 获取主键ID的内容
				id = JUtilities.getString(rsThis,1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}
	/**
	 * 获取当前页面的所有页面元素
	 * 
	 * @param resId
	 * @return
	 */
	public String getResourceEm(String resId, String relementStr)
			throws Exception, AppException {
		ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil
				.getBean("SysElementConService");
		StringBuffer hString = new StringBuffer();
		List<SysElementCon> sysElementCons = sysElementConService
				.getSysElementByResourceId(Long.valueOf(resId));
		// A missing or empty element list yields a text notice instead of checkboxes.
		if (sysElementCons == null || sysElementCons.isEmpty())
			return "此资源下暂时没有页面元素";
		int i = 0;
		for (SysElementCon sysElementCon : sysElementCons) {
			String elementCoId = String.valueOf(sysElementCon.getId());
			hString.append("<input type='checkbox'");
			hString.append(" name = 'checkEm_").append(resId).append("' ");
			hString.append("onclick='checkSysRes(this,").append(resId).append(
					")'");
			// A box is checked when JStringToolkit.isInString finds the element id in relementStr.
			// A null or empty string leaves every box unchecked.
			if (relementStr != null && !"".equals(relementStr)
					&& JStringToolkit.isInString(elementCoId, relementStr)) {
				hString.append(" checked='checked'");
			}
			hString.append(" value='").append(elementCoId).append("'");
			hString.append("/>");
			hString.append(sysElementCon.getRelementName()).append("&nbsp;");
			i = i + 1;
			// i counts the boxes on the current line. After the 15th box it exceeds 14, so a <br/>
			// is added and the count restarts.
			if (i > 14) {
				hString.append("<br/>");
				i = 0;
			}

		}
		return hString.toString();
	}

	public String getControlSystem(String resId, String it_Purview)
			throws Exception, AppException {
		ISysSubRdInfoService subRdInfoService = (ISysSubRdInfoService) SpringBeanUtil
				.getBean("SysSubRdInfoService");
		List<SysSubRdInfo> sysRdInfo = subRdInfoService.getAllSubRdInfo();
		StringBuffer hString = new StringBuffer();
		int i = 0;
		String subid = "";
		// Only a null list gives the notice; an empty list gives an empty string.
		if (sysRdInfo != null) {
			for (SysSubRdInfo sysRd : sysRdInfo) {
				subid = sysRd.getSubId().toString();
				// Each checkbox id joins the resource id and subsystem id as <resId>_<subId>. All
				// boxes share the name checkSys_<resId>, so the form submits them as one group.
				hString.append("<input type='checkbox' id='");
				hString.append(resId).append("_").append(sysRd.getSubId());
				hString.append("' name = 'checkSys_").append(resId).append("' ");
				hString.append("onclick='checkSysRes(this,").append(resId)
						.append(")'");
				if (it_Purview != null && !"".equals(it_Purview)
						&& JStringToolkit.isInString(subid, it_Purview)) {
					hString.append(" checked='checked'");
				}
				hString.append(" value='").append(subid).append("'");
				hString.append("/>");
				hString.append(sysRd.getSubName()).append("&nbsp;");
				i = i + 1;
				if (i > 14) {
					hString.append("<br/>");
					i = 0;
				}

			}
		} else {
			hString.append("没有找到需要受控制的系统");
		}
		return hString.toString();
	}
}
