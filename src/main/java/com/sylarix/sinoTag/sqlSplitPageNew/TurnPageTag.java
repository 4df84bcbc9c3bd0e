/*
 * Renders paging controls for the Page that a query tag stored in page scope: first, previous,
 * next and last controls, plus a page-number box when there is more than one page. doEndTag picks
 * a target url, which is the url attribute or the last segment of the servlet name, prefixed by
 * contextPath. It copies every request parameter except start into a query string and appends
 * start offsets derived from the Page's start, page size and total. Each control sets the action
 * of the form named by formname and submits it.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import com.sylarix.authorization.common.AuthorizationGlobalNames;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.oro.text.perl.Perl5Util;

public class TurnPageTag extends BodyTagSupport {
	
	String contextPath=null;
	/**
	 * Text placed right after ?, ahead of the copied parameters. When q is null the literal u is
	 * used instead, so the appended &name=value pairs still follow a first item.
	 */
	String q = null;

	String url = null;
	
	String formname=null;

	/**
	 * page and the four URLs are overwritten on every doEndTag, and release does not clear them.
	 */
	Page page = null;

	String nextUrl = null;

	String previousUrl = null;

	String firstUrl = null;

	String endUrl = null;

	/**
	 * Picks the markup: url and submit give anchors, and any other value gives input buttons. It
	 * must be set, because type.equals on null throws inside the try and ends as a
	 * JspTagException.
	 */
	private java.lang.String type;

	public TurnPageTag() {
	}

	public int doEndTag() throws JspTagException {
		int start = 0;
		int num = 0;
		int total = 0;
		String text = "";
		String url = this.url;

		if (url == null) {
			try {
				ArrayList al = new ArrayList();
				Perl5Util util = new Perl5Util();

				// The part of the servlet name after the last / becomes the target; any failure
				// here is ignored and leaves url as it was.
				url = pageContext.getServletConfig().getServletName();

				util.split(al, "/\\//", url);
				url = String.valueOf(al.get(al.size() - 1));

			} catch (Exception e) {
			}
		}
		// Prepending the context path changes only the local copy of url, so a reused handler
		// starts again from the url attribute.
		if(contextPath!=null){
		    url = contextPath+url;
		}
		String request = "";

		page = (Page) pageContext.getAttribute("Page");
		if (page == null)
			throw new JspTagException(
					"error:TurnPageTag must after sino:queryTag!");
		num = page.getPageSize();
		total = page.getTotal();
		start = page.getStart();
		// Clamps start to the range 0 to total before any offset is computed.
		if (start < 0)
			start = 0;
		if (start > total)
			start = total;
		try {
			String charset = pageContext.getResponse().getCharacterEncoding();
			Enumeration parameterEn = pageContext.getRequest()
					.getParameterNames();
			// Adds &name=value for each parameter except start, both URL-encoded in the response
			// charset; a multi-valued parameter contributes only its first value. Example: a=1 and
			// start=15 give &a=1, and with q null the result is ?u&a=1.
			while (parameterEn.hasMoreElements()) {
				String temp = (String) parameterEn.nextElement();
				if (!temp.equals("start")) {
					request = String
							.valueOf(request)
							+ String
									.valueOf(String
											.valueOf(new StringBuffer("&")
													.append(URLEncoder.encode(temp, charset))
													.append("=")
													.append(URLEncoder.encode(
															pageContext
																	.getRequest()
																	.getParameter(
																			temp), charset))));
				}
			}
			if (q != null) {
				request = String.valueOf(new StringBuffer("?").append(q)
						.append(request));
			} else {
				request = "?u".concat(String.valueOf(String.valueOf(request)));
			}
			String goUrl = String.valueOf(new StringBuffer(
					String.valueOf(String.valueOf(url))).append(request));
			// For submit, the form posts its own fields, so the links are only url plus &start=N.
			// A ? is added first when url has none, giving for example list.jsp?&start=30.
			if (type.equals("submit")) {
			    if(url.indexOf("?")==-1){
			    	url=url+"?";
			    }
				previousUrl = String.valueOf(new StringBuffer(
						String.valueOf(String.valueOf(url)))
						.append("&start=").append(start - num));
				nextUrl = String.valueOf(new StringBuffer(String.valueOf(String
						.valueOf(url))).append("&start=").append(start + num));
				firstUrl = String.valueOf(new StringBuffer(String.valueOf(String
						.valueOf(url))).append("&start=").append(0));

				// Start of the last page. Total 40 with size 15 leaves remainder 10, so the last
				// page starts at 30; total 45 divides evenly, so it starts at 45 - 15 = 30. A page
				// size of 0 makes % throw, which surfaces as a JspTagException.
				if (total % num != 0) {
					endUrl = String.valueOf(new StringBuffer(String
							.valueOf(String.valueOf(url))).append("&start=")
							.append(total - total % num));
				} else {
					endUrl = String.valueOf(new StringBuffer(String
							.valueOf(String.valueOf(url))).append("&start=")
							.append(total - num));
				}
				goUrl=String.valueOf(new StringBuffer(String.valueOf(String.valueOf(url))));
			} else {
				// Other types keep the copied request parameters in every link, ahead of &start.
				previousUrl = String.valueOf(new StringBuffer(
						String.valueOf(String.valueOf(url))).append(request)
						.append("&start=").append(start - num));
				nextUrl = String.valueOf(new StringBuffer(String.valueOf(String
						.valueOf(url))).append(request).append("&start=")
						.append(start + num));
				firstUrl = String.valueOf(new StringBuffer(String.valueOf(String
						.valueOf(url))).append(request).append("&start=")
						.append(0));

				if (total % num != 0) {
					endUrl = String.valueOf(new StringBuffer(String
							.valueOf(String.valueOf(url))).append(request)
							.append("&start=").append(total - total % num));
				} else {
					endUrl = String.valueOf(new StringBuffer(String
							.valueOf(String.valueOf(url))).append(request)
							.append("&start=").append(total - num));

				}
				goUrl=String.valueOf(new StringBuffer(String.valueOf(String.valueOf(url))).append(request));
			}
			// First and previous appear only when start > 0. start - num is not clamped here, so
			// start 10 with size 15 links to start=-5, which QueryTagDa turns into 0.
			if (start > 0) {
				// url and submit emit the same anchors and differ only in the URLs built above.
				if (type.equals("url")) {
					text = String
							.valueOf(new StringBuffer(
									"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
									.append(firstUrl).append(
											"';objForm.submit();\">[首 页]</a>&nbsp;"));

					text = String
							.valueOf(text)
							+ String
									.valueOf(String
											.valueOf(new StringBuffer(
													"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
													.append(previousUrl)
													.append(
															"';objForm.submit();\">[上一页]</a>&nbsp;&nbsp;")));
				}
				else if(type.equals("submit")){
					text = String
					.valueOf(new StringBuffer(
							"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
							.append(firstUrl).append(
									"';objForm.submit();\">[首 页]</a>&nbsp;"));

			text = String
					.valueOf(text)
					+ String
							.valueOf(String
									.valueOf(new StringBuffer(
											"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
											.append(previousUrl)
											.append(
													"';objForm.submit();\">[上一页]</a>&nbsp;&nbsp;")));
					
				}else {
					text = String
							.valueOf(new StringBuffer(
									"<input type=\"button\" name=\"Button\" class=\"ListButton\" value=\" 首 页 \" onClick=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
									.append(firstUrl).append(
											"';objForm.submit();\">&nbsp;"));

					text = String
							.valueOf(text)
							+ String
									.valueOf(String
											.valueOf(new StringBuffer(
													"<input class=\"ListButton\" type=\"button\" name=\"Button\" value=\" 上一页 \" onClick=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
													.append(previousUrl)
													.append(
															"';objForm.submit();\">&nbsp;")));

				}
			}
			// Next and last appear only while rows remain past this page: start 30, size 15 and
			// total 40 give 45 < 40, which is false, so neither shows.
			if (start + num < total) {
				if (type.equals("url")) {
					text = String
							.valueOf(text)
							+ String
									.valueOf(String
											.valueOf(new StringBuffer(
													"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
													.append(nextUrl)
													.append(
															"';objForm.submit();\">[下一页]</a>&nbsp;&nbsp;")));

					text = String
							.valueOf(text)
							+ String
									.valueOf(String
											.valueOf(new StringBuffer(
													"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
													.append(endUrl).append(
															"';objForm.submit();\">[末 页]</a>&nbsp;")));

				}
				else if(type.equals("submit")){
					text = String.valueOf(text)+String.valueOf(String.valueOf(String
							.valueOf(new StringBuffer(
									"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
									.append(nextUrl)
									.append(
											"';objForm.submit();\">[下一页]</a>"))));
							text = String.valueOf(text)+String
									.valueOf(String
											.valueOf(new StringBuffer(
													"<a href=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
													.append(endUrl).append(
															"';objForm.submit();\">[末 页]</a>&nbsp;")));
							
				} else {
					text = String
							.valueOf(text)
							+ String
									.valueOf(String
											.valueOf(String
													.valueOf(new StringBuffer(
															"<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 下一页 \" onClick=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
															.append(nextUrl)
															.append(
																	"';objForm.submit();\">&nbsp;"))));

					text = String
							.valueOf(text)
							+ String
									.valueOf(String
											.valueOf(new StringBuffer(
													"<input type=\"button\" class=\"ListButton\"  name=\"Button\" value=\" 末 页 \" onClick=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='")
													.append(endUrl)
													.append(
															"';objForm.submit();\">&nbsp;")));
				
				}
			}
		    // The jump box passes the page count, goUrl and formname to a page-level JavaScript
		    // function named go; its image path is prefixed by contextPath when one is set.
		    if(page.getTotalPage()>1){
		    	if(contextPath!=null){
		    	    text=text+"&nbsp;&nbsp;到<input type=\"text\" size='6' name=\"pagenumber\" id=\"pagenumber\" class=\"inputtext\" style=\"text-align:center\">页&nbsp;<img  src=\"" +contextPath+ AuthorizationGlobalNames.SYS_PATH+"/images/go.gif\" onclick=\"go(";
		    	}else{
		    	    text=text+"&nbsp;&nbsp;到<input type=\"text\" size='6' name=\"pagenumber\" id=\"pagenumber\" class=\"inputtext\" style=\"text-align:center\">页&nbsp;<img  src=\"" + AuthorizationGlobalNames.SYS_PATH+"/images/go.gif\" onclick=\"go(";
		    	}
			    text=text+page.getTotalPage()+",'"+goUrl+"','"+formname+"')\">&nbsp;&nbsp;";
			}
			pageContext.getOut().print(text);
			
			return Tag.EVAL_PAGE;
		} catch (Exception e) {
			// Any failure, including a null type or a failed write, is rethrown with only the
			// message text.
			throw new JspTagException("TurnPageTag: "
					+ String.valueOf(String.valueOf(e.getMessage())));
		}

	}

	public void release() {
		super.release();
	}

	public void setQ(String q) {
		this.q = q;
	}

	public String getQ() {
		return q;
	}

	public java.lang.String getUrl() {
		return url;
	}

	public void setUrl(java.lang.String url) {
		this.url = url;
	}

	/**
	 * Returns the type.
	 *
	 * @return java.lang.String
	 */
	public java.lang.String getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            The type to set
	 */
	public void setType(java.lang.String type) {
		this.type = type;
	}

	public String getFormname() {
		return formname;
	}

	public void setFormname(String formname) {
		this.formname = formname;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}
}
