/*
 * Stand-in for the form designer product's service factory (com.sylarix.form, served by no
 * registry). Only the member the program calls.
 */
package com.sylarix.form.service;

public class FormManageServiceFactory {

	private static final FormManageService SERVICE = new FormManageService();

	public static FormManageService getFormManageService() {
		return SERVICE;
	}
}
