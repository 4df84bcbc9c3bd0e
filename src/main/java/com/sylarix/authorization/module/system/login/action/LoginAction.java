/*
 * Handles the Struts actions for logging in, choosing a department, logging out and session
 * timeout. login first runs a fixed chain of checks: POST only, the verification code, decoding of
 * the credentials when the target is the main system, and the account lock. It then asks an
 * ILoginService, named by the request, to check the user, and records or resets failed attempts.
 * After that it renews and empties the session and lets the service fill it for the chosen
 * subsystem. The service's result code picks the forward, and on success an optional portal
 * web-service call reports the login.
 */
package com.sylarix.authorization.module.system.login.action;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.authorization.module.system.deptuser.service.ISysFlowDeptService;
import com.sylarix.authorization.module.system.login.secrete.SecreteServiceUtil;
import com.sylarix.authorization.module.system.login.security.AccountSecurityService;
import com.sylarix.authorization.module.system.login.service.ILoginService;
import com.sylarix.authorization.module.system.login.verifycode.VerficationCodeService;
import com.sylarix.authorization.module.system.util.SessionServiceUtil;
import com.sylarix.dao.ResourceOperate;
import com.sylarix.portal.ws.AppUserBean;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;

public class LoginAction extends BaseAction {

	/**
	 * 登录使用
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ActionForward login(ActionMapping mapping, ActionForm form,
							   HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		try
		{
			// Stays empty unless the service returns "0" or "2"; any other code reaches
			// findForward with an empty name and skips the portal call.
			String forward = "";
			String userName = ParamUtils.getParameter(request, "userName");//用户名
			// Trimmed before decoding and before it keys the lock and wrong-login records, so
			// surrounding whitespace does not yield a different account key.
			userName=removeSpaceAndWrapOnHeadAndEnd(userName);
			String passWord = ParamUtils.getParameter(request, "passWord");//密码
			// The Spring bean ID comes from the request, so the caller chooses which ILoginService
			// checks the credentials.
			String beanName = ParamUtils.getParameter(request, "beanName");//spring Bean ID
			String subId = ParamUtils.getParameter(request, "subId");
			//如果传入的系统ID为空，那么认为是登录OA系统
			if(JStringToolkit.isEmpty(subId))
			{
				subId = String.valueOf(AuthorizationGlobalNames.MAIN_SYSTEM_ID);
			}
			//进行安全验证，登录哪个系统都一样
			{
				//1. 只接受POST方式的登录请求
				if(!"POST".equalsIgnoreCase(request.getMethod()))
				{

					// A non-POST request gets the same text as bad credentials rather than a
					// distinct message.
					saveTextMessage(request, "用户名或者密码错误~");
					return mapping.findForward("loginFail");
				}
				//2.验证码的验证
				boolean ifWriteVerifyCode =  VerficationCodeService.checkTheVerifyCodeIfWrite(request, request.getParameter("VerficationCode"));
				if(!ifWriteVerifyCode)
				{
					saveTextMessage(request, "验证码错误~");
					return mapping.findForward("loginFail");
				}
				//3.登录OA系统时，解密用户名和密码
				if(String.valueOf(AuthorizationGlobalNames.MAIN_SYSTEM_ID).equals(subId))
				{
					// Only main-system logins are decoded; for any other subId the raw parameters
					// go straight to the lock check and checkUser.
					userName = SecreteServiceUtil.decodecn(userName);
					passWord = SecreteServiceUtil.decodecn(passWord);
				}
				//4.是否已经锁定的验证
				if(AccountSecurityService.getIfClock(userName))
				{
					// The lock is checked with the decoded name, the same name later passed to
					// recordTheUserWrongLogin and resetTheUserWrongNumber, so all three act on one
					// key.
					saveTextMessage(request, userName+"用户已经被锁定，请与管理员联系~");
					return mapping.findForward("loginFail");
				}
			}
			System.out.println("===================================="+"登录开始0)");
			ILoginService loginService = (ILoginService) SpringBeanUtil
					.getBean(beanName);
			SysFlowUser user = loginService.checkUser(userName, passWord,
					new HashMap());

			// A null user means the credentials failed; the failure counter is raised only here,
			// and an exception from checkUser goes to the catch block without being recorded.
			if (user == null)
			{
				//如果用户名和密码错误,那么就要记录该用户的错误登录信息
				AccountSecurityService.recordTheUserWrongLogin(userName);
				saveMessage(request, "errors.userLogon");
				return mapping.findForward("loginFail");
			}
			//如果用户名和密码正确
			else
			{
				//如果用户名和密码正确,
				//那么就要从数据文件中，删除该用户名之前的错误登录记录信息
				AccountSecurityService.resetTheUserWrongNumber(userName);
				//重新创建session
				SessionServiceUtil.createNewSession(request);
			}
			/*
			 * 作用：处理同一浏览器，用户登录但
			 * 没有注销状况下，登录其他用户的问题，其他用户显示为已登录用户的OA导航
			 */
			Enumeration e_old = request.getSession().getAttributeNames();
			// Runs after createNewSession and before loginProcessBySubId, so the session starts
			// empty and then holds only what the service stores for this user and subId.
			while(e_old.hasMoreElements())
			{
				Object o=e_old.nextElement();
				request.getSession().removeAttribute(o.toString());
			}

			// The returned code is read below: "0" leads to success, "2" to selectDept. A null
			// result throws at the equals call and ends in the catch block's loginFail forward.
			String page = loginService.loginProcessBySubId(user, new HashMap(),subId,request);

			/*
			 * 遍历session内容
			 */
			Enumeration e = request.getSession().getAttributeNames();

			// Debug output only; this loop does not change the session or the flow.
			while (e.hasMoreElements()) {
				String name = e.nextElement().toString();
				this.log.debug("name-----------------------"+name);
				Object value = request.getSession().getAttribute(name);
				if(value != null)
				this.log.debug("value-----------------------"+value);
				else
					this.log.debug("value-----------------------"+value);
			}

			boolean isLoginSucess = false;
			if (page.equals("0"))
			{
				isLoginSucess=true;
				forward="success";
			}

			if (page.equals("2"))
			{
				isLoginSucess=true;
				forward="selectDept";
			}

			if(isLoginSucess){
				// portal用户登录
				String portalUsername = request.getParameter("portal_user");
				// The portal step runs only after a successful login and only when portal_user is
				// non-empty.
				if(portalUsername != null && !"".equals(portalUsername))
				{
					ResourceOperate porpOperate = ResourceOperate.getInstance();
					Map<String,String> prop_map = porpOperate.getProp();
					String isPortal = prop_map.get("SINOISPORTAL");
					// SINOISPORTAL must equal "true" exactly, case included, for the portal to be
					// called.
					if(isPortal.equals("true"))
					{
						//调用portal企业web服务
						String endpointReference = prop_map.get("SINOENDPOINTREFERENCE");
						String namespaceURL = prop_map.get("SINONAMESPACEURL");
						String localPortal = prop_map.get("SINOLOCALPORTALSET");
						// Endpoint, namespace and operation name are all read from the same
						// property map.
						RPCServiceClient serviceClient = new RPCServiceClient();
						Options options = serviceClient.getOptions();
						EndpointReference targetEPR = new EndpointReference(endpointReference);
						options.setTo(targetEPR);
						QName opSetAppUser = new QName(namespaceURL,localPortal);
						AppUserBean appuser = new AppUserBean();
						appuser.setSystemuser(portalUsername);
						appuser.setAppid(subId);
						appuser.setLoginname(user.getUsername());
						// For main-system logins this is the decoded password, since passWord was
						// reassigned at the decoding step.
						appuser.setPassword(passWord);
						Object[] opSetAppUserArgs = new Object[]{appuser};
						// invokeRobust returns nothing, but a fault from the service is thrown. It
						// lands in the catch block, so the user sees loginFail even though the
						// session has already been set up.
						serviceClient.invokeRobust(opSetAppUser, opSetAppUserArgs);
					}
				}
			}

			return mapping.findForward(forward);
		} catch (Throwable e)
		{
			e.printStackTrace();
			logger.error("在登录过程中发生错误~",e);
			saveMessage(request, "errors.userLogon");
			return mapping.findForward("loginFail");
		}
	}

	/**
	 * Example: "  bob\r\n" becomes "bob". A null text throws NullPointerException at trim.
	 */
	public static String removeSpaceAndWrapOnHeadAndEnd(String text)
	{
		text=text.trim();
		//去除左端的 空格 及换行符
		while(text.startsWith(" ") || text.startsWith("\r") || text.startsWith("\n"))
		{
			text=text.substring(1);
		}
		//去处尾端的 空格 及换行符
		while(text.endsWith(" ") || text.endsWith("\r") || text.endsWith("\n"))
		{
			text=text.substring(0,text.length()-1);
		}
		return text;
	}

	/**
	 * 当用户存在于多个部门时，跳转至部门选择界面
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward choseDept(ActionMapping mapping, ActionForm form,
								   HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Entries follow the order of the tree IDs in TREEDEPT. A repeated ID yields a repeated
		// entry, and each entry is whatever getObjectbyTreeId returns.
		List<SysFlowDept> deptList = new ArrayList<SysFlowDept>();
		ISysFlowDeptService deptService = (ISysFlowDeptService)SpringBeanUtil.getBean("SysDept");
		// Depends on a TREEDEPT session attribute already being present; it is split by
		// JStringToolkit.splitString into tree IDs.
		String[] deptsTree = JStringToolkit.splitString((String)request.getSession().getAttribute("TREEDEPT"));

		//该集合中存放的是所有的一级部门
		Set<String> topDeptSet = new HashSet<String>();
		for (String treeId : deptsTree)
		{
			topDeptSet.add(JStringToolkit.subString(treeId, 4));
		}

		//取部门信息
		for (String id : deptsTree)
		{
			SysFlowDept dept = deptService.getObjectbyTreeId(id);
			deptList.add(dept);
		}

		request.setAttribute("deptList", deptList);
		return mapping.findForward("choseDeptPage");
	}

	/**
	 * 用于注销
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ActionForward logOut(ActionMapping mapping, ActionForm form,
								HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		ILoginService loginService = (ILoginService) SpringBeanUtil
				.getBean("LoginFormService");
		// Read before logoutProcess runs, so the value reflects the session as it stood before
		// logout.
		Object obj = request.getSession().getAttribute(AuthorizationGlobalNames.CURR_SYSTEM_ID);
		String page = loginService.logoutProcess(request);
		// For any current system other than the main one, logout_app replaces the service's page;
		// a null or main-system value keeps it.
		if (obj != null
				&& !String.valueOf(AuthorizationGlobalNames.MAIN_SYSTEM_ID).equals(obj.toString()))
			page="logout_app";
		return mapping.findForward(page);
	}

	/*
	 * 超时注销
	 */
	public ActionForward timeOut(ActionMapping mapping, ActionForm form,
								 HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		new ActionMessages();
		// The expiry text is shown on the same loginFail forward used for failed logins.
		this.saveMessage(request, "messages.script", "用户信息已过期，请重新登陆");
		return  mapping.findForward("loginFail");
	}

}
