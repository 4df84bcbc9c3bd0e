/*
 * Builds portal navigation and resource trees, either as JSON for asynchronous tree widgets or as
 * role-filtered lists. Navigation entries come from the portalService bean and resources from the
 * SysResourceService bean. Role checks compare entries with what a role may use: by tree-id
 * ancestry in filterNavByRoleNav, by exact id in ishaveRight, and through the shared ResourceTree
 * for resources. The JSON builders turn each entry into an AsyTreeData whose extra attributes sit
 * in one map refilled per entry, then call AsyTree.createJsonTree once at the end.
 */
package com.sylarix.authorization.module.portal.tree;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.TreeIdSplit;
import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.common.extinterface.WebInfoMap;
import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.front.service.IPortalService;
import com.sylarix.authorization.module.portal.utils.PortalRoleUtils;
import com.sylarix.authorization.module.portal.utils.SystemUrlHandle;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.tree.ResourceTree;
import com.sylarix.ep.dev.util.AsyTree;
import com.sylarix.ep.dev.util.AsyTreeData;
import com.sylarix.log.LogHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 导航树工具类<br>
 */
public class NavTreeTool {

    /** 输出日志 */
    private static LogHelper log = new LogHelper(NavTreeTool.class);

    /**
     * Looked up from Spring whenever a NavTreeTool is constructed, so the bean must exist by then.
     * Every navigation query in this class goes through it.
     */
    private IPortalService portalService = (IPortalService) SpringBeanUtil.getBean("portalService");
    /**
     * Shared by the role-aware resource paths. It supplies a role's resources, filters resource
     * lists by them and answers containsTreeId and haveIshowTag.
     */
    private ResourceTree treeRes = new ResourceTree();

    /**
     * 根据父节点id和角色Id获得子节点
     * 
     * @param pId
     *            父节点Id
     * @param roleString
     *            角色ID字符串
     * @return json字符串
     * @throws AppException
     */
    public String getNavTreeListByID(String webId, String pId, String roleString) throws AppException {
        // Children are fetched by webId and pId through the same service call whatever roleString
        // holds. They are rendered by the one-argument creaNavTree, which adds no URLs and checks
        // no rights.
        List<SysPortalNavigation> navList = null;
        String json = "";
        // 根据父节点id获得子节点
        if (JStringToolkit.isEmpty(roleString)) {
			navList = portalService.getNavByWebSitIdAndPid(webId, pId);
        }else {
			navList = portalService.getNavByWebSitIdAndPid(webId, pId);
		}

        // 创建 导航树
        json = creaNavTree(navList);
        return json;
    }

    public SysPortalNavigation getNavByID(String navId) throws AppException {
        SysPortalNavigation str = portalService.getNavigationById(navId);

        return str;
    }

    /**
     * Lists the child resources of the resource node given by treeId, with no role check. An empty
     * or null list yields the empty string rather than an empty tree, and an AppException is
     * logged and also yields the empty string.
     */
    public String getResTreeByTreeIdNav(String treeId) {
        String json = "";
        ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
                .getBean("SysResourceService");
        try {
            List<SysResource> listResource = sysResService.getChildResourceByTreeIdNav(treeId);
            if (listResource != null && !listResource.isEmpty()) {
                json = resList2Json(listResource, treeId, true);
            }
            log.debug("creat Resource Tree json string is--->" + json);
        } catch (AppException e) {
            log.error(null, e);
        }

        return json;
    }

    public String getResTreeByTreeIdNav(String treeId, HttpServletRequest request) {
        String json = "";
        ISysResourceService sysResService = (ISysResourceService) SpringBeanUtil
                .getBean("SysResourceService");
        try {
            List<SysResource> listResource = sysResService.getChildResourceByTreeIdNav(treeId);
            if (listResource != null && listResource.size() > 0) {

                // The role string is read from the session under a key built from the first
                // child's subsystem id; for example, subId 12 gives "12|$|ROLE". That one key
                // decides the roles for all children, and an empty role string ends with the empty
                // JSON.
                String uid = listResource.get(0).getSysSubRdInfo().getSubId().toString();
                String roleStr = ParamUtils.getSession(request.getSession(), uid + "|$|" + "ROLE");
                if ("".equals(roleStr)) {
                	return json;
                }
                // The role's resources are loaded once and used twice: to filter the children here
                // and, inside resList2Json, to choose each node's URL.
                List<SysResource> listRe_Role = treeRes.getReByRole(roleStr);
                List<SysResource> listResource_ = treeRes.filterReByRole(listRe_Role, listResource);
                if (listResource_ != null && !listResource_.isEmpty()) {
                    json = resList2Json(listResource_, treeId, listRe_Role);
                }
            }
            log.debug("creat Resource Tree json string is--->" + json);
        } catch (AppException e) {
            log.error(null, e);
        }

        return json;
    }

    /**
     * 根据父节点id和角色串 获得子节点
     * 
     * @return json字符串（人员具备权限的导航树）
     */
    public String getNavByPidHandleRoleString(String pId, String roleString, String webSitId) {

        String json = "";
        try {
            List<SysPortalNavigation> navChildList = portalService.getAllNavByWebSitID(webSitId,
                    pId);

            // Without a role string every child is rendered with its real URL. With one, a child
            // is kept only when some role entry's tree id relates to its own by
            // TreeIdSplit.isChildren, and creaNavTree then checks rights per node for the URL. No
            // role entries, or no surviving children, leave the empty string.
            if (JStringToolkit.isEmpty(roleString)) {
                json = creaNavTreeByNAVtTree(navChildList);

            } else {
                List<SysPortalNavigation> navRoleList = portalService.getAllNavByWebSitIDByRole(webSitId, roleString);
                if (navRoleList != null && navRoleList.size() > 0) {
                    List<SysPortalNavigation> navList = filterNavByRoleNav(navRoleList, navChildList);
                    if (navList.size() > 0) {
                        json = creaNavTree(navList, navRoleList);
                    }
                }
            }
        } catch (AppException e) {
            // Failures here are only printed to standard error, and the empty string is returned.
            e.printStackTrace();
        }

        return json;

    }

    /**
     * 传入pNav (父节点) request ==== 使用人的信息在session中获取 webSitId,页面标签中带一个webId
     * 返回导航树节点，角色通过session在request获取：1、管理员不区分角色，都给全菜单 2、非管理员，
     * 通过session中的角色信息过滤导航树 @param pNav @param request @param
     * webSitId @return List<SysPortalNavigation>
     */
    public List<SysPortalNavigation> getNavListByRequest(SysPortalNavigation pNav,
            HttpServletRequest request, String webSitId) {
        List<SysPortalNavigation> navChildList = new ArrayList<SysPortalNavigation>(0);
        try {
            String userId = ParamUtils.getSession(request.getSession(), "USERID");
            // 先取出子节点
            navChildList = portalService.getAllNavByWebSitID(webSitId, pNav.getId());
            // User id "1", and a user whose id equals the content of the site's web resource, get
            // every child unfiltered. Anyone else is filtered by the roles PortalRoleUtils derives
            // from the request. A null role list becomes empty, which filters out every child.
            if (!"1".equals(userId) && !userId.equals(pNav.getSysResourceByWebid().getContent())) {
                String roleStr = PortalRoleUtils.getPortalRoles(userId, request);

                List<SysPortalNavigation> navRoleList = portalService.getAllNavByWebSitIDByRole(
                        webSitId, roleStr);

                navChildList = filterNavByRoleNav(navRoleList != null ? navRoleList
                        : new ArrayList<SysPortalNavigation>(0), navChildList);
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
        return navChildList;

    }

    SysRoleRight roghtTool = new SysRoleRight();

    /**
     * 根据父节点id和角色串 获得子节点
     * 
     * @return List<SysPortalNavigation> 人员具备权限的list
     */
    public List<SysPortalNavigation> getNavListByPidHandleRoleString(String pId, String roleString,
            String webSitId) {
        List<SysPortalNavigation> navChildList = new ArrayList<SysPortalNavigation>(0);
        try {
            // The role navigation list is queried even for an empty roleString, but it is applied
            // only when roleString is non-empty; a null role list then counts as empty and removes
            // every child. If the role query throws, the unfiltered children already assigned are
            // returned.
            navChildList = portalService.getAllNavByWebSitID(webSitId, pId);
            List<SysPortalNavigation> navRoleList = portalService.getAllNavByWebSitIDByRole(
                    webSitId, roleString);
            if (!JStringToolkit.isEmpty(roleString)) {
                navChildList = filterNavByRoleNav(navRoleList != null ? navRoleList
                        : new ArrayList<SysPortalNavigation>(0), navChildList);
            }

        } catch (AppException e) {
            e.printStackTrace();
        }

        return navChildList;

    }

    /**
     * 页面列表，和角色列表 进行比较，如果页面属于树结构上的子节点，则过滤
     * 
     * @param navRoleList
     * @param navList
     * @return List<SysPortalNavigation> 当前角色权限下有权限的树
     */
    public List<SysPortalNavigation> filterNavByRoleNav(List<SysPortalNavigation> navRoleList,
            List<SysPortalNavigation> navList) {
        // Keeps each entry of navList, in its order, when TreeIdSplit.isChildren holds between at
        // least one role entry's resource tree id and the entry's own. The break stops an entry
        // from being added twice when several role entries match. An empty or null navList gives
        // an empty list; otherwise navRoleList must not be null.
        List<SysPortalNavigation> returnList = new ArrayList<SysPortalNavigation>();
        if (navList != null && navList.size() > 0) {
            for (SysPortalNavigation sysPortal : navList) {
                for (SysPortalNavigation role : navRoleList) {
                    if (TreeIdSplit.isChildren(role.getSysResourceByNavigationId().getTreeId(), sysPortal
                            .getSysResourceByNavigationId().getTreeId())) {
                        returnList.add(sysPortal);
                        break;
                    }
                }
            }
        }
        return returnList;
    }

    /**
     * 
     * 比较角色权限集合中 是否包含导航Id 在树的叶子节点进行判断
     * 
     * @param navRoleList
     *            角色权限导航Id集合
     * @param navId
     *            导航Id
     * @return boolean 是否有权限
     */
    public boolean ishaveRight(List<SysPortalNavigation> navRoleList, String navId) {
        // Matches navigation ids exactly, unlike the tree-id test in filterNavByRoleNav. The first
        // hit ends the scan, and an empty list always gives false.
        boolean havaRight = false;
        for (SysPortalNavigation role : navRoleList) {
            if (role.getId().equals(navId)) {
                havaRight = true;
                break;
            }
        }
        return havaRight;
    }

    /**
     * 向树中加入节点 创建导航树
     * 
     * @param navList
     * @return String 返回JSON格式的字符串
     */
    public String creaNavTree(List<SysPortalNavigation> navList) throws AppException {

        AsyTree tree = new AsyTree();
        String json = "";
        AsyTreeData treeNode = null;
        // treeMap 存放树节点属性
        Map<String, Object> treeMap = new HashMap<String, Object>();

        if (navList != null && navList.size() > 0) {
            for (SysPortalNavigation nav : navList) {
                String id = nav.getId();// 导航项id
                String resourceId = nav.getSysResourceByNavigationId().getId().toString();// 导航资源id

                String name = nav.getNavName();// 导航项名称
                // 拼装树

                treeMap.put("uuid", id);
                treeMap.put("uupid", nav.getpId());
                treeMap.put("resId", resourceId);
                treeMap.put("pid", nav.getpId());
                treeMap.put("isRes", nav.getIsResource());
                treeMap.put("type", nav.getNavType());
                boolean isParent = false;

                // isParent is found by querying this entry's children on its own web site, so each
                // node costs one extra service call. An empty or null result marks a leaf.
                List<SysPortalNavigation> subList = portalService.getNavByWebSitIdAndPid(nav
                        .getSysResourceByWebid().getId().toString(), id);
                if (subList != null && subList.size() > 0) {
                    isParent = true;
                }

                treeMap.put("isParent", isParent);

                treeNode = new AsyTreeData(id, name, nav.getpId(), treeMap);

                tree.addTreeData(treeNode);
            }
            // An empty or null navList skips serialisation and returns the empty string, not an
            // empty tree.
            json = tree.createJsonTree();
        }
        return json;
    }

    /**
     * 向树中加入节点 创建导航树
     * 
     * @param navList
     * @return String 返回导航树json字符串
     */
    public String creaNavTree(List<SysPortalNavigation> navList,
            List<SysPortalNavigation> navRoleNav) {
        AsyTree tree = new AsyTree();
        String json = "";
        AsyTreeData treeNode = null;
        // The no-right page path is built once from the webPath info and SYS_PATH. Entries absent
        // from navRoleNav point there.
        String noRightUrl = String.valueOf(WebInfoMap.getInfo("webPath"))
                + AuthorizationGlobalNames.SYS_PATH + "/jsp/common/no_right.jsp";
        String url = noRightUrl;
        // treeMap 存放树节点属性
        Map<String, Object> treeMap = new HashMap<String, Object>();

        if (navList != null && navList.size() > 0) {
            for (SysPortalNavigation nav : navList) {
                String id = nav.getId();// 导航项id
                // Rights are checked by exact id against navRoleNav. An entry kept by the tree-id
                // test in filterNavByRoleNav can still get the no-right URL here if its own id is
                // not listed.
                if (ishaveRight(navRoleNav, id)) {
                    url = SystemUrlHandle.getUrl(nav.getSysResourceByNavigationId()
                            .getSysSubRdInfo().getSubId().toString(), WebInfoMap.getInfo("webPath")
                            .toString(), nav.getSysResourceByNavigationId().getContent());
                } else {
                    url = noRightUrl;
                }
                String resourceId = nav.getSysResourceByNavigationId().getId().toString();// 导航资源id

                // Resource entries get resourceId, subId, flag and treeId appended, joined with ?
                // when the URL has no query yet and with & otherwise. For example, /x/a.jsp with
                // resource 5, subsystem 3, flag F and tree id 001 becomes
                // /x/a.jsp?resourceId=5&subId=3&flag=F&treeId=001. The parameters are appended to
                // the no-right URL as well.
                if ("1".equals(nav.getIsResource())) {
                    // 给资源增加其ID项
                    if (url.indexOf("?") >= 0) {
                        url = url
                                + "&resourceId="
                                + resourceId // 资源id
                                + "&subId="
                                + nav.getSysResourceByNavigationId().getSysSubRdInfo().getSubId()
                                        .toString() // 子系统ID
                                + "&flag=" + nav.getSysResourceByNavigationId().getFlag() // 标志
                                + "&treeId=" + nav.getSysResourceByNavigationId().getTreeId();
                    } else {
                        url = url
                                + "?resourceId="
                                + resourceId // 资源id
                                + "&subId="
                                + nav.getSysResourceByNavigationId().getSysSubRdInfo().getSubId()
                                        .toString() // 子系统ID
                                + "&flag=" + nav.getSysResourceByNavigationId().getFlag() // 标志
                                + "&treeId=" + nav.getSysResourceByNavigationId().getTreeId();
                    }
                }

                String name = nav.getNavName();// 导航项名称
                // 拼装树

                treeMap.put("uuid", id);
                treeMap.put("uupid", nav.getpId());
                treeMap.put("resId", resourceId);
                treeMap.put("pid", nav.getpId());
                treeMap.put("isRes", nav.getIsResource());
                treeMap.put("type", nav.getNavType());
                // Here and in creaNavTreeByNAVtTree each node carries a url key, and no isParent
                // key is set.
                treeMap.put("url", url);

                treeNode = new AsyTreeData(id, name, nav.getpId(), treeMap);

                tree.addTreeData(treeNode);
            }
            json = tree.createJsonTree();
        }
        return json;
    }

    /**
     * 向树中加入节点 创建导航树
     * 
     * @param navList
     * @return String 返回json字符串（导航树）
     */
    public String creaNavTreeByNAVtTree(List<SysPortalNavigation> navList) {
        AsyTree tree = new AsyTree();
        String json = "";
        AsyTreeData treeNode = null;
        String url = "";
        // treeMap 存放树节点属性
        Map<String, Object> treeMap = new HashMap<String, Object>();

        if (navList != null && navList.size() > 0) {
            for (SysPortalNavigation nav : navList) {
                String id = nav.getId();// 导航项id

                // No rights are checked here. Every entry gets its subsystem URL from
                // SystemUrlHandle, and resource entries get the same query parameters as in
                // creaNavTree.
                url = SystemUrlHandle.getUrl(nav.getSysResourceByNavigationId().getSysSubRdInfo()
                        .getSubId().toString(), WebInfoMap.getInfo("webPath").toString(), nav
                        .getSysResourceByNavigationId().getContent());

                String resourceId = nav.getSysResourceByNavigationId().getId().toString();// 导航资源id

                if ("1".equals(nav.getIsResource())) {
                    // 给资源增加其ID项
                    if (url.indexOf("?") >= 0) {
                        url = url
                                + "&resourceId="
                                + resourceId // 资源id
                                + "&subId="
                                + nav.getSysResourceByNavigationId().getSysSubRdInfo().getSubId()
                                        .toString() // 子系统ID
                                + "&flag=" + nav.getSysResourceByNavigationId().getFlag() // 标志
                                + "&treeId=" + nav.getSysResourceByNavigationId().getTreeId();
                    } else {
                        url = url
                                + "?resourceId="
                                + resourceId // 资源id
                                + "&subId="
                                + nav.getSysResourceByNavigationId().getSysSubRdInfo().getSubId()
                                        .toString() // 子系统ID
                                + "&flag=" + nav.getSysResourceByNavigationId().getFlag() // 标志
                                + "&treeId=" + nav.getSysResourceByNavigationId().getTreeId();
                    }
                }

                String name = nav.getNavName();// 导航项名称
                // 拼装树

                treeMap.put("uuid", id);
                treeMap.put("uupid", nav.getpId());
                treeMap.put("resId", resourceId);
                treeMap.put("pid", nav.getpId());
                treeMap.put("isRes", nav.getIsResource());
                treeMap.put("type", nav.getNavType());
                treeMap.put("url", url);

                treeNode = new AsyTreeData(id, name, nav.getpId(), treeMap);

                tree.addTreeData(treeNode);
            }
            json = tree.createJsonTree();
        }

        return json;
    }

    /**
     * Resource nodes use the resource's tree id as node id and the given pid as parent, while uuid
     * carries the numeric resource id. Every node gets its real URL passed through
     * JStringToolkit.filterJsonString, and a null flag is stored as the empty string.
     */
    private String resList2Json(List<SysResource> listResource, String pid, boolean isSelectChild) {
        AsyTree tree = new AsyTree();
        Map<String, Object> treeMap = new HashMap<String, Object>();
        // 用于提取子项时，辨别所在的父节点
        treeMap.put("pid", String.valueOf(pid));
        String json = "";
        if (listResource != null) {
            Iterator<SysResource> it = listResource.iterator();
            String url = "";
            while (it.hasNext()) {
                SysResource s = it.next();
                String id = s.getTreeId();
                String name = s.getResourceName();
                url = SystemUrlHandle.getUrl(s.getSysSubRdInfo().getSubId().toString(),
                        WebInfoMap.getInfo("webPath").toString(), s.getContent());
                String subid = String.valueOf(s.getSysSubRdInfo().getSubId());
                // 给资源增加其ID项
                if (url.indexOf("?") >= 0) {
                    url = url + "&resourceId=" + s.getId() + "&subId="
                            + s.getSysSubRdInfo().getSubId().toString() + "&flag=" + s.getFlag()
                            + "&treeId=" + s.getTreeId();
                } else {
                    url = url + "?resourceId=" + s.getId() + "&subId="
                            + s.getSysSubRdInfo().getSubId().toString() + "&flag=" + s.getFlag()
                            + "&treeId=" + s.getTreeId();
                }

                treeMap.put("subid", subid);

                treeMap.put("uuid", String.valueOf(s.getId()));
                treeMap.put("url", JStringToolkit.filterJsonString(url));
                treeMap.put("flag", (s.getFlag() == null) ? "" : s.getFlag());
                treeMap.put("uupid", pid);
                AsyTreeData treeNode = new AsyTreeData(id, name, pid, treeMap);

                tree.addTreeData(treeNode);
            }
            json = tree.createJsonTree();

        }
        return json;
    }

    /**
     * Works like the other resList2Json, but the URL depends on role_Res. A node whose tree id is
     * in role_Res gets its filtered real URL; one outside it gets the no-right page only when
     * haveIshowTag returns 0.
     */
    private String resList2Json(List<SysResource> listResource, String pid, List<SysResource> role_Res) {

        AsyTree tree = new AsyTree();
        Map<String, Object> treeMap = new HashMap<String, Object>();
        // 用于提取子项时，辨别所在的父节点
        treeMap.put("pid", String.valueOf(pid));
        String json = "";
        if (listResource != null) {
            Iterator<SysResource> it = listResource.iterator();
            int countChild = 0;
            String url = "";
            while (it.hasNext()) {
                boolean isFload = true;
                SysResource s = it.next();
                String id = s.getTreeId();
                String name = s.getResourceName();

                url = SystemUrlHandle.getUrl(s.getSysSubRdInfo().getSubId().toString(),
                        WebInfoMap.getInfo("webPath").toString(), s.getContent());
                String subid = String.valueOf(s.getSysSubRdInfo().getSubId());
                // 给资源增加其ID项
                if (url.indexOf("?") >= 0) {
                    url = url + "&resourceId=" + s.getId() + "&subId="
                            + s.getSysSubRdInfo().getSubId().toString() + "&flag=" + s.getFlag()
                            + "&treeId=" + s.getTreeId();
                } else {
                    url = url + "?resourceId=" + s.getId() + "&subId="
                            + s.getSysSubRdInfo().getSubId().toString() + "&flag=" + s.getFlag()
                            + "&treeId=" + s.getTreeId();
                }

                treeMap.put("subid", subid);
                treeMap.put("flag", (s.getFlag() == null) ? "" : s.getFlag());
                treeMap.put("uuid", String.valueOf(s.getId()));
                treeMap.put("uupid", pid);

                if (countChild > 0) {
                    isFload = false;
                }

                // 无权限的资源指向无权限页面
                if (!treeRes.containsTreeId(role_Res, id)) {
                    if (treeRes.haveIshowTag(String.valueOf(s.getId())) == 0) {
                        treeMap.put("url", WebInfoMap.getInfo("webPath")
                                + AuthorizationGlobalNames.SYS_PATH + "/jsp/common/no_right.jsp");
                    }
                } else {
                    treeMap.put("url", JStringToolkit.filterJsonString(url));
                }

                AsyTreeData treeNode = new AsyTreeData(id, name, pid, treeMap);

                tree.addTreeData(treeNode);
            }
            json = tree.createJsonTree();

        }
        return json;
    }
}
