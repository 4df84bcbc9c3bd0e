package com.sylarix.authorization.module.system.basicdata.tools;

/**
 * 树结构
 *
 */
public class TreeTool {
}
