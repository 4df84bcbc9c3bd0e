/*
 * Stand-in for the file manager product's FileCategory (com.sylarix.file, served by no registry):
 * one row of this program's FILE_CATEGORY table. Only the members the program calls.
 */
package com.sylarix.file.domain;

public class FileCategory {

	private String id;

	private String name;

	public FileCategory(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
