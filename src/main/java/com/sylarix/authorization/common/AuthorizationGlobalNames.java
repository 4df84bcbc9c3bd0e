/*
 * Shared constants for the authorization module: session and map key names, the |$| key separator,
 * status and ordering defaults, relation and package type codes, portal template names and paths,
 * page parameter names, and id prefixes. Several fields are public static but not final, so any
 * code can reassign them at runtime and every reader then sees the new value.
 */
package com.sylarix.authorization.common;

/**
 * 保存常用变量名称
 */
public class AuthorizationGlobalNames {
	// 系统缓存
	public static String SYS_PATH = "sys";
	public final static String MAIN_SUN_TYPE = "0";
	public static long MAIN_SYSTEM_ID = 1;
	public static String CURR_SYSTEM_ID = "curr_system_id";

	public final static String IN_SUB_SYSTEM = "1";
	public final static String OUT_SUB_SYSTEM = "2";

	/**
	 * This separator sits between a key's prefix and its tag; for example, AuthorizationChangeMap
	 * builds prefix|$|ROLE with it.
	 */
	public static final String SPLIT_STRING = "|$|";
	/**
	 * | and $ are regex metacharacters, so String.split(SPLIT_STRING) would not split on the
	 * literal text. Use this escaped form with split and replaceAll.
	 */
	public static final String SPLIT_STRING_REGEX = "\\|\\$\\|";

	/**
	 * 默认的管理员ID
	 */
	public static final long ADMIN = 1l;
	/**
	 * The string form of ADMIN, for comparing against textual ids.
	 */
	public static final String ADMIN_S = "1";
	/**
	 * 状态为1
	 */
	public static final String Z_STATUS = "1";
	/**
	 * 状态为0
	 */
	public static final String Z_STATUS_DEL = "0";
	/**
	 * 默认排序0
	 */
	public static final long ORDER_NUM = 0l;

	/**
	 * 排序-1
	 */
	public static final long ORDER_NUM_FIRST = -1l;

	// 每节子节点长度
	public static final int TREE_ID_LEVEL_LENGTH = 4;
	/**
	 * These key names repeat those in AbstractSessionAccesser with the same text, and SUB_SYSTEMS
	 * again holds SUB_SYSTEM.
	 */
	public static final String FLOWROLE = "FLOWROLE";
	public static final String FLOWROLENAME = "FLOWROLENAME";
	public static final String DEF_ROLE = "DEF_ROLE";
	public static final String GROUP = "GROUP";
	public static final String DEPT = "DEPT";
	public static final String CURRE_DEPT = "CURRE_DEPT";
	public static final String CURRE_DETPNAME = "CURRE_DETPNAME";
	public static final String CURRE_ALL_DEPTNAME = "CURRE_ALL_DEPTNAME";
	public static final String CURRE_PEAKDEPT = "CURRE_PEAKDEPT";
	public static final String CURRE_PEAKDEPTID = "CURRE_PEAKDEPTID";
	public static final String DEPT_MAP = "DEPT_MAP";
	public static final String ROLE = "ROLE";
	/**
	 * 登陆人员部门
	 */
	public static final String TREEDEPT = "TREEDEPT";
	/**
	 * 用户—角色关系
	 */
	public static final String USERROLE = "USERROLE";
	/**
	 * 用户组--角色关系
	 */
	public static final String GROUPROLE = "GROUPROLE";
	/**
	 * 临时角色-业务角色关系
	 */
	public static final String FLOWROLEROLE = "FLOWROLEROLE";
	/**
	 * 临时角色-业务角色关系
	 */
	public static final String DEPTANDFLOWROLEROLE = "DEPTANDFLOWROLEROLE";

	/**
	 * 部门—角色关系
	 */
	public static final String DEPTROLE = "DEPTROLE";
	// 用户管理子系统ID，单系统下返回0，多系统返回多个子系统ID
	public static final String SUB_ID_MANAGERS = "SUB_ID_MANAGERS";
	// 用户可以访问的子系统ID，
	public static final String SUB_ID_VIEW = "SUB_ID_VIEW";
	public static final String USERID = "USERID";
	public static final String USER = "USER";
	public static final String USERNAME = "USERNAME";
	public static final String USERNM = "USERNM";
	public static final String SUB_SYSTEMS = "SUB_SYSTEM";
	public static final String USERSTYLE = "USERSTYLE";
	/**
	 * The root id is a string, while SUPER_ID is the numeric 0.
	 */
	public static final String TREE_ROOT_ID = "root_0";
	public static final long SUPER_ID = 0l;

	/**
	 * FROMUNIT_TRUE is "0" and FROMUNIT_FALSE is "1", so compare against these constants rather
	 * than assuming 1 means true.
	 */
	public static String FROMUNIT_TRUE = "0";
	public static String FROMUNIT_FALSE = "1";
	public static String TOPLEVELNAME = "顶级级别";
	/**
	 * Package type codes: the values 1 to 5 are each used once across these five constants.
	 */
	public static String DEPT_ROLE_PACKAGE = "1";
	public static String DEPT_FROLE_PACKAGE = "4";
	public static String DEPT_GROUP_PACKAGE = "5";
	public static String FLOWROLE_PACKAGE = "2";
	public static String GROUP_PACKAGE = "3";
	/**
	 * Sub-role codes: SUB_ROLE_USER and SYS_SUB_ROLE share "1", and no constant here holds "7".
	 */
	public static String SUB_ROLE_USER = "1";
	public static String SUB_ROLE_FROLE = "4";
	public static String SUB_ROLE_DEPT = "3";
	public static String SUB_ROLE_GROP = "2";
	public static String SUB_ROLE_FORDEPT = "5";
	public static String SUB_GROP_USER = "6";
	public static String SUB_FROLE_USER = "8";
	public static String SYS_SUB_ROLE = "1";

	/**
	 * Key and default pairs: STYLE maps to blue, and ROWNUM maps to 10 rows, held as a string.
	 */
	public static final String STYLE = "style";
	public static final String STYLE_VALUE = "blue";
	public static final String ROWNUM = "rowNum";
	public static final String ROWNUM_VALUE = "10";
	public static final String DBORDER = "order";
	public static final String DBDELETE = "delete";
	public static final String DBUPDATE = "update";
	public static final String DBINSERT = "insert";

	/**
	 * 资源类型 externalWeb url:4
	 */
	public static final String RES_TYPE_WBESET = "4";

	/**
	 * 资源类型 layoutportlet 5
	 */
	public static final String RES_TYPE_LAYOUT_PORTET = "5";
	/**
	 * 资源类型 内部链接 6 IF
	 */
	public static final String RES_TYPE_LAYOUT_URL = "6";

	/**
	 * 资源类型 空页面7 分类
	 */
	public static final String RES_TYPE_LAYOUT_BLANK = "7";
	/**
	 * 资源类型 二级页面9 二级页面
	 */
	public static final String RES_TYPE_PAGE_TREE = "9";

	/**
	 * These are bare template file names. CONTENT, CONTENT_BLANK and USER_DESTOP_CONTENT hold full
	 * paths, and the last ends in / so a file name can be appended.
	 */
	public static final String PORTAL_ALL_PAGE = "portal_normal.vm";

	public static final String PORTAL_PORTLET_PAGE = "portlet.vm";
	public static final String PORTAL_PORTLET_TREE = "tree.vm";

	public static String CONTENT = "/jsp/portal/themes/bease/ssocontent.vm";
	public static String CONTENT_BLANK = "/jsp/portal/themes/bease/ssoBlankcontent.vm";
	public static String USER_DESTOP_CONTENT = "/jsp/portal/themes/user_destkop/templates/";
	public static final String PORTAL_INIT_PAGE = "init.vm";

	public static final String PORTAL_MGR_PAGE = "manage.vm";

	public static final String PORTAL_NAV_PAGE = "navigation.vm";
	public static final String PORTAL_NAV_DOCK = "dock.vm";
	public static final String PORTAL_PORTLET_UP_PAGE = "portal_pop_up.vm";

	// 门户类型
	public static final String PORTAL_RESOURCE_FLAG = "1";
	// 系统明细
	public static final String PORTAL_SYS_ID = "1";
	// 系统链接
	public static final String PORTAL_SITE = "4";
	// 系统URL外部链接
	public static final String PORTAL_URL = "1";
	// 后台管理
	public static final String PORTAL_PORTLET = "5";
	// 系统角色
	public static final String PORTAL_ROLE = "2";
	/**
	 * Portlet codes run 1 to 5, counting PORTLET_TOP_CLASS. The PORTAL_* codes above reuse 1, 2, 4
	 * and 5 with other meanings, so compare each code only within its own group.
	 */
	public static final String PORTLET_IFR_HTML = "1";
	public static final String PORTLET_STYLE = "2";
	public static final String PORTLET_TOP_STYLE = "3";
	public static final String PORTLET_TITLE_STYLE = "4";

	public static final String PORTLET_TOP_CLASS = "5";
	/**
	 * These are request parameter names, and the values differ from the constant names; for
	 * example, PORTLET_ISJUMPBYPO is JPBYPO.
	 */
	public static final String PORTLET_LINK = "sso_url";
	public static final String PORTLET_ISAUTH = "isauth";
	public static final String PORTLET_LOGIN = "login";
	public static final String PORTLET_ISPZ = "isPz";
	public static final String PORTLET_ISEN = "isen";
	public static final String PORTLET_USERNAME = "username";
	public static final String PORTLET_ISJUMPBYPO = "JPBYPO";
	public static final String PORTLET_PASSWORD = "password";
	public static final String PORTLET_PARAM = "hidParm";
	public static final String PORTLET_ISPASS = "isnoPass";

	public static final String TD_TITLE = "biaotifont";
	public static final String TD_BODY = "fonttd";

	/** 部门的前缀* */
	public static final String PREDEPT = "dept_";
	/** 用户的前缀* */
	public static final String PREUSER = "user_";
	/** 用户角色的前缀* */
	public static final String PRESYSROLE = "sysrole_";
	/** 用户角色-部门等级的前缀* */
	public static final String PREDEPTLEVEL = "dptmlvel_";
	/** 播发者角色的前缀* */
	public static final String PREFLOWROLE = "flowrole_";
	/** 资源的前缀* */
	public static final String PRERES = "res_";
	/** 用户组类型角色* */
	public static final String PREGROUPKEY = "grouptype_";
	/** 用户组类型角色* */
	public static final String PREGROUP = "gruop_";

	/**
	 * A query-string pair, ready to append after ? or &.
	 */
	public static final String PORTAL_URL_PRE = "isPortal=true";

}
