/*
 * Declares an interface with no methods, so it can serve only as a type.
 */
package com.sylarix.authorization.module.system.resource.service;

public interface IsysRtypeService {
}
