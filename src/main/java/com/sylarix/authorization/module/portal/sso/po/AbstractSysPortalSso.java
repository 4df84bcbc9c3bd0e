/*
 * Carries the settings for signing a user into one sub-system: the sub-system number, address
 * prefix, login and jump addresses, Y/N style flags, a user name and password, and parameters to
 * hide, plus a sub-system name and manager ID used for sorting. It is a plain serializable bean
 * with a getter and setter for every field and no logic of its own. The ten-argument constructor
 * sets every field except id and the two sort keys, which are left to their setters.
 */
package com.sylarix.authorization.module.portal.sso.po;

import java.io.Serializable;

public abstract class AbstractSysPortalSso  implements Serializable {

    private String id;//主键UUID
    /**
     * Being a primitive long, it holds 0 rather than null when the default constructor is used and
     * it is never set.
     */
    private long subId;//子系统ID
    private String addrPrefix;//http地址前缀
    private String loginAddr;//登陆地址
    /**
     * Kept as text rather than boolean, so callers compare against the letter codes; nothing in
     * this class checks the value.
     */
    private String isAuth;//是否需要认证，Y代表需要，N代表不需要
    private String jumpByPortal;//Y或者是1 为通过本系统跳转，N或者是0为通过工作组件通过本系统跳转
    private String jumpAddr;//跳转地址
    private String isEncy;//是否需要加密，Y代表需要，N代表不需要
    private String username;//用户名
    private String userPassword;//用户密码
    private String hidePara;//目标507需要隐藏的参数

    /**
     * Neither sort key is a constructor argument, so both stay null unless their setters are
     * called.
     */
    private String sortName; //排序使用子系统名称
    private String sortManager; //排序使用管理者ID

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    //get sortManager
    public String getSortManager() {
        return sortManager;
    }

    // set sortManager
    public void setSortManager(String sortManager) {
        this.sortManager = sortManager;
    }

    // Constructors

    /** default constructor */
    public AbstractSysPortalSso() {
    }

    /** minimal constructor */
    public AbstractSysPortalSso(long subId, String addrPrefix, String loginAddr, String isAuth, String jumpByPortal, String jumpAddr, String isEncy, String username, String userPassword, String hidePara) {
        // The id key is not a parameter, so a record built here has a null id until setId is
        // called.
        this.subId = subId;
        this.addrPrefix = addrPrefix;
        this.loginAddr = loginAddr;
        this.isAuth = isAuth;
        this.jumpByPortal = jumpByPortal;
        this.jumpAddr = jumpAddr;
        this.isEncy = isEncy;
        this.username = username;
        this.userPassword = userPassword;
        this.hidePara = hidePara;
    }

    // Property accessors

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getAddrPrefix() {
        return this.addrPrefix;
    }

    public void setAddrPrefix(String addrPrefix) {
        this.addrPrefix = addrPrefix;
    }

    public String getLoginAddr() {
        return this.loginAddr;
    }

    public void setLoginAddr(String loginAddr) {
        this.loginAddr = loginAddr;
    }

    public String getIsAuth() {
        return this.isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getJumpByPortal() {
        return this.jumpByPortal;
    }

    public void setJumpByPortal(String jumpByPortal) {
        this.jumpByPortal = jumpByPortal;
    }

    public String getJumpAddr() {
        return this.jumpAddr;
    }

    public void setJumpAddr(String jumpAddr) {
        this.jumpAddr = jumpAddr;
    }

    public String getIsEncy() {
        return this.isEncy;
    }

    public void setIsEncy(String isEncy) {
        this.isEncy = isEncy;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getHidePara() {
        return this.hidePara;
    }

    public void setHidePara(String hidePara) {
        this.hidePara = hidePara;
    }

    public long getSubId() {
        return subId;
    }

    /**
     * Accepts any long, including 0 or a negative number; no range check is made.
     */
    public void setSubId(long subId) {
        this.subId = subId;
    }
}
