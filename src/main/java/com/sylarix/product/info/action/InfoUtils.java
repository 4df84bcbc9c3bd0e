/*
 * Reads page templates as XML, fills them with field values, and manages info subjects that are
 * stored as system resources and portlets. readTemplateDoc parses a template's page XML once and
 * keeps the Document in a map keyed by template id. getInfoKeys, existKey and createDocument then
 * query that Document with XPath over id attributes. The subject methods look up resources of flag
 * InfoSubject and type 8 through a service fetched from Spring and turn them into InfoSubject
 * objects, or save and delete them through PortalUtils.
 */
package com.sylarix.product.info.action;

import com.sylarix.authorization.ext.portal.PortalUtils;
import com.sylarix.authorization.ext.system.ResourceInfoUtil;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.product.info.common.PathConfig;
import com.sylarix.product.info.model.Model;
import com.sylarix.product.info.model.ModelCache;
import com.sylarix.product.info.service.IInfoContentService;
import com.sylarix.product.info.vo.InfoSubject;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class InfoUtils {
	/**
	 * Created by the first getInstance call and returned by every later one.
	 */
	private static InfoUtils instance = null;
	/**
	 * Parsed templates keyed by template id; entries are added on the first successful parse and
	 * never removed, so a template is read only once while this object lives.
	 */
	private Map<String,Document> mapDoc;
	private Set<String> definedInfoProps;
	public InfoUtils(){
		mapDoc = Collections.synchronizedMap(new HashMap<String,Document>());
		definedInfoProps = new HashSet<String>();
		definedInfoProps.add("method");
	}
	
	public Set<String> getDefinedInfoProps(){
		// Returns the set itself, so a change made by one caller is seen by every other caller of
		// the shared instance.
		return definedInfoProps;
	}
	
	public static final InfoUtils getInstance(){
		if(instance == null)
			instance = new InfoUtils();
		return instance;
	}
	
	
	/**
	 * Returns each distinct id attribute value found anywhere in the template, with duplicates
	 * collapsed into one entry; an unknown template or an XPath error gives an empty set.
	 */
	public Set<String> getInfoKeys(String id){
		Set<String> result = new HashSet<String>();
		String value = null;
		Document doc = readTemplateDoc(id);
		if(doc == null)
			return result;
		try {
			// Selects the id attributes themselves, so the loop reads attribute values rather than
			// element text.
			XPath x = XPath.newInstance("//@id");
			@SuppressWarnings("rawtypes")
			List selectNodes = x.selectNodes(doc);
			Attribute attr = null;
			for(Object object : selectNodes){
				if(object instanceof Attribute){
					attr = (Attribute) object;
					value = attr.getValue();
					result.add(value);
				}
			}
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * True when at least one element in the template has an id equal to key; false when the
	 * template cannot be read or the query fails.
	 */
	public boolean existKey(String path,String key){
		boolean result = false;
		Document doc = readTemplateDoc(path);
		if(doc == null)
			return result;
		try {
			XPath x = XPath.newInstance("//*[@id=$key]");
			// Binding the key as a variable keeps quotes in it from breaking the expression;
			// String.valueOf turns a null key into the text "null".
			x.setVariable("key", String.valueOf(key));
			@SuppressWarnings("rawtypes")
			List selectNodes = x.selectNodes(doc);
			result = selectNodes!=null&&!selectNodes.isEmpty();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Returns the cached Document, or parses the model's page XML bytes on a miss. A missing
	 * model, missing bytes or a parse error return null and are not cached, so the next call tries
	 * again. The Document returned is the cached one, which is why createDocument works on a copy.
	 */
	public Document readTemplateDoc(String id){
		Document result = null;
		result = mapDoc.get(id);
		if(result == null){
			SAXBuilder builder = new SAXBuilder();
			// External general and parameter entities are switched off, so the parser does not
			// load content that the template references from outside.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			try {
				Model m = ModelCache.getInstance().readDoc(id);
				// A resource without a template (or an unknown template id) reads as no template.
				if (m == null || m.getPageXmlB() == null)
					return null;
				result = builder.build(new ByteArrayInputStream(m.getPageXmlB()));
				mapDoc.put(id, result);
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Returns the filled template as indented UTF-8 XML text, or null when there is no template or
	 * building fails.
	 */
	public String createDocument(String id,Map<String,String> xmlInfos){
		String result = null;
		Document doc = new Document();
		Document templateDoc = readTemplateDoc(id);
		if(templateDoc != null){
			try {
				// Filling values into a copy leaves the cached template unchanged.
				doc.setContent(templateDoc.cloneContent());
				Set<String> keySet = xmlInfos.keySet();
				// Every element whose id equals a key gets its content replaced by that key's
				// value; keys with no matching element are ignored. A null map throws
				// NullPointerException here.
				for(String key : keySet){
					XPath x = XPath.newInstance("//*[@id=$key]");
					x.setVariable("key", String.valueOf(key));
					@SuppressWarnings("rawtypes")
					List selectNodes = x.selectNodes(doc);
					if(selectNodes != null){
						for(Object object : selectNodes){
							if(object instanceof Element){
								Element e = (Element) object;
								e.setText(xmlInfos.get(key));
							}
						}
					}
				}
				Format f = Format.getPrettyFormat();
				f.setEncoding("UTF-8");
				// PRESERVE keeps filled-in text exactly as given, while the pretty format still
				// indents the surrounding elements.
				f.setTextMode(Format.TextMode.PRESERVE);
				XMLOutputter out = new XMLOutputter(f);
				StringWriter sw = new StringWriter();
				out.output(doc, sw);
				result = sw.toString();
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Deletes basePath/upload2012/id and returns true only when that file existed and was deleted.
	 */
	public boolean removeInfoImage(String basePath,String id){
		boolean result = false;
		File dir = new File(basePath+File.separator+"upload2012");
		File f = new File(basePath+File.separator+"upload2012"+File.separator+id);
		try {
			String dirPath = dir.getCanonicalPath();
			if(!dirPath.endsWith(File.separator))
				dirPath += File.separator;
			// Both paths are canonical, so an id such as "../a.jpg" resolves to basePath/a.jpg,
			// fails this prefix test and nothing is deleted. The separator appended above stops a
			// sibling folder such as upload2012x from passing.
			if(!f.getCanonicalPath().startsWith(dirPath))
				return result;
		} catch (IOException e) {
			e.printStackTrace();
			return result;
		}
		if(f.exists()){
			result = f.delete();
		}
		return result;
	}
	
	public boolean deleteInfoSubject(InfoSubject infoSubject) throws NumberFormatException, AppException{
		boolean result = false;
		// Content is removed first, and the portlet only after that step reports success; a null
		// id returns false and touches neither.
		result = deleteAllInfoByResId(infoSubject.getId());
		if(result)
			result = PortalUtils.deletePortlet(infoSubject.getId(), infoSubject.getSubId());
		return result;
	}
	
	/**
	 * Returns true for any non-null id once the service call returns, without checking how many
	 * rows were removed.
	 */
	public boolean deleteAllInfoByResId(String resId){
		boolean result = false;
		if(resId != null){
			IInfoContentService service = (IInfoContentService) SpringBeanUtil.getBean("IInfoContentService");
			service.deleteByResId(resId);
			result = true;
		}
		return result;
	}
	
	public Long saveOrupdateInfoSubject(InfoSubject infoSubject,String userId,String resId) throws Exception{
		String url = PathConfig.getInstance().getConfig("subject.list");
		// Adds resId after "?" or "&", depending on whether the configured URL already has a
		// query. For example, "list.do" becomes "list.do?resId=5" and "list.do?a=1" becomes
		// "list.do?a=1&resId=5". Both config keys must be loaded.
		if(!url.contains("?"))
			url += "?";
		else
			url += "&";
		url += "resId="+resId;
		
		String moreUrl = PathConfig.getInstance().getConfig("subject.list.max");
		if(!moreUrl.contains("?"))
			moreUrl += "?";
		else
			moreUrl += "&";

		moreUrl += "resId="+resId;
		// A URL already set on the subject is used in place of the built default; only a null
		// value falls back to it.
		url = (infoSubject.getUrl()==null?url:infoSubject.getUrl());
		moreUrl = (infoSubject.getMaxUrl()==null?moreUrl:infoSubject.getMaxUrl());
		return PortalUtils.saveOrUpdatePortlet(infoSubject.getIdLong(), infoSubject.getSubId(), userId,infoSubject.getSuperIdLong() , infoSubject.getName(), url, moreUrl, "InfoSubject");
	}
	
	/**
	 * Returns the superId of the first navigation resource (SNavigation 1) of flag InfoSubject and
	 * type 8 linked to subId, or an empty string when none matches; subId must parse as a long.
	 */
	public String getTopSubject(String subId){
		String superId = "";
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		String[] resultProps = new String[]{"id","resourceName","superId","content","subIds","SNavigation"};
		Map condition = new HashMap();
		condition.put("flag", "InfoSubject");
		condition.put("rtypeId", "8");
		condition.put("sysSubRdInfo.subId", Long.parseLong(subId));
		condition.put("SNavigation", "1");
		List<SysResource> resList = sysResourceService.getResourceByCondition(resultProps,condition);
		if(resList!=null&&resList.size()>0){
			SysResource res = resList.get(0);
			superId = String.valueOf(res.getSuperId());
		}
		return superId;
	}
	
	@SuppressWarnings("unchecked")
	public List<InfoSubject> getAllInfoSubject(String subId,String superId){
		List<InfoSubject> result = new ArrayList<InfoSubject>();
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		String[] resultProps = new String[]{"id","resourceName","superId","content","subIds"};
		Map condition = new HashMap();
		condition.put("flag", "InfoSubject");
		condition.put("rtypeId", "8");
		condition.put("superId", Long.parseLong(superId));
		
		System.out.println("subId::::::"+subId);
		condition.put("sysSubRdInfo.subId", Long.parseLong(subId));
		Object[] resPropsByCondition = sysResourceService.getResPropsByCondition(resultProps, condition);
		InfoSubject is = null;
		// 查询结果按 resultProps 的顺序平铺，每组值对应一个栏目
		for(int i=0;i<resPropsByCondition.length;i++){
			// k runs from 1 to 5 in each group. With 10 values, indices 0 and 5 each start a new
			// subject, giving two subjects. A subject is added only on its fifth value, so an
			// incomplete last group is dropped. content fills url and subIds fills maxUrl.
			int k = i%resultProps.length+1;
			switch (k) {
			case 1:
				is = new InfoSubject();
				is.setId(String.valueOf(resPropsByCondition[i]));
				break;
			case 2:
				is.setName(String.valueOf(resPropsByCondition[i]));
				break;
			case 3:
				is.setSuperId(String.valueOf(resPropsByCondition[i]));
				break;
			case 4:
				is.setUrl(String.valueOf(resPropsByCondition[i]));
				break;
			case 5:
				is.setMaxUrl(String.valueOf(resPropsByCondition[i]));
				result.add(is);
				break;
			default:
				break;
			}
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public List<InfoSubject> getAllInfoSubject(){
		List<InfoSubject> result = new ArrayList<InfoSubject>();
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil.getBean("SysResourceService");
		String[] resultProps = new String[]{"id","resourceName","superId","content","subIds"};
		Map condition = new HashMap();
		condition.put("flag", "InfoSubject");
		condition.put("rtypeId", "8");
		Object[] resPropsByCondition = sysResourceService.getResPropsByCondition(resultProps, condition);
		InfoSubject is = null;
		// 查询结果按 resultProps 的顺序平铺，每组值对应一个栏目
		for(int i=0;i<resPropsByCondition.length;i++){
			int k = i%resultProps.length+1;
			switch (k) {
			case 1:
				is = new InfoSubject();
				is.setId(String.valueOf(resPropsByCondition[i]));
				break;
			case 2:
				is.setName(String.valueOf(resPropsByCondition[i]));
				break;
			case 3:
				is.setSuperId(String.valueOf(resPropsByCondition[i]));
				break;
			case 4:
				is.setUrl(String.valueOf(resPropsByCondition[i]));
				break;
			case 5:
				is.setMaxUrl(String.valueOf(resPropsByCondition[i]));
				result.add(is);
				break;
			default:
				break;
			}
		}
		return result;
	}
	
	/**
	 * Copies each resource field by field, using the same content-to-url and subIds-to-maxUrl
	 * pairing; a null or empty list gives an empty list.
	 */
	public List<InfoSubject> changeResToInfo(List<SysResource> resList){
		List<InfoSubject> infoList = new ArrayList<InfoSubject>();
		if(resList!=null&&resList.size()>0){
			for(int i=0;i<resList.size();i++){
				SysResource res = resList.get(i);
				InfoSubject info = new InfoSubject();
				info.setId(String.valueOf(res.getId()));
				info.setName(res.getResourceName());
				info.setSuperId(String.valueOf(res.getSuperId()));
				info.setUrl(res.getContent());
				info.setMaxUrl(res.getSubIds());
				infoList.add(info);
			}
		}
		return infoList;
	}
	
	/**
	 * Joins the element ids the logged-in user may use into one comma-separated string such as
	 * "add,edit"; with no elements it returns an empty string.
	 */
	public String getButtons(HttpServletRequest request,String resourceId,String userId,String subId){
		List<SysElementCon> eleList = ResourceInfoUtil.getAllEmentForLoginUser(request, resourceId, userId, subId);
		String buttons = "";
		if(eleList!=null&&eleList.size()>0){
			for(int i=0;i<eleList.size();i++){
				SysElementCon con = eleList.get(i);
				System.out.println("elementid::::"+con.getRelementId());
				if(buttons.equals("")){
					buttons = con.getRelementId();
				}else{
					buttons += ","+con.getRelementId();
				}
			}
		}
		return buttons;
	}
	
}
