/*
 * Extends the template form with six user, operation-time and table display fields, all starting
 * as empty strings. The inherited copyFrom and getData do not carry these fields, so they move
 * only through their own setters.
 */
package com.sylarix.authorization.module.system.log.form;

public class SylgTempVOE extends SylgTempVO {
	
	/**
	 * Leaves the inherited defaults, such as status "1", in place.
	 */
	public SylgTempVOE() {
		super();
	}
	private String sylgUserId = "";
	private String sylgUserName = "";
	private String sylgOperTime = "";
	private String tableType = "";
	private String sylgTablCode = "";
	private String sylgTablName = "";
	

	public String getSylgTablCode() {
		return sylgTablCode;
	}

	public void setSylgTablCode(String sylgTablCode) {
		this.sylgTablCode = sylgTablCode;
	}

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	
	public String getSylgOperTime() {
		return sylgOperTime;
	}

	public void setSylgOperTime(String sylgOperTime) {
		this.sylgOperTime = sylgOperTime;
	}

	public String getSylgUserId() {
		return sylgUserId;
	}

	public void setSylgUserId(String sylgUserId) {
		this.sylgUserId = sylgUserId;
	}

	public String getSylgUserName() {
		return sylgUserName;
	}

	public void setSylgUserName(String sylgUserName) {
		this.sylgUserName = sylgUserName;
	}

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}


	
}
