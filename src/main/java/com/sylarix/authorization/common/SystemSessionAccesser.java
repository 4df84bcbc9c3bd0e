package com.sylarix.authorization.common;

/**
 * sessionAccesser的系统的默认实现
 * 
 */
public class SystemSessionAccesser extends AbstractSessionAccesser {
}
