/*
 * Answers GET and POST alike: it reads the originData request parameter, passes it to
 * SecreteServiceUtil.encode, and writes the returned string as the response body. doPost simply
 * delegates to doGet.
 */
package com.sylarix.authorization.module.system.login.secrete;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SecreteServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// A missing parameter gives null here, and that null is handed to encode as is.
		String originData = request.getParameter("originData");
		String secretData = SecreteServiceUtil.encode(originData);
		response.getWriter().write(secretData);
	}
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request,response);
	}
}
