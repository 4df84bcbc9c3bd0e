package com.sylarix.authorization.module.system.log.form;

/**
 * 数据包（SylgLog）
 */
public class SylgLogVOE extends SylgLogVO
{
}
