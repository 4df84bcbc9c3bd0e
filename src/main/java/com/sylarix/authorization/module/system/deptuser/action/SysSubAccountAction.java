package com.sylarix.authorization.module.system.deptuser.action;

import com.sylarix.authorization.common.web.action.BaseAction;

/**
 * 影像账户处理类
 */
public class SysSubAccountAction extends BaseAction {

}
