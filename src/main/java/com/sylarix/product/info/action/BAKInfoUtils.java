/*
 * Parses content templates as XML, caches each parsed Document by template id in one shared
 * instance, and fills copies of them to build the extension XML stored with each news item. The
 * save, update and publish paths stamp times, set publisher fields, build that XML from the
 * template linked to the item's resource, set the resource path and call the content service. The
 * subject methods build list URLs from configuration and register or remove portal items, and read
 * them back by flag. The image methods write uploads under upload2012 with random names, and
 * delete a file only when its canonical path stays inside that folder.
 */
package com.sylarix.product.info.action;

import com.sylarix.authorization.ext.portal.PortalUtils;
import com.sylarix.authorization.module.system.resource.service.ISysResourceService;
import com.sylarix.product.info.common.PathConfig;
import com.sylarix.product.info.ext.ModelTempDao;
import com.sylarix.product.info.model.Model;
import com.sylarix.product.info.model.ModelCache;
import com.sylarix.product.info.po.InfoContent;
import com.sylarix.product.info.service.IInfoContentService;
import com.sylarix.product.info.vo.InfoSubject;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts.upload.FormFile;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * 新资讯中心资源工具方法类
 * 保存工具项和subject的方法
 */
public class BAKInfoUtils {

	/**数组数据库的角色标记 InfoSubject */
	public final static String FLAG_INFO_SUBJECT = "InfoSubject";
	
	/**文件上传的路径 */
	public final static String PATH_IMG = "upload2012";
	
	/**实例对象 */
	private static BAKInfoUtils instance = null;
	
	/**无需入库的属性路径名称容器 */
	private Set<String> definedInfoProps;
	
	/**
	 * 构造方法
	 * 实例化定义接口属性容器
	 */
	public BAKInfoUtils(){
		// Starts with only "method". getDefinedInfoProps hands out this same set, so anything a
		// caller adds is seen by every later caller of the shared instance.
		this.definedInfoProps = new HashSet<String>();
		definedInfoProps.add("method");
	}
	
	/**
	 * 获得执行的传参数值，反射属性
	 * @return  Set<String> 传参属性
	 */
	public Set<String> getDefinedInfoProps(){
		return this.definedInfoProps;
	}
	
	/**
	 * 由于Document执行方法时接口属性，需要模板
	 * Document对象的查询结果可进行缓存，这样会提高应用的输出速度
	 */
	private Map<String, Document> mapDoc = Collections.synchronizedMap(new HashMap<String, Document>());
	
	/**
	 * 单例模式实例化此类的对象
	 * @return BAKInfoUtils 静态实例对象
	 */
	public static final BAKInfoUtils getInstance(){
		// Created on the first call. Later calls return that same object, so its template cache
		// and property set are shared by all callers.
		if(BAKInfoUtils.instance == null){
			BAKInfoUtils.instance = new BAKInfoUtils();
		}
		
		return BAKInfoUtils.instance;
	}
	
	/**
	 * 获得所有的内容模板中的定义接口的key
	 * 
	 * @param tempId 模板ID
	 * @return Set<String> 接口key
	 */
	public Set<String> getInfoKeys(String tempId){
		// An empty set comes back when the template cannot be read.
		Set<String> result = new HashSet<String>();
		
		Document doc = this.readTemplateDoc(tempId);//读取模板信息
		if(doc == null)
			return result;
		
		try {
			// "//@id" selects every id attribute anywhere in the template. For example, <a
			// id="title"/><b id="title"/><c id="body"/> yields {title, body}. On an XPath error,
			// whatever was collected so far is returned.
			XPath x = XPath.newInstance("//@id");
			List<?> selectNodes = x.selectNodes(doc);
			for(Object object : selectNodes){
				if(object instanceof Attribute){
					Attribute attr = (Attribute) object;
					String value = attr.getValue();
					result.add(value);
				}
			}
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 此资源的模板是否有key属性ID的定义
	 * 
	 * @param path 模板存储路径
	 * @param key 接口ID
	 * @return boolean(true/false) true:模板中存在此ID的XPath路径节点
	 */
	public boolean existKey(String path, String key){
		boolean result = false;
		
		// The path argument is used as the template id for the cache lookup.
		Document doc = this.readTemplateDoc(path);//读取模板信息
		if(doc == null)
			return result;
		
		StringBuilder sb = new StringBuilder("//*[@id='");
		sb.append(key).append("']");
		
		try {
			XPath x = XPath.newInstance(sb.toString());
			List<?> selectNodes = x.selectNodes(doc);
			result = selectNodes != null && !selectNodes.isEmpty();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 读取模板文档数据
	 * 
	 * @param tempId 模板ID
	 * @return Document 模板文档
	 */
	public Document readTemplateDoc(String tempId){
		Document result = null;
		
		// The cache is checked first. The template bytes are parsed only on a miss.
		result = this.mapDoc.get(tempId);
		
		if(result == null){
			SAXBuilder builder = new SAXBuilder();
			// 禁止加载外部实体
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			try {
				Model model = ModelCache.getInstance().readDoc(tempId);
				result = builder.build(new ByteArrayInputStream(model.getPageXmlB()));
				// The result is cached only after a successful parse. After an exception nothing
				// is stored, so the next call parses again, and this call returns null.
				this.mapDoc.put(tempId, result);
				
			} catch (JDOMException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * 生成资源的扩展数据XML报文字符串
	 * 
	 * @param tempId 模板ID
	 * @param xmlInfos 接口信息
	 * @return String 扩展属性XML报文字符串
	 */
	public String createDocument(String tempId, Map<String, String> xmlInfos){
		String result = null;
		
		Document doc = new Document();
		Document templateDoc = this.readTemplateDoc(tempId);
		if(templateDoc != null){
			try {
				// The filled copy is built from a clone so that the setText calls below never
				// change the cached template shared by later calls.
				doc.setContent(templateDoc.cloneContent());
				Set<String> keySet = xmlInfos.keySet();
				// For each map key, every element whose id equals the key gets its text replaced.
				// Keys with no matching element are ignored, and elements not named in the map
				// keep the template's text. For example, {title:"Hi"} turns <t id="title">x</t>
				// into <t id="title">Hi</t>.
				for(String key : keySet){
					StringBuilder sb = new StringBuilder("//*[@id='");
					sb.append(key).append("']");
					XPath x = XPath.newInstance(sb.toString());
					List<?> selectNodes = x.selectNodes(doc);
					if(selectNodes != null){
						for(Object object : selectNodes){
							if(object instanceof Element){
								Element e = (Element) object;
								// JDOM's setText replaces all existing content of the element,
								// including any child elements.
								e.setText(xmlInfos.get(key));
							}
						}
					}
				}
				
				Format f = Format.getPrettyFormat();
				f.setEncoding("UTF-8");
				// PRESERVE keeps the whitespace inside filled values while the rest is
				// pretty-printed. The UTF-8 encoding only affects the XML declaration, since the
				// output goes to a character writer.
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
		
		// The result is null when the template cannot be read or output fails.
		return result;
	}
	
	/**
	 * 发布资讯内容信息
	 * 
	 * @param content 资讯对象
	 * @param extAttrMap 接口扩展属性内容信息
	 * @return boolean 始终为false
	 * @throws NumberFormatException
	 * @throws AppException
	 */
	public boolean publishInfo(InfoContent content,Map<String, String> extAttrMap) throws NumberFormatException,
			AppException {
		boolean result = false;
		
		//默认为发布的
		content.setInfoState(String.valueOf(3));
		
		// An item whose id is found in storage is updated; otherwise it is inserted.
		if(this.isExist(content.getId())){
			this.upateInfo(content,extAttrMap);
		}else{
			this.saveInfo(content,extAttrMap);
		}
		
		// result is never reassigned, so the caller always gets false whatever the save or update
		// did.
		return result;
	}
	
	/**
	 * 通过资源ID彻底删除所有相关的新闻信息
	 * 
	 * @param resId 资源ID
	 * @return boolean true 成功,false 失败
	 */
	public boolean deleteAllInfoByResId(String resId) {
		
		boolean result = false;
		
		// With a null resId, nothing is deleted and false is returned.
		if(resId != null){
			IInfoContentService service = (IInfoContentService) SpringBeanUtil.getBean("IInfoContentService");
			service.deleteByResId(resId);
			result = true;
		}
		return result;
	}
    
	/**
	 * 删除新闻信息
	 * 
	 * @param id 新闻ID
	 * @return boolean true 成功,false 失败
	 */
	public boolean deleteInfo(String id){
		boolean result = false;
		
		// NumberUtils.isNumber also accepts forms like "1.5" or "1e3". Long.parseLong rejects
		// these with a NumberFormatException instead of returning false.
		if(id != null && NumberUtils.isNumber(id)){
			IInfoContentService service = (IInfoContentService) SpringBeanUtil.getBean("IInfoContentService");
			service.deleteById(Long.parseLong(id));
			result = true;
		}
		
		return result;
	}
    
	/**
	 * 保存内容信息
	 * 
	 * @param content 资讯对象
	 * @return  boolean(true/false) 保存成功
	 * @throws NumberFormatException
	 * @throws AppException
	 */
	public boolean saveInfo(InfoContent content, Map<String, String> extAttrMap)
			throws NumberFormatException, AppException {
		boolean result = false;
		
		String infoState = content.getInfoState();
		// The creation time is reset to now only when the state is numeric. States 1 and 3 then
		// copy the creator's department, user and that fresh time into the publisher fields. Any
		// other state leaves the publisher fields untouched.
		if(infoState != null && NumberUtils.isNumber(infoState)){
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String creTime = sdf.format(d);
			content.setCreTime(creTime);
			int state = Integer.parseInt(infoState);
			switch (state) {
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
				break;
			}
		}
		
		//此处执行保存到InfoModel表的extendinfo字段的内容
		String resId = content.getResId();
		
		ModelTempDao modelDao = new ModelTempDao();
		
		// The template used for the extension XML is found from the item's resource id.
		String tempId = modelDao.getInfoTempByResId(resId);
		
		// The call goes through getInstance, so the shared template cache is used even if this
		// method runs on a separately constructed object.
		String ext = this.getInstance().createDocument(tempId, extAttrMap);
		
		// extendinfo becomes null when the template could not be read or filled.
		content.setExtendinfo(ext);
		
		//赋值资源名称（非常必要）
		if(content.getResId()!=null&&content.getResId().length()>0){
			//用户代替内容不能更换资源节点，应该从原始组件去寻找
			ISysResourceService srService=(ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
			// A non-empty resId must parse as a long, or a NumberFormatException is thrown before
			// anything is saved. resNm is overwritten with the resource path.
			String path = srService.getSysResourcePathById(Long.parseLong(content.getResId()));
			content.setResNm(path);
		}
		
		//保存
		IInfoContentService service = (IInfoContentService) SpringBeanUtil.getBean("IInfoContentService");
		service.saveInfo(content);
		// true is set once the service call returns. Exceptions from the service propagate to the
		// caller.
		result = true;
		return result;
	}
	
	/**
	 * 更新资讯内容信息
	 * 
	 * @param content 资讯对象
	 * @param extAttrMap 扩展属性
	 * @return boolean true 更新成功
	 * @throws NumberFormatException
	 * @throws AppException
	 */
	public boolean upateInfo(InfoContent content,Map<String, String> extAttrMap) throws NumberFormatException,
			AppException {
		boolean result = false;
		
		// Same steps as saveInfo, so an update also overwrites creTime with the current time
		// whenever the state is numeric.
		String infoState = content.getInfoState();
		if(infoState != null && NumberUtils.isNumber(infoState)){
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String creTime = sdf.format(d);
			content.setCreTime(creTime);
			int state = Integer.parseInt(infoState);
			switch (state) {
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
				break;
			}
		}
		
		String resId = content.getResId();
		ModelTempDao modelDao = new ModelTempDao();
		
		String tempId = modelDao.getInfoTempByResId(resId);
		
		String ext = this.getInstance().createDocument(tempId, extAttrMap);
		
		content.setExtendinfo(ext);
		
		//赋值资源名称（非常必要）
		if(content.getResId()!=null&&content.getResId().length()>0){
			//用户代替内容不能更换资源节点，应该从原始组件去寻找
			ISysResourceService srService=(ISysResourceService)SpringBeanUtil.getBean("SysResourceService");
			String path = srService.getSysResourcePathById(Long.parseLong(content.getResId()));
			content.setResNm(path);
		}
		
		//更新
		IInfoContentService service = (IInfoContentService) SpringBeanUtil.getBean("IInfoContentService");
		// The last step calls the update service instead of the insert service used by saveInfo.
		service.updateInfoContent(content);
		result = true;
		return result;
	}
	
	/**
	 * 置顶显示
	 * 
	 * @param id 主键ID
	 * @return boolean 始终为false
	 */
	public boolean setTopShow(long id){
		boolean result = false;
		return result;
	}
	
	/**
	 * 是否存在ID的对象
	 * 
	 * @param id 主键ID
	 * @return boolean true 存在,false 不存在
	 */
	public boolean isExist(long id){
		boolean result = false;
		IInfoContentService service = (IInfoContentService) SpringBeanUtil.getBean("IInfoContentService");
		InfoContent findById = service.findById(id);
		// Existence means the service returned a non-null entity for this id.
		result = findById != null;
		
		return result;
	}

    /**
    * 新建或者更新工具项
    * 
    * @param infoSubject 工具项对象
    * @param userId 部署门户资源的userID
    * @param resId 资源ID
    * @return 工具项ID号
    * @throws Exception 保存异常
    */
	public Long saveOrupdateInfoSubject(InfoSubject infoSubject, String userId,
			String resId) throws Exception {
		
		String url = PathConfig.getInstance().getConfig("subject.list");
		// The resId is appended with "?" or "&" depending on whether the configured URL already
		// has a query. For example, "/s/list.do" becomes "/s/list.do?resId=12" and
		// "/s/list.do?a=1" becomes "/s/list.do?a=1&resId=12".
		if(!url.contains("?")){
			url = url+"?";
		}else{
			url = url+"&";
		}
		url+="resId="+resId;
		
		String moreUrl = PathConfig.getInstance().getConfig("subject.list.max");
		if(!moreUrl.contains("?")){
			moreUrl = moreUrl+"?";
		}else{
			moreUrl = moreUrl+"&";
		}
		moreUrl+="resId="+resId;
		
		// A non-null URL on the subject overrides the configured one, so the built URLs are only
		// fallbacks.
		url = infoSubject.getUrl()==null ? url : infoSubject.getUrl();
		moreUrl = infoSubject.getMaxUrl()==null ? moreUrl : infoSubject.getMaxUrl();
		
		// The FLAG_INFO_SUBJECT flag is what getAllInfoSubject later filters on to find these
		// portal items.
		return PortalUtils.saveOrUpdatePortlet(infoSubject.getIdLong(), infoSubject.getSubId(),
				userId, infoSubject.getSuperIdLong(), infoSubject.getName(),
				url, moreUrl, FLAG_INFO_SUBJECT);
	}
	
	/**
	 * 删除InfoSubject
	 * 
	 * @param infoSubject InfoSubject
	 * @return true 删除成功
	 * @throws NumberFormatException
	 * @throws AppException
	 */
	public boolean deleteInfoSubject(InfoSubject infoSubject)
			throws NumberFormatException, AppException {
		boolean result = false;

		//删除所有的新闻信息,删除成功则执行删除门户的工具项
		result = this.deleteAllInfoByResId(infoSubject.getId());
		if(result){
			result = PortalUtils.deletePortlet(infoSubject.getId(),
					infoSubject.getSubId());
		}
		return result;
	}
	
	/**
	 * 获得所有的工具项对象
	 * 
	 * @return List<InfoSubject> 所有的工具项
	 */
	public List<InfoSubject> getAllInfoSubject() {
		List<InfoSubject> result = new ArrayList<InfoSubject>();
		
		ISysResourceService sysResourceService = (ISysResourceService) SpringBeanUtil
				.getBean("SysResourceService");
		
		// The order here fixes the positions the loop below reads: id, name, superId, url (from
		// content), maxUrl (from subIds).
		String [] resultProps = new String[]{
			"id"//0
			,"resourceName"//1
			,"superId"//2
			,"content"//3
			,"subIds"//4
		};
		
		Map<String, Object> condition = new HashMap<String, Object>();
		condition.put("flag", FLAG_INFO_SUBJECT);
		// Only resources carrying this flag and resource type "8" are returned.
		condition.put("rtypeId", "8");
		Object[] resPropsByCondition = sysResourceService.getResPropsByCondition(resultProps,condition);
		
		InfoSubject is = null;
		for(int i = 0;i < resPropsByCondition.length;i++){
			// The result is a flat array with five values per resource, and k cycles from 1 to 5.
			// For example, 10 values give two subjects, built from indices 0–4 and 5–9. A subject
			// is added only at its fifth value, so an incomplete trailing group is dropped.
			// String.valueOf turns a null value into the text "null".
			int k = i%resultProps.length + 1;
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
				
				//放入资讯主题对象
				result.add(is);
				break;
			}
		}
		
		return result;
	}

	 /**
	 * 获得资讯图片路径
	 * 
	 * @param request HttpServletRequest
	 * @param id 图片ID
	 * @return String 资讯图片路径
	 */
	public String getInfoImagePath(HttpServletRequest request,String id){
		String result = request.getContextPath();
		// For example, context "/app" and id "a.png" give "/app/product/upload2012/a.png".
		result += "/product/" + PATH_IMG + "/" + id;
		return result;
	}
	
	/**
	 * 删除资讯图片
	 * 
	 * @param realPath 文件真实路径
	 * @param id 图片ID
	 * @return boolean true 删除成功
	 */
	public boolean removeInfoImage(String realPath,String id){
		boolean result = false;
		
		File base = new File(realPath + File.separator + PATH_IMG);
		File f = new File(realPath + File.separator + PATH_IMG + File.separator + id);
		try {
			// An id such as "../x" resolves outside upload2012, so it is refused and false is
			// returned. A missing file also returns false.
			if(isInsideFolder(base, f) && f.exists()){
				result = f.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 判断文件是否位于指定目录之内
	 * 
	 * @param base 目录
	 * @param target 文件
	 * @return boolean true 位于目录之内
	 * @throws IOException
	 */
	private static boolean isInsideFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		// The trailing separator stops a sibling such as "upload2012x" from passing the prefix
		// test.
		if(!basePath.endsWith(File.separator)){
			basePath += File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}
	
	/**
	 * 保存资讯图片
	 * 
	 * @param realPath 文件真实路径
	 * @param ff 上传文件对象
	 * @return String 上传后的文件名
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public String saveInfoImage(String realPath, FormFile ff) throws FileNotFoundException, IOException {
		
		String result = null;
		
		InputStream inputStream = ff.getInputStream();
		
		File f = new File(realPath + File.separator + PATH_IMG + File.separator);
		boolean b = true;
		if (!f.exists()){
			// mkdir creates only the last directory, so realPath must already exist. If creation
			// fails, b is false, nothing is written and null is returned.
			b = f.mkdir();
		}
		
		f.getAbsolutePath();
		
		// The stored name is a random UUID. The client's extension is kept only when it is jpg,
		// jpeg, png, gif or bmp in any case, so "Photo.JPG" becomes "<uuid>.JPG" and "a.exe"
		// becomes the bare UUID.
		String fileName2 = UUID.randomUUID().toString();
		
		int extIndex = ff.getFileName().lastIndexOf(".");
		if(extIndex >= 0){
			String ext = ff.getFileName().substring(extIndex);
			if(ext.matches("(?i)\\.(jpg|jpeg|png|gif|bmp)")){
				fileName2 += ext;
			}
		}
		
		File out = null;
		if(b){
			out = new File(f,fileName2);
			if(!isInsideFolder(f, out)){
				out = null;
			}
		}
		
		if(out != null && !out.exists()){
			// If the file already exists, b keeps its value from the directory step, and the file
			// is overwritten below.
			b = out.createNewFile();
		}
		
		if(out != null && b) {
			
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(out);
				// The whole upload is copied before the name is returned. The output stream is
				// closed in finally even when the copy throws, and in that case result stays unset
				// and the exception propagates.
				IOUtils.copy(inputStream, output);
				result = fileName2;
			} finally {
				if (output != null) {
					output.close();
				}
			}

		}
		return result;
	}


}
