/*
 * Manages table-structure records (SylgTabl) and their field records (SylgMap). Plain reads and
 * writes go through the injected ITableDAO, and any failure is rethrown as an AppException built
 * from its message. The create and alter paths load the chosen fields through the Spring bean
 * "fieldService" and pass the table and fields to TableCreater. They then mark records with status
 * "2" through freshly built TableDAOImpl and FieldDAOImpl instances. Extraction stores column
 * metadata from OracleDBTools only while the table has no field records, and it reports each
 * outcome as a returned message string.
 */
package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.FieldDAOImpl;
import com.sylarix.authorization.module.system.basicdata.dao.IFieldDAO;
import com.sylarix.authorization.module.system.basicdata.dao.ITableDAO;
import com.sylarix.authorization.module.system.basicdata.dao.TableDAOImpl;
import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;
import com.sylarix.authorization.module.system.basicdata.tools.OracleDBTools;
import com.sylarix.authorization.module.system.basicdata.tools.TableCreater;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>
 * Title:表结构的Service实现
 * </p>
 * <p>
 * Description: 
 * 进行从数据库持久化和读取表结构，以及其创建和删除等操作 
 * </p>
 * 
 */

public class TableServiceImpl implements ITableService {

	/**
	 * 数据库操作对象
	 */
	private ITableDAO dao;

	/**
	 * 得到数据库操作对象
	 * 
	 * @return 数据库操作对象
	 */
	public ITableDAO getDao() {
		return dao;
	}

	/**
	 * 设置数据库操作对象
	 * 
	 * @param dao
	 *            数据库操作对象
	 */
	public void setDao(ITableDAO dao) {
		this.dao = dao;
	}

	/**
	 * 根据ID获得表结构实例
	 * 
	 * @param id：表结构ID
	 * @return 表结构实例
	 * @throws AppException
	 */
	@SuppressWarnings("unchecked")
	public SylgTabl getTableById(String id) throws AppException {

		SylgTabl table;
		try {
			// Any exception here, including a failing cast, is printed and rethrown as an
			// AppException that carries only its message text.
			table = (SylgTabl) dao.getTable(id);
			return table;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 保存表结构信息
	 * 
	 * @param table：表结构实例
	 * @throws AppException
	 */
	public void saveTable(SylgTabl table) throws AppException {

		try {
			dao.saveTable(table);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 更新表结构信息
	 * 
	 * @param table：更新后的表结构实例
	 * @throws AppException
	 */
	public void updateTable(SylgTabl table) throws AppException {

		try {
			dao.updateTable(table);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 删除表结构信息
	 * 
	 * @param ids：需要删除表结构ID的数组
	 * @throws AppException
	 */
	public void delTable(String[] ids) throws AppException {

		try {
			// The whole id array goes to the DAO in one call, and this layer neither checks it nor
			// loops over it.
			dao.delTable(ids);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}

	}


	/**
	 * 根据依附表结构ID验证是否存在字段（当前总是返回true）
	 * 
	 * @param ids：依附表结构ID数组
	 * @return 是否存在
	 * @throws AppException
	 */
	public boolean getExistFields(String[] ids) throws AppException {

		return true;
	}

	/**
	 * 根据依附表结构ID和外键字段集合创建表
	 * 
	 * @param sylgTablId：依附表结构ID
	 * @param sylgMapIds：字段ID数组
	 * @throws AppException
	 */
	@SuppressWarnings("unchecked")
	public void saveCreateTable(String sylgTablId, String[] sylgMapIds)
			throws AppException {
		List<SylgMap> list = null;
		// These DAOs are built with new rather than taken from the injected dao field. The field
		// list itself comes from the Spring bean fieldService.
		ITableDAO tableDAO = new TableDAOImpl();
		IFieldDAO fieldDAO = new FieldDAOImpl();
		try {
			IFieldService fieldService = (IFieldService) SpringBeanUtil
					.getBean("fieldService");
			list = fieldService.getFieldsByIds(sylgMapIds);
			SylgTabl sylgTabl = (SylgTabl) tableDAO.getTable(sylgTablId);
			// The DDL runs before any status change, so an exception from createTable reaches the
			// catch before any record has been updated.
			TableCreater.createTable(sylgTabl, list);
			// 数据库中表结构表状态更改为表已在数据库中创建
			sylgTabl.setStatus("2");
			tableDAO.updateTable(sylgTabl);

			// 数据库中与表有联系的字段表状态该为表已在数据库修改
			for (int j = 0; j < sylgMapIds.length; j++) {
				SylgMap sylgMapPO = (SylgMap) fieldDAO
						.getField(sylgMapIds[j]);
				sylgMapPO.setStatus("2");
				fieldDAO.updateField(sylgMapPO);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 
	 * 根据提供的与表有关联管理的字段集合修改表
	 * 
	 * @throws AppException
	 */
	@SuppressWarnings("unchecked")
	public void saveAlterTable(String sylgTablId, String[] sylgMapIds)
			throws AppException {

		SylgTabl sylgTablPO = null;
		SylgMap sylgMapPO = null;
		List list = null;
		IFieldService fieldService = null;
		ITableDAO tableDAO = new TableDAOImpl();
		IFieldDAO fieldDAO = new FieldDAOImpl();
		try {
			fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
			list = fieldService.getFieldsByIds(sylgMapIds);

			sylgTablPO = (SylgTabl) tableDAO.getTable(sylgTablId);

			// Unlike saveCreateTable, this leaves the table record's status unchanged. Only the
			// listed fields are marked "2" afterwards.
			TableCreater.alterTable(sylgTablPO, list);

			for (int j = 0; j < sylgMapIds.length; j++) {
				sylgMapPO = (SylgMap) fieldDAO.getField(sylgMapIds[j]);
				sylgMapPO.setStatus("2");
				fieldDAO.updateField(sylgMapPO);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * 从数据库中由代码得到表中文名
	 * 
	 * @param id：表ID
	 * @return 表中文名
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public String getCHNNameById(String id) throws Exception {
		return this.getTableById(id).getSylgTablName();
	}

	/**
	 * 从数据库中由代码得到表英文名
	 * 
	 * @param id：表ID
	 * @return 表英文名
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public String getENNameById(String id) throws Exception {
		return this.getTableById(id).getSylgTablCode();
	}


	/**
	 * 根据传过来的字段ID查询关联字段的信息，修改表要使用。
	 * 
	 * @param mapId：字段ID
	 * @return 关联字段的映射信息
	 * @throws AppException
	 */
	public SylgMap getConjunctionFieldByFieldId(String mapId) throws AppException {

		try {
			DBTool dbTool = DBAccess.getDBTool();
			SylgMap map = null;
			String dbSource = "platform";
			// Self-join on sylg_map: row a is the field with mapId, and row b is the field whose
			// sylg_map_id equals a's code_col_id. For example, if field F1 has code_col_id F9, the
			// result carries F9's column type and length.
			String sql = "select b.sylg_colm_type,b.sylg_colm_length from sylg_map a,sylg_map b "
					+ "where a.sylg_map_id='" + escapeSql(mapId) + "' and "
					+ "a.code_col_id=b.sylg_map_id";
			CachedRowSet rs1 = dbTool.querySql(dbSource, sql);

			// Only the first row is read, and with no match the method returns null. getInt yields
			// 0 when the length column is SQL NULL.
			if (rs1.next()) {
				map = new SylgMap();
				map.setSylgColmType(rs1.getString("sylg_colm_type"));
				map.setSylgColmLength(rs1.getInt("sylg_colm_length"));
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AppException(e);
		}
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 * 
	 * @param value
	 * @return 转义后的字符串
	 */
	private static String escapeSql(Object value) {
		// String.valueOf turns null into the text "null". Each single quote is doubled, so it's
		// becomes it''s inside the literal.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 从目标数据源中抽取字段源数据
	 * 
	 * @param tableId
	 * @param lastModifier
	 * @param lastModifierTime
	 * @return 抽取结果信息
	 */
	public String extractionFiledDollarData(String tableId, String lastModifier,
			String lastModifierTime) {
		IFieldDAO fieldDao = (IFieldDAO) SpringBeanUtil.getBean("fieldDao");

		List<SylgMap> listMap;
		try {
			// Failures in this method come back as message strings rather than exceptions, so
			// callers must inspect the returned text.
			listMap = fieldDao.getFieldsByTabId(tableId);
		} catch (Exception e) {
			return "发生未知错误，请重试！";
		}
		// Extraction is refused while any field record exists for the table, so a second run
		// cannot store the same columns twice.
		if (listMap.size() > 0) {
			return "表字段元数据已经存在，请清除后再进行抽取。";
		}
		SylgTabl table;
		try {
			table = (SylgTabl) dao.getTable(tableId);
		} catch (Exception e1) {
			return "发生未知错误，请重试！";
		}
		try {
			// 设置上次修改人
			table.setLastModifier(lastModifier);
			// 设置上次修改时间
			table.setModifyTime(lastModifierTime);

			// The modifier and time set on the table are written only by the updateTable call
			// further down. The empty-result return leaves them unsaved.
			List<SylgMap> list = OracleDBTools.getFieldsByTab(table);
			if (list.size() < 1) {
				return "不存在目标数据源不存在" + table.getSylgTablCode() + "的表！";
			} else {
				// Each field is saved with status "2" before the table is marked "2", and the
				// count reported is list.size().
				for (int j = 0; j < list.size(); j++) {
					SylgMap map = list.get(j);
					map.setStatus("2");
					fieldDao.saveField(map);
				}
				ITableDAO tableDAO = new TableDAOImpl();
				table.setStatus("2");
				tableDAO.updateTable(table);
				return "成功抽取了" + list.size() + "字段元数据！";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "抽取时出现错误:请检查数据源设置和网路连接！";
		}

	}

	/**
	 * 新增表及其字段元数据
	 * 
	 * @param table
	 * @param cols
	 * @throws Exception
	 */
	public void inputMetadata(SylgTabl table, SylgMap[] cols) throws Exception {
		IFieldDAO fieldDao = (IFieldDAO) SpringBeanUtil.getBean("fieldDao");
		// 新增表
		try {
			// The table is saved first, and each column then copies the id, code, name, modifier
			// and modify time read from the table after that save. A null or empty cols saves the
			// table alone.
			dao.saveTable(table);

			// 新增表字段元数据
			if (cols != null && cols.length > 0) {
				for (SylgMap col : cols) {
					// 设置表字段元数据
					col.setSylgTablId(table.getSylgTablId());
					col.setSylgTablCode(table.getSylgTablCode());
					col.setSylgTablName(table.getSylgTablName());
					col.setLastModifer(table.getLastModifier());
					col.setModifyTime(table.getModifyTime());
					fieldDao.saveField(col);
				}
			}
		} catch (Exception e) {
			// The exception is rethrown unchanged, not wrapped in AppException as in the rest of
			// this class.
			throw e;
		}
	}
}
