/*
 * Holds the icon paths for tree nodes, each formed by appending an image file under /images to
 * AuthorizationGlobalNames.SYS_PATH.
 */
package com.sylarix.authorization.expand;

import com.sylarix.authorization.common.AuthorizationGlobalNames;

public class AuthBaseSymbol {
    /**
     * 用户树文件地址
     */
    public final static String USER_TREE_ICON = AuthorizationGlobalNames.SYS_PATH + "/images/sysrole.jpg";
    
    /**
     * Resolves to the same sysrole.jpg path as USER_TREE_ICON.
     */
    public final static String ROLE_TREE_ICON = AuthorizationGlobalNames.SYS_PATH + "/images/sysrole.jpg";
    
    public final static String COMM_VERSION_ICON = AuthorizationGlobalNames.SYS_PATH +"/images/Version.gif";
    
    public final static String COMM_NODE_ICON = AuthorizationGlobalNames.SYS_PATH +"/images/uieditor.gif";
}
