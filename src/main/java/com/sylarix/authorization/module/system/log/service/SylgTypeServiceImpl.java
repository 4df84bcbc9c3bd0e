/*
 * Reads and writes log-type records and their content rows, converting between persistence objects
 * and form objects with BeanUtils.copyProperties, which copies each readable property onto the
 * same-named writable property of the target. Each DAO-backed method creates its own DAO instance,
 * so no DAO state is shared between calls. Deleting a type first removes the type's content rows
 * through delAllSylgContents and only then removes the type itself. Checked and unchecked failures
 * in the DAO-backed methods are rethrown as AppException carrying only the original message. Two
 * methods skip the DAOs and run SQL through DBTool, and they return an empty result instead of
 * throwing.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.authorization.module.system.log.dao.ISylgContentDAO;
import com.sylarix.authorization.module.system.log.dao.ISylgTypeDAO;
import com.sylarix.authorization.module.system.log.dao.SylgContentDAOImpl;
import com.sylarix.authorization.module.system.log.dao.SylgTypeDAOImpl;
import com.sylarix.authorization.module.system.log.form.SylgContentVOE;
import com.sylarix.authorization.module.system.log.form.SylgTypeVOE;
import com.sylarix.authorization.module.system.log.po.SylgContent;
import com.sylarix.authorization.module.system.log.po.SylgType;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

public class SylgTypeServiceImpl implements ISylgTypeService {

	/**
	 * Shared query tool, used only by getLogTempByModelId together with dbSource;
	 * getSylgTypesDetail fetches its own DBTool.
	 */
	private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * Data source name passed to querySql by getLogTempByModelId.
	 */
	private String dbSource="platform";

	/**
	 * Logger used by getSylgTypes and getLogTempByModelId; the other methods print failures to
	 * standard error instead.
	 */
	LogHelper log = new LogHelper(SylgTypeServiceImpl.class);
	/**
	 * 根据主键ID得到一个对象。方法名称：getSylgType() <br>
	 *
	 * @param id
	 *            主键值
	 * @return
	 * @throws AppException
	 */
	public Object getSylgType(String id) throws AppException {
		SylgType sylgTypePO = null;
		SylgTypeVOE sylgTypeVO = new SylgTypeVOE();
		ISylgTypeDAO dao = null;
		dao = new SylgTypeDAOImpl();
		try {
			sylgTypePO = (SylgType) dao.getSylgType(id);
			// Argument order is (destination, source): the loaded PO's properties are copied onto
			// the fresh VO that is returned.
			BeanUtils.copyProperties(sylgTypeVO, sylgTypePO);
		} catch (DAOException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			// Only the message is passed on; the original exception object is not handed to
			// AppException.
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		return sylgTypeVO;
	}

	/**
	 * 取得所有为使用的PO转化为VO方法名称：getSylgTypes() <br>
	 *
	 * @return List
	 * @throws AppException
	 */
	public List getSylgTypes() throws AppException {
		List<SylgTypeVOE> list = new ArrayList<SylgTypeVOE>();
		SylgTypeVOE sylgTypeVO = null;
		SylgType sylgTypePO = null;
		ISylgTypeDAO dao = null;
		dao = new SylgTypeDAOImpl();
		List resultsList = null;
		try {
			resultsList = dao.getSylgTypes();
			// At each step the list size equals i, so add(i, ...) appends and keeps the DAO's
			// order; three rows land at indices 0, 1 and 2.
			for (int i = 0; i < resultsList.size(); i++) {
				sylgTypePO = (SylgType) resultsList.get(i);
				sylgTypeVO = new SylgTypeVOE();
				BeanUtils.copyProperties(sylgTypeVO, sylgTypePO);
				list.add(i, sylgTypeVO);
			}
		} catch (DAOException e) {
			// Logs with a null message and the exception, then rethrows as AppException.
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
		return list;
	}

	/**
	 * 根据查询参数取出所有相对应对象的VO对象返回 <br>
	 *
	 * @param searchVals
	 *            Map
	 * @return List
	 * @throws AppException
	 */
	public List getSylgTypesByMap(Map searchVals) throws AppException {
		List<SylgTypeVOE> list = new ArrayList<SylgTypeVOE>();
		SylgTypeVOE sylgTypeVO = null;
		SylgType sylgTypePO = null;
		ISylgTypeDAO dao = null;
		dao = new SylgTypeDAOImpl();
		List resultsList = null;
		try {
			// The search map is handed to the DAO unchanged, so which keys filter and how is
			// decided there.
			resultsList = dao.getSylgTypesByMap(searchVals);
			for (int i = 0; i < resultsList.size(); i++) {
				sylgTypePO = (SylgType) resultsList.get(i);
				sylgTypeVO = new SylgTypeVOE();
				BeanUtils.copyProperties(sylgTypeVO, sylgTypePO);
				list.add(i, sylgTypeVO);
			}
		} catch (DAOException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		return list;
	}

	/**
	 * 删除对象 <br>
	 * 方法名称：delSylgTypes() <br>
	 *
	 * @param id
	 *            主键值
	 * @throws AppException
	 */
	public void delSylgTypes(String[] id) throws AppException {
		SylgType sylgTypePO = null;
		ISylgTypeDAO dao = null;
		dao = new SylgTypeDAOImpl();
		try {

			// For each id in turn, the type is looked up, its contents are deleted, then the type
			// row is deleted. An empty array does nothing. A null array makes id.length throw
			// inside the try, so it ends as an AppException from the catch-all branch. No
			// transaction is opened here, so ids handled before a failure stay deleted.
			for (int i = 0; i < id.length; i++) {
				sylgTypePO = (SylgType) dao.getSylgType(id[i]);
				// Content rows are removed before the type row. An AppException thrown here is
				// caught by the Exception branch and wrapped again with the same message.
				delAllSylgContents(id[i]);
				dao.delSylgType(id[i]);
			}
		} catch (DAOException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 根据模板列表Id取得该模板的所有模板内容<br>
	 * 方法名称：getAllSylgContents() <br>
	 * 功能描述：根据模板列表Id取得该模板的所有模板内容 <br>
	 *
	 * @param id
	 *            主键值
	 * @throws AppException
	 */
	public List getAllSylgContents(String id) throws AppException {
		List<SylgContentVOE> list = new ArrayList<SylgContentVOE>();
		SylgContentVOE sylgContentVO = null;
		SylgContent sylgContentPO = null;
		ISylgContentDAO dao = null;
		List resultsList = null;
		dao = new SylgContentDAOImpl();
		try {
			// The type id is passed as the key that selects that type's content rows.
			resultsList = dao.getSylgContents(id);
			for (int i = 0; i < resultsList.size(); i++) {
				sylgContentPO = (SylgContent) resultsList.get(i);
				sylgContentVO = new SylgContentVOE();
				BeanUtils.copyProperties(sylgContentVO, sylgContentPO);
				list.add(i, sylgContentVO);
			}

		} catch (DAOException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		return list;
	}

	/**
	 * 根据模板列表Id删除该模板的所有模板内容<br>
	 * 方法名称：delAllSylgContents() <br>
	 * 功能描述：根据模板列表Id删除该模板的所有模板内容 <br>
	 *
	 * @param id
	 *            主键值
	 * @throws AppException
	 */
	public void delAllSylgContents(String id) throws AppException {
		SylgContent sylgContentPO = null;
		ISylgContentDAO dao = null;
		dao = new SylgContentDAOImpl();
		List<SylgContent> list = null;
		try {
			list = dao.getSylgContents(id);
			// A null list from the DAO is treated as no contents; otherwise each content row is
			// deleted one at a time by its own id.
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					sylgContentPO = (SylgContent) list.get(i);
					dao.delSylgContent(sylgContentPO.getId());
				}
			}
		} catch (DAOException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 保存对象，数据库对象为新增加方法名称：saveSylgType() <br>
	 *
	 * @param form
	 *            ActionForm
	 * @throws AppException
	 */
	public void saveSylgType(ActionForm form) throws AppException {
		// The form must be a SylgTypeVOE; a ClassCastException here happens before the try and is
		// not wrapped in AppException.
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE) form;
		SylgType sylgTypePO = new SylgType();
		ISylgTypeDAO dao = null;
		dao = new SylgTypeDAOImpl();
		try {
			// Copies the form's values onto a new PO, which the DAO then stores as a new record.
			BeanUtils.copyProperties(sylgTypePO, sylgTypeVO);
			dao.saveSylgType(sylgTypePO);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (DAOException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 更新对象，数据库中已存在方法名称：updateSylgType() <br>
	 *
	 * @param form
	 *            ActionForm
	 * @throws AppException
	 */
	public void updateSylgType(ActionForm form) throws AppException {
		// Same cast precondition as saveSylgType: a form of another type fails before the try.
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE) form;
		SylgType sylgTypePO = null;
		ISylgTypeDAO dao = null;
		dao = new SylgTypeDAOImpl();
		try {
			// Loads the stored row first, so PO properties with no counterpart on the VO keep
			// their stored values. Properties the VO does have overwrite the stored ones,
			// including null values.
			sylgTypePO = (SylgType) dao.getSylgType(sylgTypeVO.getId());
			BeanUtils.copyProperties(sylgTypePO, sylgTypeVO);
			dao.updateSylgType(sylgTypePO);
		} catch (DAOException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

    /**
     * 取得所有日志类型及其对应的表名和标题列名。方法名称：getSylgTypesDetail() <br>
     */

    public List getSylgTypesDetail() throws AppException {
        CachedRowSet rs = null;
	    DBTool oaDb = DBAccess.getDBTool();
        SylgTypeVOE sylgTypeVO = null;
        List<SylgTypeVOE> allSylgTypes = new ArrayList<SylgTypeVOE>();
        // Joins each type to its table and to the mapping row named by sylg_tabl_titl. A type
        // appears only when both its table and its mapping have a status other than '0'. Each
        // joined row adds the table name and the title column name to the VO.
        String sql = "select a.id,a.type_name,a.sylg_tabl_id,a.sylg_tabl_titl,a.parse_class,a.parse_method,b.sylg_tabl_name,c.sylg_colm_name " +
				"from sylg_type a,sylg_tabl b,sylg_map c where b.status<>'0' and a.sylg_tabl_id=b.sylg_tabl_id and c.status<>'0' and " +
				"a.sylg_tabl_titl=c.sylg_map_id";
	    // This call uses the literal "platform" source and runs outside the try block, so an
	    // exception it throws is not caught in this method.
	    rs=oaDb.querySql("platform",sql);
	    try {
		    // A null result set yields an empty list.
		    if(rs !=null){
			    while(rs.next()){
				    sylgTypeVO = new SylgTypeVOE();
				    sylgTypeVO.setId(JUtilities.getString(rs,"id"));
				    sylgTypeVO.setTypeName(JUtilities.getString(rs,"TYPE_NAME"));
				    sylgTypeVO.setSylgTablId(JUtilities.getString(rs,"SYLG_TABL_ID"));
						sylgTypeVO.setSylgTablTitl(JUtilities.getString(rs,"SYLG_TABL_TITL"));
						sylgTypeVO.setParseClass(JUtilities.getString(rs,"PARSE_CLASS"));
				    sylgTypeVO.setParseMethod(JUtilities.getString(rs,"PARSE_METHOD"));
						sylgTypeVO.setSylgTablName(JUtilities.getString(rs,"SYLG_TABL_NAME"));
						sylgTypeVO.setSylgTablTitlName(JUtilities.getString(rs,"SYLG_COLM_NAME"));
						allSylgTypes.add(sylgTypeVO);
			    }
		    }
	    }catch (Exception e){
		    e.printStackTrace();
			System.err.println(e.getMessage());
	    }
        return allSylgTypes;
    }



	public String getLogTempByModelId(String modelId){
		// Stays the empty string when no row matches or the query fails.
		String logTempId = "";
		// 转义单引号，防止SQL注入
		String safeModelId = modelId == null ? null : modelId.replace("'", "''");
		// A null modelId is concatenated as the text null, so it matches only a RESOURCE_ID with
		// that literal value.
		String sql = "select EXTNODE_VALUE from SYS_RESOURCE_OBJECT_EXT where " +
				"RESOURCE_ID='"+safeModelId+"' and EXTNODE='logtemplate'";
		log.info(sql);
		try{
			// This new instance is replaced straight away by the result of querySql.
			CachedRowSet rs = new CachedRowSet();
			rs = dbTool.querySql(dbSource,sql);
			// When several rows match, the value from the last row read is returned. A null result
			// set throws here and ends in the catch block, which leaves the empty string.
			while(rs.next()){
				logTempId = JUtilities.getString(rs,"EXTNODE_VALUE");
			}
		}catch(Exception e){
			// Failures are logged and not rethrown, so callers cannot tell a failed query from a
			// model that has no log template.
			log.error(null,e);
		}
		return logTempId;
	}
}
