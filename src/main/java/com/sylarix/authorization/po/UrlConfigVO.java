/*
 * Holds one shared Properties map from URL keys to pattern strings; getInstance creates the single
 * instance on first call, and getUrlReg splits a key's value into its patterns.
 */
package com.sylarix.authorization.po;

import java.util.Properties;

public class UrlConfigVO {
    private UrlConfigVO() {}
    private static UrlConfigVO config = null;

    public synchronized static UrlConfigVO getInstance() {
        if (config == null) {
            config = new UrlConfigVO();
        }
        return config;
    }

    private Properties p = new Properties();

    public void setProperties(Properties p) {
        this.p = p;
    }

    public Properties getProperties() {
        return this.p;
    }

    public String[] getUrlReg(String url){
        String[] result=null;
        String reg=this.p.getProperty(url);
        if(reg!=null){
            // Every separator character is escaped, so "a|$|b" gives ["a","b"]; a missing key
            // returns null, not an empty array.
            result=reg.split("\\|\\$\\|");
        }
        return result;
    }




}
