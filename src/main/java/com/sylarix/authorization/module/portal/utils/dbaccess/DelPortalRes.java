/*
 * Declares an empty public class with no fields or methods.
 */
package com.sylarix.authorization.module.portal.utils.dbaccess;

public class DelPortalRes {
}
