/*
 * Stand-in for the file manager product's FileRecord (com.sylarix.file, served by no registry):
 * one row of this program's FILE_RECORD table (a version of a file; INIT_VERSION names the file
 * across its versions). Only the members the program calls.
 */
package com.sylarix.file.domain;

public class FileRecord {

	private String id;

	private String name;

	private String version;

	private String initVersion;

	public FileRecord(String id, String name, String version, String initVersion) {
		this.id = id;
		this.name = name;
		this.version = version;
		this.initVersion = initVersion;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getInitVersion() {
		return initVersion;
	}
}
