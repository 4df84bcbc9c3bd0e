/*
 * Stand-in for the file manager product's service factory (com.sylarix.file, served by no
 * registry). Only the member the program calls.
 */
package com.sylarix.file.service;

public class FileManageServiceFactory {

	private static final FileManageService SERVICE = new FileManageService();

	public static FileManageService getFormManageService() {
		return SERVICE;
	}
}
