/*
 * Renders portal portlets as HTML. renderPortlet groups a portlet's extension preferences into
 * attribute strings by type with createExtPortlet and createAttr. It copies those strings and any
 * SSO settings onto the portlet, builds the iframe or SSO body with createPortletContent, and
 * merges all of it into a Velocity template. getPortletVm renders a whole page template through a
 * processor object, and includePortletIcons builds title-bar icon HTML from the elements that role
 * rights return. The request field is shared by the rendering methods for context paths and SSO
 * output, so setRequest must be called before renderPortlet.
 */
package com.sylarix.authorization.module.portal.utils;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.extinterface.SysRoleRight;
import com.sylarix.authorization.module.portal.ctrlrecord.po.SysPortalCtrl;
import com.sylarix.authorization.module.portal.front.po.SysProtletPre;
import com.sylarix.authorization.module.portal.front.po.SysProtletPreExt;
import com.sylarix.authorization.module.portal.front.vo.PortalBean;
import com.sylarix.authorization.module.portal.sso.po.SysPortalSso;
import com.sylarix.authorization.module.portal.tpl.bean.TplBean;
import com.sylarix.authorization.module.portal.tpl.reader.TplReader;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.VelocityContext;

public class PortletReaderUtils {

	private final static Log log = LogFactory.getLog(PortletReaderUtils.class);

	/**
	 * Stays null until setRequest is called. renderPortlet, createPortletContent and
	 * getPortletContBySso all dereference it.
	 */
	private HttpServletRequest request = null;

	/**
	 * Looked up from the Spring context once per instance, when the object is constructed.
	 */
	ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");

	/**
	 * 生成portlet的内容
	 * 
	 * @param protlet
	 * @param portletPath
	 * @return
	 */
	public String renderPortlet(SysProtletPre protlet, String portletPath, boolean isManageSit) {
		if (protlet == null){
			return "";
		}
		return renderPortlet(protlet, portletPath, isManageSit, false);
	}

	/**
	 * 生成portlet的内容
	 * 
	 * @param protlet
	 * @param portletPath
	 * @return
	 */
	public String renderPortlet(SysProtletPre protlet, String portletPath, boolean isManageSit, boolean popUp) {
		if (protlet == null)
			return "";
		VelocityContext ctx = new VelocityContext();

		// 从数据库获得扩展属性值
		Map<String, String> mapStyle = createExtPortlet(protlet);

		// A missing type becomes "", so the template always gets a non-null string.
		protlet.setTopStyle(getMapByKeys(mapStyle, "3"));
		protlet.setFontStyle(getMapByKeys(mapStyle, "4"));
		protlet.setHtmlIfrAttr(getMapByKeys(mapStyle, "1"));
		protlet.setStyle(getMapByKeys(mapStyle, "2"));
		// 位置类型
		protlet.setTopClass(getMapByKeys(mapStyle, "5"));
		// portlet的sso配置信息
		protlet = createPorltetSSo(mapStyle, protlet);

		log.debug(protlet.getId() + "PORTLET_TOP_STYLE" + protlet.getTopStyle());
		log.debug(protlet.getId() + "PORTLET_TITLE_STYLE" + protlet.getFontStyle());
		log.debug(protlet.getId() + "PORTLET_IFR_HTML" + protlet.getHtmlIfrAttr());
		log.debug(protlet.getId() + "PORTLET_STYLE" + protlet.getStyle());
		log.debug(protlet.getId() + "PORTLET_TOP_CLASS" + protlet.getTopClass());

		// The helper exposed to the template as "utils" shares this object's request.
		PortalReaderUtils utils = new PortalReaderUtils();
		utils.setRequest(request);
		ctx.put("protlet", protlet);
		ctx.put("isManageSit", isManageSit);
		// popUp is passed as the max flag, which picks the maximised URL and an 800px iframe
		// height.
		ctx.put("porContent", createPortletContent(protlet, popUp));
		ctx.put("path", request.getContextPath());
		ctx.put("utils", utils);
		ctx.put("popUp", popUp);

		VmParseHelper veRea = new VmParseHelper();
		return veRea.getVmContentByPath(portletPath, ctx);

	}

	/**
	 * 生成扩展类属性组合 返回类型1 表示IFRAME属性 2表示table属性 3表示标题属性
	 * 
	 * @param protlet
	 * @return
	 */
	public Map<String, String> createExtPortlet(SysProtletPre protlet) {
		// Several extensions of the same type fold into one entry: each call to createAttr gets
		// the value accumulated so far for that type. Returns an empty map when the portlet has no
		// extensions.
		Set<SysProtletPreExt> extes = protlet.getSysProtletPresExt();
		Map<String, String> extMap = new HashMap<String, String>();
		if (extes != null && extes.size() > 0) {
			String style = "";
			for (SysProtletPreExt ext : extes) {
				style = extMap.get(ext.getPrefType());
				extMap.put(ext.getPrefType(), createAttr(ext, style));
			}
		}
		return extMap;
	}

	public String getPortletVm(PortalBean bean, boolean isUserDestop) {
		String content = "";
		// A blank template id falls back to the template registered as "default". If neither is
		// found, "" is returned.
		String tplId = bean.getPage().getTplid();// 得到模板
		TplBean tplBean = null;
		if (tplId != null && !"".equals(tplId)) {
			tplBean = TplReader.getTplByID(tplId);
		} else {
			tplBean = TplReader.getTplByID("default");
		}
		if (tplBean != null) {
			String tplpath = tplBean.getTplpath();// 得到路径
			VmParseHelper vmelper = new VmParseHelper();
			VelocityContext ctx = new VelocityContext();
			// In desktop mode a new UserDesktopHandle, bound to the bean's request and to the
			// bean, is exposed as "processor".
			if (isUserDestop) {
				UserDesktopHandle processor = null;
				if (processor == null) {
					processor = new UserDesktopHandle();
					processor.setRequest(bean.getRequest());
				}
				if (processor.getPortalBean() == null) {
					processor.setPortalBean(bean);
				}
				ctx.put("processor", processor);
			} else {
				// Otherwise the bean's own PortalReaderUtils is reused if it has one. The bean is
				// attached only when that processor has none.
				PortalReaderUtils processor = bean.getUtils();
				if (processor == null) {
					processor = new PortalReaderUtils();
					processor.setRequest(bean.getRequest());
				}
				if (processor.getPortalBean() == null) {
					processor.setPortalBean(bean);
				}
				ctx.put("processor", processor);
			}
			content = vmelper.getVmContentByPath(tplpath, ctx);
			vmelper = null;
		}
		return content;
	}

	/**
	 * 生成扩展属性
	 * 
	 * @param ext
	 * @param style
	 * @return
	 */
	public String createAttr(SysProtletPreExt ext, String style) {

		// Types "2", "3" and "4" are treated as CSS and joined as name:value pairs. Other types
		// are joined as space-separated values. For example, two type "2" entries color/red then
		// width/100 give "color:red;" and then "color:red;;width:100;". Two type "1" entries a and
		// b give " a" and then " a b".
		String type = ext.getPrefType();
		StringBuffer stringBuffer = new StringBuffer();
		// 仅仅针对style 与class 进行合并
		if (type.equals("2") || type.equals("3") || type.equals("4")) {
			// style is null for the first entry of a type, because the map has no value for it
			// yet.
			if (!JStringToolkit.isEmpty(style)) {
				stringBuffer.append(style).append(";");
			}
			stringBuffer.append(ext.getPrefName()).append(":").append(ext.getPrefVal()).append(";");
		} else {
			if (JStringToolkit.isEmpty(style)) {
				style = "";
			}
			stringBuffer.append(style).append(" ").append(ext.getPrefVal());
		}
		return stringBuffer.toString();
	}

	/**
	 * 根据resourceid形成新的portlet内容
	 * 
	 * @return
	 */
	private String createPortletContent(SysProtletPre protlet, boolean max) {
		// On any exception the error is logged, and the method returns whatever content was
		// assigned before the failure, "" if none.
		String content = "";
		try {
			SysResource portletRes = sysResourceService.getSysResourceById(ConverterUtils.s2l(protlet.getPortletid()));

			// portlet的地址
			String purl = (max && portletRes.getSubIds() != null && !"".equals(portletRes.getSubIds())) ? portletRes.getSubIds() : portletRes.getContent();

			if (!JStringToolkit.isEmpty(purl)) {
				SysPortalSso sso = SystemUrlHandle.getPotletSso(portletRes.getSysSubRdInfo().getSubId().toString(), request.getContextPath(), purl);
				// Settings taken from the portlet's own extension preferences replace the ones
				// SystemUrlHandle derived for this URL.
				if (protlet.getSso() != null) {
					sso.setHidePara(protlet.getSso().getHidePara());
					sso.setIsAuth(protlet.getSso().getIsAuth());
					sso.setUsername(protlet.getSso().getUsername());
					sso.setUserPassword(protlet.getSso().getUserPassword());
					sso.setJumpAddr(protlet.getSso().getJumpAddr());
					sso.setJumpByPortal(protlet.getSso().getJumpByPortal());
					sso.setLoginAddr(protlet.getSso().getLoginAddr());
					sso.setIsEncy(protlet.getSso().getIsEncy());
				}
				// The plain iframe is built first. It is kept unless the SSO record says
				// authentication is needed ("1").
				content = getDefaultPoetletContent(protlet, SystemUrlHandle.getNoSSOUrl(protlet.getId(), "", request.getContextPath(), purl), max);

				if (sso != null && "1".equals(sso.getIsAuth())) {
					String id = "if_" + protlet.getId();
					String pro = "";
					if (JStringToolkit.isEmpty(protlet.getHtmlIfrAttr())) {
						// Default iframe attributes, 800px tall when maximised and 240px
						// otherwise, apply when the portlet has no custom iframe attributes.
						pro = "border='0' frameborder='0' height='";
						if (max) {
							pro = pro + "800px";
						} else {
							pro = pro + "240px";
						}
						pro = pro + "' hspace='0' scrolling='auto' vspace='0' width='100%'";
					} else {
						pro = protlet.getHtmlIfrAttr();
					}
					content = getPortletContBySso(sso, id, pro);
				}
			} else {
				// An empty URL still yields an iframe, with src=''.
				content = getDefaultPoetletContent(protlet, "", max);
			}
		} catch (Exception e) {
			log.error("render portlet is failed", e);
		}
		return content;
	}

	/**
	 * 获得portal默认内容
	 * 
	 * @param protlet
	 * @param src
	 * @return
	 */
	private String getDefaultPoetletContent(SysProtletPre protlet, String src, boolean max) {
		StringBuffer html = new StringBuffer();
		html.append("<iframe id='if_").append(protlet.getId()).append("' name='if_").append(protlet.getId()).append("' src='").append(src).append("' ");
		// Maximised rendering always uses the fixed 800px attributes and ignores custom iframe
		// attributes.
		if (max) {
			html.append("border='0' frameborder='0' height='");
			html.append("800px");
			html.append("' hspace='0' scrolling='auto' vspace='0' width='100%'");
		} else {
			// Without custom attributes a normal portlet gets the 240px default. With them, the
			// custom string is used verbatim.
			if (JStringToolkit.isEmpty(protlet.getHtmlIfrAttr())) {
				html.append("border='0' frameborder='0' height='");
				if (max) {
					html.append("800px");
				} else {
					html.append("240px");
				}
				html.append("' hspace='0' scrolling='auto' vspace='0' width='100%'");
			} else {
				html.append(protlet.getHtmlIfrAttr());
			}
		}
		html.append("></iframe>");
		return html.toString();
	}

	/**
	 * 生成内容
	 * 
	 * @param protlet
	 * @return
	 */
	private String getPortletContBySso(SysPortalSso sso, String id, String pro) {
		// The request field must already be set, since it is passed through to SsoUtils.
		String content = SsoUtils.getSSoContent(sso, "", id, pro, request);
		return content;
	}

	/**
	 * 返回portlet的小图标
	 * @param portlet
	 * @param request_
	 * @return
	 */
	public String includePortletIcons(SysProtletPre portlet, boolean ispOpUp, HttpServletRequest request_, boolean isMessage) {
		// On AppException the error is logged, and the text "get portlet icon is erro" is appended
		// after any icons already built.
		StringBuffer reTureString = new StringBuffer();
		try {
			SysResource portletRes = sysResourceService.getSysResourceById(ConverterUtils.s2l(portlet.getPortletid()));

			// portlet的地址
			String popUpurl = portletRes.getSubIds();
			if (JStringToolkit.isEmpty(popUpurl)) {
				popUpurl = "";
			} else {
				// A non-empty popup URL is resolved against the resource's sub-system id and the
				// context path, then handed to the maximise icon's popUp call.
				popUpurl = SystemUrlHandle.getUrl(portletRes.getSysSubRdInfo().getSubId().toString(), request_.getContextPath(), popUpurl);
			}
			// Popup mode emits only a link back to portal.do with the portlet's navigation id and
			// website id, with no icons.
			if (ispOpUp) {
				reTureString.append("<a href='" + request_.getContextPath() + "/portal/portal.do?method=toPage&cre_Nav=" + portlet.getSysPortalNavigation().getId() + "&cre_webSitId="
						+ portlet.getSysPortalNavigation().getSysResourceByWebid().getId() + "'></a>");
			} else {
				SysRoleRight roleRight = new SysRoleRight();
				List<SysElementCon> cones = roleRight.getAllEmentForLoginUserIsPortal(request_, portlet, isMessage);
				if (cones != null && cones.size() > 0) {
					for (SysElementCon con : cones) {
						// 最大化
						if ("1".equals(con.getRelementId())) {
							reTureString.append("<img style=\"cursor:hand\" src=\"" + request_.getContextPath() + AuthorizationGlobalNames.SYS_PATH
									+ "/images/portal/max.gif\" title='最大化' width=\"15\" height=\"15\" align=\"absmiddle\"" + " onclick=\"return popUp('" + portlet.getId() + "','" + popUpurl
									+ "');\"/>&nbsp;");
						} else if ("2".equals(con.getRelementId())) {
							// 最小化
							reTureString.append("<img  title='最小化'  style=\"cursor:hand\" src=\"" + request_.getContextPath() + AuthorizationGlobalNames.SYS_PATH + "/images/portal/mix.gif\""
									+ " onclick=\"return topHidden('" + portlet.getId() + "');\" align=\"absmiddle\" />&nbsp;");
						} else if ("3".equals(con.getRelementId())) {
							// 编辑
							reTureString.append("<img style=\"cursor:hand\" src=\"" + request_.getContextPath() + AuthorizationGlobalNames.SYS_PATH
									+ "/images/portal/set.gif\" title='编辑' onclick=\"return editPro(" + "'" + portlet.getId() + "'" + ");\" width=\"15\" height=\"15\" align=\"absmiddle\" />" + "&nbsp;");
						} else if ("4".equals(con.getRelementId())) {
							// 关闭
							reTureString.append("<img title='删除' style=\"cursor:hand\" src=\"" + request_.getContextPath() + AuthorizationGlobalNames.SYS_PATH
									+ "/images/portal/close.jpg\" onclick=\"return delPro(" + "'" + portlet.getId() + "'" + ");\" align=\"absmiddle\" />&nbsp;");
						} else {// 其它小图标的生成
							reTureString.append(getIConString(con, request_, portlet));
						}
					}
				}
			}
		} catch (AppException e) {
			log.error("get portlet is erro", e);
			e.printStackTrace();
			reTureString.append("get portlet icon is erro");
		}
		return reTureString.toString();
	}

	/**
	 * 判空处理MAP
	 * 
	 * @param map
	 * @param key
	 * @return
	 */
	private String getMapByKeys(Map<String, String> map, String key) {
		// Null-safe lookup: a missing key yields "" instead of null.
		String ret = map.get(key);
		if (ret == null) {
			return "";
		} else {
			return ret;
		}
	}

	/**
	 * 获得附加小图标内容
	 * 
	 * @param con
	 * @param request
	 * @param portlet
	 * @return
	 */
	private String getIConString(SysElementCon con, HttpServletRequest request, SysProtletPre portlet) {
		StringBuffer buffer = new StringBuffer();
		// The element content has the form "js:<script>|$|ic:<image path>". For example, with
		// portlet id 42, "js:openWin('$[id]')|$|ic:/img/a.gif" gives onclick "return
		// openWin('42');" and src set to the context path plus "/img/a.gif".
		String js = con.getElementContent();
		String[] contentArr = null;
		String images = "";
		if (!JStringToolkit.isEmpty(js)) {
			// The regex matches the literal separator "|$|". Only the first two parts are read.
			contentArr = js.split("\\|\\$\\|");
			if (contentArr.length > 0) {
				js = contentArr[0];
				if (contentArr.length > 1) {
					images = contentArr[1];
					// The "ic:" and "js:" prefixes are stripped only when present, along with
					// anything before them.
					if (images.indexOf("ic:") > -1) {
						images = images.substring(images.indexOf("ic:") + 3);
					}
				}
				if (js.indexOf("js:") > -1) {
					js = js.substring(js.indexOf("js:") + 3);
				}
			}
		}
		// 将portlet的id绑定到脚本中
		if (!JStringToolkit.isEmpty(js)) {
			js = StringUtils.replace(js, "$[id]", portlet.getId());
			js = "return " + js + ";";
		}
		// Without an image path, a font element showing the element name is rendered as clickable
		// text.
		if (!JStringToolkit.isEmpty(images)) {
			buffer.append("<img title='" + con.getRelementName() + "' style=\"cursor:hand\" src=\"" + request.getContextPath() + images + "\"" + " onclick=\"" + js + "\" align=\"absmiddle\" />&nbsp;");
		} else {

			buffer.append("<font title='" + con.getRelementName() + "' style=\"cursor:hand\"" + " onclick=\"" + js + "\" align=\"absmiddle\" />");
			buffer.append(con.getRelementName()).append("</font>").append("&nbsp;");

		}
		return buffer.toString();
	}

	/**
	 * 判断当前是否有portlet的权限
	 * 
	 * @param portletId
	 * @param ctrl
	 * @return false 表示没有权限 true 表示有权限
	 */
	public boolean isHavePortletRight(String portletId, List<SysPortalCtrl> ctrl, boolean isAdmin) {
		// Admins always pass. Others pass only if some control record's resource instance id
		// equals portletId. A null list gives false.
		if (isAdmin) {
			return true;
		}
		if (ctrl != null) {
			for (SysPortalCtrl ctrl_one : ctrl) {
				if (ctrl_one.getResourceInsId().equals(portletId)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 设置portlet的对象
	 * 
	 * @param map
	 *            属性map
	 * @param pre
	 *            portlet的对象
	 * @return
	 */
	private SysProtletPre createPorltetSSo(Map<String, String> map, SysProtletPre pre) {
		// Each value is trimmed because createAttr puts a leading space before non-CSS preference
		// values. An SSO record is created only when both username and isauth are non-empty.
		// Otherwise the portlet keeps its existing SSO setting.
		String isAuth = getMapByKeys(map, "isauth").trim();
		String userName = getMapByKeys(map, "username").trim();
		if (!JStringToolkit.isEmpty(userName) && !JStringToolkit.isEmpty(isAuth)) {
			SysPortalSso sso = new SysPortalSso();
			sso.setHidePara(getMapByKeys(map, "hidParm").trim());
			sso.setIsAuth(isAuth.trim());
			sso.setUsername(getMapByKeys(map, "username").trim());
			sso.setUserPassword(getMapByKeys(map, "password").trim());
			sso.setJumpAddr(getMapByKeys(map, "isPz").trim());
			sso.setJumpByPortal(getMapByKeys(map, "JPBYPO").trim());
			sso.setLoginAddr(getMapByKeys(map, "login").trim());
			sso.setIsEncy(getMapByKeys(map, "isen").trim());
			// "yes" adds isNoPassword=yes to the hidden parameters. For example, "a=1" becomes
			// "a=1&isNoPassword=yes", and an empty value becomes just "isNoPassword=yes".
			if ("yes".equals(getMapByKeys(map, "isnoPass").trim())) {
				if (JStringToolkit.isEmpty(sso.getHidePara())) {
					sso.setHidePara("isNoPassword=yes");
				} else {
					sso.setHidePara(sso.getHidePara() + "&isNoPassword=yes");
				}
			}
			pre.setSso(sso);
		}
		return pre;
	}

	/**
	 * Must be called before renderPortlet, because the rendering path reads the context path from
	 * this request.
	 */
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
}
