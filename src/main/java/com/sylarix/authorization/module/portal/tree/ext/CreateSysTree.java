/*
 * Builds JSON for the portal role tree from subsystem, portal sort and role records, fetched
 * through Spring beans looked up by name. The two root builders return one top-level node per
 * subsystem and per sort, each with parent 0 and an isParent flag that tells the client whether
 * the node can expand. User id 1 gets every subsystem and sort. Other users get the subsystems
 * listed in their id string and the sorts the sort service returns for their id. For an expanded
 * node, getPortalSysRole loads its roles and createRoleAsy hangs them under it. The root builders
 * print any exception and then return an empty string.
 */
package com.sylarix.authorization.module.portal.tree.ext;

import com.sylarix.authorization.expand.AuthBaseSymbol;
import com.sylarix.authorization.module.portal.sort.po.SysPortalSort;
import com.sylarix.authorization.module.portal.sort.service.SysPortalSortService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.itsubs.service.ISysSubRdInfoService;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.sysrole.po.SysRoleSyst;
import com.sylarix.authorization.module.system.sysrole.service.ISysRoleSystService;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CreateSysTree {

    /**
     * Returns JSON only when id is root_0. Any other id, or any exception before the tree is
     * serialized, gives an empty string.
     */
    public static String getSiteTreeRes(String id,String userId,String subIds,String resourceId){
        String json="";
        try {
            ISysSubRdInfoService  sysSubService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
            SysPortalSortService sortService = (SysPortalSortService) SpringBeanUtil.getBean("SysPortalSortService");
            List<SysSubRdInfo> subList;
            List<SysPortalSort> sortList;
            // When the user id converts to 1, every subsystem and sort is loaded; otherwise only
            // the subsystems listed in subIds and the sorts for that user are loaded.
            if(ConverterUtils.s2l(userId).equals(1L)){
                subList = sysSubService.getAllSubRdInfo();
                sortList = sortService.findAll();
            }else{
                // subIds holds subsystem ids separated by |$|. A non-numeric userId makes
                // Long.parseLong throw, which ends in the empty result.
                String[] ids= JStringToolkit.splitString(subIds,"|$|");
                subList = sysSubService.getSysSubRdInfoByIds(ids);
                sortList = sortService.getSysPortalSort(Long.parseLong(userId));
            }
            ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");


            if(id.equals("root_0")){
                AsyTree tree = new AsyTree();
                // Subsystem node ids are portal_sub_ plus the sub id, e.g. portal_sub_12, and the
                // sub id is also stored as subid, treeId and uuid.
                if(subList!=null)for(int i=0;i<subList.size();i++){
                    SysSubRdInfo info = (SysSubRdInfo) subList.get(i);
                    String subId = info.getSubId()+"";
                    List<SysResource> portletList = sysResourceService.getSysResourceBySubAndRtype(Long.parseLong(subId),
                            "5");
                    boolean isParent = false;
                    // A subsystem is marked expandable only when it has resources of type 5.
                    if(portletList!=null && portletList.size()>0)  isParent = true;
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("subid",subId);
                    map.put("treeId",subId);
                    map.put("uuid",subId);
                    map.put("uupid","0");
                    map.put("type", "portal");
                    map.put("isParent",isParent);
                    AsyTreeData da = new AsyTreeData("portal_sub_"+subId,info.getSubName(),"0",map);
                    tree.addTreeData(da);
                }
                if(sortList!=null){
                    for (int i = 0; i < sortList.size(); i++) {
                        SysPortalSort info =  sortList.get(i);
                        String sortId = info.getSortId()+"" ;
                        // Sort nodes are checked with the same lookup, using the sort id as its
                        // first argument.
                        List<SysResource> portletList = sysResourceService.getSysResourceBySubAndRtype(Long.parseLong(sortId),
                                "5");
                        boolean isParent = false;
                        if(portletList!=null && portletList.size()>0)  isParent = true;

                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("uuid",sortId);
                        map.put("uupid","0");
                        map.put("subid",sortId);
                        map.put("treeId",sortId);
                        // Sort nodes differ from subsystem nodes only by the portal_sort_ prefix
                        // and an extra id entry.
                        map.put("id",sortId);
                        map.put("type", "portal");
                        map.put("isParent",isParent);
                        AsyTreeData da = new AsyTreeData("portal_sort_"+sortId,info.getSortName(),"0",map);
                        tree.addTreeData(da);
                    }
                }
                // The tree is serialized only after both loops, so an exception in either one
                // discards all nodes.
                json = tree.createJsonTree();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Same root listing as getSiteTreeRes, except that a node is also expandable when it has
     * roles. A subsystem with roles but no type-5 resources can therefore still be opened.
     */
    public static String getSiteTreeResRole(String id,String userId,String subIds,String resourceId){
        String json="";
        try {
            ISysSubRdInfoService  sysSubService = (ISysSubRdInfoService) SpringBeanUtil.getBean("SysSubRdInfoService");
            SysPortalSortService sortService = (SysPortalSortService) SpringBeanUtil.getBean("SysPortalSortService");
            List<SysSubRdInfo> subList;
            List<SysPortalSort> sortList;
            if(ConverterUtils.s2l(userId).equals(1L)){
                subList = sysSubService.getAllSubRdInfo();
                sortList = sortService.findAll();
            }else{
                String[] ids= JStringToolkit.splitString(subIds,"|$|");
                subList = sysSubService.getSysSubRdInfoByIds(ids);
                sortList = sortService.getSysPortalSort(Long.parseLong(userId));
            }
            ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");


            if(id.equals("root_0")){
                AsyTree tree = new AsyTree();
                if(subList!=null)for(int i=0;i<subList.size();i++){
                    SysSubRdInfo info = (SysSubRdInfo) subList.get(i);
                    String subId = info.getSubId()+"";
                    List<SysResource> portletList = sysResourceService.getSysResourceBySubAndRtype(Long.parseLong(subId),
                            "5");
                    // This adds one role query per subsystem and per sort, on top of the resource
                    // query.
                    List<SysRoleSyst> p  = getPortalSysRole(subId);
                    boolean isParent = false;
                    // Either roles or type-5 resources make the node expandable; a null role list
                    // from a failed lookup counts as none.
                    if((p!=null && p.size()>0) || (portletList!=null && portletList.size()>0))  isParent = true;
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("subid",subId);
                    map.put("treeId",subId);
                    map.put("uuid",subId);
                    map.put("uupid","0");
                    map.put("type", "portal");
                    map.put("isParent",isParent);
                    AsyTreeData da = new AsyTreeData("portal_sub_"+subId,info.getSubName(),"0",map);
                    tree.addTreeData(da);
                }
                if(sortList!=null){
                    for (int i = 0; i < sortList.size(); i++) {
                        SysPortalSort info =  sortList.get(i);
                        String sortId = info.getSortId()+"" ;
                        List<SysResource> portletList = sysResourceService.getSysResourceBySubAndRtype(Long.parseLong(sortId),
                                "5");
                        List<SysRoleSyst> p  = getPortalSysRole(sortId);
                        boolean isParent = false;
                        if((p!=null && p.size()>0) || (portletList!=null && portletList.size()>0))  isParent = true;

                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("uuid",sortId);
                        map.put("uupid","0");
                        map.put("subid",sortId);
                        map.put("treeId",sortId);
                        map.put("id",sortId);
                        map.put("type", "portal");
                        map.put("isParent",isParent);
                        AsyTreeData da = new AsyTreeData("portal_sort_"+sortId,info.getSortName(),"0",map);
                        tree.addTreeData(da);
                    }
                }
                json = tree.createJsonTree();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Queries roles by a property map: the subsystem's subId as a long, flag 2 and status 1. A
     * non-numeric subId or a failing service is printed and yields null, so callers must check for
     * null.
     */
    public static List<SysRoleSyst> getPortalSysRole(String subId)
    {
        List<SysRoleSyst> sysRoleSysts = null;
        try {
            Map<String, Object> prop = new HashMap<String, Object>();
            prop.put("sysSubRdInfo.subId",Long.parseLong(subId));
            prop.put("flag", "2");
            prop.put("status","1");
            ISysRoleSystService iSysRoleSystService = (ISysRoleSystService) SpringBeanUtil.getBean("SysRoleSystService");
            sysRoleSysts = iSysRoleSystService.getSysRoleSysts(prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sysRoleSysts;
    }

    /**
     * Appends one role node per record to the given tree and returns that same tree; a null list
     * leaves the tree unchanged.
     */
    public static AsyTree createRoleAsy(AsyTree roleAsy,List<SysRoleSyst> roleSysList,HttpServletRequest request,String subId){
        AsyTree tree = roleAsy;

        Map<String, Object> treeMap = new HashMap<String, Object>();
        if(roleSysList!=null)
        {
            String pre  = request.getParameter("id");
            // The request's id is cut after its last underscore, e.g. portal_sub_12 gives
            // portal_sub_. With no underscore, lastIndexOf is -1 and the prefix becomes empty; a
            // missing id leaves pre null.
            if(pre!=null && !pre.equals("")) pre=  pre.substring(0,pre.lastIndexOf("_")+1);
            for(int i=0;i<roleSysList.size();i++){
                SysRoleSyst r = roleSysList.get(i);
                String id = String.valueOf(r.getRlsyId());
                String name = r.getRlsyNm();

                treeMap.put("uuid",id);
                // uupid is the role's resource id, and treeMap is one map refilled for each role
                // before its node is built.
                treeMap.put("uupid",r.getResourceId());
                treeMap.put("subid",subId);
                treeMap.put("type", "role");
                treeMap.put("icon",request.getContextPath()+ AuthBaseSymbol.ROLE_TREE_ICON);

                // The parent id is the prefix plus the role's resource id, so the node attaches to
                // the tree node named with the same prefix. A null pre puts the text null in
                // front.
                AsyTreeData treeNode = new AsyTreeData("sysrole_" + id,name,pre+r.getResourceId(),treeMap);

                tree.addTreeData(treeNode);
            }
        }
        return tree;

    }

    /**
     * Joins the sub ids with commas (3 and 7 give 3,7), fetches their portal resources in one
     * query and maps each resource's super id to its id. An empty list skips the query and returns
     * an empty map.
     */
    private static HashMap<String, String> getSubResourceBySubId(List<SysSubRdInfo> subList) {

        HashMap<String, String> map = new HashMap<String, String>();
        String subIdStr = "";
        for (int i = 0; i < subList.size(); i++) {
            SysSubRdInfo info = (SysSubRdInfo) subList.get(i);
            if (subIdStr.equals(""))
                subIdStr = info.getSubId() + "";
            else
                subIdStr += "," + info.getSubId();
        }
        if(!subIdStr.equals("")){
            ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
            List<SysResource> resList = sysResService.findByPortalSubResBySubId(subIdStr);

            if (resList != null)
                for (int i = 0; i < resList.size(); i++) {
                    SysResource resource = resList.get(i);
                    // When two resources share a super id, the later one overwrites the earlier.
                    map.put(resource.getSuperId() + "", resource.getId() + "");

                }
        }
        return map;
    }

    /**
     * Same as getSubResourceBySubId, but keyed by portal sort ids and using the sort-based
     * resource query.
     */
    private static HashMap<String, String> getSubResorceBySortId(List<SysPortalSort> sortList) {
        HashMap<String, String> map = new HashMap<String, String>();
        String sortIdStr = "";
        for (int i = 0; i < sortList.size(); i++) {
            SysPortalSort info = (SysPortalSort) sortList.get(i);
            if (sortIdStr.equals(""))
                sortIdStr = info.getSortId() + "";
            else
                sortIdStr += "," + info.getSortId();
        }
        if(!sortIdStr.equals("")){
            ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");

            List<SysResource> resList = sysResService.findPortalSubResBySortIdStr(sortIdStr);

            if (resList != null)
                for (int i = 0; i < resList.size(); i++) {
                    SysResource resource = resList.get(i);
                    map.put(resource.getSuperId() + "", resource.getId() + "");
                }
        }
        return map;
    }

}
