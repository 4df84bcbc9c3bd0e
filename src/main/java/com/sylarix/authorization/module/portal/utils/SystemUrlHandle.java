package com.sylarix.authorization.module.portal.utils;

import com.sylarix.authorization.module.portal.front.po.SysPortalNavigation;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.tool.JStringToolkit;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  此类为门户系统URL处理类
 */
public class SystemUrlHandle {
	
	private static final Log log = LogFactory.getLog(SystemUrlHandle.class);

	/**
	 * 获得门户内容的URL地址
	 * @param subId
	 * @param bastPath
	 * @param url
	 * @return
	 */
	public static String getUrl(String subId,String bastPath,String url){
		// An empty url returns "" and no SSO lookup happens.
		if(JStringToolkit.isEmpty(url)){
			return "";
		}
		// The scheme test is a substring search, so the scheme appearing anywhere in the string
		// counts as absolute.
		if(url.indexOf("http://")>-1||url.indexOf("https://")>-1){
			return url;
		}else{
			String preUel="";
			SsoUtils ssoUtils=new SsoUtils();
			// getSSOBySubId returns null on failure or no match, in which case the prefix comes
			// from bastPath.
			SysPortalSso sso=ssoUtils.getSSOBySubId(ConverterUtils.s2l(subId));
			if(sso!=null){
				preUel=sso.getAddrPrefix();
			}
			if(JStringToolkit.isEmpty(preUel)){
				preUel=bastPath;
			}
			if(url.startsWith("/")){
				url=preUel+url;
			}else{
				url=preUel+"/"+url;
			}
			return url;
		}
	}
	/**
	 * 获得门户内容的URL地址
	 * @param portletId
	 * @param preUel
	 * @param bastPath
	 * @param url
	 * @return
	 */
	public static String getNoSSOUrl(String portletId,String preUel,String bastPath,String url){
		if(JStringToolkit.isEmpty(url)){
			return "";
		}
		// Unlike the other builders, absolute URLs here still get isPortal, portletId and a
		// timestamp; e.g. "list.do" with preUel "/ctx" and portletId "7" gives
		// "/ctx/list.do?isPortal=true&portletId=7&<millis>".
		if(url.indexOf("http://")>-1||url.indexOf("https://")>-1){
		}else{
			if(JStringToolkit.isEmpty(preUel)){
				preUel=bastPath;
			}
			if(url.startsWith("/")){
				url=preUel+url;
			}else{
				url=preUel+"/"+url;
			}
		}
		if(url.indexOf("?")>-1){
			url=url+"&isPortal=true";
		}else{
			url=url+"?isPortal=true";
		}
		url=url+"&portletId="+portletId+"&"+System.currentTimeMillis();
		return url;
	}
	/**
	 * 获得门户内容的SSO配置，并设置其URL地址
	 * @param subId
	 * @param bastPath
	 * @param url
	 * @return
	 */
	public static SysPortalSso getPotletSso(String subId,String bastPath,String url){
		// Returns null for an empty url, and also when no SSO record is found, in which case the
		// resolved URL is not kept anywhere.
		if(JStringToolkit.isEmpty(url)){
			return null;
		}
		SsoUtils ssoUtils=new SsoUtils();
		SysPortalSso sso=ssoUtils.getSSOBySubId(ConverterUtils.s2l(subId));
		if(url.indexOf("http://")>-1||url.indexOf("https://")>-1){
		}else{
			String preUel="";
			if(sso!=null){
				preUel=sso.getAddrPrefix();
			}
			if(JStringToolkit.isEmpty(preUel)){
				preUel=bastPath;
			}
			if(url.startsWith("/")){
				url=preUel+url;
			}else{
				url=preUel+"/"+url;
			}
			if(url.indexOf("?")>-1){
				url=url+"&isPortal=true";
			}else{
				url=url+"?isPortal=true";
			}
		}
		if(sso!=null){
			sso.setRealeUrl(url);
		}
		return sso;
	}
	/**
	 * 获得站点内容的SSO配置，并设置其URL地址
	 * @param bastPath
	 * @param url
	 * @return
	 */
	public static SysPortalSso getPotletSso4Site(String bastPath,String url){
		if(JStringToolkit.isEmpty(url)){
			return null;
		}
		new SsoUtils();
		// No stored record is looked up; a fresh SysPortalSso carries the resolved URL, so a
		// non-empty url always yields a non-null result.
		SysPortalSso sso=new SysPortalSso();
		if(url.indexOf("http://")>-1||url.indexOf("https://")>-1){
		}else{
			String preUel="";
			if(sso!=null){
				preUel=sso.getAddrPrefix();
			}
			if(JStringToolkit.isEmpty(preUel)){
				preUel=bastPath;
			}
			if(url.startsWith("/")){
				url=preUel+url;
			}else{
				url=preUel+"/"+url;
			}
			if(url.indexOf("?")>-1){
				url=url+"&isPortal=true";
			}else{
				url=url+"?isPortal=true";
			}
		}
		if(sso!=null){
			sso.setRealeUrl(url);
		}
		return sso;
	}
	
	/**
	 * 获得导航的URL地址
	 * @param nav
	 * @param bastPath
	 * @param url
	 * @return
	 */
	public static String getNavUrl(SysPortalNavigation nav,String bastPath,String url){
		if(JStringToolkit.isEmpty(url)){
			return "";
		}
		// Relative navigation URLs always take bastPath as prefix, with no SSO lookup.
		String preUel="";
			if(url.indexOf("http://")>-1||url.indexOf("https://")>-1){
			}else{
				preUel=bastPath;
			if(url.startsWith("/")){
				url=preUel+url;
			}else{
				url=preUel+"/"+url;
			}
			if(url.indexOf("?")>-1){
				url=url+"&isPortal=true";
			}else{
				url=url+"?isPortal=true";
			}
		}
		return url;
	}
	
	/**
	 * encode字符串
	 * @param value
	 * @return
	 */
	public static String encode(String value){
		// If encoding throws, the error is logged and "" is returned rather than the input; decode
		// below behaves the same way.
		String encode_value="";
		try {
			encode_value = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			log.error(e);
			e.printStackTrace();
		}
		return encode_value;
	}
	
	/**
	 * decode字符串
	 * @param value
	 * @return
	 */
	public static String decode(String value){
		String encode_value="";
		try {
			encode_value = URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			log.error(e);
			e.printStackTrace();
		}
		return encode_value;
	}
	
	public static void main(String[] args){
		System.out.println(encode("张三"));
		String aaaa="";
		try {
			aaaa=	URLDecoder.decode(encode("张三"), "UTF-8");
			System.out.println(aaaa);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	
}
