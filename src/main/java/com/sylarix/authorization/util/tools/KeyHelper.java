/*
 * Builds primary keys for hierarchical tables by counting the rows under a parent and trying
 * count+1, then stepping up until the key is not yet in the table. Each getKey overload queries
 * the count through the shared DBTool on the "platform" source, formats the candidate with
 * generationKey, and probes it with isExistKey. A formatted key is a parent prefix followed by a
 * four-digit zero-padded sequence number. If the query yields nothing or an SQLException occurs,
 * the caller gets an empty string.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 有关主键的操作工具
 * 包括的方法如下：
 *  <tr>方法摘要</tr>
 *  <tr>getKey  "产生一个主键"</tr>
 *  <tr>isExistKey "检查主键是否可用"</tr>
 *  <tr>generationKey "按上级编码补零拼接主键"</tr>
 */


public class KeyHelper {
	private LogHelper log = new LogHelper(KeyHelper.class);
	private DBTool dbtool = DBAccess.getDBTool();
	/**数据源（数据库连接配置）*/
    private String dbsource = "platform";
    public KeyHelper(){
	    	
	   }
	/**
	 * "生成主键,返回记录数+1 为返回值"
	 * 注意:此方法只适用与权限中的主键的产生;key值位数不算prefix的位数
	 * 算法
	 * 1.按pidName和pidValue查出记录的数量,count(pididName),返回值加1；
	 * 2.判断key值是否重复,如果重复则继续加1,直到不重复为止
	 */
	public String getKey(String table,String id,String pidName,String pidValue){
		String key = "";
		CachedRowSet rs = null;
		// pidValue goes into the SQL as written, without quotes, unlike the six-argument overload.
		String sql = "select count(" + id + ") from " + table + " where " + pidName + " = " + pidValue + "";
		rs = dbtool.querySql(dbsource,sql);
		try {
			if (null != rs && rs.next()) {
				key = "";
				int temp = rs.getInt(1);
				temp+=1;
				key = Integer.toString(temp);
				// Passing pidValue as both the prefix and the super id means the prefix is dropped
				// only when pidValue is "0".
				key = generationKey(pidValue,pidValue,key,table);
				// isExistKey returns false when the key is already taken, so this loop keeps
				// stepping while the candidate collides.
				while(isExistKey(table, id, key)==false){
					temp+=1;
					key = Integer.toString(temp);
					key = generationKey(pidValue,pidValue,key,table);
				}
			}
		} catch (SQLException e) {
			 log.error(null,e);
		}finally{
			try {
				if (null != rs) {
					rs.close();
					rs = null;
				}
			} catch (SQLException e) {
				log.error(null,e);
			}
		}
		return key;
	}
	/***
	 * @param table  tableName
	 * @param id     id name
	 * @param pidName   pid name
	 * @param pidValue  pid value
	 * @param preTreeId  table tree name 
	 * @return
	 */
	public String getKey(String table,String id,String pidName,String pidValue,String preTreeId){
		String key = "";
		CachedRowSet rs = null;
		String sql = "select count(" + id + ") from " + table + " where " + pidName + " = " + pidValue + "";
		rs = dbtool.querySql(dbsource,sql);
		try {
			if (null != rs && rs.next()) {
				key = "";
				int temp = rs.getInt(1);
				temp+=1;
				key = Integer.toString(temp);
				// The prefix comes from preTreeId, but whether a prefix is added at all still
				// depends on pidValue being "0".
				key = generationKey(preTreeId,pidValue,key,table);
				while(isExistKey(table, id, key)==false){
					temp+=1;
					key = Integer.toString(temp);
					key = generationKey(preTreeId,pidValue,key,table);
				}
			}
		} catch (SQLException e) {
			 log.error(null,e);
		}finally{
			try {
				if (null != rs) {
					rs.close();
					rs = null;
				}
			} catch (SQLException e) {
				log.error(null,e);
			}
		}
		return key;
	}
	/**
	 * 检查主键是否可用
	 * 1.传参
	 * 2.在表中按主键查询记录,
	 * 3.判断 count(id)是否等于0,如果不等于0则为false
	 */
	public boolean isExistKey(String table,String id,String keyValue){
		CachedRowSet rs = null;
		// Counts rows holding this exact key; a non-zero count means the key is taken.
		String sql = "select count(" + id + ") from " + table + " where " + id + " = '" + keyValue + "'";
		rs = dbtool.querySql(dbsource,sql);
		try {
			if (null != rs && rs.next()) {
				int temp = rs.getInt(1);
				if (temp != 0) {
					return false;
				}
			}
		} catch (SQLException e) {
			 log.error(null,e);
			// On a query failure the key is reported as free, so the getKey loops stop instead of
			// spinning.
			return true;
		}finally{
			try {
				if (null != rs) {
					rs.close();
					rs = null;
				}
			} catch (SQLException e) {
				log.error(null,e);
			}
		}
		return true;
	}
	/**
	 * "生成一个连续的主键"
	 * 注意:此方法只适用与权限中的主键的产生;key值位数不算prefix的位数
	 * 算法
	 * 1.按pidName和pidValue查出记录的数量
	 * 2.key = 数量 + 1 + index
	 */
	public String getKey(String table,String id,String pidName,String pidValue, String existKey,int index){
		String key = "";
		CachedRowSet rs = null;
		String sql = "select count(" + id + ") from " + table + " where " + pidName + " = '" + pidValue + "'";
		rs = dbtool.querySql(dbsource,sql);
		try {
			if (null != rs && rs.next()) {
				key = "";
				int temp = rs.getInt(1);
				temp+=1;
				// The index offsets the start. For example, a count of 2 with index 1 gives "4",
				// which is padded to "0004" after the prefix.
				key = Integer.toString(temp + index);
				key = generationKey(pidValue,pidValue,key,table);
				// existKey is also skipped, even when the table does not hold it yet.
				while(isExistKey(table, id, key)==false || existKey.equals(key)){
					temp+=1;
					key = Integer.toString(temp + index);
					key = generationKey(pidValue,pidValue,key,table);
				}
			}
		} catch (SQLException e) {
			 log.error(null,e);
		}finally{
			try {
				if (null != rs) {
					rs.close();
					rs = null;
				}
			} catch (SQLException e) {
				log.error(null,e);
			}
		}
		return key;
	}
	
	public String generationKey(String pidValue,String superId, String key,String table){
		int len = key.length();
		int treeId_Len = 4;
		StringBuffer new_key = new StringBuffer();
		// A super id of "0" marks a top-level node, whose key gets no prefix.
		if(!superId.equals(String.valueOf(0L))){
			new_key.append(pidValue);
		}
		// For example, pidValue "0101" and key "3" give "01010003". A five-digit sequence such as
		// "10000" does not fit the four-digit width and lands in the exception below.
		if(len <= treeId_Len){
			for(int i = 1 ; i<=(treeId_Len - len); i++){
				new_key.append("0");
			}
			new_key.append(key);
		}else{
			throw new RuntimeException("the number of a table " + table + "  which is belont to pidValue is too munch,is length > key length");
		}
		return new_key.toString();
	}
}
