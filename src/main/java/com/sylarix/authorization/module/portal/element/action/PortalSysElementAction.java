/*
 * Struts action handlers that let an administrator manage the elements configured on a subsystem.
 * The handlers render the subsystem page through XSLT, load an element into a form for editing,
 * save, update, delete and reorder elements, and list the icon images available to them. Each
 * handler fetches the element service from the Spring context by bean name, reads request
 * parameters, and then either writes HTML straight to the response and returns null, or sets
 * request attributes and forwards to a named mapping. Ordinary elements keep their script and icon
 * in one string of the form "js:<script>|$|ic:<image>", which the save handlers build and
 * elementModifyView splits. Site elements instead keep SSO settings as Properties text in
 * relementProp; set2prop writes that text and ssoModifyView reads it back.
 */
package com.sylarix.authorization.module.portal.element.action;

import com.sylarix.authorization.common.AuthorizationGlobalNames;
import com.sylarix.authorization.common.EPTransformer;
import com.sylarix.authorization.common.FileDirectory;
import com.sylarix.authorization.common.extinterface.WebInfoMap;
import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.service.ISysElementConService;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * Declares no fields of its own; log, saveMessage, bindForm and bindEntity are inherited through
 * BaseAction. Every handler obtains its collaborators afresh on each call.
 */
public class PortalSysElementAction extends BaseAction {

    /**
     * Renders the stored page of subsystem subId by applying its pageDispXslt bytes to its pageXml
     * bytes and streaming the result into the response. Returning null tells Struts the response
     * is already written, so no forward follows. A missing or non-numeric subId makes
     * Long.parseLong throw before the try block, so that exception reaches the caller. A null
     * model or a missing XML or XSLT array leaves the body empty.
     */
    public ActionForward elementExtView(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String subId = request.getParameter("subId");
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        Resourcemodel resourcemodel = sysElementConService.getResourcemodel(Long.parseLong(subId));
        // The content type must be set before getWriter is called so that the writer encodes the
        // output as UTF-8.
        response.setContentType("text/html; charset=UTF-8");
        try {
            if(resourcemodel != null){
            	PrintWriter writer = response.getWriter();
	            byte[] xml = (byte[]) resourcemodel.getPageInfo("pageXml");
	            byte[] xslt = (byte[]) resourcemodel.getPageInfo("pageDispXslt");
	            if (xml != null && xslt != null) {
	                EPTransformer t = new EPTransformer(xslt);
	                t.transform(xml, new StreamResult(writer));
	            }
            }
        } catch (Exception e) {
            // Transformation errors are only logged, so the client may receive a partial or empty
            // page.
            log.error("null", e);
        }
        return null;
    }
    
    /**
     * Renders a preview of the page with element elementId applied. changeXml rewrites the stored
     * page XML for that element, and the result goes through the same XSLT as in elementExtView.
     * When changeXml yields null, the untouched page XML is rendered instead.
     */
    public ActionForward elementExtModifyView(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
    	// An absent parameter becomes "", and Long.parseLong("") throws outside the try block, so
    	// both ids must be present and numeric.
    	String subId = ParamUtils.getParameter(request, "subId", ""); 
    	String elementId = ParamUtils.getParameter(request, "elementId", ""); 
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        Resourcemodel resourcemodel = sysElementConService.getResourcemodel(Long.parseLong(subId));
        response.setContentType("text/html; charset=UTF-8");
        try {
	        PrintWriter writer = response.getWriter();
	        byte[] xml = (byte[]) resourcemodel.getPageInfo("pageXml");
	        SysElementCon sysElementCon = sysElementConService.getSysElementConById(Long.parseLong(elementId));
            byte[] newXml = sysElementConService.changeXml(xml, sysElementCon);
	        byte[] xslt = (byte[]) resourcemodel.getPageInfo("pageDispXslt");
            if (newXml != null && xslt != null) {
                EPTransformer t = new EPTransformer(xslt);
                t.transform(newXml, new StreamResult(writer));
            } else {
            	EPTransformer t = new EPTransformer(xslt);
                t.transform(xml, new StreamResult(writer));
            }
        } catch (Exception e) {
            log.error("null", e);
        }
        return null;
    }
    
    /**
     * Prepares the SSO edit page for the element given by the "id" parameter. The element is bound
     * to the lazy form together with subId. Its relementProp text is then parsed as Properties and
     * its six SSO keys are exposed as request attributes for the "ssomod" view.
     */
    public ActionForward ssoModifyView(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        String subId = ParamUtils.getParameter(request, "subId", ""); 
        String elementId = ParamUtils.getParameter(request, "id", ""); 
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        SysElementCon sysElementCon = sysElementConService.getSysElementConById(Long.parseLong(elementId));

        bindForm(lazy, sysElementCon);
        lazy.set("subId", subId);
        request.setAttribute("lazy", lazy);
        
        // The keys read here are the same six that set2prop writes. A key absent from the stored
        // text yields a null attribute.
        Properties p = new Properties();
        p.load(new ByteArrayInputStream(sysElementCon
                .getRelementProp().getBytes()));
        request.setAttribute("isAuth", p.getProperty("isAuth"));
        request.setAttribute("jumpByPortal", p.getProperty("jumpByPortal"));
        request.setAttribute("isEncrypt", p.getProperty("isEncrypt"));
        request.setAttribute("username", p.getProperty("username"));
        request.setAttribute("userPassword", p.getProperty("userPassword"));
        request.setAttribute("hidePara", p.getProperty("hidePara"));
        return mapping.findForward("ssomod");
    }

    /**
     * Prepares the edit page for an ordinary element by splitting its stored content back into the
     * script and the icon path that the save handlers joined. The element object is only modified
     * in memory for binding and is not saved here.
     */
    public ActionForward elementModifyView(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        String subId = ParamUtils.getParameter(request, "subId", ""); 
        String elementId = ParamUtils.getParameter(request, "id", ""); 
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        SysElementCon sysElementCon = sysElementConService.getSysElementConById(Long.parseLong(elementId));
        String content = sysElementCon.getElementContent();
        String [] contentArr = null;
        String images = "";
        if(!JStringToolkit.isEmpty(content)){
     	   // The regex escapes are required because | and $ are regex metacharacters. Example:
     	   // "js:popUp($[id])|$|ic:/images/portal/icon/kuai.gif" splits into "js:popUp($[id])" and
     	   // "ic:/images/portal/icon/kuai.gif".
     	   contentArr = content.split("\\|\\$\\|");
        	// String.split drops trailing empty strings, so content made only of separators yields
        	// an empty array, which this check skips.
        	if(contentArr.length > 0){
           	   content = contentArr[0];
	           if(contentArr.length > 1){
	         	  images = contentArr[1];
	         	  // Everything from the first "ic:" onward, minus those three characters, is kept;
	         	  // the example gives "/images/portal/icon/kuai.gif". Without a second part,
	         	  // images stays "".
	         	  if(images.indexOf("ic:") > -1){
	         		  images = images.substring(images.indexOf("ic:")+3);
	         	  }
	           }
	           // Strips the "js:" marker so the form shows only the script body, here
	           // "popUp($[id])". Content lacking the marker is shown unchanged.
	           if(content.indexOf("js:") > -1){
	               content = content.substring(content.indexOf("js:")+3);
		       }
        	}
        }
        if(JStringToolkit.isEmpty(images)){
     	   images = "";
        }
        // The stripped script is written back before binding so the form field receives it without
        // the marker.
        sysElementCon.setElementContent(content);
        bindForm(lazy, sysElementCon);
        lazy.set("subId", subId);
        request.setAttribute("images", images);
        request.setAttribute("lazy", lazy);
        return mapping.findForward("elementmod");
    }

    /**
     * Creates a new ordinary element from the submitted form. It packs content and icon into the
     * stored string, stamps author and time, lets makeElement finish the entity from the raw
     * parameters, and saves it. The handler then forwards to "savesuccess" with subId and
     * portalResId set, whether or not the save succeeded.
     */
    public ActionForward saveElement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;

        // Collects every request parameter with all its values, because makeElement receives the
        // raw parameter map along with the bound entity.
        Map<String, String[]> map = new HashMap<String, String[]>();

        Enumeration<?> e = request.getParameterNames();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            String[] value = request.getParameterValues(o.toString());
            map.put(o.toString(), value);
        }

        SysElementCon sysElementCon = new SysElementCon();
        bindEntity(lazy, sysElementCon);
        String images = ParamUtils.getParameter(request, "images");
        String content = sysElementCon.getElementContent();
        // Inverse of elementModifyView's split. Content "popUp($[id])" with images "/images/a.gif"
        // becomes "js:popUp($[id])|$|ic:/images/a.gif". Empty content with an image gives
        // "|$|ic:/images/a.gif", which splits back to an empty script and that image.
        if(!JStringToolkit.isEmpty(content)){
           content = "js:" + content;
        }else{
           content = "";
        }
        if(!JStringToolkit.isEmpty(images)){
           content += ("|$|ic:" + images);
        }
        sysElementCon.setElementContent(content);

        // One timestamp serves as both the modification time and the time field, so they always
        // match on save.
        String createTime = JDateToolkit.getNowDate4();
        // Requires USERID in the session; if it is absent, userId.toString() throws a
        // NullPointerException before anything is saved.
        Object userId = request.getSession().getAttribute("USERID");
        sysElementCon.setModifier(userId.toString());
        sysElementCon.setModifiyTime(createTime);
        sysElementCon.setTime(createTime);
        sysElementCon.setAuther(userId.toString());
        // Every element created here starts with status "1" and relementId "0".
        sysElementCon.setStatus("1");
        sysElementCon.setRelementId("0");
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        // subId is taken from the form rather than the request and must parse as a long.
        sysSubRdInfo.setSubId(Long.parseLong(lazy.get("subId").toString()));
        sysElementCon.setSysSubRdInfo(sysSubRdInfo);
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        // Only AppException becomes a failure message; any other exception from the service
        // propagates out of the handler.
        try {
            // makeElement returns the entity that is actually saved, which may differ from the one
            // built above.
            sysElementCon = sysElementConService.makeElement(map, sysElementCon);
            sysElementConService.saveElement(sysElementCon);
            this.saveMessage(request, "messages.saveSuccess", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.saveFailure", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        }
        // The returned entity is bound back to the form so that the resourceId read below reflects
        // what makeElement produced.
        bindForm(lazy, sysElementCon);
        request.setAttribute("subId", lazy.get("subId"));
        request.setAttribute("portalResId", lazy.get("resourceId"));
        return mapping.findForward("savesuccess");
    }

    /**
     * Updates an existing ordinary element. It builds content exactly as saveElement does, but
     * takes the id from the form, leaves relementId untouched, and calls updateElement. The
     * attributes for the next view are read from the entity instead of the form.
     */
    public ActionForward modifyElement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        LazyValidatorForm lazy = (LazyValidatorForm) form;


        Map<String, String[]> map = new HashMap<String, String[]>();


        Enumeration<?> e = request.getParameterNames();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            String[] value = request.getParameterValues(o.toString());
            map.put(o.toString(), value);
        }

        SysElementCon sysElementCon = new SysElementCon();
        bindEntity(lazy, sysElementCon);
        String images = ParamUtils.getParameter(request, "images");
        String content = sysElementCon.getElementContent();
        if(!JStringToolkit.isEmpty(content)){
           content = "js:" + content;
        }else{
           content = "";
        }
        if(!JStringToolkit.isEmpty(images)){
           content += ("|$|ic:" + images);
        }
        sysElementCon.setElementContent(content);

        String createTime = JDateToolkit.getNowDate4();
        Object userId = request.getSession().getAttribute("USERID");

        // The form must carry a numeric id, otherwise Long.parseLong throws before any update is
        // attempted.
        sysElementCon.setId(Long.parseLong(lazy.get("id").toString()));
        sysElementCon.setModifier(userId.toString());
        sysElementCon.setModifiyTime(createTime);
        sysElementCon.setTime(createTime);
        sysElementCon.setAuther(userId.toString());
        sysElementCon.setStatus("1");
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        sysSubRdInfo.setSubId(Long.parseLong(lazy.get("subId").toString()));
        sysElementCon.setSysSubRdInfo(sysSubRdInfo);

        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        try {

            sysElementCon = sysElementConService.makeElement(map, sysElementCon);
            sysElementConService.updateElement(sysElementCon);

            this.saveMessage(request, "messages.saveSuccess", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");

        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.saveFailure", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        }
        // Uses the entity that makeElement returned, so that entity must still carry a
        // SysSubRdInfo.
        request.setAttribute("subId", sysElementCon.getSysSubRdInfo().getSubId());
        request.setAttribute("portalResId", sysElementCon.getResourceId() + "");
        return mapping.findForward("savesuccess");
    }
    
    /**
     * Creates a site element whose relementProp holds SSO settings. Unlike saveElement, it skips
     * makeElement and does not rebuild elementContent with the js: and ic: markers.
     */
    public ActionForward saveElement4Site(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;

        Properties map = new Properties();

        Enumeration<?> e = request.getParameterNames();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            // getStringParameter defaults to "", which keeps null out of Properties.setProperty,
            // since Properties does not accept null values.
            String value = ParamUtils.getStringParameter(request, o.toString(), "");
            map.setProperty( String.valueOf(o), value);
        }
        ByteArrayOutputStream bio = new ByteArrayOutputStream();
        map.store(bio, "Not use config for site sso!");
        String content = new String(bio.toByteArray());
        SysElementCon sysElementCon = new SysElementCon();
        bindEntity(lazy, sysElementCon);
        sysElementCon.setRelementProp(content);

        String createTime = JDateToolkit.getNowDate4();
        Object userId = request.getSession().getAttribute("USERID");
        
        sysElementCon.setModifier(userId.toString());
        sysElementCon.setModifiyTime(createTime);
        sysElementCon.setTime(createTime);
        sysElementCon.setAuther(userId.toString());
        sysElementCon.setStatus("1");
        sysElementCon.setRelementId("0");
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        sysSubRdInfo.setSubId(Long.parseLong(lazy.get("subId").toString()));
        sysElementCon.setSysSubRdInfo(sysSubRdInfo);
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        try {
            // set2prop runs inside the try, so a conversion failure it reports as AppException
            // turns into the failure message here.
            set2prop(request, sysElementCon);
            sysElementConService.saveElement(sysElementCon);
            this.saveMessage(request, "messages.saveSuccess", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.saveFailure", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        }
        bindForm(lazy, sysElementCon);
        request.setAttribute("subId", lazy.get("subId"));
        request.setAttribute("portalResId", lazy.get("resourceId"));
        return mapping.findForward("savesuccess");
    }
    
    /**
     * Updates a site element. The id comes from the form, and the SSO settings are rewritten
     * through set2prop before updateElement is called. Only the icon suffix is appended to the
     * content here; no js: marker is added.
     */
    public ActionForward modifyElement4Site(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        LazyValidatorForm lazy = (LazyValidatorForm) form;
        Map<String, String[]> map = new HashMap<String, String[]>();
        Enumeration<?> e = request.getParameterNames();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            String[] value = request.getParameterValues(o.toString());
            map.put(o.toString(), value);
        }

        SysElementCon sysElementCon = new SysElementCon();
        bindEntity(lazy, sysElementCon);
        String images = ParamUtils.getParameter(request, "images");
        String content = sysElementCon.getElementContent();
        if(!JStringToolkit.isEmpty(images)){
           content += ("|$|ic:" + images);
        }
        sysElementCon.setElementContent(content);

        String createTime = JDateToolkit.getNowDate4();
        Object userId = request.getSession().getAttribute("USERID");

        sysElementCon.setId(Long.parseLong(lazy.get("id").toString()));
        sysElementCon.setModifier(userId.toString());
        sysElementCon.setModifiyTime(createTime);
        sysElementCon.setTime(createTime);
        sysElementCon.setAuther(userId.toString());
        sysElementCon.setStatus("1");
        SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
        sysSubRdInfo.setSubId(Long.parseLong(lazy.get("subId").toString()));
        sysElementCon.setSysSubRdInfo(sysSubRdInfo);

        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        try {
            set2prop(request, sysElementCon);
            sysElementConService.updateElement(sysElementCon);
            this.saveMessage(request, "messages.saveSuccess", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");

        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.saveFailure", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        }
        request.setAttribute("subId", sysElementCon.getSysSubRdInfo().getSubId());
        request.setAttribute("portalResId", sysElementCon.getResourceId() + "");
        return mapping.findForward("savesuccess");
    }    
	/**
	 * Builds the SSO Properties from six request parameters and stores their text form in
	 * relementProp. isAuth, jumpByPortal and isEncrypt default to "1" when absent, and the other
	 * three default to "". These keys are the ones ssoModifyView reads back.
	 */
	private void set2prop(HttpServletRequest request, SysElementCon sysElementCon) throws AppException, IOException {

		Properties p = new Properties();
		String isAuth = ParamUtils.getParameter(request, "isAuth", "1");
		String jumpByPortal = ParamUtils.getParameter(request, "jumpByPortal", "1");
		String isEncrypt = ParamUtils.getParameter(request, "isEncrypt", "1");
		String username = ParamUtils.getParameter(request, "username", "");
		String userPassword = ParamUtils.getParameter(request, "userPassword", "");
		String hidePara = ParamUtils.getParameter(request, "hidePara", "");
		p.setProperty("isAuth", isAuth);
		p.setProperty("jumpByPortal", jumpByPortal);
		p.setProperty("isEncrypt", isEncrypt);
		p.setProperty("username", username);
		p.setProperty("userPassword", userPassword);
		p.setProperty("hidePara", hidePara);

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {

			p.store(os, "element");
			byte[] b = os.toByteArray();
			os.close();

			String node = new String(b);

			sysElementCon.setRelementProp(node);
		} catch (IOException e2) {
			log.error("Properties\u5c5e\u6027\u6587\u4ef6\u8f6c\u6362\u4e3a\u5b57\u7b26\u4e32\u51fa\u9519", e2);
			throw new AppException("Properties\u5c5e\u6027\u6587\u4ef6\u8f6c\u6362\u4e3a\u5b57\u7b26\u4e32\u51fa\u9519");
		} finally {
			os.close();
		}
	}

    /**
     * Deletes the element with the given id through deleteElement, then forwards to
     * "deletesuccess" with subId and resourceId passed through. A non-numeric id throws
     * NumberFormatException, which the AppException handler does not catch.
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");

        String id = ParamUtils.getParameter(request, "id");
        String subId = ParamUtils.getParameter(request, "subId", ""); 
        String resourceId = ParamUtils.getParameter(request, "resourceId", ""); 
        try {
            sysElementConService.deleteElement(Long.parseLong(id));
            this.saveMessage(request, "messages.delSuccess", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.delFailure", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        }
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        return mapping.findForward("deletesuccess");
    }


    /**
     * Handles the same request shape as delete but calls deleteShamElement, passing "0", the
     * current timestamp and the session user. It shows the same delete messages. As in the save
     * handlers, USERID must be present in the session.
     */
    public ActionForward updateState(ActionMapping mapping, ActionForm form,

    HttpServletRequest request, HttpServletResponse response)

    throws Exception {
        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");

        String id = ParamUtils.getParameter(request, "id");
        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "resourceId", "");

        try {
            String createTime = JDateToolkit.getNowDate4();
            Object userId = request.getSession().getAttribute("USERID");

            sysElementConService.deleteShamElement(Long.parseLong(id), "0",
                    createTime, userId.toString());
            this.saveMessage(request, "messages.delSuccess", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");
        } catch (AppException e1) {
            log.error("", e1);
            this.saveMessage(request, "messages.delFailure", "\u8d44\u6e90\u5143\u7d20\u914d\u7f6e");

        }
        request.setAttribute("subId", subId);
        request.setAttribute("resourceId", resourceId);
        return mapping.findForward("deletesuccess");

    }

    /**
     * Only passes subId and portalResId through to the "elementview" page; it makes no service
     * call.
     */
    public ActionForward list(ActionMapping mapping, ActionForm form,
	            HttpServletRequest request, HttpServletResponse response)
	            throws Exception {

        String subId = ParamUtils.getParameter(request, "subId", ""); 
        String resourceId = ParamUtils.getParameter(request, "portalResId", ""); 
        request.setAttribute("subId", subId);
        request.setAttribute("portalResId", resourceId);
        return mapping.findForward("elementview");
    }


    /**
     * Lists the icon images available to elements. The directory is built under the web root path
     * from WebInfoMap, created if it is missing, and read. Each name whose extension after the
     * last dot is exactly gif, png or jpg becomes a web path with forward slashes. Example:
     * "kuai.gif" yields SYS_PATH + "/images/portal/icon/kuai.gif".
     */
    public ActionForward imagesPortletList(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
    	String realPath = String.valueOf(WebInfoMap.getInfo("webRelPath"));
    	String imagePath = realPath + File.separator + AuthorizationGlobalNames.SYS_PATH 
    					 + File.separator + "images" 
    					 + File.separator + "portal" + File.separator + "icon";
        FileDirectory.creatDirectory(imagePath+ File.separator);
    	File imageFiles = new File(imagePath);
    	String [] imageFile = imageFiles.list();
    	
    	List<String> imageFile_new = new ArrayList<String>();
    	String file_name = "";
    	String file_type ="";
    	for(int i=0;i<imageFile.length;i++)
    	{
    		file_name=  imageFile[i];
    		int lastIndex = file_name.lastIndexOf(".");
			// lastIndex > 0 excludes names with no dot and names starting with their only dot,
			// such as ".png". The extension match is case-sensitive, so "logo.PNG" is skipped.
			if(lastIndex > 0){						
				
					file_type =  file_name.substring(file_name.lastIndexOf(".")+1);				
					if(file_type.equals("gif")||file_type.equals("png")||file_type.equals("jpg")){
						imageFile_new.add(AuthorizationGlobalNames.SYS_PATH + "/images/portal/icon/"+file_name);
					}				
			}
    	}
    	request.setAttribute("imageFiles", imageFile_new);
        return mapping.findForward("toImageList");
    }      
    
    /**
     * Saves a new element order from the orderStr values, then reloads the elements of portalResId
     * and shows the ordering page again. No exception is caught here, so the success message is
     * added only when both service calls return normally. portalResId must be numeric.
     */
    public ActionForward order(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "portalResId", "");

        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        String[] keys = request.getParameterValues("orderStr");
        sysElementConService.updateOrder(keys);
        List<SysElementCon> list = sysElementConService.getSysElementByResourceId(Long.parseLong(resourceId));
        request.setAttribute("subId", subId);
        request.setAttribute("portalResId", resourceId);
        request.setAttribute("reList", list);
        this.saveMessage(request, "messages.saveSuccess", "\u8d44\u6e90\u5143\u7d20\u6392\u5e8f");
        return mapping.findForward("toOrder");
    }

    /**
     * Loads the elements of portalResId for the ordering page; portalResId must parse as a long.
     */
    public ActionForward toOrder(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String subId = ParamUtils.getParameter(request, "subId", "");
        String resourceId = ParamUtils.getParameter(request, "portalResId", "");

        ISysElementConService sysElementConService = (ISysElementConService) SpringBeanUtil.getBean("SysElementConService");
        List<SysElementCon> list = sysElementConService.getSysElementByResourceId(Long.parseLong(resourceId));
        request.setAttribute("subId", subId);
        request.setAttribute("portalResId", resourceId);
        request.setAttribute("reList", list);
        return mapping.findForward("toOrder");
    }
    
    /**
     * Runs elementModifyView's parsing on a fixed sample. The run ends with content "popUp($[id])"
     * and images "/images/portal/icon/kuai.gif".
     */
    public static void main(String [] s){
    	String content = "js:popUp($[id])|$|ic:/images/portal/icon/kuai.gif";
    	
    	String images = "";
        if(!JStringToolkit.isEmpty(content)){
           String [] contentArr = content.split("\\|\\$\\|");
           if(contentArr.length > 0){
         	  content = contentArr[0];
        	  if(contentArr.length > 1){
           		  images = contentArr[1];
           		  if(images.indexOf("ic:") > -1){
           		      images = images.substring(images.indexOf("ic:")+3);
           		  }
        	  }
        	  if(content.indexOf("js:") > -1){
        	      content = content.substring(content.indexOf("js:")+3);
        	  }
           }
        }
    }
}
