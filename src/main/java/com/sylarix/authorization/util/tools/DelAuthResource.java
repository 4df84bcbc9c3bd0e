/*
 * Builds ordered lists of DELETE statements that remove a resource or a system role together with
 * the rows linking to them, and hands each list to ExecuteSql to run. getDelResourceSql also
 * queries, through the Spring bean "HibernateSupport", the role-system ids tied to the resource
 * and splices each one's role statements in before the resource rows are deleted. Ids are
 * concatenated into the SQL text only after a digits-only check; any other id yields null instead
 * of a list.
 */
package com.sylarix.authorization.util.tools;

import com.sylarix.authorization.util.tools.delsupport.ExecuteSql;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

public class DelAuthResource {
    public List<String> getDelResourceSql(String id){
        List<String> sqlList=new ArrayList<String>();
        if(isNumericId(id)){
            String sql="";
            //删除资源属性
            sql="delete from SYS_ROBJECT_EXT where RESOURCE_ID="+id;
            sqlList.add(sql);
            //删除权限控制
            sql="delete from SYS_RELEMENT_RE where RESOURCE_ID="+id;
            sqlList.add(sql);
             //删除控制历史记录
            sql="delete from SYS_CTRL_RECORD where RESOURCE_ID="+id;
            sqlList.add(sql);
            //删除角色和系统的关系
            HibernateSupport hibernateSupport=(HibernateSupport) SpringBeanUtil.getBean("HibernateSupport");
            String selectSql="select rlsyId from SysRoleSyst  where resourceId="+id;
            // HQL over the SysRoleSyst entity; each result is cast to Long below, so a differently
            // typed rlsyId would raise ClassCastException out of this method.
            List list=hibernateSupport.getHibernateTemplate().find(selectSql);
            if(list!=null){
                for(int i=0;i<list.size();i++){
                    Long obj=(Long)list.get(i);
                    if(obj!=null){
                       // Each role's statements, ending with its SYS_ROLE_SYST delete, are queued
                       // before the SYS_SUB_RECE and SYS_RESOURCE deletes, so link rows go ahead
                       // of the resource row.
                       List<String> roleList=getDelSysRoleSql(obj.toString());
                       if(roleList!=null)
                        sqlList.addAll(roleList);
                    }
                }
            }
            //删除关联的组和订户的关系
            sql="delete from SYS_SUB_RECE where RESOURCE_ID="+id;
            sqlList.add(sql);
             //删除资源
            sql="delete from SYS_RESOURCE where ID="+id;
            sqlList.add(sql);
            return sqlList;
        }else{
            return null;
        }
    }
     /*
     * 删除权限资源方法
     * @param id 权限资源编码
     */
    public boolean delResource(String id){
    	ExecuteSql ext=new ExecuteSql();
    	// When the id is not all digits, the list passed here is null.
    	return ext.excuteDelDaufalt(getDelResourceSql(id));
    }

    public List<String> getDelSysRoleSql(String id){
        List<String> sqlList=new ArrayList<String>();
        if(isNumericId(id)){
            String sql="";
            //删除分组与角色权限关系
            sql="delete from SYS_RLSY_GRUP where RLSY_ID="+id;
            sqlList.add(sql);
            //删除用户和角色的关系
            sql="delete from SYS_RLSY_USER where RLSY_ID="+id;
            sqlList.add(sql);
            //删除组织体系和角色的关系
            sql="delete from SYS_RLSY_DPRB where ROLEID="+id;
            sqlList.add(sql);
            //删除订户和角色的关系
            sql="delete from SYS_ROLE_SUB_P where SYSTEM_ROLE_ID="+id;
            sqlList.add(sql);
            //删除角色和子角色的关系
            sql="delete from SYS_SUB_ROLE where ROLE_ID="+id;

            sqlList.add(sql);
            //删除角色和系统的关系
            sql="delete from SYS_ROLE_SYST where RLSY_ID="+id;
            sqlList.add(sql);
            return sqlList;
        }else{
            return null;
        }
    }

    /**删除系统角色
     * @param id
     * @return
      */
    public boolean delSysRole(String id){
        return ExecuteSql.excuteDel(getDelSysRoleSql(id));
    }

    private static boolean isNumericId(String id){
        // Accepts only one or more digits 0-9: "12" passes, while "", "-1" and "1 or 1=1" fail.
        return id!=null&&id.matches("\\d+");
    }
}
