/*
 * Renders "previous" and "next" paging controls at the end of a JSP tag, using the Page object
 * that an earlier query tag stored under the page attribute "Page". doEndTag clamps the page's
 * start offset into 0..total and rebuilds the current query string from every request parameter
 * except "start", URL-encoding names and values. It then adds a "start" value one page back or one
 * page forward. Depending on type, the controls are plain anchors or buttons that point the named
 * form at that URL and submit it. The tag must appear after the query tag, or it fails with a
 * JspTagException.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class TurnPageTagNew extends BodyTagSupport
{
    //~ Instance fields ------------------------------------------------------
    String       q = null;
    /**
     * Base of the generated links; when null at end-tag time, it is filled from the servlet name
     * and then kept in this field.
     */
    String       url = null;
    String formname=null;
    Page         page = null;
    String       nextUrl = null;
    String       previousUrl = null;

    /**
     * Exactly "url" produces anchor links; any other value produces form-submitting buttons. If it
     * is null, the equals call fails and the failure surfaces as a JspTagException from the outer
     * catch.
     */
    private String type;

    //~ Methods --------------------------------------------------------------

    /**
     * 必须覆盖的函数。
     *
     * @return 返回标记值.
     *
     * @exception JspTagException .
     */
    public int doEndTag() throws JspTagException
    {
        int             start        = 0,
                         num        = 0,
                         total        = 0;
        String             s = "";
        //如果没有URL则取当前页面作为URL
        if (url == null) {
            try {
                ArrayList        al            = new ArrayList();
                Perl5Util        par            = new Perl5Util();

                // Keeps only the last "/"-separated segment of the servlet name, e.g.
                // "jsp/list.jsp" becomes "list.jsp". Any exception is swallowed, leaving url as
                // whatever was last assigned.
                url = pageContext.getServletConfig().
                          getServletName();
                par.split(al, "/\\//", url);
                url = String.valueOf(al.get(al.size() - 1));
            } //end try
            catch (Exception e) {

            } //end catch
        } //end if
        String        request        = "";
        page = (Page) pageContext.getAttribute("Page");
        if (page == null) {
            throw new JspTagException(
                "error:TurnPageTag must after sino:queryTag!");
        }
        num       = page.getPageSize();
        total     = page.getTotal();
        start = page.getStart();
        // Clamps start into 0..total, e.g. start -5 becomes 0, and start 40 with total 25 becomes
        // 25.
        if (start < 0) {
            start = 0;
        }
        if (start > total) {
            start = total;
        }
        try {
            Enumeration     en          = pageContext.getRequest().getParameterNames();
            String          enc         = pageContext.getResponse().getCharacterEncoding();
            if (enc == null) {
                enc = "UTF-8";
            }

            while (en.hasMoreElements()) {
                String        temp        = (String) en.nextElement();
                // "start" is skipped so the value appended below is the only start parameter in
                // each link.
                if (!temp.equals("start")) {
                    String    value       = pageContext.getRequest().getParameter(temp);
                    request += "&" + URLEncoder.encode(temp, enc) + "="
                        + URLEncoder.encode(value == null ? "" : value, enc);
                }
            }
            // The query string always opens with q, or with the literal "u", so each following
            // "&name=value" pair has a leading parameter. With q "a=1", parameter x=2, start 10
            // and page size 10, the links end in "?a=1&x=2&start=0" and "?a=1&x=2&start=20".
            if (q != null) {
                request = "?"+q + request;
            } else {
                request = "?u" + request;
            }


            previousUrl     = url + request+"&start="+(start - num)  ;
            nextUrl         = url + request+"&start="+(start + num)  ;

            // The previous control is emitted only when the current page is not the first.
            if (start > 0) {
                if (type.equals("url")) {
                    s = "<a href=\"" + previousUrl
                        +
                        "\">上一页</a>&nbsp;&nbsp;";
                }
                else {
                    // formname is inserted into the script as-is; the button sets that form's
                    // action to previousUrl and submits it, so the form's fields are posted along
                    // with the paging parameters.
                    s += "<input type=\"button\" name=\"Button\" value=\" 上一页 \" class=\"ListButton\" onClick=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='" + previousUrl
                        +
                        "';objForm.submit();\">&nbsp;";
                }
            }
            // The next control appears only when another page remains, e.g. total 25, size 10,
            // start 20 gives 30, which is not below 25, so no next control.
            if (start + num < total) {
                if (type.equals("url")) {
                    s += "<a href=\"" + nextUrl
                        +
                        "\">下一页</a>";
                }
                else {
                    s += "<input type=\"button\" class=\"ListButton\" name=\"Button\" value=\" 下一页 \" onClick=\"javascript:var objForm = document.forms['"+formname+"'];objForm.action='" + nextUrl
                        +
                        "';objForm.submit();\">";
                }
            }
            pageContext.getOut().print(s);
            return EVAL_PAGE;
        }
        catch (Exception e) {
            // Any failure while building or writing the output, including a null type, is rethrown
            // with only its message kept.
            throw new JspTagException("TurnPageTag: " + e.getMessage());
        }
    } //end doEndTag()

    /**
     * Only delegates to the superclass; q, url, type and formname are not cleared here.
     */
    public void release()
    {
        super.release();
    } //end release()


    /**
     * q is prepended after "?" without encoding, so it must already be a valid query fragment.
     */
    public void setQ(String q)
    {
        this.q = q;
    }

    public String getQ()
    {
        return q;
    }


    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFormname() {
		return formname;
	}

	public void setFormname(String formname) {
		this.formname = formname;
	}
}
