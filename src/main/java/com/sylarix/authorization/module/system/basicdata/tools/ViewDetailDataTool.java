/*
 * Loads one record of a view as a tree of TableDataWapper nodes. It looks up the view's main table
 * and reads the first main-table row that matches the key condition. It then follows each relation
 * linked to the view, from sylg_relation joined to view_vs_tablejoin, and loads the matching child
 * rows recursively through getSubData. The static fields checkedRelations, mainTableId1 and _depth
 * are reset by getDetailData and then read and changed by getSubData, so getSubData depends on
 * getDetailData having run first.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.FieldWapper;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.authorization.module.system.basicdata.po.TableDataWapper;
import com.sylarix.authorization.module.system.basicdata.po.ViewColumns;
import com.sylarix.authorization.module.system.basicdata.po.ViewMetadata;
import com.sylarix.authorization.module.system.basicdata.service.IFieldService;
import com.sylarix.authorization.module.system.basicdata.service.ITableService;
import com.sylarix.authorization.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import sun.jdbc.rowset.CachedRowSet;

public class ViewDetailDataTool
{
	/**
	 * Metadata queries run through this tool against dbSource; row data is fetched through
	 * SqlConnTool by table id.
	 */
	private static DBTool dbTool = DBAccess.getDBTool();
	
	private static String dbSource = "platform";
	
	/**
	 * Reset at the start of each getDetailData call; holds the rel_id values on the current path,
	 * plus the top-level relations already loaded.
	 */
	private static  List<String> checkedRelations;  //已经验证过的关系
	
	/**
	 * Main table of the current getDetailData call; getSubData skips any relation that leads back
	 * to it.
	 */
	private static String mainTableId1 = "";
	
	/**
	 * Greatest child depth that returned at least one row; getSubData raises it and getDetailData
	 * resets it to 0.
	 */
	private static int _depth = 0;
	
	public static TableDataWapper getDetailData(String viewId,String condition,boolean isChange)
	{
		_depth = 0;
		
		checkedRelations = new ArrayList<String>();
		
		String mainTableId = getMainTabIdByViewId(viewId);
		
		mainTableId1 = mainTableId;
		
		// getMainTabIdByViewId returns "" when the view row is missing or the lookup throws, so no
		// tree is built.
		if(mainTableId.equals(""))
		{
			return null;
		}
		
		String pkCode = "";//主键项名称
		
		// When isChange is false, pkCode stays "", so the condition has no column name before "=".
		if(isChange)
		{
			pkCode = getPkCode(viewId);
			
			if(pkCode == null)
			{
				return null;
			}
		}

		// Worked example: pkCode ID and condition O'B give "ID= 'O''B'"; a null condition
		// concatenates as the text null, giving "ID= 'null'".
		condition = pkCode+"="+" '"+(condition == null ? null : condition.replace("'", "''"))+"'";
		
		IViewMetadataService service = (IViewMetadataService)SpringBeanUtil.getBean("viewService");
		
		ViewMetadata view = null;
		try
		{
			view = service.getViewMetadataById(viewId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		Set viewColumns = view.getViewColumnses();
		
		// The main table sits at depth 0; the view's column set decides each field's display flag.
		TableDataWapper tdw = getTableFrameData(mainTableId,0,viewColumns);
		
		List fieldWappers = tdw.getFields();
		
		CachedRowSet crs = getTableDBData(tdw,condition);
		
		List children = new ArrayList();
		
		try
		{
			List values = new ArrayList();
			// Only the first matching row is used; with no row, tdw is returned without values or
			// children.
			if(crs.next())
			{
				for(int i=0;i<fieldWappers.size();i++)
				{
					FieldWapper fw = (FieldWapper)fieldWappers.get(i);
					
					SylgMap field = fw.getField();
					
					// Values are added in the same order as fieldWappers, and getParentValue
					// relies on that index alignment.
					values.add(crs.getString(field.getSylgColmCode()));
				}
				
				tdw.setValues(values);
				
				//判断主表是否有子表，获得子结构
				List subTabIds = getSubTabIds(viewId,mainTableId);
				
				if(subTabIds!=null)
				{
					for(int j=0;j<subTabIds.size();j++)
					{
						String[] row = (String[])subTabIds.get(j);
						
						String subTabId = row[0];//子表的id
						
						// Each row holds, in order: sub table id, main column id, sub column code,
						// sub table code and relation id.
						String pVal = getParentValue(tdw,row[1]);//获得父节点相关列的值
						
						String sqlCause = getSqlCause(subTabId,row[3],row[2],pVal);
						
						// Depth 0 is passed in; getSubData raises it to 1 when its first row
						// arrives.
						List list = getSubData(viewId,subTabId,0,sqlCause,viewColumns);
						
						// The relation is added only after its subtree has loaded, so it stays
						// recorded and is skipped by nested levels reached through later
						// relations.
						checkedRelations.add(row[4]);
						
						children.addAll(list);
					}
				}
				
				tdw.setChildren(children);
			}
		}
		catch(Exception e)
		{
			// Errors are printed, and tdw is returned with whatever was set before the failure.
			e.printStackTrace();
		}
		
		return tdw;
	}
	
	/**
	 * 
	 * @param viewId
	 * @param tableId 子表的id
	 * @param depth 子表所在的深度
	 */
	protected static List getSubData(String viewId,String tableId,int depth,String sqlCause,Set viewColumns)
	{
		// sqlCause is already a complete SELECT built by getSqlCause, so it runs unchanged.
		CachedRowSet crs = getTableDBData(tableId,sqlCause);
		
		List children = new ArrayList();
		
		// flag counts rows, so depth is raised only on the first row and every row of this call
		// shares it. For example, a call with depth 0 gives depth 1 to all of its children; with
		// no rows, the list comes back empty and _depth is unchanged.
		int flag = 0;
		
		try
		{
			String relId = null;
			
			while(crs.next())
			{
				if(flag==0)
				{
					depth ++;
					if(depth>_depth)
						_depth = depth;
				}
				
				flag ++;
			
				List values = new ArrayList();
				// A fresh frame is built for every row, which reloads the table and field metadata
				// each time.
				TableDataWapper child = getTableFrameData(tableId,depth,viewColumns);
		
				List fieldWappers = child.getFields();
				
				for(int i=0;i<fieldWappers.size();i++)
				{
					FieldWapper fw = (FieldWapper)fieldWappers.get(i);
					
					SylgMap field = fw.getField();
					
					values.add(crs.getString(field.getSylgColmCode()));
				}
				
				child.setValues(values);
				
				//处理子表可能有子表的情况
				List subTabIds = getSubTabIds(viewId,tableId);
				
				// getSubTabIds always returns a list, even on failure, so this branch runs and
				// every row is added as a child.
				if(subTabIds!=null)
				{
					List list = new ArrayList();
					
					for(int j=0;j<subTabIds.size();j++)
					{
						String[] row = (String[])subTabIds.get(j);
						
						// Stops recursion back into the main table, or along a relation already on
						// the current path, which would otherwise loop.
						if(mainTableId1.equals(row[0]) || checkedRelations.contains(row[4]))
							continue;
						
						String subTabId = row[0];//子表的id
						
						String pVal = getParentValue(child,row[1]);//获得父节点相关列的值
						
						String suSqlCause = getSqlCause(subTabId,row[3],row[2],pVal);
						
						// The relation is recorded before the recursion and removed after it, so
						// it blocks only descendants on this path; sibling branches may follow it
						// again.
						relId = row[4];
						
						checkedRelations.add(relId);
						
						list.addAll(getSubData(viewId,subTabId,depth,suSqlCause,viewColumns));
						
						checkedRelations.remove(relId);
						
						// The same list is set on each pass, so it ends up holding the descendants
						// of every relation followed; if every relation is skipped, children are
						// never set.
						child.setChildren(list);
					}
					
					children.add(child);
				}
			}
		}
		catch(Exception e)
		{
			// A failure partway through returns the children collected so far.
			e.printStackTrace();
		}
		
		return children;
	}
	
	/**
	 * Builds a full SELECT for the sub table. For example, subTabCode ORDERS, subColCode CUST_ID
	 * and val 42 give "... FROM ORDERS WHERE 1=1 and CUST_ID = '42'".
	 */
	protected static String getSqlCause(String subTabId,String subTabCode,String subColCode,String val)
	{
		List<String> colsId = getColIdsByTabId(subTabId);
		
		String sql = "SELECT "+ViewDataTool.getSQLCause(colsId)+" FROM "+subTabCode+" WHERE 1=1 and "+getCondition(val,subColCode);
		
		return sql;
	}
	
	protected static String getCondition(String pVal,String subColCode)
	{
		String ret = "";
		// A null parent value matches no rows, as an SQL comparison with null would.
		ret = pVal == null ? "1=0" : subColCode + " = '"+pVal.replaceAll("'", "''")+"'";
		return ret;
	}
	
	/**
	 * Returns the value at the index of the field whose id equals mainColId; returns null when no
	 * field matches.
	 */
	protected static String getParentValue(TableDataWapper parent,String mainColId)
	{
		List fields = parent.getFields();
		
		List values = parent.getValues();
		
		for(int i=0;i<fields.size();i++)
		{
			FieldWapper fw = (FieldWapper)fields.get(i);
			
			if(fw.getField().getSylgMapId().equals(mainColId))
			{
				return (String)values.get(i);
			}
		}
		
		return null;
	}
	
	/**
	 * Any exception is swallowed and leaves the result as "".
	 */
	protected static String getMainTabIdByViewId(String viewId)
	{
		String mainTableId = "";
		
		try
		{
			String sql = "select main_table_id from view_metadata where id='"+escapeLiteral(viewId)+"'";
			
			CachedRowSet crs = dbTool.querySql(dbSource,sql);
			
			if(crs.next())
			{
				mainTableId = crs.getString("main_table_id");
			}
		}
		catch(Exception e)
		{
			
		}
		
		return mainTableId;
	}
	
	/**
	 * Returns true when any view column's id equals fieldId.
	 */
	protected static boolean isDisplay(String fieldId,Set<ViewColumns> set)
	{
		for(ViewColumns vc:set)
		{
			if(vc.getColumnId().equals(fieldId))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 
	 * @param tableWapper
	 * @param condition 数据查询的条件
	 */
	protected static CachedRowSet getTableDBData(TableDataWapper tableWapper,String condition)
	{
		// The condition is appended after "WHERE 1=1 ", so a null or blank condition selects every
		// row.
		String tableCode = tableWapper.getTable().getSylgTablCode();
		
		String tableId = tableWapper.getTable().getSylgTablId();//表的id
		
		List<String> colsId = getColIdsByTabId(tableId);
		
		String sql = "SELECT "+ViewDataTool.getSQLCause(colsId)+" FROM "+tableCode+" WHERE 1=1 ";
		
		if(condition!=null && !condition.trim().equals(""))
		{
			sql += (" and "+condition);
		}
		
		// Routed by table id, so the query runs against that table's own data source.
		return SqlConnTool.querySqlByTableId(tableId, sql);
	}
	
	protected static List<String> getColIdsByTabId(String tabId)
	{
		List<String> list = new ArrayList<String>();
		
		// Ordering by sylg_map_id keeps the column list in a fixed order.
		String sql = "select sylg_map_id from sylg_map where sylg_tabl_id='"+escapeLiteral(tabId)+"' order by sylg_map_id";
		
		CachedRowSet crs = dbTool.querySql(dbSource,sql);
		
		try
		{
			while(crs.next())
			{
				list.add(crs.getString("sylg_map_id"));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * 此方法最后不做bindStatement,直接传递sql语句
	 * @param tableId
	 * @param sql
	 */
	protected static CachedRowSet getTableDBData(String tableId,String sql)
	{
		return SqlConnTool.querySqlByTableId(tableId, sql);
	}

	public String getMainTablePkValues()
	{
		return null;
	}

	/**
	 * Wraps a table's metadata, with each field flagged by whether the view shows it, and records
	 * the depth; any exception makes the result null.
	 */
	public static TableDataWapper getTableFrameData(String tableId,int depth,Set viewColumns)
	{
		TableDataWapper tableWapper = new TableDataWapper();
		
		ITableService service = (ITableService)SpringBeanUtil.getBean("tableService");
		
		IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
		
		try
		{
			List<FieldWapper> fWappers = new ArrayList<FieldWapper>();
			
			SylgTabl table = service.getTableById(tableId);
			
			FieldWapper fWapper = null;
			
			List fields = fieldService.getFieldsByTabId(tableId);
			
			for(int i=0;i<fields.size();i++)
			{
				SylgMap field = (SylgMap)fields.get(i);
				
				// For CODE fields, the display name is replaced by the name from the field's code
				// view column.
				if(field.getSylgColmType().equals("CODE"))
				{
					changFieldName(field);
				}
				
				fWapper = new FieldWapper(field,isFieldDisplay(field.getSylgMapId(),viewColumns));
				
				fWappers.add(fWapper);
			}
			
			tableWapper.setTable(table);
			
			tableWapper.setFields(fWappers);
			
			tableWapper.setDepth(depth);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			tableWapper = null;
		}
		
		return tableWapper;
	}
	
	/**
	 * Overwrites the field's column name in place; if the lookup fails, the error is printed and
	 * the old name is kept.
	 */
	public static void changFieldName(SylgMap field)
	{
		IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
		
		try
		{
			field.setSylgColmName(fieldService.getFieldCHNName(field.getCodeViewCol()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A null column set makes every field hidden.
	 */
	protected static boolean isFieldDisplay(String fieldId,Set viewColumns)
	{
		if(viewColumns!=null)
		{
			Iterator iter = viewColumns.iterator();
			ViewColumns vc = null;

			while (iter.hasNext())
			{
				vc = (ViewColumns)iter.next();

				if(vc.getColumnId().equals(fieldId))
				{
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Lists the relations whose main table is mainTabId and which are linked to this view; the
	 * result is empty, not null, when there are no rows or the query fails.
	 */
	protected static List getSubTabIds(String viewId,String mainTabId)
	{
		List subTables = new ArrayList();
		
		String sql = "select a.sub_tabl_id,a.main_colnm_id,a.sub_colnm_code,a.sub_tabl_code,a.rel_id from sylg_relation a ," +
				"view_vs_tablejoin b where a.rel_id = b.rel_id and b.view_id = '"+escapeLiteral(viewId)+"' and a.main_tabl_id = '"+escapeLiteral(mainTabId)+"'";
		
		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		
		try
		{
			while(crs.next())
			{
				String[] row = new String[5];
				
				row[0] = crs.getString("sub_tabl_id");
				row[1] = crs.getString("main_colnm_id");
				row[2] = crs.getString("sub_colnm_code");
				row[3] = crs.getString("sub_tabl_code");
				row[4] = crs.getString("rel_id");
				
				subTables.add(row);
			}
		}
		catch(Exception e)
		{
			subTables = new ArrayList();
			e.printStackTrace();
		}
		return subTables;
	}
	
	/**
	 * Returns the code of one key column of the view's main table; with no key or on error it
	 * returns null, and with several key columns it returns whichever the database lists first.
	 */
	protected static String getPkCode(String viewId)
	{
		String sql = " select b.sylg_colm_code from view_metadata a,sylg_map b where a.main_Table_Id = b.sylg_tabl_id and b.is_key = '1' and a.id = '"+escapeLiteral(viewId)+"'";
		
		CachedRowSet crs = dbTool.querySql(dbSource,sql);
		
		try
		{
			if(crs.next())
			{
				return crs.getString("sylg_colm_code");
			}
			else
				return null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * String.valueOf turns null into "null", then each quote is doubled; for example, O'Brien
	 * becomes O''Brien.
	 */
	private static String escapeLiteral(String value)
	{
		return String.valueOf(value).replace("'", "''");
	}
}
