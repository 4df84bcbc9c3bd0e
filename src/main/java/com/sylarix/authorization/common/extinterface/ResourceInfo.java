/*
 * Builds the resource lists a user may see in a subsystem, plus single-resource lookups by id or
 * tree id. The listing methods take the user id, subsystem id and role string either from the
 * session or from parameters. User "1" gets the unfiltered list. Any other user gets the same list
 * narrowed through ResourceTree.filterReByRole against the resources of their roles. ResourceTree
 * is created fresh for each call, and ISysResourceService is fetched by the bean name
 * "SysResourceService" whenever child or single-resource queries are needed. Only AppException is
 * caught in these methods, except getResObjInfoByTreeId, so other exceptions reach the caller.
 */
package com.sylarix.authorization.common.extinterface;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * @Title:  资源信息外部接口，该类主要提供外部相对资源的相关信息的获取
 */
public class ResourceInfo {

    /**
     * 日志记录器
     */
    private static LogHelper log = new LogHelper(ResourceInfo.class);
    /**
     * 获取顶级资源列表,分两种情况:
     * <p/>
     * 1.当前用户的userID==1的情况，获取所有的跟目录
     * <p/>
     * 2.依据当前用户的角色来判断放回资源列表
     *
     * @param request 身份信息
     * @return 资源列表
     */
    public List<SysResource> getTopResourceByCreeSystem(HttpServletRequest request) {
        // Starts as an empty list, which is also what an AppException resets it to. A null result
        // means only that one of the two lists was null.
        List<SysResource> sysResourceList = Collections.emptyList();

        try {
            ResourceTree tree = new ResourceTree();

            HttpSession session = request.getSession();
            // A null USERID in the session makes the equals call below throw NullPointerException,
            // which is not an AppException and so propagates.
            String userId = ParamUtils.getSession(session, "USERID");
            String cree_sub_id = ParamUtils.getSession(session, AuthorizationGlobalNames.CURR_SYSTEM_ID);

            // String.valueOf(1L) is "1", so only that exact user id skips role filtering.
            if (userId.equals(String.valueOf(1L))) {/*如果是系统管理*/
                sysResourceList = tree.getResListBySubIdNav(cree_sub_id);/*依据子系统ID获取下属层叠结构集*/
            } else {/*其他用户的情况下*/
                // Role ids are stored per subsystem under the key subsystem id + "|$|ROLE". For
                // example, subsystem "5" reads "5|$|ROLE".
                String roleStrings = ParamUtils.getSession(session, cree_sub_id + "|$|" + "ROLE");
                sysResourceList = tree.getResListBySubIdNav(cree_sub_id);/*子系统资源*/
                List<SysResource> listRe_Role = null;/*角色对应的资源*/
                listRe_Role = tree.getReByRole(roleStrings);/*获取角色对应的资源*/

                // Filtering needs both lists. If either is null the method returns null rather
                // than an empty list, so callers must check for both.
                if (sysResourceList != null && listRe_Role != null) {
                    List<SysResource> listResource_ = tree.filterReByRole(listRe_Role, sysResourceList);
                    sysResourceList = listResource_;
                } else {
                    sysResourceList = null;
                }
            }
        } catch (AppException e) { /**记录错误*/
            // The exception is logged with its message and cause.
            log.error(e.getMessage(), e);
            // On a service error the user sees no resources, and the partly built list is
            // discarded.
            sysResourceList = Collections.emptyList();
        }

        return sysResourceList;
    }


    /**
     * 获取顶级资源列表,分两种情况:
     * <p/>
     * 1.当前用户的userID==1的情况，获取所有的跟目录
     * <p/>
     * 2.依据当前用户的角色来判断放回资源列表
     *
     * @param request 身份信息
     * @param subId   资源所属子系统
     * @param userId  登录用户ID
     * @return 资源列表
     */
    public List<SysResource> getTopResourceByCreeSystem(HttpServletRequest request, String subId, String userId) {

        List<SysResource> sysResourceList = Collections.emptyList();
        try {
            ResourceTree tree = new ResourceTree();
            HttpSession session = request.getSession();
            // Only the role string still comes from the session here; the user id and subsystem
            // come from the caller. The role key is therefore built from subId, not from the
            // session's current subsystem.
            String cree_sub_id = subId;

            if (userId.equals(String.valueOf(1L))) {/**当前用户的userID==1的情况，获取所有的跟目录*/
                sysResourceList = tree.getResListBySubIdNav(cree_sub_id);/*依据子系统ID获取下属层叠结构集*/
            } else {/*其他用户的情况下*/
                String roleStrings = ParamUtils.getSession(session, cree_sub_id + "|$|" + "ROLE");
                sysResourceList = tree.getResListBySubIdNav(cree_sub_id);/*子系统资源*/
                List<SysResource> listRe_Role = null;/*角色对应的资源*/
                listRe_Role = tree.getReByRole(roleStrings);/*获取角色对应的资源*/

                if (sysResourceList != null && listRe_Role != null) {
                    List<SysResource> listResource_ = tree.filterReByRole(listRe_Role, sysResourceList);
                    sysResourceList = listResource_;
                } else {
                    sysResourceList = null;
                }
            }
        } catch (AppException e) {/** 记录错误日志*/
            log.error(e.getMessage(), e);
            sysResourceList = Collections.emptyList();
        }
        return sysResourceList;
    }

    /**
     * 获取顶级资源列表,分两种情况:
     * <p/>
     * 1.当前用户的userID==1的情况，获取所有的跟目录
     * <p/>
     * 2.依据当前用户的角色来判断放回资源列表
     *
     * @param userID  用户ID
     * @param subID   子系统ID
     * @param roleIDs 角色ID串
     * @param pid     父id，"0"表示子系统顶级
     * @return 资源列表
     */
    public List<SysResource> getTopResourceByUserID(String userID, String subID,String roleIDs,String pid) {
        List<SysResource> sysResourceList = Collections.emptyList();
        ISysResourceService sysResService=null;
        try {
            sysResService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
            ResourceTree tree = new ResourceTree();
            String userId = userID;
            String cree_sub_id =subID;
            if (userId.equals(String.valueOf(1L))) {/**当前用户的userID==1的情况，获取所有的跟目录*/
                // pid "0" means the subsystem's top level. Any other value must parse as a long,
                // or Long.valueOf throws NumberFormatException, which is not an AppException and
                // propagates.
                if(pid.equals("0")){
                    sysResourceList = tree.getResListBySubIdNav(cree_sub_id);/*依据子系统ID获取下属层叠结构集*/
                }else{
                    sysResourceList = sysResService.getChildResource(Long.valueOf(pid));
                }
                
            } else {/*其他用户的情况下*/
                // Unlike the request-based variants, the role ids come straight from the caller,
                // so this method needs no session.
                String roleStrings = roleIDs;
                // The base list is chosen by pid exactly as in the admin branch, and the role
                // filter is then applied to it.
                if(pid.equals("0")){
                    sysResourceList = tree.getResListBySubIdNav(cree_sub_id);/*依据子系统ID获取下属层叠结构集*/
                }else{
                    sysResourceList = sysResService.getChildResource(Long.valueOf(pid));
                }
                List<SysResource> listRe_Role = null;/*角色对应的资源*/
                listRe_Role = tree.getReByRole(roleStrings);/*获取角色对应的资源*/
                if (sysResourceList != null && listRe_Role != null) {
                    List<SysResource> listResource_ = tree.filterReByRole(listRe_Role, sysResourceList);
                    sysResourceList = listResource_;
                } else {
                    sysResourceList = null;
                }
            }

        } catch (AppException e) {/** 记录错误日志*/
            log.error(e.getMessage(), e);
            sysResourceList = Collections.emptyList();
        }
        return sysResourceList;
    }

    /**
     * 依据当前的子系统和选获取定的资源PID 获取直接下一级的资源列表
     *
     * @param request request
     * @param pId     父id
     * @return List<SysResource>
     */
    public List<SysResource> getTopResourceByCreeSystemAndPid(HttpServletRequest request, String pId) {
        List<SysResource> sysResourceList = Collections.emptyList();
        ISysResourceService sysResService=null;
        try {
            sysResService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
            ResourceTree tree = new ResourceTree();
            HttpSession session = request.getSession();
            String userId = ParamUtils.getSession(session, "USERID");
            // The current subsystem id is read only to build the role key. The children themselves
            // are chosen by pId alone.
            String cree_sub_id = ParamUtils.getSession(session, AuthorizationGlobalNames.CURR_SYSTEM_ID);
            if (userId.equals(String.valueOf(1L))) {/**当前用户的userID==1的情况  */
                // The admin gets every direct child of pId, with no role filtering.
                sysResourceList = sysResService.getChildResource(Long.valueOf(pId));
            } else {/*其他用户的情况下*/
                String roleStrings = ParamUtils.getSession(session, cree_sub_id + "|$|" + "ROLE");
                sysResourceList = sysResService.getChildResource(Long.valueOf(pId));
                List<SysResource> listRe_Role = null;/*角色对应的资源*/
                listRe_Role = tree.getReByRole(roleStrings);/*获取角色对应的资源*/
                if (sysResourceList != null && listRe_Role != null) {
                    List<SysResource> listResource_ = tree.filterReByRole(listRe_Role, sysResourceList);
                    sysResourceList = listResource_;
                } else {
                    sysResourceList = null;
                }
            }

        } catch (AppException e) {/** 记录错误日志*/
            log.error(e.getMessage(), e);
            sysResourceList = Collections.emptyList();
        }
        return sysResourceList;
    }
    
    /**
     * 依据当前的子系统和选获取定的资源PID 获取直接下一级的资源列表
     *
     * @param request   request
     * @param pId       父id
     * @param type      资源显示项(所有，显示，隐藏)
     * @return
     * List<SysResource>
     */
    public List<SysResource> getTopResourceByCreeSystemAndPid(
            HttpServletRequest request, String pId, String type) {
        List<SysResource> sysResourceList = Collections.emptyList();
        ISysResourceService sysResService =null;
        try {
            sysResService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
            ResourceTree tree = new ResourceTree();
            HttpSession session = request.getSession();
            String userId = ParamUtils.getSession(session, "USERID");
            String cree_sub_id = ParamUtils.getSession(session, AuthorizationGlobalNames.CURR_SYSTEM_ID);
            if (userId.equals(String.valueOf(1L))) {/**当前用户的userID==1的情况  */
                sysResourceList = sysResService.getChildResource(Long.valueOf(pId));
            } else {/*其他用户的情况下*/
                String roleStrings = ParamUtils.getSession(session, cree_sub_id + "|$|" + "ROLE");
                // The same child list as the admin branch, then narrowed by role below.
                sysResourceList = sysResService.getChildResource(Long.valueOf(pId));
                List<SysResource> listRe_Role = null;/* 角色对应的资源*/
                listRe_Role = tree.getReByRole(roleStrings);/* 获取角色对应的资源*/
                if (sysResourceList != null && listRe_Role != null) {
                    List<SysResource> listResource_ = tree.filterReByRole(listRe_Role, sysResourceList);
                    sysResourceList = listResource_;
                } else {
                    sysResourceList = null;
                }
            }

        } catch (AppException e) {/** 记录错误日志*/
            log.error(e.getMessage(), e);
            sysResourceList = Collections.emptyList();
        }
        // The display filter runs after the try block, so it also applies to the admin branch. It
        // is skipped when the list is null or empty, including the empty list from an
        // AppException.
        if (sysResourceList != null && sysResourceList.size() > 0) {
            Iterator<SysResource> iter = sysResourceList.iterator();
            SysResource rersource = null;
            while (iter.hasNext()) {
                rersource = iter.next();
                // Only resources whose isShow exactly equals type are kept. A null type throws
                // here whenever the list is non-empty.
                if (!type.equals(rersource.getIsShow())) {
                    iter.remove();
                }
            }
        }
        return sysResourceList;
    }

    /**
     * 根据资源ID 获取资源对象
     * @param resId 资源ID
     * @return   资源对象 SysResource
     */
    public  SysResource getResObjInfo(String resId){
        // The blank object is what the method returns when the bean lookup or the query throws
        // AppException.
        SysResource resObj = new SysResource();
        ISysResourceService sysResService = null;
        try {
            sysResService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
            resObj=sysResService.getSysResourceById(ConverterUtils.s2l(resId));
        } catch (AppException e) {
            // The error is only logged, and resObj keeps whatever it held before the failing step.
            log.error(e.getMessage(), e);
        }
        return resObj;
    }
    /**
     * 根据资源的treeId 获取指定资源信息
     * @param treeId
     * @return SysResource
     */
    public SysResource getResObjInfoByTreeId(String treeId){
        ISysResourceService sysResService =null; 
        SysResource resObj = new SysResource();
        try {
            sysResService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
            // This lookup catches every Exception, not just AppException, so a failed tree-id
            // query also returns the blank object created above.
            resObj=sysResService.getResourceByTreeId(treeId);
        } catch (Exception e) {
            log.error(e.getMessage(), e); 
        }
        return resObj ;
    }
}
