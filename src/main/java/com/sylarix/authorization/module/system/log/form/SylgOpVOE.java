package com.sylarix.authorization.module.system.log.form;

/**
 * <p>Title: 数据包</p>
 * <p>Description: 日志查询操作人信息 实体包</p>
 */

public class SylgOpVOE extends SylgOpVO {

}
