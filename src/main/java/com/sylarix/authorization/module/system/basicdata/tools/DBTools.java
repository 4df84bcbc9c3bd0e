/*
 * Declares the contract for reading a table's columns as SylgMap rows; OracleDBTools has a static
 * method with the same signature but does not implement this interface.
 */
package com.sylarix.authorization.module.system.basicdata.tools;

import com.sylarix.authorization.module.system.basicdata.po.SylgMap;
import com.sylarix.authorization.module.system.basicdata.po.SylgTabl;

import java.util.List;

public interface DBTools {
	/**
	 * 获取指定表的字段
	 * **/
	public List<SylgMap> getFieldsByTab(SylgTabl table)throws Exception;

}
