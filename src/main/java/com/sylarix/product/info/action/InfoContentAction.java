/*
 * Struts actions for information records and the subject resources that group them. templateParse
 * looks up the template for a resource and picks one of three XSLT files by xsltType. It
 * transforms either a record's stored extended XML or the template's page XML, using parameters
 * from the request and the record, and writes HTML straight to the response. saveInfo and
 * updateInfo bind the form into a new InfoContent, copy creator fields into publisher fields for
 * states 1 and 3, and build extended XML from every form field before persisting. The subject
 * methods keep a SysResource and an InfoSubject record in step: the resource is saved first, then
 * the subject, then the subject id is written back into the resource's subIds, which deletion
 * later reads.
 */
package com.sylarix.product.info.action;

import com.sylarix.authorization.common.SessionAccesserFactory;
import com.sylarix.authorization.common.web.action.BaseAction;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.po.SysRtypeSub;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.authorization.module.system.resource.service.ISysRtypeSubService;
import com.sylarix.authorization.util.tools.KeyHelper;
import com.sylarix.authorization.util.tools.SubRdInfoCreateHelper;
import com.sylarix.product.info.contentmag.EPTransformer;
import com.sylarix.product.info.ext.InitTempPara;
import com.sylarix.product.info.ext.ModelTempDao;
import com.sylarix.product.info.model.Model;
import com.sylarix.product.info.model.ModelCache;
import com.sylarix.product.info.po.InfoContent;
import com.sylarix.product.info.service.IInfoContentService;
import com.sylarix.product.info.vo.InfoSubject;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.LazyValidatorForm;

/**
 * The class declares no fields of its own; every service is fetched from Spring by bean name on
 * each call. Methods either write to the response and return null, or return a named forward.
 */
public class InfoContentAction extends BaseAction {

	
	public ActionForward templateParse( ActionMapping mapping,
			ActionForm form,  HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Read raw, so this may be null; it is passed unchanged to getInfoTempByResId.
		String resourceId = request.getParameter("resourceId");
		String xsltType = ParamUtils.getParameter(request, "xsltType","");
		String infoId = ParamUtils.getParameter(request, "infoId","");
		// Stays null unless a stored record is found; whether it is null later decides which XML
		// is transformed.
		String ext=null;
		InitTempPara initPara = new InitTempPara();
		// The base parameter map is built from the request; record fields put below replace any
		// entry with the same key.
		Map<String, String> paramMap = initPara.initTempParam(request);
		
		// infoId defaults to "", so an absent parameter skips the lookup; a non-numeric value
		// makes Long.parseLong throw outside the try block, so the exception leaves the method.
		if(infoId!=null && infoId.length()>0){
			IInfoContentService service = (IInfoContentService)SpringBeanUtil.getBean("IInfoContentService");
			InfoContent info = service.findById(Long.parseLong(infoId));
			if(info!=null){
				ext = info.getExtendinfo();

				// Each value goes through getNotNullStr, so a null field becomes "" and, for
				// example, an id of 42 becomes "42".
				paramMap.put("creDeptId", this.getNotNullStr(info.getCreDeptid()));
				paramMap.put("creDeptNm", this.getNotNullStr(info.getCreDeptnm()));
				paramMap.put("creUserId", this.getNotNullStr(info.getCreUserid()));
				paramMap.put("creUserNm", this.getNotNullStr(info.getCreUsernm()));
				paramMap.put("creTime", this.getNotNullStr(info.getCreTime()));
				paramMap.put("infoFrom", this.getNotNullStr(info.getInfoFrom()));
				paramMap.put("infoState", this.getNotNullStr(info.getInfoState()));
				paramMap.put("pubDeptId", this.getNotNullStr(info.getPubDeptid()));
				paramMap.put("pubDeptNm", this.getNotNullStr(info.getPubDeptnm()));
				paramMap.put("pubUserId", this.getNotNullStr(info.getPubUserid()));
				paramMap.put("pubUserNm", this.getNotNullStr(info.getPubUsernm()));
				paramMap.put("pubTime", this.getNotNullStr(info.getPubTime()));
				paramMap.put("title", this.getNotNullStr(info.getTitle()));
				paramMap.put("isShare", this.getNotNullStr(info.getIsShare()));
				paramMap.put("isTop", this.getNotNullStr(info.getIsTop()));
				paramMap.put("id", this.getNotNullStr(info.getId()));
				paramMap.put("resId", this.getNotNullStr(info.getResId()));
				paramMap.put("resNm", this.getNotNullStr(info.getResNm()));
				paramMap.put("orederNo", this.getNotNullStr(info.getOrederNo()));
				paramMap.put("extAttr1", this.getNotNullStr(info.getExtAttr1()));
				paramMap.put("extAttr2", this.getNotNullStr(info.getExtAttr2()));
				paramMap.put("extAttr3", this.getNotNullStr(info.getExtAttr3()));
				paramMap.put("extAttr4", this.getNotNullStr(info.getExtAttr4()));
				paramMap.put("extAttr5", this.getNotNullStr(info.getExtAttr5()));
			}
		}
		ModelTempDao modelDao = new ModelTempDao();
		// A null or empty template id skips the whole rendering block, leaving an empty body with
		// only the content type set.
		String templateId = modelDao.getInfoTempByResId(resourceId); 
		// The content type is set before getWriter so the writer encodes in UTF-8; setting it
		// afterwards would not change the writer's charset.
		response.setContentType("text/html; charset=UTF-8"); 
		try{
			PrintWriter writer = response.getWriter();
			if (templateId!=null && !templateId.equals("")){
				ModelCache modelCache = ModelCache.getInstance();
				Model model = modelCache.readDoc(templateId);
				byte[] xml = null;
				// The template's page XML is loaded only when the record has no extended XML of
				// its own.
				if(ext==null || ext.length() <= 0){
					xml =model.getPageXmlB();
				}
				byte[] xslt=null;
				// "add" selects the edit stylesheet, "modify" the modify stylesheet and "disp" the
				// display stylesheet; any other value, including the default "", leaves xslt null
				// and nothing is written.
				if (xsltType.equals("add") ) {
					xslt=readPageXslt(model.getPageEditXslt());
				}else if (xsltType.equals("modify")) {
					xslt=readPageXslt(model.getPageModiXslt());
				}else if (xsltType.equals("disp")) {
					xslt=readPageXslt(model.getPageDispXslt());
				}
				// Output is produced only when a stylesheet was read and there is some XML source.
				if ((xml != null || ext!=null) && xslt != null) {
					EPTransformer t = new EPTransformer(xslt);
					StringWriter sw = new StringWriter();
					// Stored extended XML takes precedence over the template's page XML; the
					// context path and parameter map go to the stylesheet in both cases.
					if(ext!=null){
						t.transform(ext, new StreamResult(sw),request.getContextPath(),paramMap);
					}else{
						t.transform(xml, new StreamResult(sw),request.getContextPath(),paramMap);
					}	
					String sss = sw.toString();
					writer.write(sss);
				}				
			}
		}catch(Exception e){
			// Exceptions are logged and not rethrown, so the client gets whatever was written
			// before the failure.
			log.error(null,e);
		}
		// Returning null tells Struts the response is already complete and no forward is followed.
		return null; 
	}

	 
	/**
	 * Reads the whole file in one read call into an array sized by available(). Any exception
	 * prints a stack trace and returns null, which templateParse treats as no stylesheet.
	 */
	private byte[] readPageXslt(String file){
		try{
			InputStream input = new FileInputStream(new File(file));
			byte[] b = new byte[input.available()];
			input.read(b);
			input.close();
			return b;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		} 
	}
	
	
	public ActionForward getContent(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// An absent infoId becomes "", and Long.parseLong("") throws NumberFormatException.
		String infoId = ParamUtils.getParameter(request, "infoId","");
		IInfoContentService service = (IInfoContentService)SpringBeanUtil.getBean("IInfoContentService");
		InfoContent info = service.findById(Long.parseLong(infoId));
		// A missing record or null content writes nothing; otherwise the stored content is written
		// as is, without setting a content type.
		if(info!=null && info.getContent()!=null){
			PrintWriter writer = response.getWriter();
			writer.write(info.getContent());
		}
		 
		return null;
	}

	/**
	 * 删除当前的信息内容
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward deleteContent(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// This method reads parameter "id", not "infoId" as the rendering methods do.
		String infoId = ParamUtils.getParameter(request, "id","");
		IInfoContentService service = (IInfoContentService)SpringBeanUtil.getBean("IInfoContentService");
		InfoContent content = service.findById(Long.parseLong(infoId));
		if(content!=null){
			String extAttr1 = content.getExtAttr1();
			// A non-empty extAttr1 is passed with the real path of the /product folder to
			// removeInfoImage, before the record itself is deleted.
			if(extAttr1!=null && extAttr1.length()>0){
 		        String basePath=request.getSession().getServletContext().getRealPath("/product");
				InfoUtils.getInstance().removeInfoImage(basePath, extAttr1);
			}
		}
		
		// deleteById runs whether or not findById returned a record.
		service.deleteById(Long.parseLong(infoId));
		 
		String msg = "删除成功！";
		// The message is stored both through saveMessage and as the request attribute "msg" for
		// the "del" view.
		saveMessage(request,"msg",msg);
		request.setAttribute("msg", msg);
		return mapping.findForward("del");
	}
	
	private static String getNotNullStr(Object obj){
		// Returns "" for null and String.valueOf otherwise, so a Long 7 becomes "7"; it is static
		// but is called through this.
		return obj!=null?String.valueOf(obj):"";
	}

	/**
	 * 编辑信息内容
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 */
	public ActionForward editInfo(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Stays "failed" unless the record is found, so a missing record goes to the "failed"
		// forward.
		String result = "failed";
		
		String id = ParamUtils.getParameter(request, "id", "");
		
		IInfoContentService service = (IInfoContentService)SpringBeanUtil.getBean("IInfoContentService");
		 
		InfoContent info = service.findById(Long.parseLong(id));
		if(info!=null){
			request.setAttribute("resourceId", info.getResId());
			// The attribute key is "infoID", with a capital D, unlike the request parameter.
			request.setAttribute("infoID", id);
			request.setAttribute("infoState", info.getInfoState());
			request.setAttribute("content", info.getContent());
			
			result = "edit";
		}
		
		return mapping.findForward(result);
	}

	public ActionForward saveInfo(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The form must be a LazyValidatorForm; any other form type makes the cast throw
		// ClassCastException.
		LazyValidatorForm lazy =(LazyValidatorForm)form;
		InfoContent content = new InfoContent();
		// A fresh entity is bound from the form, so only submitted fields are set on it.
		bindEntity(lazy, content);
		String infoState = content.getInfoState();
		String msg = "";
		
		// Only a numeric state gets a fresh creTime and the publisher copy; a missing or
		// non-numeric state keeps whatever creTime the form bound. A decimal such as "2.0" passes
		// isNumber but makes Integer.parseInt throw.
		if(infoState!=null && NumberUtils.isNumber(infoState)){
			
			Date d = new Date();
			// Formats the current time as yyyy-MM-dd HH:mm:ss for the creation time.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String creTime = sdf.format(d);
			
			content.setCreTime(creTime);
	 
			
			int state = Integer.parseInt(infoState);
			
			// States 1 and 3 copy the creator's dept, user and time into the publisher fields, so
			// pubTime equals the creTime just set; every other state leaves the publisher fields
			// as bound.
			switch(state){
			
			case 1:
				content.setPubDeptid(content.getCreDeptid());
				content.setPubDeptnm(content.getCreDeptnm());
				content.setPubTime(content.getCreTime());
				content.setPubUserid(content.getCreUserid());
				content.setPubUsernm(content.getCreUsernm());
				break;
				
			case 3:
				content.setPubDeptid(content.getCreDeptid());
				content.setPubDeptnm(content.getCreDeptnm());
				content.setPubTime(content.getCreTime());
				content.setPubUserid(content.getCreUserid());
				content.setPubUsernm(content.getCreUsernm());
				break;
			 default:
			}
		}
		
		String resId = content.getResId();
		
		ModelTempDao modelDao = new ModelTempDao();
		// The template id found for the record's resource decides the shape of the extended XML
		// built below.
		String tempId = modelDao.getInfoTempByResId(resId);
		
		// Every form entry is turned into a string with String.valueOf, so a null value becomes
		// the text "null".
		Map<String, String> map = new HashMap<String, String>();
		Map lazyMap = lazy.getMap();
		Set keySet = lazyMap.keySet();
		for (Object object : keySet) {
			map.put(String.valueOf(object), String.valueOf(lazyMap.get(object))) ;
		}
		// The result is stored as extendinfo, which templateParse later transforms in preference
		// to the template's page XML.
		String ext = InfoUtils.getInstance().createDocument(tempId, map);
	 
		content.setExtendinfo(ext);
		
		// resNm is replaced by the resource's path looked up from resId; a non-numeric resId makes
		// Long.parseLong throw.
		if(content.getResId()!=null && content.getResId().length()>0){
			ISysResourceService srService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
			String path = srService.getSysResourcePathById(Long.parseLong(content.getResId()));
			content.setResNm(path);
		}
		
		IInfoContentService service = (IInfoContentService)SpringBeanUtil.getBean("IInfoContentService");
		// A new record is saved; updateInfo repeats these steps but calls updateInfoContent and
		// reports a different message.
		service.saveInfo(content);

		msg = "保存成功！";
		saveMessage(request,"msg",msg);
		request.setAttribute("msg", msg);
		
		return mapping.findForward("success");
	}

	/**
	 * 直接发布信息内容
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward publishInfo(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String id = request.getParameter("id");
		// A missing or non-numeric id skips all work and still returns the "success" forward.
		if(id!=null && NumberUtils.isNumber(id)){
			long idl = Long.parseLong(id);
			IInfoContentService service = (IInfoContentService)SpringBeanUtil.getBean("IInfoContentService");
			
			InfoContent content = service.findById(idl);
			
			// pubTime is copied from the stored creTime, not the current time, unlike the copy in
			// saveInfo and updateInfo.
			content.setPubDeptid(content.getCreDeptid());
			content.setPubDeptnm(content.getCreDeptnm());
			content.setPubTime(content.getCreTime());
			content.setPubUserid(content.getCreUserid());
			content.setPubUsernm(content.getCreUsernm());
			
			service.updateInfoContent(content); 
		}
		return mapping.findForward("success");
	}

	public ActionForward updateInfo(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		LazyValidatorForm lazy =(LazyValidatorForm)form;
		InfoContent content = new InfoContent();
		// As in saveInfo, a fresh entity is bound from the form, so the update carries only what
		// the form submits.
		bindEntity(lazy, content);
		String infoState = content.getInfoState();
		String msg = "";
		
		if(infoState!=null && NumberUtils.isNumber(infoState)){
			
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String creTime = sdf.format(d);
			
			// A numeric state resets creTime to the current time on every update.
			content.setCreTime(creTime);
	 
			
			int state = Integer.parseInt(infoState);
			
			switch(state){
			
			case 1:
				content.setPubDeptid(content.getCreDeptid());
				content.setPubDeptnm(content.getCreDeptnm());
				content.setPubTime(content.getCreTime());
				content.setPubUserid(content.getCreUserid());
				content.setPubUsernm(content.getCreUsernm());
				break;
				
			case 3:
				content.setPubDeptid(content.getCreDeptid());
				content.setPubDeptnm(content.getCreDeptnm());
				content.setPubTime(content.getCreTime());
				content.setPubUserid(content.getCreUserid());
				content.setPubUsernm(content.getCreUsernm());
				break;
			 default:
			}
		}
		
		String resId = content.getResId();
		
		ModelTempDao modelDao = new ModelTempDao();
		String tempId = modelDao.getInfoTempByResId(resId);
		
		Map<String, String> map = new HashMap<String, String>();
		Map lazyMap = lazy.getMap();
		Set keySet = lazyMap.keySet();
		for (Object object : keySet) {
			map.put(String.valueOf(object), String.valueOf(lazyMap.get(object))) ;
		}
		String ext = InfoUtils.getInstance().createDocument(tempId, map);
	 
		content.setExtendinfo(ext);
		
		if(content.getResId()!=null && content.getResId().length()>0){
			ISysResourceService srService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
			String path = srService.getSysResourcePathById(Long.parseLong(content.getResId()));
			content.setResNm(path);
		}
		
		IInfoContentService service = (IInfoContentService)SpringBeanUtil.getBean("IInfoContentService");
		// Unlike saveInfo, the bound record is passed to updateInfoContent.
		service.updateInfoContent(content);
		
		msg = "发布成功！";
		saveMessage(request,"msg",msg);
		request.setAttribute("msg", msg);
		return mapping.findForward("success");
	}
	
	
	/*
	 * 删除栏目业务
	 * 
	 */
	public ActionForward deleteInfoSubject(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The form is put into the request below so the result views can read it back.
		LazyValidatorForm lazy =(LazyValidatorForm)form;		
		String id = request.getParameter("id");	
		String subId=request.getParameter("subId");
		Long resId=null;
		// A missing or non-numeric id leaves resId null and leads to the "deleteSubjectFailed"
		// forward.
		if(id!=null && NumberUtils.isNumber(id)){
			resId =Long.parseLong(id);
		}
		if(resId==null)
			return mapping.findForward("deleteSubjectFailed");
		ISysResourceService sysResourceService=
			(ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		//查询栏目id
		SysResource sysResourceById = sysResourceService.getSysResourceById(resId);
		// subIds holds the id of the InfoSubject record that saveSubject wrote back into the
		// resource; it is needed after the resource is gone.
		String portletId=sysResourceById.getSubIds();
		request.setAttribute("lazy", lazy);
		try {
			List sysResourceesChildren = sysResourceService.getAllChildResource(resId);	
			//判断是否存在子记录
			if(sysResourceesChildren!=null && sysResourceesChildren.size()>0){
				request.setAttribute("msg", "删除失败：存在子栏目！");
				saveMessage(request, "messages.delFailure", "栏目");
				return mapping.findForward("deleteSubjectFailed");
			}
			//调用删除栏目 
			sysResourceService.deleteResource(resId,Long.parseLong(subId));
			saveMessage(request, "messages.delSuccess", "栏目");
		} catch (AppException e1) {
			log.error("",e1);
			request.setAttribute("msg", "删除失败：过程出现错误");
			saveMessage(request, "messages.delFailure", "栏目");
			return mapping.findForward("deleteSubjectFailed");
		}		
		//编写删除栏目逻辑业务栏目根据id套删除		
		// 栏目的信息以栏目资源的id为RES_ID保存，先删除它们，再删除栏目的portlet
		InfoUtils.getInstance().deleteAllInfoByResId(id);
		// Runs after the resource and its records are deleted, so a false result leaves the
		// resource already removed while the failure forward is returned.
		InfoSubject infoSubject = new InfoSubject();
		infoSubject.setId(portletId);
		infoSubject.setSubId(subId);
		boolean result=InfoUtils.getInstance().deleteInfoSubject(infoSubject);
		if(result){
	    	request.setAttribute("msg", "删除成功！");	
			saveMessage(request, "messages.delSuccess", "栏目");
			return  mapping.findForward("deleteSubjectSuccess");
		}else{
	    	request.setAttribute("msg", "删除失败！");	
			saveMessage(request, "messages.delFailure", "栏目");
			return  mapping.findForward("deleteSubjectFailed");		
		}
	}
	
	
	
	
	/*-------------------------------------------------------------------
	 * function: 新增栏目资源
	 *-------------------------------------------------------------------
	 */	
	public ActionForward saveSubject(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		LazyValidatorForm lazy =(LazyValidatorForm)form;
		
		ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		
		// subId and rtypeId are also restored into the form if saving fails.
		String subId=ParamUtils.getParameter(request, "subId");
		String rtypeId=ParamUtils.getParameter(request, "rtypeId");
		
		SysResource sysResource =new SysResource();
		this.bindEntity(form, sysResource);
		String createTime=JDateToolkit.getNowDate4();
		sysResource.setTime(createTime);
		// Requires a "USERID" session attribute; without it toString throws NullPointerException.
		String createUser= request.getSession().getAttribute("USERID").toString();
		sysResource.setAuther(createUser);
		// A new subject starts with order 0 and status "1", and its modify time and modifier equal
		// its creation time and creator.
		long resourceOrder=0L;
		sysResource.setResourceOrder(resourceOrder);
		String status="1";
		sysResource.setStatus(status);
		String modifyTime=createTime;
		sysResource.setModifiyTime(modifyTime);
		String modifyUser= request.getSession().getAttribute("USERID").toString();
		sysResource.setModifier(modifyUser);
		
		// The form field "sRtpye" holds a SysRtypeSub id; the resource's rtypeId is taken from
		// that sub's SysRtype, and the sub is linked by id only.
		String sysRtype_ID =(String)lazy.get("sRtpye");
		ISysRtypeSubService rtypeSubService=(ISysRtypeSubService)SpringBeanUtil.getBean("SysRtypeSubService");
		SysRtypeSub sub=rtypeSubService.getById(Long.parseLong(sysRtype_ID));
		sysResource.setRtypeId(sub.getSysRtype().getRtypeId().toString());
		SysRtypeSub sysRtpyeSub =new SysRtypeSub();
		sysRtpyeSub.setId(Long.parseLong(sysRtype_ID));
		sysResource.setSysRtypeSub(sysRtpyeSub);
		
		// Subjects created here are always marked with isPortal "0".
		sysResource.setIsPortal("0");
		
		// A null navigation flag defaults to "0".
		if(sysResource.getSNavigation()==null){
			sysResource.setSNavigation("0");
		}
		
		SysSubRdInfo sysSubRdInfo =new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		sysResource.setSysSubRdInfo(sysSubRdInfo);
		
		KeyHelper ky= new KeyHelper();
		
		String superTreeId ="";
		// A superId of 0 means a top-level subject, so superTreeId stays "". Otherwise the
		// parent's treeId is loaded.
		if(0!=sysResource.getSuperId()){
			SysResource sysResource_super = sysResourceService.getSysResourceById(sysResource.getSuperId());
			superTreeId = sysResource_super.getTreeId();
		}
		// The tree id is produced by KeyHelper.getKey from the table and column names, the parent
		// id and the parent's tree id.
		sysResource.setTreeId(ky.getKey("sys_resource", "TREE_ID","SUPER_ID",sysResource.getSuperId().toString(), superTreeId));

		// Every request parameter is mapped to its full value array, and the same map is passed to
		// the service save and update calls.
		Map map = new HashMap();
		for (Enumeration e = request.getParameterNames(); e
				.hasMoreElements();) {
			Object o = e.nextElement();
			String[] value = request.getParameterValues(o.toString());
			map.put(o.toString(), value);
		}

		try{
			sysResource.setFlag("InfoSubject");
			// The returned long is passed as the resource id when the InfoSubject record is saved
			// next.
			long l =sysResourceService.saveSysResource(sysResource,map);
			
			InfoSubject infoSubject = new InfoSubject();
			infoSubject.setName(sysResource.getResourceName());
			infoSubject.setSubId(subId);
			infoSubject.setSuperId(String.valueOf(sysResource.getSuperId()));
			Long result=InfoUtils.getInstance().saveOrupdateInfoSubject(infoSubject,
					SessionAccesserFactory.getInstance().getSessionAccesser(null).getUserId(null, request),String.valueOf(l));
			// The failure message is set first and replaced only when a subject id comes back. A
			// null result falls through to the "saveSubjectFailed" forward at the end.
			request.setAttribute("msg", "保存失败！");
			if(result!=null){
				// Writing the subject id into subIds is what links the resource to its InfoSubject
				// for later edit and delete; it takes a second update call.
				sysResource.setSubIds(String.valueOf(result));
				sysResourceService.updateSysResource(sysResource,map);
				request.setAttribute("msg","保存成功！");
				saveMessage(request, "messages.saveSuccess", "栏目配置");
	        	request.setAttribute("lazy",lazy);
				return mapping.findForward("saveSubjectSuccess");
				
			}
			
				
		  	}catch (Exception e1) {
		  		e1.printStackTrace();
				log.error("",e1);
				request.setAttribute("msg", "保存失败！");
				saveMessage(request, "messages.saveFailure", "栏目配置");
				// On failure the form gets subId and rtypeId back. A non-empty rtypeId selects the
				// "resourceListPortal" list method, otherwise "resourceList".
				lazy.set("subId", subId);
				lazy.set("rtypeId", rtypeId);
				if(rtypeId!=null&&!rtypeId.equals("")){
					request.setAttribute("method", "resourceListPortal");
					}else{
					request.setAttribute("method", "resourceList");
					}
				request.setAttribute("lazy",lazy);
					
				
				return mapping.findForward("saveSubjectFailed");
			}
			return mapping.findForward("saveSubjectFailed");
		
	}
	
	/*-------------------------------------------------------------------
	 * function: 编辑栏目资源
	 *-------------------------------------------------------------------
	 */	
	public ActionForward saveModifySubject(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LazyValidatorForm lazy =(LazyValidatorForm)form;
		ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		
		// The id comes from the form and the stored resource is loaded before binding, so the form
		// is bound onto the existing entity rather than a new one.
		String id =lazy.get("id").toString();
		SysResource sysResource = sysResourceService.getSysResourceById(Long.parseLong(id));
		
		String subId=ParamUtils.getParameter(request, "subId");
		String rtypeId=ParamUtils.getParameter(request, "rtypeId");
		
		this.bindEntity(form, sysResource);
		String modifyTime=JDateToolkit.getNowDate4();
		sysResource.setModifiyTime(modifyTime);
		String modifyUser= request.getSession().getAttribute("USERID").toString();
		sysResource.setModifier(modifyUser);		
		
		// Same "sRtpye" handling as saveSubject: the sub is linked by id and its SysRtype supplies
		// rtypeId.
		String sysRtype_ID =(String)lazy.get("sRtpye");
		SysRtypeSub sysRtpyeSub =new SysRtypeSub();
		sysRtpyeSub.setId(Long.parseLong(sysRtype_ID));
		sysResource.setSysRtypeSub(sysRtpyeSub);
		
		ISysRtypeSubService rtypeSubService=(ISysRtypeSubService)SpringBeanUtil.getBean("SysRtypeSubService");
		SysRtypeSub sub=rtypeSubService.getById(Long.parseLong(sysRtype_ID));
		sysResource.setRtypeId(sub.getSysRtype().getRtypeId().toString());
		
		SysSubRdInfo sysSubRdInfo =new SysSubRdInfo();
		sysSubRdInfo.setSubId(Long.parseLong(subId));
		sysResource.setSysSubRdInfo(sysSubRdInfo);

		Map map = new HashMap();
		for (Enumeration e = request.getParameterNames(); e
				.hasMoreElements();) {
			Object o = e.nextElement();
			String[] value = request.getParameterValues(o.toString());
			map.put(o.toString(), value);
		}
		try{
			
			sysResource.setFlag("InfoSubject");
			sysResourceService.updateSysResource(sysResource,map);
			// The success message is saved as soon as the resource update returns, before the
			// InfoSubject step.
			saveMessage(request, "messages.saveSuccess", "栏目配置");
			InfoSubject infoSubject = new InfoSubject();
			// The existing subject id from subIds is sent along with the resource's own id to
			// saveOrupdateInfoSubject.
			infoSubject.setId(sysResource.getSubIds());
			infoSubject.setName(sysResource.getResourceName());
			infoSubject.setSubId(subId);
			infoSubject.setSuperId(String.valueOf(sysResource.getSuperId()));
			Long result=InfoUtils.getInstance().saveOrupdateInfoSubject(infoSubject,
					SessionAccesserFactory.getInstance().getSessionAccesser(null).getUserId(null, request),String.valueOf(sysResource.getId()));
			request.setAttribute("lazy",lazy);
			if(result!=null){
				request.setAttribute("msg","保存成功！");
				return mapping.findForward("saveSubjectSuccess");
			}
			// A null result sets the failure message. Both this case and a caught exception
			// continue to the generic "success" forward, not "saveSubjectFailed".
			request.setAttribute("msg","保存失败！");
		}catch (Exception e1) {
 			log.error("",e1);
			saveMessage(request, "messages.saveFailure", "栏目配置");
		}
			lazy.set("subId", subId);
			// As in saveSubject, a non-empty rtypeId selects "resourceListPortal" as the list
			// method, otherwise "resourceList".
			if(rtypeId!=null&&!rtypeId.equals("")){
				request.setAttribute("method", "resourceListPortal");
				}else{
				request.setAttribute("method", "resourceList");
				}
			System.out.println("treeId:"+lazy.get("treeId"));
			
			return mapping.findForward("success");
		
	}
	
	
	
	/*-------------------------------------------------------------------
	 * function: 栏目配置修改
	 *-------------------------------------------------------------------
	 */	
	public ActionForward editSubject(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String resourceId = ParamUtils.getParameter(request, "id");
		// rtypeId is fixed here rather than read from the request, and is passed to the view as
		// is.
		String rtypeId="8";
		
		
		LazyValidatorForm lazy =(LazyValidatorForm)form;
		ISysResourceService sysResourceService = (ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
		
    	SysResource sysResource = sysResourceService.getSysResourceById(Long.parseLong(resourceId));

    	// Copies the stored resource into the form so the edit page shows current values.
    	this.bindForm(lazy, sysResource);
    	String sRtpye=sysResource.getSysRtypeSub().getId().toString();
    	// Stored under "sRtpye", the same key the save methods read back to relink the
    	// SysRtypeSub.
    	lazy.set("sRtpye", sRtpye);
    	
    	String subIds=sysResource.getSubIds();
    	
    	String subId=sysResource.getSysSubRdInfo().getSubId().toString();
    	
	    SubRdInfoCreateHelper subinfo= new SubRdInfoCreateHelper();
	    // The is_create value for this subject's subId is computed by SubRdInfoCreateHelper and
	    // placed in the form for the edit page.
	    String is_create=subinfo.getCreateResource(subId);
	    lazy.set("is_create", is_create);
	    lazy.set("subId", subId);
	    
	    
		request.setAttribute("lazy", lazy);
		request.setAttribute("subIds", subIds);
		request.setAttribute("sRtpye", sRtpye);
		request.setAttribute("rtypeId", rtypeId);
		
		return mapping.findForward("editSubject");					
	}
	
}
