/*
 * Concrete SSO settings record that adds one field, realeUrl, to the inherited settings and passes
 * both constructors straight through to the parent.
 */
package com.sylarix.authorization.module.portal.sso.po;

import java.io.Serializable;

public class SysPortalSso extends AbstractSysPortalSso  implements Serializable {

    /**
     * Starts as an empty string rather than null, so getRealeUrl returns "" until setRealeUrl is
     * called.
     */
    private String realeUrl = "";

    // Constructors

    /** default constructor */
    public SysPortalSso() {
    }

    /** minimal constructor */
    public SysPortalSso(long subId, String addrPrefix, String loginAddr, String isAuth, String jumpByPortal, String jumpAddr, String isEncy, String username, String userPassword, String hidePara) {
        super(subId, addrPrefix, loginAddr, isAuth, jumpByPortal, jumpAddr, isEncy, username, userPassword, hidePara);
    }

    public String getRealeUrl() {
        return realeUrl;
    }

    public void setRealeUrl(String url) {
        realeUrl = url;
    }
}
