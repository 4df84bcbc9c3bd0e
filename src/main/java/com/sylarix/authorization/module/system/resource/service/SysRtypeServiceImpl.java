/*
 * Declares an implementation of IsysRtypeService with no members of its own.
 */
package com.sylarix.authorization.module.system.resource.service;

public class SysRtypeServiceImpl implements IsysRtypeService {

}
