/*
 * Creates the tree or paging object named by the className parameter, runs it against an
 * Ajax_ContextFactory over this request and response, and writes the string it returns as UTF-8
 * plain text. If loading, checking or creating the class throws, for example when className is
 * missing, the answer is a 400 with the message className. POST is served exactly like GET.
 */
package com.sylarix.ep.dev.ajax;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 异步树和分页数据的分发：参数className指定的ICreateTree或BigPageWork类，输出其结果
 */
public class AjaxServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		// Set before the first getParameter call, because only then are the parameters of a POST
		// body decoded as UTF-8.
		request.setCharacterEncoding("UTF-8");
		Object work;
		try
		{
			// only tree and page classes are created; the class is not initialized before the check
			Class<?> type = Class.forName(request.getParameter("className"), false, AjaxServlet.class.getClassLoader());
			if (!ICreateTree.class.isAssignableFrom(type) && !BigPageWork.class.isAssignableFrom(type))
			{
				// The exception lands in the catch below, so a class of another kind gets the same
				// 400 as one that cannot be found.
				throw new ClassCastException(type.getName());
			}
			work = type.newInstance();
		}
		catch (Exception e)
		{
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "className");
			return;
		}
		Ajax_ContextFactory context = new Ajax_ContextFactory(request, response);
		String result;
		if (work instanceof ICreateTree)
		{
			result = ((ICreateTree) work).createTree(context);
		}
		else if (work instanceof BigPageWork)
		{
			result = ((BigPageWork) work).get(context);
		}
		else
		{
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "className");
			return;
		}
		response.setContentType("text/plain;charset=UTF-8");
		// A null result gives an empty body rather than the text null.
		response.getWriter().write(result == null ? "" : result);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		doGet(request, response);
	}
}
