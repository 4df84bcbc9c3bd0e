/*
 * Builds the ordered DELETE statements that tear down an organization's child departments with
 * their packages, flow roles, users and link rows, and delOrg runs them through ExecuteSql and
 * turns the result into a message. Nothing is generated unless the id is all digits and an HQL
 * query finds at least one department whose peakDeptid equals it; otherwise the list is empty and
 * delOrg reports that the organization does not exist. Subqueries such as deptIdStr are embedded
 * as SQL text and evaluated when each statement runs, so statements that delete the rows a
 * subquery reads are placed after the statements that still need it.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.util.tools.delsupport.ExecuteSql;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 删除工作体系信息
 */
public class DelOrg {
	/**
	 * @param orgId
	 *            组织编码
	 * @return List 返回sql列表
	 * 
	 */
	public static List<String> getDelOrgSql(String orgId) {
		List<String> sqlList=new ArrayList<String>();
		if (isNumericId(orgId)) {
			HibernateSupport hibernateSupport=(HibernateSupport) SpringBeanUtil.getBean("HibernateSupport");
			/**
			 * 总资源表中删除管理权限
			 */
			String manageSql="select t.userid as userid from SysSubManager t where t.userid in() union " +
					            "select t.content as userid from SysResource t ";
			String sql = "";
			/**
			 * 查询当前机构下的子机构
			 */
			sql = "select t.deptid from SysFlowDept t where t.peakDeptid="+orgId;
			try {
				@SuppressWarnings("rawtypes")
				List list=hibernateSupport.getHibernateTemplate().find(sql);
				if(list!=null&&list.size()>0){//当前机构下的子机构
					/**
					 * 查询当前机构下的用户
					 */
					sql="select t.sysFlowUser.userid from SysUserDprb t where t.sysFlowDept.deptid in (select deptid from SysFlowDept where peakDeptid="+orgId+")";
					@SuppressWarnings("rawtypes")
					List userList=hibernateSupport.getHibernateTemplate().find(sql);
					/**
					 * 先删除与组织体系和角色有关联的订户权限
					 */
					//先查询出与角色或机构有关联的订户ID
					String deptIdStr="select DEPTID from SYS_FLOW_DEPT where PEAK_DEPTID="+orgId;
					String packageSql="select PACKAGE_ID from SYS_FROLE_SUB_P where FLOWROLE_ID in (select ROLEID from SYS_FLOW_ROLE where DPLV_ID in(select DEPTLEVEL from SYS_FLOW_DEPT where DEPTID in("+deptIdStr+
					 ")))";//机构或机构下的角色与订户关系
					packageSql+=" union select PACKAGE_ID from SYS_DEPT_SUB_P where DEPTID in("+deptIdStr+")";//机构与订户关系
					
					
					//删除订户与角色关系
					sql="delete from SYS_ROLE_SUB_P where PACKAGE_ID in ("+packageSql+")";//删除与角色之前的关联
					sqlList.add(sql);
					//删除订户与用户关系
					sql="delete from SYS_GROUP_SUB_P where PACKAGE_ID in("+packageSql+")";//删除与用户之前的关联
					sqlList.add(sql);
					//删除订户与工作角色关系
					sql="delete from SYS_FROLE_SUB_P where FLOWROLE_ID in (select ROLEID from SYS_FLOW_ROLE where DPLV_ID in(select DEPTLEVEL from SYS_FLOW_DEPT where DEPTID in("+deptIdStr+
					 ")))";//删除与组织体系角色之前的关联
					sqlList.add(sql);
					//删除订户与组织体系关系
					sql="delete from SYS_DEPT_SUB_P where DEPTID in("+deptIdStr+")";//删除与组织机构之前的关联
					sqlList.add(sql);
					
					
					//先查询出与用户相关联的订户ID
					String userPackageCon="select PACKAGE_ID from SYS_PACKAGE where INDUCTOR_ID in(select USERID from SYS_USER_DPRB t where DEPTID in (select DEPTID from SYS_FLOW_DEPT where PEAK_DEPTID="
						+orgId+"))";
					//删除订户与角色关系
					sql="delete from SYS_ROLE_SUB_P where PACKAGE_ID in ("+userPackageCon+")";//删除与角色之前的关联
					sqlList.add(sql);
					//删除订户与用户关系
					sql="delete from SYS_GROUP_SUB_P where PACKAGE_ID in("+userPackageCon+")";//删除与用户之前的关联
					sqlList.add(sql);
					//删除订户与工作角色关系
					sql="delete from SYS_FROLE_SUB_P where PACKAGE_ID in ("+userPackageCon+")";//删除与组织体系角色之前的关联
					sqlList.add(sql);
					//删除订户与组织体系关系
					sql="delete from SYS_DEPT_SUB_P where PACKAGE_ID in("+userPackageCon+")";//删除与组织机构之前的关联
					sqlList.add(sql);
					//删除订户
					sql="delete from SYS_PACKAGE where PACKAGE_ID in ("+packageSql+")";
					sqlList.add(sql);
					sql="delete from SYS_PACKAGE where INDUCTOR_ID in(select USERID from SYS_USER_DPRB t where DEPTID in (select DEPTID from SYS_FLOW_DEPT where PEAK_DEPTID="
						+orgId+"))";
					sqlList.add(sql);
					
					/**
					 * 删除工作角色
					 */
					/**
					 * 删除权限和工作角色关系
					 */
					sql="delete from SYS_RLSY_DPRB where ROLEID in(select ROLEID from SYS_FLOW_ROLE where DPLV_ID in(select DEPTLEVEL from SYS_FLOW_DEPT where DEPTID in("+
					deptIdStr+ ")))";//删除与权限之前的关联
					sqlList.add(sql);
					/**
					 * 删除工作角色与用户角色关系
					 */
					String flowRoleCon="select ROLEID from SYS_FLOW_ROLE where DPLV_ID in(select DEPTLEVEL from SYS_FLOW_DEPT where DEPTID in("+
					 deptIdStr+ "))";
					sql="delete from SYS_SUB_FROLE where ROLE_ID in ("+flowRoleCon+")";
					sqlList.add(sql);
					/**
					 * 删除用户角色关系
					 */
					sql="delete from SYS_USER_FROLE where ROLEID in("+flowRoleCon+")";
					sqlList.add(sql);
					// Matches flow roles on the parent org id itself rather than on the child
					// departments.
					sql="delete from SYS_FLOW_ROLE where DEPTID="+orgId;
					sqlList.add(sql);
					
					
					/**
					 * 删除用户信息
					 */
					//删除订户和用户关系
					String userCon="select USERID from SYS_USER_DPRB where DEPTID in ("+deptIdStr+")";
					sql="delete from SYS_SUB_ACCOUNT where USER_ID in("+userCon+")";
					sqlList.add(sql);
					/**
					 * 删除用户组权限关系
					 */
					sql="delete from SYS_RLSY_USER where USERID in ("+userCon+")";
					sqlList.add(sql);
					
					/**
					 * 删除组和用户关系
					 */
					sql="delete from SYS_USER_GRUP where USERID in("+userCon+")";
					sqlList.add(sql);
					/**
					 * 删除机构与用户关系
					 */
					sql="delete from SYS_USER_DPRB where DEPTID in ("+deptIdStr+")";
					sqlList.add(sql);
					/**
					 * 删除用户基本信息，每100个用户一条删除语句
					 */
					if(userList!=null && userList.size()>0){//当前机构下的用户
						int size=userList.size();
						int num=0;
						// sum is the number of full batches of 100 that the list size allows; with
						// 250 non-empty ids, two batches of 100 are emitted in the loop and the
						// last 50 after it.
						int sum=size/100;
						String userIdStr="";
						Object o=null;
						for(int i=0;i<size;i++){
							o = userList.get(i);
							// Null or empty entries are skipped and not counted toward the batch
							// of 100.
							if(o==null || o.toString().equals("")){
								continue;
							}
							if(userIdStr.equals("")){
								userIdStr = o.toString();
							}else{
								userIdStr+= ","+o.toString();
							}
							num++;
							if(sum>0&&num==100){
								sqlList.add("delete from SYS_FLOW_USER_EXT where USERID in("+userIdStr+")");//用户扩展信息
								sql="delete from SYS_FLOW_USER where USERID in("+userIdStr+")";
								sqlList.add(sql);
								userIdStr = "";
								num=0;
								sum--;
							}
						}
						// Emits the leftover batch of fewer than 100 ids, or all of them when
						// there were under 100.
						if(!userIdStr.equals("")){
							sqlList.add("delete from SYS_FLOW_USER_EXT where USERID in("+userIdStr+")");//用户扩展信息
							sql="delete from SYS_FLOW_USER where USERID in("+userIdStr+")";
							sqlList.add(sql);
						}
					}
					/**
					 * 删除子机构
					 */
					sql="delete from SYS_SUB_DEPT where DEPT_ID in ("+deptIdStr+")";
					sqlList.add(sql);
					/**
					 * 删除组织体系和权限关系
					 */
					sql="delete from SYS_RLSY_DPRB where DEPTID in("+deptIdStr+")";
					sqlList.add(sql);
					/**
					 * 删除组织体系
					 */
					sql="delete from SYS_FLOW_DEPT_EXT where DEPTID in ("+deptIdStr+")";//部门扩展信息
					sqlList.add(sql);
					// Deletes the rows whose PEAK_DEPTID is orgId; it follows every statement
					// embedding deptIdStr, which would select nothing once these rows are gone.
					sql="delete from SYS_FLOW_DEPT where PEAK_DEPTID="+
						orgId;

					sqlList.add(sql);
					/**
					 * 删除组织体系等级
					 */
					sql="delete from SYS_DPTM_LVEL where DEPTID="+orgId;
					sqlList.add(sql);
				}
			} catch (Exception e) {
				// A failing query is printed and swallowed, and the statements gathered so far are
				// still returned.
				e.printStackTrace();
			}
			
		}
		return sqlList;
	}

	/**
	 * 组织编码 删除组织体系
	 * 
	 * @param orgId
	 * 
	 */
	public static String delOrg(String orgId) {
		List sqlList = getDelOrgSql(orgId);
		if (sqlList != null && sqlList.size() > 0) {
			String flag=ExecuteSql.excuteSql(sqlList);
			// Only the string "1" counts as success; any other value gives the failure message.
			if(flag.equals("1")){
				return "删除组织体系成功";
			}else{
				return "删除失败";
			}
		} else {
			return "当前组织体系不存在";
		}
		
	}

	private static boolean isNumericId(String id) {
		// Accepts only one or more digits 0-9, so "7" passes and "", "-7" or "7 or 1=1" leave the
		// list empty.
		return id != null && id.matches("\\d+");
	}
}
