/*
 * Writes the page count of the Page that a preceding query tag stored in page scope, and fails
 * with a JspTagException when none exists; the body is skipped.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 总页数
 */

public class TotalPageTag extends TagSupport {
	public int doStartTag() throws JspTagException {
		Page page = (Page) pageContext.getAttribute("Page");
		if (page == null)
			throw new JspTagException("error:TotalPageTag must after sino:queryTag!");
		try {
			pageContext.getOut().write(String.valueOf(page.getTotalPage()));
		} catch (IOException e) {
			throw new JspTagException(e.toString());
		}
		return super.SKIP_BODY;
	}
}
