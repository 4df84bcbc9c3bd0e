package com.sylarix.authorization.module.system.log.form;

/**
 * <p>Title: 数据包</p>
 * <p>Description: 查询系统日志查询表实体包</p>
 */

public class SylgResultVOE extends SylgResultVO {

}
