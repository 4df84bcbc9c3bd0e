/*
 * Bundles the request and response of one asynchronous call, so handlers can pass them around as a
 * single pair of references that never change.
 */
package com.sylarix.ep.dev.ajax;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 异步请求的上下文：页面参数、session都从request中取得
 */
public class Ajax_ContextFactory
{
	private final HttpServletRequest request;

	private final HttpServletResponse response;

	public Ajax_ContextFactory(HttpServletRequest request, HttpServletResponse response)
	{
		this.request = request;
		this.response = response;
	}

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public HttpServletResponse getResponse()
	{
		return response;
	}
}
