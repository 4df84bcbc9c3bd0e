/*
 * Writes the total row count of the Page that a preceding query tag stored in page scope, and
 * fails with a JspTagException when none exists; the body is skipped.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 取得总记录数
 *
 **/

public class TotalCountTag extends TagSupport {
	public int doStartTag() throws JspTagException {
		Page page = (Page) pageContext.getAttribute("Page");
		if (page == null)
			throw new JspTagException("error:TotalCountTag must after sino:queryTag!");
		try {
			pageContext.getOut().write(String.valueOf(page.getTotal()));
		} catch (IOException e) {
			throw new JspTagException(e.toString());
		}
		return super.SKIP_BODY;
	}
}
