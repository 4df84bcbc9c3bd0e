/*
 * Shared constants for info records: numeric lifecycle states, map keys for the creator fields,
 * and the upload folder paths. UPLOAD_PATH is the only non-final field and is assigned at runtime.
 */
package com.sylarix.product.info.ext;

public class InfoBaseSymbol {
	/** 草稿状态 */
	public static final int STATE_DRAFT = 0;
	/** 流程中状态 */
	public static final int STATE_IN_FLOW = 1;
	/** 流程结束状态 */
	public static final int STATE_AFTER_FLOW = 2;
	/** 发布状态 */
	public static final int STATE_PUBLISH = 3;
	/** 保留状态 */
	public static final int STATE_STUFF = 4;
	public static final String ID = "style";
	public static final String STYLE = "style";
	public static final String CRE_USERID = "creUserId";
	public static final String CRE_USERNM = "creUserNm";
	public static final String CRE_TIME = "creTime";
	public static final String CRE_DEPTID = "creDeptId";
	public static final String CRE_DEPTNM = "creDeptNm";
	public static final String UPLOAD_RELA_PATH = "/product/info/affixdata/";
	/**
	 * Filled in by InitInfoTemplate.parseNode with the servlet context's real path for
	 * UPLOAD_RELA_PATH, so it is only meaningful after that startup step.
	 */
	public static String UPLOAD_PATH = "";
}
