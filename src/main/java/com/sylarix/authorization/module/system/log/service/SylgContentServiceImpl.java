/*
 * Moves log-content records between SylgContent persistence objects and SylgContentVOE form beans.
 * Most methods create a fresh SylgContentDAOImpl and copy matching properties with BeanUtils. They
 * print any failure and rethrow it as AppException carrying only the message. The detail and list
 * queries instead read rows straight through DBTool on the "platform" source.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.authorization.module.system.log.dao.ISylgContentDAO;
import com.sylarix.authorization.module.system.log.dao.SylgContentDAOImpl;
import com.sylarix.authorization.module.system.log.form.SylgContentVOE;
import com.sylarix.authorization.module.system.log.po.SylgContent;
import com.sylarix.authorization.module.system.log.po.SylgType;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

public class SylgContentServiceImpl implements ISylgContentService {
	private DBTool dbTool = DBAccess.getDBTool();
	private String dbSource = "platform";
	/**
	 * Instance state overwritten by each getSylgContents call, so calls on one instance share this
	 * row set.
	 */
	private CachedRowSet crs=null;

	public SylgContentServiceImpl() {
	}


	/**
	 * BeanUtils copies only properties with matching names, so the type id is set separately from
	 * the nested SylgType. A missing record or type raises NullPointerException, which the last
	 * catch wraps as AppException.
	 */
	public Object getSylgContent(String key) throws AppException {
		SylgContent sylgContentPO = null;
		SylgContentVOE sysUserGrupVO = new SylgContentVOE();
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			sylgContentPO = (SylgContent) dao.getSylgContent(key);
			BeanUtils.copyProperties(sysUserGrupVO,sylgContentPO);
			sysUserGrupVO.setTypeId(sylgContentPO.getSylgType().getId());
			return sysUserGrupVO;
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
	 * Copies each persistence object into a new VOE in the order the DAO returns them; unlike
	 * getSylgContent, typeId is not filled in here.
	 */
	public List getAllSylgContents(String sylgTypeId) throws AppException {
		List<SylgContentVOE> list = new ArrayList<SylgContentVOE>();
		SylgContentVOE sysUserGrupVO=null;
		SylgContent sylgContentPO= null;
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			List  resultsList = dao.getSylgContents(sylgTypeId);
			for (int index = 0; index < resultsList.size(); index++) {
				sylgContentPO = (SylgContent)resultsList.get(index);
				sysUserGrupVO = new SylgContentVOE();
				BeanUtils.copyProperties(sysUserGrupVO,sylgContentPO);
				list.add(index, sysUserGrupVO);

			}
			return list;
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
	  * Deletes keys one at a time. The first failure ends the loop, after the earlier keys have
	  * already gone to the DAO. A null array is also wrapped as AppException.
	  */
	 public void delSylgContents(String[] keys) throws AppException {
	        SylgContent sylgContentPO = null;

	        ISylgContentDAO dao = new SylgContentDAOImpl();
	        try {
	            for (int i = 0; i < keys.length; i++) {
	                dao.delSylgContent( keys[i]);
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
	        return ;
	    }

	/**
	 * Attaches a SylgType that holds only the form's type id, so the saved content refers to its
	 * type by id alone.
	 */
	public void saveSylgContent(ActionForm form) throws AppException {
		SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		SylgContent sylgContentPO = new SylgContent();
		SylgType sylgType=new SylgType();
		sylgType.setId(sylgContentVO.getTypeId());
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			BeanUtils.copyProperties(sylgContentPO, sylgContentVO);

			sylgContentPO.setSylgType(sylgType);

			dao.saveSylgContent(sylgContentPO);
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


	 public List getSylgContents(String sylgTypeId)throws AppException{
		 List<SylgContentVOE> list = new ArrayList<SylgContentVOE>();
		 SylgContentVOE sysUserGrupVO=null;
		 String sql="";
		 crs = dbTool.querySql(dbSource, sql);
			try {
				if (crs != null) {
					while (crs.next()){
					sysUserGrupVO = new SylgContentVOE();
					list.add(sysUserGrupVO);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return list;
	}


	 /**
	  * Loads the stored record by the form's id and overwrites it with the form's matching
	  * properties. Properties that exist only on the persistence object keep their stored values
	  * before the update.
	  */
	 public void updateSylgContent(ActionForm form)throws AppException{
		 SylgContentVOE sylgContentVO = (SylgContentVOE)form;
		 SylgContent sylgContentPO = null;
		 ISylgContentDAO dao = new SylgContentDAOImpl();
		 try {
			 sylgContentPO = (SylgContent) dao.getSylgContent(sylgContentVO.getId());
			 BeanUtils.copyProperties(sylgContentPO, sylgContentVO);
			 dao.updateSylgContent(sylgContentPO);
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
	  * Joins content with sylg_tabl and skips tables marked status '0'. The type id has its quotes
	  * doubled, and a null id puts the text null between the quotes. A null row set yields an
	  * empty list, and a read error is wrapped as AppException.
	  */
	 public List getSylgContentsDetail(String sylgTypeID) throws AppException {

			CachedRowSet rs = null;
		    DBTool oaDb = DBAccess.getDBTool();
		    List<SylgContentVOE> allSylgContents = new ArrayList<SylgContentVOE>();
		    SylgContentVOE sylgContentVO = null;
		    String sql="select a.id,a.type_id,a.sylg_tabl_id,b.sylg_tabl_name,a.sylg_oper_type from sylg_content a,sylg_tabl b where  a.sylg_tabl_id=b.sylg_tabl_id and b.status<>'0' and a.type_id='" + (sylgTypeID == null ? null : sylgTypeID.replace("'", "''")) + "'";
		    rs = oaDb.querySql("platform", sql);
		    try {
		      if (rs != null) {
		        while (rs.next()) {
		        sylgContentVO = new SylgContentVOE();
		        sylgContentVO.setId(JUtilities.getString(rs, "id"));
		        sylgContentVO.setTypeId(JUtilities.getString(rs, "TYPE_Id"));
		        sylgContentVO.setSylgTablId(JUtilities.getString(rs, "SYLG_TABL_ID"));
		        sylgContentVO.setSylgTablName(JUtilities.getString(rs, "SYLG_TABL_Name"));
		        sylgContentVO.setSylgOperType(JUtilities.getString(rs, "sylg_oper_type"));
		        allSylgContents.add(sylgContentVO);
		        }
		      }
		    }
		    catch (Exception e) {
		        e.printStackTrace();
		        System.err.println(e.getMessage());
		        throw new AppException(e.getMessage());
		    }
		    return allSylgContents;


		}

}
