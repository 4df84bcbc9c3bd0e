/*
 * Turns a map of the departments a user administers into a list of their top-level organisations,
 * sorted by order number. A department whose superId is 0 stands for itself. Any other department
 * is replaced by its peak department, loaded through DeptUserTree. Results are keyed by id string,
 * so each organisation appears once before the insertion sort. The main method is a small demo of
 * the insertion step on strings.
 */
package com.sylarix.authorization.module.system.tree.util.deptuser;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.util.exception.AppException;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeptUserOrderUtil {
    
    /**
     * Returns an empty list when the map is null. The map is only read here, but
     * getDeptTreeByADeptList removes entries from the same map after this call, so ordering must
     * happen first.
     */
    public static List<SysFlowDept> getOrgOrderList(HashMap<String, SysFlowDept> adminDeptMap) throws AppException
    {
        List<SysFlowDept> orgList = new LinkedList<SysFlowDept>();
        if(adminDeptMap!=null){
            ///按进来的人员菜单管理权的机构，然后按机构确定人员顺序
            DeptUserTree treeTool = new DeptUserTree();
            ///创建部门树节点地图
        
            HashMap<String,SysFlowDept> orgMap = new HashMap<String, SysFlowDept>();
            for(Map.Entry<String, SysFlowDept> entry:adminDeptMap.entrySet()){
                SysFlowDept flowDept = entry.getValue();
                ////如果是同一个机构下的部门就跳过
                if(!orgMap.containsKey(flowDept.getPeakDeptid())){
                    // A superId of 0 marks a top-level organisation, which stands for itself. Any
                    // other department is swapped for its peak department, fetched by id, so all
                    // departments of one organisation collapse onto one key.
                    if(flowDept.getSuperId()==0){
                        ///放入机构树的顶层
                        orgMap.put(flowDept.getDeptid().toString(), flowDept);
                    }else{
                        ///放入对应机构的部门
                        orgMap.put(flowDept.getPeakDeptid().toString(), treeTool.getDeptById(flowDept.getPeakDeptid().toString()));
                    }
                }
            }
            // With a single organisation there is nothing to order.
            if(orgMap.size()==1){
                Collection<SysFlowDept> values = orgMap.values();
                for (SysFlowDept sysFlowDept : values) {
                    orgList.add(sysFlowDept);
                }
            }else{
                for(Map.Entry<String, SysFlowDept> org:orgMap.entrySet()){
                    SysFlowDept deptVo = org.getValue();
                    int size = orgList.size();
                    if(size == 0){  
                        orgList.add(deptVo);
                    } else{
                        ///查找插入
                        boolean inserted = false;
                        // Scans from the end and inserts after the last entry whose order number
                        // is not larger, so equal order numbers keep arrival order. Example: for
                        // orders [1, 3] and a new 2, i=1 fails (2<3) and i=0 passes, so it is
                        // inserted at 1, giving [1, 2, 3]. A new 0 passes nowhere and goes to
                        // index 0 below.
                        for(int i = size-1; i>=0;i--){
                            SysFlowDept flowDept=orgList.get(i);
                            if(deptVo.getOrderNo()>=flowDept.getOrderNo()){
                                orgList.add(i+1, deptVo);
                                inserted = true;
                                break;
                            }
                        }
                        if(!inserted){
                            ///比已排好的机构都靠前，插入第一位
                            orgList.add(0, deptVo);
                        }
                    }
                }
            }
        }
        return orgList;
    }

    /**
     * Prints 1, 2, 3: the forward scan finds 2>=1 at index 0 and inserts "2" at index 1.
     */
    public static void main(String[] args)
    {
        LinkedList<String> orgList = new LinkedList<String>();
        orgList.add("1");
        orgList.add("3");

        for(int i = 0;i<orgList.size();i++){
            if(2>=Integer.parseInt(orgList.get(i))){  
                orgList.add(i+1, "2");
                break;
            }
        }
        
        for(int i = 0 ;i<orgList.size();i++){
            System.out.println(orgList.get(i));
        }
    }
}
