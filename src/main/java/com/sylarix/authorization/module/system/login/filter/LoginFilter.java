/*
 * Sorts each request into a category by its path below the context root, then applies that
 * category's login rule. getIncomming strips the scheme, Host header and context path from the
 * request URL, and matches what is left against fixed prefixes. Own-system pages (0) and the
 * portal login page (1) go through needFilt4Main, which redirects when the session lacks USERID.
 * Portal frame pages (2), app pages (3) and unrecognised paths are logged through LogAdapter and
 * passed on. init must run first, since filt4Main reads the stored FilterConfig.
 */
package com.sylarix.authorization.module.system.login.filter;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.dao.log.LogAdapter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LoginFilter extends HttpServlet implements Filter {

	private static final long serialVersionUID = 4742151384415500490L;
	
	/**
	 * Holds the config passed to init; filt4Main reads its sessionOutJsp init parameter from it,
	 * so it stays null until the container calls init.
	 */
	private FilterConfig filterConfig = null;

	@Override
	public void init(FilterConfig filterConfig) {
		this.filterConfig = filterConfig;
	}


	@Override
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {
		HttpServletResponse response = (HttpServletResponse) res;
		HttpServletRequest request = (HttpServletRequest) req;
		// getSession() creates a session when none exists, so every handler below receives a
		// non-null session.
		HttpSession session = request.getSession();
		int incomming=getIncomming(request);
		// getIncomming returns -1 for unrecognised paths, which fall to default: they are logged
		// and passed on with no login check.
		switch(incomming){
			case 0:filt4Main(session,request,response,chain);break;			//系统本身功能
			case 1:filt4PortalLogin(session,request,response,chain);break;	//门户登陆页
			case 2:filt4PortalFrame(session,request,response,chain);break;	//门户框架内页
			case 3:filt4App(session,request,response,chain);break;			//异构系统应用
			default:
				LogAdapter.logUserInfo(session);
				chain.doFilter(req, res);
				break;
		}
	}
	
	
	
	/**
	 * 过滤门户登陈页
	 * 登陆过滤，验证session中是否有用户信息
	 * 如果session中用户信息为空则重定向到门户登陆页面。
	 */
	private void filt4PortalLogin(HttpSession session,HttpServletRequest request,HttpServletResponse response ,FilterChain chain) throws IOException,ServletException{
		// The portal login page uses the same session test as own-system pages; the redirect
		// carries the incoming portal_user value on to the portal login JSP.
		if(needFilt4Main(session,request)){
			String portalUsername = request.getParameter("portal_user");
			response.sendRedirect(request.getContextPath()+"sys/jsp/portal/login.jsp?portal_user="+portalUsername);
		}else{
			LogAdapter.logUserInfo(session);
			chain.doFilter(request, response);
		}
	}
	
	/**
	 * 过滤门户框架内页
	 * 记录用户信息后直接放行，不做登陆验证。
	 */
	private void filt4PortalFrame(HttpSession session,HttpServletRequest request,HttpServletResponse response ,FilterChain chain) throws IOException,ServletException{
		LogAdapter.logUserInfo(session);
		chain.doFilter(request, response);
	}
	
	/**
	 * 过滤APP
	 * 记录用户信息后直接放行，不做登陆验证。
	 */
	private void filt4App(HttpSession session,HttpServletRequest request,HttpServletResponse response ,FilterChain chain) throws IOException,ServletException{
			LogAdapter.logUserInfo(session);
			chain.doFilter(request, response);
	}

	
	
	/**
	 * 过滤系统本身功能
	 * 登陆过滤，验证session中是否有用户信息
	 * 如果session中用户信息为空则重定向到我们自己的登陆页面。
	 */
	private void filt4Main(HttpSession session,HttpServletRequest request,HttpServletResponse response ,FilterChain chain) throws IOException,ServletException{
		if(needFilt4Main(session,request)){
			// getRequestURL excludes the query string, so only scheme, host and path travel in the
			// url parameter that tells the login page where to return.
			String url = request.getRequestURL().toString().trim();
			String url_err="";
			
			//options应该是以/开头
			String sessionOutJsp = filterConfig.getInitParameter("sessionOutJsp");
			// For example, sessionOutJsp "/sys/timeout.jsp" under context "/ctx" gives
			// "/ctx/sys/timeout.jsp"; a missing or empty value falls back to "/ctx/sys/login.jsp".
			if(sessionOutJsp!=null && !"".equals(sessionOutJsp)){
				url_err = request.getContextPath()+sessionOutJsp;
			}else{
				url_err=request.getContextPath()+"/sys/login.jsp";
			}
			//组织登陆后跳转的URL地址
			response.sendRedirect(url_err+"?url="+url);
		}else{
			LogAdapter.logUserInfo(session);
			chain.doFilter(request, response);
		}
	}
	
	
	/**
	 * 判断本次需要进行登陆跳转
	 * @return true 需要进行跳转,false不需要进行跳转
	 */
	private boolean needFilt4Main(HttpSession session,HttpServletRequest request){
		String url = request.getRequestURL().toString().trim();
		
		
		String urlPre = url.replaceAll(request.getScheme()+"://"+request.getHeader("host")+request.getContextPath(),"");
		
		while(urlPre.startsWith("/")){
			urlPre=urlPre.substring(1);
		}
		// The login page itself never triggers a redirect; without this check the redirect to it
		// would repeat.
		if(urlPre.startsWith("sys/login.jsp")){
			return false;
		}		
		// A redirect happens only when USERID is absent and servletPath plus pathInfo contains
		// none of remove_session, loginAction or error/.
		String path = request.getServletPath() + (request.getPathInfo() != null ? request.getPathInfo() : "");
		boolean result = session.getAttribute("USERID") 			== null && 
						 path.indexOf("remove_session") < 0  && 
						 path.indexOf("loginAction") < 0  &&
						 path.indexOf("error/") < 0  ;
		
		return result;
	}
	
	/**
	 * 判断请求的类型
	 * 有以下几种
	 *  0.系统本身功能
	 * 	1.门户登陈页
	 * 	2.门户框架内页
	 * 	3.异构系统应用
	 *  %.其他配置好的资源，直接传进去
	 * @return -1 未识别的请求资源
	 * 
	 */
	private int getIncomming(HttpServletRequest request){
		int result = -1;
		String header = request.getRequestURL().toString().trim();
		String urlPre = header.replaceAll(request.getScheme()+"://"+request.getHeader("host")+request.getContextPath(),"");
		
		while(urlPre.startsWith("/")){
			urlPre=urlPre.substring(1);
		}
		// Order matters: the sys/widget, sys/jsp/common and sys/jsp/tree prefixes are tested
		// before the general "sys" rule, so they yield 3, never 0. The tests are plain prefixes,
		// so "apps/x" also matches "app".
		if(urlPre.startsWith("app") 				|| 
		   urlPre.startsWith("sys/widget")  		|| 
		   urlPre.startsWith("sys/jsp/common")  	|| 
		   urlPre.startsWith("sys/jsp/tree") ){			return 3;
		}else if(urlPre.startsWith("portal/portal.do") 	|| 
		   urlPre.startsWith("sys/jsp/portal")  	|| 
		   urlPre.startsWith("portal/frontLoginAction.do")  	){ return 2;
		}else if(urlPre.startsWith("PortalLogin") ){
			return 1;
		}else{
			//这里还要判断session中临时保存的系统code
			Object subId=request.getSession().getAttribute(AuthorizationGlobalNames.CURR_SYSTEM_ID);
			//末级子系统跳转，这里也需要拦截到
			if((subId != null && subId.equals(AuthorizationGlobalNames.MAIN_SYSTEM_ID)) || urlPre.startsWith("sys")){ 
				return 0;
			}
		}
		
		return result ;
	}

	
	@Override
	public void destroy() {
	}
	
	public FilterConfig getFilterConfig() {
		return null;
	}

	public void setFilterConfig(FilterConfig filterConfig) {
	}
	
}
