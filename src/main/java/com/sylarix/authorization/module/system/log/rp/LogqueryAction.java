/*
 * Loads the log template configured for one resource and hands it to the logquery view. The
 * handler reads the current manager id from the Spring bean EPManagerInfoImpl and the resourceid
 * request parameter. It then queries the extension table of active resource objects on the
 * platform data source. The result goes into the request attribute logtemplate, which stays an
 * empty string when no row matches or the query fails.
 */
package com.sylarix.authorization.module.system.log.rp;

import com.sylarix.authorization.common.IEPManagerInfo;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

import sun.jdbc.rowset.CachedRowSet;

public class LogqueryAction extends DispatchAction{
	LogHelper log= new LogHelper(LogqueryAction.class); 
	public ActionForward query(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String logtemplate = "";
		IEPManagerInfo ePManagerInfo = (IEPManagerInfo) SpringBeanUtil
		.getBean("EPManagerInfoImpl");
		String resourceid = ParamUtils.getParameter(request, "resourceid");
		// escape quotes so the request value cannot break out of the SQL literal
		String safeResourceid = resourceid == null ? null : resourceid.replace("'", "''");
		String sql="select e.extnode_value logvalue from sys_resource_object_info r,";
		sql+="sys_resource_object_ext e where r.id=e.resource_id and r.status='1'";
		sql+="and r.it_id='"+ePManagerInfo.getEPManagerId()+"' and e.extnode='logtemplate'";
		// A missing parameter is concatenated as the text null, so only a resource keyed by that
		// text would match.
		sql+=" and r.resource_id='"+safeResourceid+"'";
		log.info("日志模版查询"+sql);
	    try {
	      rsThis = oaDb.querySql("platform", sql);
	      while (rsThis.next()) {
	        // If several rows match, each one overwrites the previous value, so the first column
	        // of the final row wins.
	        logtemplate = JUtilities.getString(rsThis, 1);
	      }
	      rsThis.close();
	      rsThis = null;
	    }
	    catch (Exception e) {
	      // Errors are logged and swallowed, so the view still renders with whatever template was
	      // read before the failure.
	      log.info("null",e);
	    }
	    finally {
	      rsThis = null;
	    }
		request.setAttribute("logtemplate", logtemplate);
		return mapping.findForward("logquery");
	}

}
