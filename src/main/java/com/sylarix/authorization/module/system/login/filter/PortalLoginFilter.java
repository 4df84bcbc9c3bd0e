/*
 * Guards the portal's pages. It sets a UTF-8 HTML content type and a P3P header, picks the login
 * page's base path from the Referer and the URL, and passes portal/portal.do and jsp/portal URLs
 * straight through. For other URLs without USERID in the session, a non-empty portal_user
 * parameter (with no isNoPost) starts ssoPortalLogin. That method fetches the user's login name
 * and password from an Axis2 RPC service configured through ResourceOperate properties, then logs
 * in through an ILoginService Spring bean. Success continues the chain; failure, or a missing
 * portal_user, redirects to a login page.
 */
package com.sylarix.authorization.module.system.login.filter;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.login.service.ILoginService;
import com.sylarix.dao.ResourceOperate;
import com.sylarix.dao.log.LogAdapter;
import com.sylarix.log.LogHelper;
import com.sylarix.portal.ws.AppUserBean;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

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
import javax.xml.namespace.QName;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;

/**
 * <p>
 * Title:基于角色的权限控制系统
 * </p>
 * <p>
 * Description:登陆过滤
 * </p>
 */
public class PortalLoginFilter extends HttpServlet implements Filter {

	/**
	 * The logger is built for LoginFilter.class, so this filter's messages appear under that class
	 * name.
	 */
	private LogHelper log = new LogHelper(LoginFilter.class);
	private FilterConfig filterConfig = null;

	@Override
	public void init(FilterConfig filterConfig) {
		this.filterConfig = filterConfig;
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws ServletException, IOException {
		HttpServletResponse response = (HttpServletResponse) res;
		HttpServletRequest request = (HttpServletRequest) req;
		res.setContentType("text/html;charset=utf-8");
		// The P3P compact policy lets browsers that honour P3P, such as older Internet Explorer,
		// accept this app's cookies when it is shown inside another site's frame.
		response.addHeader("P3P","CP=CAO PSA OUR");
		HttpSession userSession = request.getSession();
		String url = ((HttpServletRequest) req).getRequestURL().toString()
				.trim();
		
		String address_infix = AuthorizationGlobalNames.SYS_PATH;
		
		String header = request.getHeader("referer");
		if (header != null) {
			String urlPre = header.replaceAll(request.getScheme()+"://"+request.getHeader("host")+request.getContextPath(),"");
			
			if(urlPre.startsWith("/app")){
				address_infix = "/app";
			}
		}
		
		if (url.indexOf("PortalLogin") > -1){
			address_infix+="/jsp/portal";
		}
		
		// --------判断流程开始---------
		if (url.indexOf("portal/portal.do") == -1
				&& url.indexOf("jsp/portal") == -1) {
			// 这里的web.xml配置信息是未登陆返回到哪个URL
			String sessionOutJsp = filterConfig
					.getInitParameter("sessionOutJsp");
			String url_err = "";
			// A configured sessionOutJsp takes precedence; otherwise the login page lies under the
			// computed address_infix.
			if (sessionOutJsp != null && !"".equals(sessionOutJsp)) {
				url_err = request.getContextPath() + sessionOutJsp;
			} else if (request.getParameter("isPortal") != null) {
				url_err = request.getContextPath()+address_infix+"/login.jsp";
			}else{
				url_err = request.getContextPath()+address_infix+"/login.jsp";
			}
			
			log.info("url========" + url);
			String path = request.getServletPath() + (request.getPathInfo() != null ? request.getPathInfo() : "");
			// Uses the same exemptions as LoginFilter.needFilt4Main: remove_session, loginAction
			// and error/ paths are never redirected.
			boolean result = userSession
					.getAttribute("USERID") == null
					&& path.indexOf("remove_session") < 0
					&& path.indexOf("loginAction") < 0
					&& path.indexOf("error/") < 0;
			if (result) {
				String portalUsername = request.getParameter("portal_user");
				// SSO is tried only for a non-empty portal_user without isNoPost; when it fails,
				// the redirect keeps portal_user so the login page receives it.
				if(portalUsername!=null&&!"".equals(portalUsername)&&request.getParameter("isNoPost")==null){
					if(ssoPortalLogin(portalUsername,request)){
						//SSO登录访问地址and单点登陆
						chain.doFilter(req, res);
					}else{
						response.sendRedirect(request.getContextPath()+address_infix+"/login.jsp?portal_user="+portalUsername);
					}
				}else{
					//组织登陆后跳转的URL地址
					response.sendRedirect(url_err + "?url=" + url);
				}
			} else {
				LogAdapter.logUserInfo(userSession);
				chain.doFilter(req, res);
			}
		} else {
			chain.doFilter(req, res);
		}
	}

	/**
	 * 门户接口单点登陆
	 */
	private boolean ssoPortalLogin(String portalUser , HttpServletRequest request) {
		ResourceOperate porpOperate = ResourceOperate.getInstance();
		Map<String,String> prop_map = porpOperate.getProp();
	    String isPortal = prop_map.get("SINOISPORTAL");
		boolean isAuth =false;
	    // Unless property SINOISPORTAL is exactly "true", no remote call is made and the method
	    // returns false.
	    if("true".equals(isPortal)){
	    	String endpointReference =prop_map.get("SINOENDPOINTREFERENCE");
	    	String namespaceURL =prop_map.get("SINONAMESPACEURL");
	    	String localPortal =prop_map.get("SINOLOCALPORTALGET");
	    	try{
	            // Creating the client or invoking it can throw AxisFault; that is printed to
	            // stdout and isAuth stays false.
	            RPCServiceClient serviceClient = new RPCServiceClient();
	            
	            Options options = serviceClient.getOptions();
	            EndpointReference targetEPR = new EndpointReference(endpointReference);
	            // 设置服务终结点
	            options.setTo(targetEPR);
	            QName opGetAppUser = new QName(namespaceURL,localPortal);
	            Class[] returnTypes = new Class[]{AppUserBean.class};

	            AppUserBean  portalUserBean = new AppUserBean();
	            portalUserBean.setSystemuser(portalUser);
	            // The remote lookup asks for this user's credentials for the main system, sending
	            // its id as a string.
	            portalUserBean.setAppid(AuthorizationGlobalNames.MAIN_SYSTEM_ID+"");
	            Object[] opGetAppUserArgs = new Object[] {portalUserBean};
	            
	            
	            // The request may pick the ILoginService bean by name; a missing or empty beanName
	            // means "LoginFormService".
	            String beanName = ParamUtils.getParameter(request, "beanName");
				if(beanName==null||"".equals(beanName)){
					beanName = "LoginFormService";
				}
	           
	            // invokeBlocking returns one result per entry in returnTypes, so index 0 holds the
	            // AppUserBean.
	            Object[] serviceResp = serviceClient.invokeBlocking(opGetAppUser, opGetAppUserArgs, returnTypes);
	            AppUserBean appuser = (AppUserBean) serviceResp[0];
	            if (appuser == null) {
	            	System.out.println("CredentialVaultService didn't initialize!");
	            	return isAuth;
	            }
	            String appUser = appuser.getLoginname();
		        String appPass = appuser.getPassword();
		        
		        String subId = AuthorizationGlobalNames.MAIN_SYSTEM_ID+"";
	            ILoginService loginService = (ILoginService) SpringBeanUtil.getBean(beanName);
				SysFlowUser user;
				try {
					// checkUser receives the remotely supplied login name and password; a null
					// user leaves isAuth false.
					user = loginService.checkUser(appUser, appPass, new HashMap());
					if(user != null){
						String page = loginService.loginProcessBySubId(user, new HashMap(),subId,request);
						// Only page codes "0" and "2" from loginProcessBySubId count as a
						// successful login.
						if("0".equals(page) || "2".equals(page)){
							isAuth=true;
						}
					}
				} catch (AppException e) {
					System.out.println("login app user is error ,log is "+e.toString());
					return isAuth;
				}
	        }catch(AxisFault e){
	        	System.out.println("get portal server is error ,log is "+e.toString());
	        }
	    }
	    // Whatever the outcome, every session attribute name and value is written to the info log
	    // before the result is returned.
	    Enumeration e=request.getSession().getAttributeNames();
	    Object valueKey = null;
	    Object value = null;
	    while (e.hasMoreElements()) {
        	valueKey = e.nextElement();
            String name = valueKey.toString();
            log.info("name-----------------------"+name);
        	value = request.getSession().getAttribute(name);
        	if(value != null){
        		log.info("value-----------------------"+value);
        	}else{
        		log.info("value-----------------------"+value);
        	}
        }
		return isAuth;
	}

	public FilterConfig getFilterConfig() {
		return null;
	}

	public void setFilterConfig(FilterConfig filterConfig) {
	}

	@Override
	public void destroy() {
	}
}
