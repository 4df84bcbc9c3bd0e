/*
 * Stand-in for the form designer product's FormCategory (com.sylarix.form, served by no
 * registry): one row of this program's FORM_CATEGORY table. Only the members the program calls.
 */
package com.sylarix.form.domain;

public class FormCategory {

	private String id;

	private String name;

	public FormCategory(String id, String name) {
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
