/*
 * Builds department-and-user trees for name searches and returns them as the arrays that
 * AsyTree.createJsonArrayTree produces. queryDeptUserTreeByName restricts the tree to what one
 * user administers. getDeptTreeByADeptList lays out the organisations and admin departments, then
 * a stack of admin departments is expanded one level per pop through createDeptAsyArr, toward each
 * matched department. queryTreeByName ignores admin rights and climbs from every match to the top
 * through queryTreeByList. Database lookups go mainly through the shared deptUserTree, and the
 * constructor's path prefixes the icon of each user node.
 */
package com.sylarix.authorization.module.system.tree.util.deptuser;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.tree.DeptUserTree;
import com.sylarix.authorization.module.system.usercarrier.po.SysUserDprb;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.exception.AppException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class QueryDeptUserUtil {
    
    private DeptUserTree deptUserTree = new DeptUserTree();
    
    /**
     * Prefix joined with AuthBaseSymbol.USER_TREE_ICON to form the icon of each user node. It
     * stays empty until the constructor sets it.
     */
    private String path = "";
    
    public QueryDeptUserUtil(String path){
        this.path = path;
    }
    
    /**
     * Searches departments and users by name and returns a tree limited to the departments userId
     * administers. deptMap holds the matched ("goal") department ids that are not yet reached, and
     * openMap records which goals must open to show users ("true") and which need not ("false").
     * When nothing matches, it returns the peak departments of userId's admin rights instead.
     */
    public String[] queryDeptUserTreeByName(String qname, String userId) throws AppException
    {
        //查询到的部门
        List<SysFlowDept> deptList = deptUserTree.getDeptByName(qname, "0");
        //查询到的人
        List<SysUserDprb> userList = deptUserTree.getUserByName(qname, "0");
        
        ///以上两个list中所有部门的非组织权限非顶层机构部门
        HashMap<String,String> deptMap = new HashMap<String, String>();
        ///查询到的用户
        HashMap<String,String> userMap = new HashMap<String, String>();
        ///保存需要自动展开的节点和他的非组织顶层父级
        HashMap<String,String> openMap = new HashMap<String, String>();
        
        if(deptList==null){
            deptList = new ArrayList<SysFlowDept>();
        }else{
            for (int i = 0; i < deptList.size(); i++) {
                SysFlowDept flowDept = deptList.get(i);
                // Departments matched by name are goals, but they do not open on their own.
                deptMap.put(flowDept.getDeptid().toString(), "false");
                ///不需要展开
                openMap.put(flowDept.getDeptid().toString(), "false");
            }
        }
        
        if(userList!=null){
            for (int i = 0; i < userList.size(); i++) {
                SysUserDprb userDprb = userList.get(i);
                userMap.put(userDprb.getSysFlowUser().getUserid().toString(), "");
                ///用户所在部门
                SysFlowDept dept = userList.get(i).getSysFlowDept();
                // A user's department becomes a goal only once, because a second user in it finds
                // the id already in deptMap. Its openMap entry is set to "true" even when the
                // department also matched by name, so it opens to show the user.
                if(!deptMap.containsKey(dept.getDeptid().toString())){
                    ////把所对应的部门也加入节点
                    deptList.add(dept);
                }
                deptMap.put(dept.getDeptid().toString(), "");
                ///需要展开
                openMap.put(dept.getDeptid().toString(), "true");
            }
        }
        
        /////////初始节点准备结束后开始循环
        if(deptList.size()>0){
            ///拉出当前用户所有非组织权限
            List<SysFlowDept> adminList = deptUserTree.getDeptsByDptmAdmin(userId);
            HashMap<String,SysFlowDept> adminMap = new HashMap<String, SysFlowDept>();
            Stack<SysFlowDept> adminStack = new Stack<SysFlowDept>();
            
            // Each admin department seeds the stack. An admin department that is itself a goal
            // stops counting as a goal.
            for (int i = 0; i < adminList.size(); i++) {
                SysFlowDept dept = adminList.get(i);
                adminMap.put(dept.getDeptid().toString(), dept);
                adminStack.push(dept);
                if(deptMap.containsKey(dept.getDeptid().toString())){
                    deptMap.remove(dept.getDeptid().toString());
                    deptList.remove(dept);
                }
            }
            
            // adminMap is consumed here: getDeptTreeByADeptList removes each admin department it
            // places, so the map must not be relied on after this call.
            AsyTree tree = getDeptTreeByADeptList(adminMap, adminList, deptList, openMap);
            
            ///////////把过滤一层下一组节点
            
            List<SysFlowDept> goalIsAdminFather = deptUserTree.deptRightFilter(deptList, adminList);
            if(goalIsAdminFather!=null){
                for (int i = 0; i < goalIsAdminFather.size(); i++) {
                    deptMap.remove(goalIsAdminFather.get(i).getDeptid().toString());
                    deptList.remove(goalIsAdminFather.get(i));
                }
            }
            // Only the stack decides when this ends. The break below fires whenever the stack is
            // empty, whatever deptMap still holds.
            while((deptMap!=null&&deptMap.size()>0) 
                    ||  (!adminStack.isEmpty())){
                ///没有可继续展开的管理权部门
                if(adminStack.isEmpty()){
                    break;
                }
                
                // Popping makes the walk depth-first. A department is expanded only if some
                // remaining goal lies under its treeId. Its users are then added with admin
                // rights, and its direct children become nodes.
                SysFlowDept flowDept = adminStack.pop();
                if(deptUserTree.containsChildOfTreeId(deptList, flowDept.getTreeId())){
                    String treeId = flowDept.getTreeId();
                    ///子节点的下一级
                    List<SysFlowDept> subDeptList = deptUserTree.getDeptNodeByTree_id(treeId);
                    List<SysUserDprb> sysUserDprb = deptUserTree.getUserbyDeptID(treeId);
                    tree = DeptUserTreeUtil.createUserAsyArr(tree,sysUserDprb,"admin",treeId,path+AuthBaseSymbol.USER_TREE_ICON);
                    if(null!=subDeptList&&subDeptList.size()>0){
                        for (int i = 0; i < subDeptList.size(); i++) {
                            SysFlowDept deptVo = subDeptList.get(i);
                            if(deptMap.containsKey(deptVo.getDeptid().toString())){
                                deptMap.remove(deptVo.getDeptid().toString());
                                deptList.remove(deptVo);
                            }
                        }
                        // Only children returned by deptRightFilter that still have a goal below
                        // them are pushed, so branches without goals stop here.
                        List<SysFlowDept> subAdminList = deptUserTree.deptRightFilter(subDeptList, adminList);
                        if(subAdminList!=null){
                            for (int i = 0; i < subAdminList.size(); i++) {
                                SysFlowDept subDept = subAdminList.get(i);
                                if(deptUserTree.containsChildOfTreeId(deptList, subDept.getTreeId())){
                                    ////添加到权限节点中
                                    adminStack.push(subDept);
                                }
                            }
                        }
                        // Children just removed as goals can still open through an openMap entry
                        // of "true".
                        tree = createDeptAsyArr(tree, subDeptList, subAdminList, treeId,"admin", deptList, openMap);
                    }
                }
            }
            return tree.createJsonArrayTree();
        }else{
            // No match at all, so the result falls back to the peak departments of userId's admin
            // rights.
            return deptUserTree.getDeptPeakByAdminToArr(userId);
        }
    }
    
    /**
     * Adds one dept node per department under superTreeId. Each department's right is computed
     * from the right parameter, which is the parent's right.
     */
    private AsyTree createDeptAsyArr(AsyTree tree,List<SysFlowDept> deptList,List<SysFlowDept> adminDeptList,String superTreeId,String right,List<SysFlowDept> goalDeptList,HashMap<String,String> deptMap) throws AppException
    {
        if(deptList!=null){
            for (int i = 0; i < deptList.size(); i++) {
                SysFlowDept flowDept = deptList.get(i);
                Map<String, Object> treeMap = new HashMap<String, Object>();
                treeMap.put("treeId", flowDept.getTreeId());
                treeMap.put("type", "dept");
                treeMap.put("deptlevel", flowDept.getSysDptmLvel().getDeptlevel().toString()); 
                treeMap.put("peak_deptId", String.valueOf(flowDept.getPeakDeptid()));
                treeMap.put("superTreeId", superTreeId);
                boolean isParent = false;
                if(DeptUserTreeUtil.isHaveSub(flowDept.getDeptid().toString(), flowDept.getTreeId())){
                    isParent = true;
                }
                treeMap.put("isParent", isParent);
                // Rights: "admin" if the dept is in the admin list. Otherwise it keeps "admin"
                // only when the parent's right is "admin" and getDptmAdmin() is an empty
                // string. In all other cases it becomes "view".
                String nodeRight;
                if(DeptUserTreeUtil.isHaveManage(flowDept.getDeptid(),adminDeptList)){
                    nodeRight = "admin";
                }else if(right.equals("admin")&&flowDept.getDptmAdmin()!=null&&flowDept.getDptmAdmin().equals("")){
                    nodeRight = "admin";
                }else{
                    nodeRight = "view";
                }
                treeMap.put("rights", nodeRight);
                
                // deptMap here is the caller's openMap. A department opens, and its users are
                // loaded, when a goal lies under it or it holds a matched user.
                String isUserSuper = deptMap.get(flowDept.getDeptid().toString());
                if(deptUserTree.containsChildOfTreeId(goalDeptList, flowDept.getTreeId())||(isUserSuper!=null&&isUserSuper.equals("true"))){
                    treeMap.put("open", true);
                    List<SysUserDprb> userList = deptUserTree.getUserbyDeptID(flowDept.getTreeId());
                    tree = DeptUserTreeUtil.createUserAsyArr(tree,userList, flowDept.getTreeId(), path+AuthBaseSymbol.USER_TREE_ICON);
                }else{
                    treeMap.put("open", false);
                }
                treeMap.put("uuid",flowDept.getDeptid());
                treeMap.put("uupid",flowDept.getSuperId());
                // The node id is "dept_" plus deptid, and the parent id is "dept_" plus superId.
                // superTreeId is kept only as an attribute.
                AsyTreeData treeNode = new AsyTreeData("dept_" + flowDept.getDeptid(), flowDept.getDeptname(), "dept_"
                        + flowDept.getSuperId(), treeMap);
                tree.addTreeDataToList(treeNode);
            }
        }
        return tree;
    }
    
    /**
     * Lays out the top of the restricted tree. Organisations arrive ordered by DeptUserOrderUtil.
     * One the user administers becomes an admin root under "root_0". Otherwise it becomes an open
     * view-only root, and its descendants are searched one generation at a time until every admin
     * department in adminDeptMap is placed or no generation is left. Entries leave adminDeptMap as
     * they are placed, so the caller's map shrinks.
     */
    public AsyTree getDeptTreeByADeptList(HashMap<String,SysFlowDept> adminDeptMap,List<SysFlowDept> adminDeptes,List<SysFlowDept> goalDeptList,HashMap<String,String> goalOpenMap) throws AppException
    {
        AsyTree tree = new AsyTree();
        
        // Ordering reads adminDeptMap before any entry is removed below.
        List<SysFlowDept> orgList = DeptUserOrderUtil.getOrgOrderList(adminDeptMap);
        
        DeptUserTree treeTool = new DeptUserTree();
        ///创建部门树节点地图
        HashMap<String,SysFlowDept> findDeptMap = new HashMap<String, SysFlowDept>();
        
        for (int k = 0; k < orgList.size(); k++) {
            SysFlowDept deptVo = orgList.get(k);
            boolean isGoalFather = deptUserTree.containsChildOfTreeId(goalDeptList, deptVo.getTreeId());
            ////如果是当前人有权限的部门
            if(adminDeptMap.containsKey(deptVo.getDeptid().toString())){
                boolean isOpen = false;
                String isUserOpen = goalOpenMap.get(deptVo.getDeptid().toString());
                // Opening also adds the department's users as its children.
                if(isGoalFather||(isUserOpen!=null&&isUserOpen.equals("true"))){
                    isOpen = true;
                    List<SysUserDprb> userList = deptUserTree.getUserbyDeptID(deptVo.getTreeId());
                    tree = DeptUserTreeUtil.createUserAsyArr(tree,userList, deptVo.getTreeId(), path+AuthBaseSymbol.USER_TREE_ICON);
                }
                AsyTreeData treeData = DeptUserTreeUtil.createDeptAsy(deptVo, "root_0", "admin", isOpen);
                tree.addTreeDataToList(treeData);
                ///把找到的管理权部门清除
                adminDeptMap.remove(deptVo.getDeptid().toString());
                
            }else{
                ///否则就是顶层是无权限机构或部门，从顶层加入无权限的顶层节点
                AsyTreeData treeData = DeptUserTreeUtil.createDeptAsy(deptVo, "root_0", "view",true);
                tree.addTreeDataToList(treeData);
                // Each loop pass handles one generation. It keeps the departments deptRightFilter
                // returns, places them, and gathers the children of those not placed as admin. The
                // loop stops once adminDeptMap is empty or a generation yields nothing, and it
                // does not run at all when earlier organisations already placed every admin
                // department.
                List<SysFlowDept> subDeptList = treeTool.getDeptNodeByTree_id(deptVo.getTreeId());
                ///当前节点的下一级节点
                while(adminDeptMap.size()>0&&!subDeptList.isEmpty()){
                    List<SysFlowDept> adminSubList = treeTool.deptRightFilter(subDeptList,adminDeptes);
                    if(adminSubList!=null&&adminSubList.size()>0){
                        for (int i = 0; i < adminSubList.size(); i++) {
                            SysFlowDept subDeptVo = adminSubList.get(i);
                            isGoalFather = deptUserTree.containsChildOfTreeId(goalDeptList, subDeptVo.getTreeId());
                            // Departments that pass the filter but are not in adminDeptMap become
                            // open view-only nodes, linking deeper admin departments to the root.
                            if(adminDeptMap.containsKey(subDeptVo.getDeptid().toString())){
                                String isUserOpen = goalOpenMap.get(subDeptVo.getDeptid().toString());
                                boolean isOpen = false;
                                ////如果目标节点下存在登陆人的管理部门
                                if(isGoalFather||(isUserOpen!=null&&isUserOpen.equals("true"))){
                                    isOpen = true;
                                    List<SysUserDprb> userList = deptUserTree.getUserbyDeptID(subDeptVo.getTreeId());
                                    tree = DeptUserTreeUtil.createUserAsyArr(tree,userList, subDeptVo.getTreeId(), path+AuthBaseSymbol.USER_TREE_ICON);
                                }
                                treeData = DeptUserTreeUtil.createDeptAsy(subDeptVo, subDeptVo.getSuperId().toString(), "admin", isOpen);
                                tree.addTreeDataToList(treeData);
                                ///把找到的管理权部门清除
                                adminDeptMap.remove(subDeptVo.getDeptid().toString());
                                // findDeptMap spans all organisations. Departments recorded here
                                // are not descended further in the next-generation step.
                                findDeptMap.put(subDeptVo.getDeptid().toString(), subDeptVo);
                            }else{
                                treeData = DeptUserTreeUtil.createDeptAsy(subDeptVo, subDeptVo.getSuperId().toString(), "view",true);
                                tree.addTreeDataToList(treeData);
                            }
                        }
                    }
                    List<SysFlowDept> nexDeptList = new ArrayList<SysFlowDept>();
                    
                    for (int i = 0; adminSubList!=null && i < adminSubList.size(); i++) {
                        SysFlowDept subDeptVo = adminSubList.get(i);
                        ///当前子部门中不是本次找到的部门，就可以继续遍历下下级
                        if(!findDeptMap.containsKey(subDeptVo.getDeptid().toString())){
                            nexDeptList.addAll(treeTool.getDeptNodeByTree_id(subDeptVo.getTreeId()));
                        }
                    }
                    // subDeptList is refilled in place, so the loop condition sees the next
                    // generation.
                    subDeptList.clear();
                    subDeptList.addAll(nexDeptList);
                }
            }
        }
        return tree;
    }
    
    /**
     * Returns the goal departments whose ids fall inside the admin set, after widening that set by
     * one generation. Children of each original admin department that deptRightFilter returns are
     * appended to adminDeptList, which the caller sees changed. Appended departments are not
     * pushed, so they are not expanded in turn. A null adminDeptList gives an empty list.
     */
    private List<SysFlowDept> getAdminAndGoalDept(List<SysFlowDept> adminDeptList,List<SysFlowDept> goalDeptList) throws AppException
    {
        List<SysFlowDept> adminAndGoalDeptList = new ArrayList<SysFlowDept>();
        if(adminDeptList!=null){
            Stack<SysFlowDept> superStack = new Stack<SysFlowDept>();
            HashMap<String,SysFlowDept> adminMap = new HashMap<String, SysFlowDept>();
            ///初始化一些数据，地图，栈
            for (int i = 0; i < adminDeptList.size(); i++) {
                SysFlowDept dept = adminDeptList.get(i);
                adminMap.put(dept.getDeptid().toString(), dept);
                superStack.push(dept);
            }
            ///遍历数据库当条件，存在子级就加入管理权部门否者跳过
            while(!superStack.isEmpty()){
                SysFlowDept dept = superStack.pop();
                List<SysFlowDept> subDeptList = deptUserTree.getDeptNodeByTree_id(dept.getTreeId());
                List<SysFlowDept> subAdminList = deptUserTree.deptRightFilter(subDeptList,adminDeptList);
                if(subAdminList!=null){
                    for (int k = 0; k < subAdminList.size(); k++) {
                        SysFlowDept deptVo = subAdminList.get(k);
                        if(!adminMap.containsKey(deptVo.getDeptid().toString())){
                            adminDeptList.add(deptVo);
                            adminMap.put(deptVo.getDeptid().toString(), deptVo);
                        }
                    }
                }
            }
            ///其它非管理权权部门以及其父级不用考虑
            for (int i = 0; i < goalDeptList.size(); i++) {
                SysFlowDept dept = goalDeptList.get(i);
                ///如果当前节点在管理权节点里面，放入目标节点,这个节点关系是正确
                if(adminMap.containsKey(dept.getDeptid().toString())){
                    adminAndGoalDeptList.add(dept);
                }
            }
        }
        return adminAndGoalDeptList;
    }
    
    /**
     * Searches departments and users by name with no admin restriction and builds a tree running
     * from every match up to the top. Each user's department joins the match list once, keyed by
     * id. Passing a List selects the first queryTreeByList overload. Any AppException from it is
     * printed and replaced by the top-level tree with admin rights.
     */
    public  String[] queryTreeByName(String name) throws AppException
    {
        //查询到的部门
        List<SysFlowDept> deptList = deptUserTree.getDeptByName(name, "0");
        //查询到的人
        List<SysUserDprb> userList = deptUserTree.getUserByName(name, "0");
        HashMap<String,SysFlowDept> deptMap = new HashMap<String, SysFlowDept>();
        if(deptList==null){
            deptList = new ArrayList<SysFlowDept>();
        }else{
            for (int i = 0; i < deptList.size(); i++) {
                SysFlowDept flowDept = deptList.get(i);
                deptMap.put(flowDept.getDeptid().toString(), flowDept);
            }
        }
        
        if(userList!=null){
            for (int i = 0; i < userList.size(); i++) {
                SysUserDprb userDprb = userList.get(i);
                SysFlowDept dept = userDprb.getSysFlowDept();
                if(!deptMap.containsKey(dept.getDeptid().toString())){
                    deptList.add(dept);
                    deptMap.put(dept.getDeptid().toString(), dept);
                }
            }
        }
        
        try {
            return queryTreeByList("0", deptList, userList, "1");
        }
        catch (AppException e) {
            e.printStackTrace();
            return deptUserTree.getTopDeptTreeRightArr("admin");
        }
    }
    
    /**
     * Adds every found user as an admin leaf under its department's treeId, then climbs from each
     * matched department. superMap records each id before it is pushed, so no id is pushed twice.
     * A popped department is looked up and, when the checks pass, added as an open node, and its
     * superId is pushed until "0" or topId is reached. With no department it returns the top-level
     * tree when userId is "1", or else that user's admin peaks, and the user nodes are not
     * returned.
     */
    private String[] queryTreeByList(String topId,List<SysFlowDept> deptList,List<SysUserDprb> sysUserDprbs,String userId) throws AppException
    {
        AsyTree tree = new AsyTree();
        ////将已经找到的人按加入节点map和节点中
        if(sysUserDprbs!=null&&sysUserDprbs.size()>0){
            for (int i = 0; i < sysUserDprbs.size(); i++) {
                SysUserDprb sysUserDprb = sysUserDprbs.get(i);
                AsyTreeData treeData = DeptUserTreeUtil.createUserAsyData(sysUserDprb, "admin", sysUserDprb.getSysFlowDept().getTreeId(),path+AuthBaseSymbol.USER_TREE_ICON);
                tree.addTreeDataToList(treeData);
            }
        }
        //准备部门信息开始找出所有父级节点添加到同一额节点列表中
        if(deptList!=null&&deptList.size()>0){
            HashMap<String,String> openMap = new HashMap<String, String>();
            Stack<String> superStack = new Stack<String>();
            HashMap<String,String> superMap = new HashMap<String, String>();
            for(int i=0;i<deptList.size();i++){
                SysFlowDept flowDept = deptList.get(i);
                String deptId = flowDept.getDeptid().toString();
                ///把每一个自身加入栈，map(为之后防重),map（openMap 保存是否展开节点）
                if(!superMap.containsKey(deptId)){
                    superStack.push(deptId);
                    superMap.put(deptId, "open");
                    openMap.put(deptId, "open");
                }
            }
            ///进行遍历一直找到顶级
            while(!superStack.isEmpty()){
                String superId = superStack.pop();
                // A null lookup skips both the node and the parent push.
                SysFlowDept superDeptVo = deptUserTree.getDeptById(superId);
                if(superDeptVo!=null&&!superDeptVo.getDeptid().equals("") && !superMap.containsKey(superDeptVo.getDeptid()) && !superDeptVo.getDeptid().equals(topId)){
                    AsyTreeData treeData = new AsyTreeData("dept_"+superDeptVo.getDeptid(),superDeptVo.getDeptname(),"dept_"+superDeptVo.getSuperId(),doDeptOtherAttr(superDeptVo, true));
                    tree.addTreeDataToList(treeData);
                }
                
                // Id "0" ends the climb, so nothing above it is pushed.
                if(superId==null||superId.equals("0")){
                    ///已经到达最顶层
                }else{
                    // A failure while pushing the parent is printed and ends only this branch; the
                    // loop goes on with the rest of the stack.
                    try {
                        if(superDeptVo!=null &&!superDeptVo.getDeptid().equals("")&&!superMap.containsKey(superDeptVo.getSuperId().toString()) && !superDeptVo.getDeptid().equals(topId)){
                            superMap.put(superDeptVo.getSuperId().toString(), "");
                            superStack.push(superDeptVo.getSuperId().toString());
                            // The parent inherits the child's open marker, so each ancestor
                            // reached gets an openMap entry.
                            openMap.put(superDeptVo.getSuperId().toString(), openMap.get(superId));
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return tree.createJsonArrayTree();
        }else{
            if(userId.equals("1")){
                return deptUserTree.getTopDeptTreeRightArr("admin");
            }else{
                return deptUserTree.getDeptPeakByAdminToArr(userId);
            }
        }
    }
    
    /**
     * Climbs from the matched departments in the same way. For each popped id, however, it adds
     * that department's users and all of its direct sub-departments, not the department itself, so
     * every level along the path is shown in full. A sub-department opens only when its id is in
     * openMap, that is, when it is a match or an ancestor reached by the climb.
     */
    private String[] queryTreeByList(String topId,List<SysFlowDept> deptList,HashMap<String,String> userMap,String userId) throws AppException
    {
        AsyTree tree = new AsyTree();

        
        //准备部门信息开始找出所有父级节点添加到同一额节点列表中
        if(deptList!=null&&deptList.size()>0){
            HashMap<String,String> openMap = new HashMap<String, String>();
            Stack<String> superStack = new Stack<String>();
            HashMap<String,String> superMap = new HashMap<String, String>();
            for(int i=0;i<deptList.size();i++){
                SysFlowDept flowDept = deptList.get(i);
                String deptId = flowDept.getDeptid().toString();
                ///把每一个自身加入栈，map(为之后防重),map（openMap 保存是否展开节点）
                if(!superMap.containsKey(deptId)){
                    superStack.push(deptId);
                    superMap.put(deptId, "open");
                    openMap.put(deptId, "open");
                }
            }
            ///进行遍历一直找到顶级
            while(!superStack.isEmpty()){
                String superId = superStack.pop();
                SysFlowDept superDeptVo = deptUserTree.getDeptById(superId);
                
                List<SysFlowDept> subDeptList = deptUserTree.getDeptNodeBySID(superId);
                // Users are looked up by the numeric id, so every popped id, including "0", must
                // parse as a long, and this parse is outside the try below.
                List<SysUserDprb> sysUserDprbs = deptUserTree.getUserbyDeptID(Long.valueOf(superId).longValue());
                if(sysUserDprbs!=null&&sysUserDprbs.size()>0){
                    for (int i = 0; i < sysUserDprbs.size(); i++) {
                        SysUserDprb sysUserDprb = sysUserDprbs.get(i);
                        AsyTreeData treeData = DeptUserTreeUtil.createUserAsyData(sysUserDprb, "admin", superDeptVo.getTreeId(),path+AuthBaseSymbol.USER_TREE_ICON);
                        tree.addTreeDataToList(treeData);
                    }
                }
                if(subDeptList!=null){
                    for (int i = 0; i < subDeptList.size(); i++) {
                        SysFlowDept subDept = subDeptList.get(i);
                        boolean open = false;
                        // Any openMap entry counts, whatever its value.
                        if(openMap.containsKey(subDept.getDeptid().toString())){
                            open = true;
                        }
                        AsyTreeData treeData = new AsyTreeData("dept_"+subDept.getDeptid(),subDept.getDeptname(),"dept_"+superId,doDeptOtherAttr(subDept, open));
                        tree.addTreeDataToList(treeData);
                    }
                }
                
                
                
                if(superId==null||superId.equals("0")){
                    ///已经到达最顶层
                }else{
                    try {
                        if(superDeptVo!=null &&!superDeptVo.getDeptid().equals("")&&!superMap.containsKey(superDeptVo.getSuperId().toString()) && !superDeptVo.getDeptid().equals(topId)){
                            superMap.put(superDeptVo.getSuperId().toString(), "");
                            superStack.push(superDeptVo.getSuperId().toString());
                            openMap.put(superDeptVo.getSuperId().toString(), openMap.get(superId));
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
            }
            return tree.createJsonArrayTree();
        }else{
            if(userId.equals("1")){
                return deptUserTree.getTopDeptTreeRightArr("admin");
            }else{
                return deptUserTree.getDeptPeakByAdminToArr(userId);
            }
        }
        
    }
    
    /**
     * Builds the attributes shared by department nodes. A department with sub-departments is a
     * parent, and one without gets nocheck set to true. If the lookup throws AppException, the
     * error is printed and the node is treated as a non-parent without nocheck.
     */
    private HashMap<String, Object> doDeptOtherAttr(SysFlowDept sysFlowDept)
    {
        HashMap<String, Object> attrMap = new HashMap<String, Object>();
        boolean isParent = false;
        try {
            List<SysFlowDept> subDepts = deptUserTree.getDeptNodeBySID(sysFlowDept.getDeptid().toString());
            if(subDepts!=null&&subDepts.size()>0){
                isParent=true;
            }else{
                attrMap.put("nocheck", true);
            }
        }
        catch (AppException e) {
            e.printStackTrace();
        }
        
        attrMap.put("type", "dept");
        attrMap.put("isParent", isParent);
        attrMap.put("uuid",sysFlowDept.getDeptid());
        attrMap.put("uupid",sysFlowDept.getSuperId());
        return attrMap;
    }

    /**
     * Adds the open flag on top of the shared attributes.
     */
    private HashMap<String, Object> doDeptOtherAttr(SysFlowDept sysFlowDept,boolean isOpen)
    {
        HashMap<String, Object> attrMap = doDeptOtherAttr(sysFlowDept);
        attrMap.put("open", isOpen);
        attrMap.put("uuid",sysFlowDept.getDeptid());
        attrMap.put("uupid",sysFlowDept.getSuperId());
        return attrMap;
    }
}
