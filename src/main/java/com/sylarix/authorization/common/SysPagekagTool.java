package com.sylarix.authorization.common;

/**
 * 
 * 存放系统相关参数的类为了后续系统方便的读取系统的一些标量.
 * 系统的关闭和启动时候读取存放到缓存中.
 */
public class SysPagekagTool {

}
