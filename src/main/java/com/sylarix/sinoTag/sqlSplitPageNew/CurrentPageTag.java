/*
 * JSP tag that prints the current page number of the Page that a query tag stored in page scope
 * under "Page", and skips its own body.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;


public class CurrentPageTag extends TagSupport {

	public CurrentPageTag() {

	}

	public int doStartTag() throws JspTagException {

		Page page = (Page) pageContext.getAttribute("Page");

		if (page == null) {

			throw new JspTagException("error:CurrentPageTag must after sino:queryTag!");

		}

		try {

			pageContext.getOut().write(String.valueOf(page.getCurrentPage()));

		}

		catch (IOException e) {

			throw new JspTagException(e.toString());

		}

		return SKIP_BODY;

	}

}
