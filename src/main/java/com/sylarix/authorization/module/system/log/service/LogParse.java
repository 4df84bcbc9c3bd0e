/*
 * Declares one way to render a temp log record as text, given a type string.
 */
package com.sylarix.authorization.module.system.log.service;

import com.sylarix.authorization.module.system.log.form.SylgTempVOE;

/**
 * 登入内容解析实体
 */
public interface LogParse {
    public String parseLogContent(String type, SylgTempVOE tempVO);
}
