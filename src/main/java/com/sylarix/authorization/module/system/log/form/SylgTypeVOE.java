/*
 * Adds two table display-name fields, both starting empty, to the log type form; the inherited
 * copy methods do not transfer them.
 */
package com.sylarix.authorization.module.system.log.form;

public class SylgTypeVOE extends SylgTypeVO {
	
	public SylgTypeVOE() {
		super();
	
	}
	
	private String sylgTablName="";
	private String sylgTablTitlName="";
	

	
	public String getSylgTablTitlName() {
		return sylgTablTitlName;
	}

	public void setSylgTablTitlName(String sylgTablTitlName) {
		this.sylgTablTitlName = sylgTablTitlName;
	}

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	

}
