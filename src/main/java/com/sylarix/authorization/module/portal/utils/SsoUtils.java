/*
 * Builds the markup a portal page shows for an SSO entry: a rendered Velocity login template, an
 * iframe, or a script that sends the browser to a URL. getSSOBySubId loads the SSO record through
 * a Spring bean. Both getSSoContent overloads and getSiteSSoContent branch the same way. When a
 * session "USER" is present and jumpAddr is not "1", they split the record's "key=value"
 * credentials, fall back to the portal user's own name and password, and add a verification code
 * when needed, then either render a template or point at the login address. When jumpAddr is "1",
 * they append the URL-encoded portal user to the real URL. Without a session user they only add a
 * timestamp. escapeHtmlAttr and escapeJsString escape the id and URL before they go into markup or
 * script.
 */
package com.sylarix.authorization.module.portal.utils;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.sso.service.SysPortalSsoService;
import com.sylarix.authorization.module.system.deptuser.po.SysFlowUser;
import com.sylarix.log.LogHelper;
import com.sylarix.portal.ws.VerficationHelper;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import org.apache.velocity.VelocityContext;

/**
 *  此类为生成sso内容类
 */
public class SsoUtils {

	private static final LogHelper logger=new LogHelper(SsoUtils.class);
	
	/**
	 * Looks up the service bean by name on every call; an AppException is logged and turned into
	 * null, so callers must handle a null result.
	 */
	public SysPortalSso getSSOBySubId(Long subId){
		SysPortalSsoService portalSsoService;
		try {
			portalSsoService = (SysPortalSsoService)SpringBeanUtil.getBean("SysPortalSsoService");
			logger.debug("select SSO info which subID's vlaue is :"+subId);
			return portalSsoService.getSysPortalSsoBySubId(subId);
		} catch (AppException e) {
			logger.error("get SSO by subID is failed", e);
			return null;
		}
	}
	
	/**
	 * 
	 * @param sso SysPortalSso
	 * @param type String
	 * @param iframeId String 
	 * @param iframe_prop String
	 * @param request HttpServletRequest
	 * @return String
	 */
	
	public static String getSSoContent(SysPortalSso sso,String type,String iframeId,String iframe_prop,HttpServletRequest request) {
		// Passes an empty navType, which selects the AuthorizationGlobalNames.CONTENT template or
		// plain iframe output.
		return getSSoContent(sso,type,iframeId,iframe_prop,request,"");
	}
	
	/**
	 * 
	 * @param sso SysPortalSso
	 * @param type String
	 * @param iframeId String 
	 * @param iframe_prop String
	 * @param request HttpServletRequest
	 * @return String
	 */
	public static String getSSoContent(SysPortalSso sso,String type,String iframeId,String iframe_prop,HttpServletRequest request,String navType) {
		String content="";
		String url="";
		StringBuffer html=new StringBuffer();
		String userPwd="";
		String userName="";
		String userNamePoral="";
		String userNamePre="";
		String userPwdPre="";
		// Only a session holding a "USER" attribute gets credentials; an anonymous request falls
		// to the last branch, which just appends a timestamp to the real URL.
		if(request.getSession().getAttribute("USER")!=null){ 
			SysFlowUser user=	(SysFlowUser)request.getSession().getAttribute("USER");
			 userNamePoral=user.getUsername();
			
			// Any jumpAddr other than "1", null included, takes this branch, which builds login
			// fields from the SSO record.
			if(!"1".equals(sso.getJumpAddr())){//非sso跳转
				userNamePre=sso.getUsername();
				userPwdPre=sso.getUserPassword();
				// The stored username is "fieldName=value": text before the first "=" becomes the
				// form field name, the rest the value. For example, "loginName=u1" gives key
				// "loginName" and value "u1"; with no "=", pos is -1, the key stays empty and
				// substring(0) keeps the whole string as the value.
				int pos=userNamePre.indexOf("=");
				String userNameKey="";
				if(pos!=-1){
					userNameKey=userNamePre.substring(0,pos);
				}
				
				
				 userName=userNamePre.substring(pos+1,userNamePre.length());
				int pos2=userPwdPre.indexOf("=");
				String userPwdKey="";
				if(pos2!=-1){
					userPwdKey=userPwdPre.substring(0,pos2);
				}
				
				
				 userPwd=userPwdPre.substring(pos2+1,userPwdPre.length());
	
				
				
				// An empty value after "=" (e.g. "loginName=") means the portal user's own name is
				// sent; the password below falls back the same way to the session user's password.
				if(userName==null||"".equals(userName)){
					userName=userNamePoral;
				}
				if(userPwd==null||"".equals(userPwd)){
					userPwd=user.getUserPassword();
				}
				
				// If hidden params contain "isNoPassword=yes", a verification code for the
				// resolved user name is attached. When the flag starts the string, the whole
				// string is replaced by "isNoPassword&code=…", dropping whatever followed;
				// otherwise "&code=…" is appended. The setter changes the caller's SysPortalSso
				// object.
				if(sso.getHidePara()!=null&&sso.getHidePara().indexOf("isNoPassword=yes")>-1){
					String code= VerficationHelper.getVersficationCode("",userName);
					if(sso.getHidePara().indexOf("isNoPassword=yes")==0){
						sso.setHidePara("isNoPassword&code="+code);
					}else{
						sso.setHidePara(sso.getHidePara()+"&code="+code);
					}
				}
				
				// Current millis are added as a bare query value, joined with "&" if the address
				// already has "?", else with "?"; e.g. "/login?x=1" becomes "/login?x=1&<millis>".
				String loginUrl=sso.getLoginAddr();
				if(loginUrl.indexOf("?")>-1){
					loginUrl=loginUrl+"&"+System.currentTimeMillis();
				}else{
					loginUrl=loginUrl+"?"+System.currentTimeMillis();
				}
				// jumpByPortal "1" renders the template with field names, values, real URL and
				// iframe properties and returns that at once, skipping the iframe code below.
				if("1".equals(sso.getJumpByPortal())){
					VmParseHelper vmelper=new VmParseHelper();
					VelocityContext ctx = new VelocityContext();
					ctx.put("loginUrl", loginUrl);
					ctx.put("url", sso.getRealeUrl());
					ctx.put("pro",iframe_prop);
					ctx.put("id",iframeId);
					ctx.put("userName",userNameKey);
					ctx.put("userPwd",userPwdKey);
					ctx.put("userNameVal",userName);
					ctx.put("userPwdVal",userPwd);
					ctx.put("hiddenParam", sso.getHidePara());
					String tplPath="";
					// Empty navType selects CONTENT and "toBlankNavePage" selects CONTENT_BLANK;
					// any other value leaves the template path empty.
					if(JStringToolkit.isEmpty(navType)){
						tplPath=AuthorizationGlobalNames.CONTENT;
					}else if(navType.equals("toBlankNavePage")){
						tplPath=AuthorizationGlobalNames.CONTENT_BLANK;
					}
					content=vmelper.getVmContentByPath(tplPath,ctx);
					vmelper=null;
					
					return content;
				}else{
					
					
						url=loginUrl;
					
			
				}
				
			}else{ //sso跳转
				// jumpAddr "1" uses the real URL with isPortal=true, the URL-encoded portal user
				// name and a timestamp; if UTF-8 encoding throws, the exception is only printed
				// and the unencoded name is kept.
				url=sso.getRealeUrl();
				try {
					userNamePoral= URLEncoder.encode(userNamePoral,"UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if(url.indexOf("?")>-1){
					url=url+"&isPortal=true&portal_user="+userNamePoral+"&"+System.currentTimeMillis();
				}else{
					url=url+"?isPortal=true&portal_user="+userNamePoral+"&"+System.currentTimeMillis();
				}
				
			}
		}else{
			if(sso.getRealeUrl()!=null&&sso.getRealeUrl().indexOf("?")>-1){
				url=sso.getRealeUrl()+"&"+System.currentTimeMillis();
			}else{
				url=sso.getRealeUrl()+"?"+System.currentTimeMillis();
			}
		}
		
		
		// Empty navType gives an iframe whose id, name and src are HTML-escaped; iframe_prop is
		// appended as given, so it must already be valid attribute markup. "toBlankNavePage" gives
		// a redirect script, and any other navType returns "".
		if(JStringToolkit.isEmpty(navType)){
			html.append("<iframe id='").append(escapeHtmlAttr(iframeId)).append("' name='").append(escapeHtmlAttr(iframeId)).append("' src='").append(escapeHtmlAttr(url));
			html.append("' ").append(iframe_prop);
			html.append("></iframe>");
			content=html.toString();
		}else if(navType.equals("toBlankNavePage")){
			content=getDIStoURL(url);
		}
		
		
		
		return content;
	}
	
	/**
	 * Resolves credentials and URLs exactly like getSSoContent, but renders the fixed
	 * ssocontent4site.vm template with empty iframe properties, and the fallback iframe is always
	 * hidden.
	 */
	public static String getSiteSSoContent(SysPortalSso sso,String iframeId,HttpServletRequest request) {
		String content="";
		String url="";
		StringBuffer html=new StringBuffer();
		String userNamePoral="";
		String userNamePre="";
		String userPwdPre="";
		if(request.getSession().getAttribute("USER")!=null){ 
			SysFlowUser user=	(SysFlowUser)request.getSession().getAttribute("USER");
			 userNamePoral=user.getUsername();
			
			if(!"1".equals(sso.getJumpAddr())){//非sso跳转
				userNamePre=sso.getUsername();
				userPwdPre=sso.getUserPassword();
				int pos=userNamePre.indexOf("=");
				String userNameKey="";
				if(pos!=-1){
					userNameKey=userNamePre.substring(0,pos);
				}
				
				
				String userName=userNamePre.substring(pos+1,userNamePre.length());
				int pos2=userPwdPre.indexOf("=");
				String userPwdKey="";
				if(pos2!=-1){
					userPwdKey=userPwdPre.substring(0,pos2);
				}
				
				
				String userPwd=userPwdPre.substring(pos2+1,userPwdPre.length());
	
				
				
				if(userName==null||"".equals(userName)){
					userName=userNamePoral;
				}
				if(userPwd==null||"".equals(userPwd)){
					userPwd=user.getUserPassword();
				}
				if(sso.getHidePara()!=null&&sso.getHidePara().indexOf("isNoPassword=yes")>-1){
					String code= VerficationHelper.getVersficationCode("",userName);
					if(sso.getHidePara().indexOf("isNoPassword=yes")==0){
						sso.setHidePara("isNoPassword&code="+code);
					}else{
						sso.setHidePara(sso.getHidePara()+"&code="+code);
					}
				}
				String loginUrl=sso.getLoginAddr();
				if(loginUrl.indexOf("?")>-1){
					loginUrl=loginUrl+"&"+System.currentTimeMillis();
				}else{
					loginUrl=loginUrl+"?"+System.currentTimeMillis();
				}
				if("1".equals(sso.getJumpByPortal())){
					VmParseHelper vmelper=new VmParseHelper();
					VelocityContext ctx = new VelocityContext();
					ctx.put("loginUrl", loginUrl);
					ctx.put("url", sso.getRealeUrl());
					ctx.put("pro","");
					ctx.put("id",iframeId);
					ctx.put("userName",userNameKey);
					ctx.put("userPwd",userPwdKey);
					ctx.put("userNameVal",userName);
					ctx.put("userPwdVal",userPwd);
					ctx.put("hiddenParam", sso.getHidePara());
					String tplPath="/sys/jsp/portal/themes/bease/ssocontent4site.vm";
					content=vmelper.getVmContentByPath(tplPath,ctx);
					vmelper=null;
					return content;
				}else{
					
					
						url=loginUrl;
					
			
				}
				
			}else{ //sso跳转
				url=sso.getRealeUrl();
				try {
					userNamePoral= URLEncoder.encode(userNamePoral,"UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if(url.indexOf("?")>-1){
					url=url+"&isPortal=true&portal_user="+userNamePoral+"&"+System.currentTimeMillis();
				}else{
					url=url+"?isPortal=true&portal_user="+userNamePoral+"&"+System.currentTimeMillis();
				}
				
			}
		}else{
			if(sso.getRealeUrl()!=null&&sso.getRealeUrl().indexOf("?")>-1){
				url=sso.getRealeUrl()+"&"+System.currentTimeMillis();
			}else{
				url=sso.getRealeUrl()+"?"+System.currentTimeMillis();
			}
		}
		

		
		html.append("<iframe id='").append(escapeHtmlAttr(iframeId)).append("' name='").append(escapeHtmlAttr(iframeId)).append("' src='").append(escapeHtmlAttr(url));
		// No caller-supplied properties here; only the inline display:none style is written.
		html.append("' ").append("style=\"display:none;\"").append("");
		html.append("></iframe>");
		content=html.toString();
		
		
		return content;
	}
	
	/**
	 * Produces a script that sets window.location.href, with the URL escaped for a single-quoted
	 * JavaScript string.
	 */
	public static String getDIStoURL(String url){
		String script = "";
		script="<script type=\"text/javascript\">"+
		"window.location.href='"+escapeJsString(url)+"';"+
		"</script>";
		return script;
	}
	
	/**
	 * Replaces the five characters that can end or break a quoted HTML attribute; e.g. "a'b&c"
	 * becomes "a&#39;b&amp;c". Null returns null, which StringBuffer.append writes as "null".
	 */
	private static String escapeHtmlAttr(String value){
		if(value==null){
			return null;
		}
		StringBuilder sb=new StringBuilder(value.length());
		for(int i=0;i<value.length();i++){
			char c=value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private static String escapeJsString(String value){
		if(value==null){
			return null;
		}
		StringBuilder sb=new StringBuilder(value.length());
		for(int i=0;i<value.length();i++){
			char c=value.charAt(i);
			switch(c){
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '<': sb.append("\\u003c"); break;
				case '>': sb.append("\\u003e"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
