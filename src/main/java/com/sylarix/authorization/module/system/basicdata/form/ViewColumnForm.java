/*
 * Declares a Struts form with no properties, so no request parameter binds to it.
 */
package com.sylarix.authorization.module.system.basicdata.form;

import org.apache.struts.action.ActionForm;

public class ViewColumnForm  extends ActionForm
{
	private static final long serialVersionUID = 1L;
}
