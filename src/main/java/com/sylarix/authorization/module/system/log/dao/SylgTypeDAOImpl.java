/*
 * Reads and writes SylgType records through the HDAO bean, which is looked up by name on each
 * call. It also offers a filtered listing whose HQL is assembled from the keys of a parameter map.
 */
package com.sylarix.authorization.module.system.log.dao;

import com.sylarix.authorization.module.system.log.po.SylgType;
import com.sylarix.dao.IHDAO;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class SylgTypeDAOImpl implements ISylgTypeDAO {
		
	public void delSylgType(String keyID) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		
		String hql = "from SylgType where id=?";

		Query query = dao.getQuery(hql, keyID);

		dao.delete(query);

	}

	public Object getSylgType(String key) throws DAOException {

		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		SylgType sylgType = (SylgType) dao.get(SylgType.class, key);

		return sylgType;
	}

	public List getSylgTypes() throws DAOException {

		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		String hql = "from SylgType sylgType ";

		List list = dao.getList(hql);

		return list;
	}
	
	public List getSylgTypesByMap(Map<String, String> params) throws DAOException {
		
		StringBuffer sb = new StringBuffer();
		String hql = "";
		
		sb.append("from SylgType where ");
		
		// For {name=x} the buffer becomes "from SylgType where name=:name and ". Each key serves
		// as both field and named parameter, and the map itself is passed on for binding.
		if(params != null && params.size() > 0) {
			Iterator itor = params.keySet().iterator();
			while(itor.hasNext()) {
				
				String fieldName = (String)itor.next();
				
				sb.append(fieldName);
				sb.append("=");
				sb.append(":");
				sb.append(fieldName);
				sb.append(" and ");
			}
			
			if(sb.indexOf("and") > -1){
				// Dropping four characters removes the trailing "and " and leaves "from SylgType
				// where name=:name ", with a space at the end.
				hql = sb.substring(0, sb.length() - 4);
			}
			
		}else {
			// A null or empty map gives "from SylgType where 1=1", which selects every row; that
			// same map is still passed to getList.
			hql = sb.append("1=1").toString();
		}
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		List list = dao.getList(hql, params);

		return list;
	}

	public void saveSylgType(Object pojo) throws DAOException {

		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		dao.save((SylgType) pojo);
	}

	public void updateSylgType(Object pojo) throws DAOException {

		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		dao.update((SylgType) pojo);
	}

}
