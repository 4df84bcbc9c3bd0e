/*
 * Reads workflow categories and file types from the "platform" source into ID-to-name Hashtables.
 * Each method builds its SQL, walks the row set by column position and returns the map. Any
 * exception is printed, and the entries collected before it are returned.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 工作流帮助类
 * 查询所有的流程分类
 *
 */
public class WorkflowHelper {
	public Hashtable<String, String> getWorkflowSort(String pid){
		String id = "";
		String name = "";
		// String.valueOf turns a null pid into the text "null" before quotes are doubled, so the
		// query then looks for a SUPER_ID equal to that text.
		String sql = "select f.ID, f.FLOWTYPE_NAME from flowmanager_flowtype f where SUPER_ID='" + String.valueOf(pid).replace("'", "''") + "'";
		DBTool oaDb = DBAccess.getDBTool();
		Hashtable<String, String> tableFlow = new Hashtable<String, String>();
		CachedRowSet rsThis = null;
		try {
			rsThis = oaDb.querySql("platform", sql);
			// A null row set ends the loop at once and gives an empty table.
			while (rsThis!=null&&rsThis.next())
			{
				id = JUtilities.getString(rsThis, 1);
				name = JUtilities.getString(rsThis, 2);
				// A repeated ID keeps the last name read. Hashtable rejects null keys and values,
				// so a null column value would throw here and end the loop through the catch
				// below.
				tableFlow.put(id, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tableFlow;
	}
	
	public Hashtable<String, String> getWorkflowes(String pid){
		String id = "";
		String name = "";
		// File types are reached through FLOW_FLOWTYPE and FLOW_WORKFLOW for workflows in category
		// pid; the ORDER BY does not carry into the Hashtable, whose iteration order is its own.
		String sql = "select f.FILETYPEID, f.FILETYPENAME from flow_filetype f,FLOW_FLOWTYPE m,FLOW_WORKFLOW w where w.WORKFLOW_EXPAND=m.WORKFLOWID and f.FILETYPEID=m.FILETYPEID and w.SORTID='" + String.valueOf(pid).replace("'", "''") + "' order by f.FILETYPEID";
		DBTool oaDb = DBAccess.getDBTool();
		Hashtable<String, String> tableFlow = new Hashtable<String, String>();
		CachedRowSet rsThis = null;
		try {
			rsThis = oaDb.querySql("platform", sql);
			while (rsThis!=null&&rsThis.next())
			{
				id = JUtilities.getString(rsThis, 1);
				name = JUtilities.getString(rsThis, 2);
				tableFlow.put(id, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tableFlow;
	}
	
	public Hashtable<String, String> getWorkflowes()
	{
		String id = "";
		String name = "";
		// Uses the same join as the overload above, but selects only workflows whose SORTID is
		// null.
		String sql = "select f.FILETYPEID, f.FILETYPENAME from flow_filetype f,FLOW_FLOWTYPE m,FLOW_WORKFLOW w where w.WORKFLOW_EXPAND=m.WORKFLOWID and f.FILETYPEID=m.FILETYPEID and w.SORTID is null order by f.FILETYPEID";
		DBTool oaDb = DBAccess.getDBTool();
		Hashtable<String, String> tableFlow = new Hashtable<String, String>();
		CachedRowSet rsThis = null;
		try {
			rsThis = oaDb.querySql("platform", sql);
			while (rsThis!=null&&rsThis.next()){
				id = JUtilities.getString(rsThis, 1);
				name = JUtilities.getString(rsThis, 2);
				tableFlow.put(id, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tableFlow;
	}
}
