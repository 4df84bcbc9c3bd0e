/*
 * Stand-in for the form designer product's FormRecord (com.sylarix.form, served by no registry):
 * one row of this program's FORM_RECORD table (a version of a form; INIT_VERSION names the form
 * across its versions). Only the members the program calls.
 */
package com.sylarix.form.domain;

public class FormRecord {

	private String id;

	private String name;

	private String version;

	private String initVersion;

	public FormRecord(String id, String name, String version, String initVersion) {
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
