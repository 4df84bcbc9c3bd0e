/*
 * Manages resource element configurations stored through three injected DAOs: element rows,
 * sub-system records and element-to-resource relation rows. An element's settings live as
 * Properties text in relementProp. makeElement builds that text from request values by matching
 * the child names of the Data node in a sub-system's page template. changeXml goes the other way
 * and writes those values into a Data node. Elements with resource id 0 act as common elements:
 * they can be linked to a resource through relation rows, or copied into it as new rows. Reads
 * filter on status "1", and the setters must supply every DAO before any method runs.
 */
package com.sylarix.authorization.module.system.element.service;

import com.sylarix.authorization.common.resourcemodel.ReadResourceElementConfig;
import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.module.system.element.dao.ISysElementConDAO;
import com.sylarix.authorization.module.system.element.dao.ISysRelementReDAO;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.element.po.SysRelementRe;
import com.sylarix.authorization.module.system.itsubs.dao.ISysSubRdInfoDAO;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.SysResource;
import com.sylarix.log.LogHelper;
import com.sylarix.util.converter.ConverterUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JDateToolkit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * 资源元素配置处理实现类.
 */

public class SysElementConServiceImpl implements ISysElementConService {

	LogHelper log = new LogHelper(SysElementConServiceImpl.class);

	/**
	 * DAO for the element rows themselves; it stays null until setSysElementConDAO is called.
	 */
	ISysElementConDAO sysElementConDAO;
	
	ISysSubRdInfoDAO sysSubRdInfoDAO;
	
	ISysRelementReDAO sysRelementReDAO;


	/**
	 * Any DAO exception is logged with its cause and rethrown as an AppException that carries only
	 * the message text.
	 */
	public SysSubRdInfo getSysSubRdInfoById(long id) throws AppException {
		SysSubRdInfo sysSubRdInfo = null;
		try {
			sysSubRdInfo = this.getSysSubRdInfoDAO().findById(id);
		} catch (Exception e) {
			log.error("根据主键获取系统信息错误。当前使用的系统ID为" + id, e);
			throw new AppException("根据主键获取系统信息错误。当前使用的系统ID为" + id);
		}
		return sysSubRdInfo;
	}
	
	public SysElementCon getSysElementConById(long id) throws AppException {
		SysElementCon sysElementCon = null;
		try {
			sysElementCon = sysElementConDAO.findById(id);
		} catch (Exception e) {
			log.error("根据主键获取资源元素信息错误。当前使用的资源元素ID为" + id, e);
			throw new AppException("根据主键获取资源元素信息错误。当前使用的资源元素系统ID为"
					+ id);
		}
		return sysElementCon;
	}

	/**
	 * Looks up the sub-system by id and resolves its relementType through
	 * ReadResourceElementConfig. When the type is null or empty, no lookup happens and null is
	 * returned.
	 */
	public Resourcemodel getResourcemodel(long id) throws AppException {
		Resourcemodel resourcemodel = null;
		SysSubRdInfo sysSubRdInfo = this.getSysSubRdInfoById(id);
		try {
			String eleType = sysSubRdInfo.getRelementType();
			if (eleType != null && !eleType.equals("")) // 判断是否配置默认资源元素类型，如果不为空
			{
				// 根据资源元素类型ID获取资源元素配置
				resourcemodel = ReadResourceElementConfig.getInstance()
						.getExtendMap(sysSubRdInfo.getRelementType());
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("根据资源元素类型信息获取资源元素配置错误。当前使用的资源元素type为"
					+ sysSubRdInfo.getRelementType(), e);
			throw new AppException("根据资源元素类型信息获取资源元素配置错误。当前使用的资源元素type为"
					+ sysSubRdInfo.getRelementType());
		}
		return resourcemodel;
	}

	// 创建不解析外部实体的XML读取器
	private SAXReader createReader() {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			log.error("设置XML解析器属性出错", e);
		}
		return reader;
	}

	/**
	 * Returns null when the element has no relementProp. Otherwise each property key is matched
	 * against the direct children of the XML's Data node, and a key with no matching child is
	 * ignored. For example, prop "title=Hello" applied to <Page><Data><title/></Data></Page>
	 * produces <title>Hello</title>, and the document is re-serialized with pretty-print
	 * formatting.
	 */
	public byte[] changeXml(byte[] xml, SysElementCon sysElementCon)
			throws AppException {
		byte[] newXml = null;
		// 加载资源元素配置文件中的Properties属性
		Properties p = new Properties();
		String prop = sysElementCon.getRelementProp();
		if (prop != null) {
			// 将properties属性字符串转为Properties
			byte[] b = prop.getBytes();
			ByteArrayInputStream os = new ByteArrayInputStream(b);
			try {
				p.load(os);
				os.close();
			} catch (IOException e) {
				log.error("加载资源扩展信息出错", e);
				throw new AppException("加载资源扩展信息出错");
			}

			SAXReader reader = createReader();
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					xml);
			try {
				Document doc = reader.read(byteArrayInputStream);
				byteArrayInputStream.close();
				// 得到根节点下的Data节点
				Element root = doc.getRootElement().element("Data");
				// Keys are visited in hash order, but each one sets a separate node, so the order
				// does not change the result.
				for (Iterator<Object> it = p.keySet().iterator(); it.hasNext();) {
					Object o = it.next();
					if (o != null) {
						Object value = p.get(o);
						Element e_ = root.element(o.toString());
						if (e_ != null) {
							e_.setText(value.toString());
						}
					}
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Pretty printing re-indents the whole document, so the returned bytes can differ
				// from the input in whitespace as well as in the patched values.
				OutputFormat format = OutputFormat.createPrettyPrint();
				XMLWriter writer = new XMLWriter(out, format);
				writer.write(doc);
				writer.close();
				newXml = out.toByteArray();
				out.close();
			} catch (DocumentException e) {
				log.error("加载byte[]XML文件出错", e);
				throw new AppException("加载byte[]XML文件出错");
			} catch (IOException e) {
				log.error("加载byte[]XML文件出错", e);
				throw new AppException("加载byte[]XML文件出错");
			}
		}
		return newXml;
	}

	/**
	 * The sub-system id comes from the first value of the "subId" entry, and its Resourcemodel
	 * supplies the template bytes under "pageXml". Only map entries whose key matches a child of
	 * the template's Data node are kept; other request keys are dropped. The resulting Properties
	 * text replaces the element's relementProp, and the same instance is returned.
	 */
	public SysElementCon makeElement(Map<String, String[]> map,
			SysElementCon sysElementCon) throws AppException {

		String[] id = map.get("subId");
		Resourcemodel resourcemodel = this.getResourcemodel(Long
				.parseLong(id[0]));
		byte[] xml = (byte[]) resourcemodel.getPageInfo("pageXml");
		Properties p = new Properties();
		SAXReader reader = createReader();
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				xml);
		try {
			Document doc = reader.read(byteArrayInputStream);
			byteArrayInputStream.close();
			// 得到根节点下的Data节点
			Element root = doc.getRootElement().element("Data");
			for (Iterator<Element> it = root.elementIterator(); it.hasNext();) {
				Element o = it.next();
				if (o != null) {
					Object value = null;
					String key = o.getName();
					String[] values = map.get(key);
					if (values != null) {
						String temp = "";
						// Multiple values are joined with the "|$|" separator and the trailing
						// separator is cut off. For example, color=["red","blue"] gives
						// "red|$|blue|$|", which becomes "red|$|blue".
						for (String value_ : values) {
							temp = temp + value_ + "|$|";
						}
						// An empty values array leaves temp as "", so that key is not stored at
						// all.
						if (temp != null && !temp.equals("")) {
							value = temp.substring(0, temp.length()
									- ("|$|").length());

							p.put(key, value);
						}
					}
				}
			}
			byteArrayInputStream.close();
		} catch (DocumentException e) {
			log.error("加载byte[]XML文件出错", e);
			throw new AppException("加载byte[]XML文件出错");
		} catch (IOException e) {
			log.error("加载byte[]XML文件出错", e);
			throw new AppException("加载byte[]XML文件出错");
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			// Properties.store writes a "#element" comment line and a timestamp line ahead of the
			// entries. Both lines become part of the stored string, and Properties.load skips them
			// when changeXml reads the text back.
			p.store(os, "element");
			byte[] b = os.toByteArray();
			os.close();
			String node = new String(b);
			sysElementCon.setRelementProp(node);
		} catch (IOException e1) {
			log.error("Properties属性文件转换为字符串出错", e1);
			throw new AppException("Properties属性文件转换为字符串出错");
		}

		return sysElementCon;
	}

	public void saveElement(SysElementCon sysElementCon) throws AppException {
		try {
			this.getSysElementConDAO().save(sysElementCon);
		} catch (Exception e) {
			log.error("资源元素配置信息持久化到数据库出错", e);
			throw new AppException("资源元素配置信息持久化到数据库出错");
		}
	}
	
	/**
	 * The whole list goes to a single DAO call, and any failure is reported with the same message
	 * as a single save.
	 */
	public void saveElementAll(List<SysElementCon> sysElementCon) throws AppException {
		try {
			this.getSysElementConDAO().saveAll(sysElementCon);
		} catch (Exception e) {
			log.error("资源元素配置信息持久化到数据库出错", e);
			throw new AppException("资源元素配置信息持久化到数据库出错");
		}
	}

	/**
	 * Uses the DAO's attachDirty to write the modified entity, the same call updateOrder uses.
	 */
	public void updateElement(SysElementCon sysElementCon) throws AppException {
		try {
			this.getSysElementConDAO().attachDirty(sysElementCon);

		} catch (Exception e) {
			log.error("资源元素配置信息持久化到数据库出错", e);
			throw new AppException("资源元素配置信息持久化到数据库出错");
		}
	}

	/**
	 * Removes the row by id through delete, in contrast to deleteShamElement, which goes through
	 * uDelete.
	 */
	public void deleteElement(long id) throws AppException {

		long id_ = id;

		try {
			this.getSysElementConDAO().delete(id_);
		} catch (Exception e) {
			log.error("真删除资源元素出错", e);
			throw new AppException("真删除资源元素出错");
		}
	}
	
	/**
	 * Removes every element row whose resource id matches, using the element DAO.
	 */
	public void deleteElementByResId(long resourceId) throws AppException {

		long id_ = resourceId;

		try {
			this.getSysElementConDAO().deleteByResId(id_);
		} catch (Exception e) {
			log.error("真删除资源元素出错", e);
			throw new AppException("真删除资源元素出错");
		}
	}
	
	/**
	 * Removes only the relation rows for the resource, which detaches linked common elements while
	 * leaving the elements themselves in place.
	 */
	public void deleteElementReByResId(long resourceId) throws AppException {

		long id_ = resourceId;

		try {
			this.getSysRelementReDAO().deleteByResourceId(id_);
		} catch (Exception e) {
			log.error("真删除资源元素出错", e);
			throw new AppException("真删除资源元素出错");
		}
	}

	/**
	 * Passes the new status, modification time and modifier to uDelete instead of deleting the
	 * row.
	 */
	public void deleteShamElement(long id, String status, String modifiyTime, String modifier)
			throws AppException {

		long id_ = id;
		String status_ = status;
		String modifiyTime_ = modifiyTime;
		String modifier_ = modifier;

		try {
			this.getSysElementConDAO().uDelete(id_, status_, modifiyTime_, modifier_);
		} catch (Exception e) {
			log.error("假删除资源元素出错", e);
			throw new AppException("假删除资源元素出错");
		}

	}

	/**
	 * The status is fixed at "1", so only rows with that status are returned. Callers pass
	 * resource id 0 to list common elements.
	 */
	public List<SysElementCon> getByResourceId(long resourceId, String relementType, Long sub_id) throws AppException {
		String status = "1";
		try {
			List<SysElementCon> list = this.getSysElementConDAO().findByResourceIdAndStatus(
					resourceId, status, relementType, sub_id);
			return list;
		} catch (Exception e) {
			log.error("查询资源元素信息出错", e);
			throw new AppException("查询资源元素信息出错");
		}
	}

	/**
	 * Combines the resource's own elements (with an empty type filter) with each common element
	 * linked by a relation row. Each linked element is loaded by id, one DAO call per relation,
	 * and appended to the list the DAO returned.
	 */
	public List<SysElementCon> getSysElementByResourceId(long resourceId)
			throws AppException {
		List<SysElementCon> list = null;	
		String relementType = "";
		try {
			list = this.getByResourceId(resourceId,relementType, null);
			List<SysRelementRe> sysRelementRes = this.getSysRelementReByResourceId(resourceId);
			for(SysRelementRe emRe : sysRelementRes){
				SysElementCon rmCon = this.getSysElementConById(emRe.getSysElementCon().getId());
				list.add(rmCon);
			}
		} catch (Exception e) {
			log.error("查询资源元素信息出错", e);
			throw new AppException("查询资源元素信息出错");
		}
		return list;
	}

	/**
	 * Produces rows of the form [name, id, "0"] for the common elements of the given type and
	 * sub-system. The third slot is always "0" here, which means not linked.
	 */
	public List<Object[]> getCommentElement(long subID, String relementType, Long sub_id) throws AppException {
		
		List<Object[]> listo = new ArrayList<Object[]>();

		// 查询系统自带资源元素种类
		List<SysElementCon> list = this.getByResourceId(0,relementType, sub_id);
		
		// 循环查询结果集，并将元素名称转换成需要的数组格式
		for (Iterator<SysElementCon> it_ = list.iterator(); it_.hasNext();) {
			
			SysElementCon con = it_.next();
			Object[] o = new Object[3];
			o[0] = con.getRelementName();
			o[1] = con.getId();
			o[2] = "0";
			listo.add(o);
		}
		return listo;
	}
	
/**
 * Unlike its neighbours, this method has no try/catch, so DAO exceptions propagate unwrapped. Only
 * relations with status "1" are returned.
 */
public List<SysRelementRe> getSysRelementReByResourceId(long resourceId) throws AppException {
		
		String status = "1";
		
		List<SysRelementRe> list = this.getSysRelementReDAO().findByResourceId(resourceId, status);
		
		return list;
	}
	
	/**
	 * Marks each common element with "1" when a relation row links it to the resource, and with
	 * "0" otherwise. For example, with common ids 3 and 4 and a relation to 4, the result is
	 * [name3,3,"0"] and [name4,4,"1"].
	 */
	public List<Object[]> getByResourceIdAndrelementType(long resourceId,
			String relementType, Long subId) throws AppException {
		List<Object[]> listo = new ArrayList<Object[]>();

		// 查询系统自带资源元素种类
		List<SysElementCon> list = this.getByResourceId(0, relementType, subId);
		
		List<SysRelementRe> listRe = this.getSysRelementReByResourceId(resourceId);
		
		// Holds the ids of the linked elements, so each membership check is a set lookup instead
		// of a scan of the relation list.
		Set<Object> set = new HashSet<Object>();

		for(Iterator<SysRelementRe> it= listRe.iterator();it.hasNext();){
			SysRelementRe re = it.next();
			set.add(re.getSysElementCon().getId());
		}
		
		// 循环查询结果集，并将元素名称转换成需要的数组格式
		for (Iterator<SysElementCon> it_ = list.iterator(); it_.hasNext();) {
			SysElementCon con = it_.next();
			Object[] o = new Object[3];
			o[0] = con.getRelementName();
			o[1] = con.getId();	
			if(set.contains(o[1])){
				o[2] = "1";
			}else{
				o[2] = "0";
			}
			listo.add(o);
		}
		return listo;
	}
	
	/**
	 * Treats ids as the complete new set of linked common elements. All existing relations for the
	 * resource are deleted first, and null ids therefore just clears them. Every relation shares
	 * one timestamp and points to an element built with only its id set.
	 */
	public void saveCommonElement(long subId, long resourceId, String[] ids, String userId)
	throws AppException {
		try {
			SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
			sysSubRdInfo.setSubId(subId);
			SysResource sysResource = new SysResource();
			sysResource.setId(resourceId);
			String createTime = JDateToolkit.getNowDate4();
			
			//将资源ID为当前的元素和资源的关系清空
			this.getSysRelementReDAO().deleteByResourceId(resourceId);
			
			//将传入的元素和对应的资源进行关联
			if(ids != null){
				for(String id : ids){
					SysElementCon sysElementCon = new SysElementCon(Long.valueOf(Long.parseLong(id)), null, null, null, 
							null, null, null, null, null, null, null);
					SysRelementRe re = new SysRelementRe();
					re.setModifier(userId);
					re.setModifiyTime(createTime);
					re.setStatus("1");
					re.setSysElementCon(sysElementCon);
					re.setSysResource(sysResource);
					re.setSysSubRdInfo(sysSubRdInfo);
					re.setTime(createTime);
					re.setAuther(userId);
					this.getSysRelementReDAO().save(re);
				}
			}
		} catch (Exception e) {
			log.error("公共资源元素分配操作出错", e);
			throw new AppException("公共资源元素分配操作出错");
		}		
	}
	
	/**
	 * Each element's order number becomes its index in the array. For example, ["12","7"] gives
	 * element 12 order 0 and element 7 order 1. Every element is loaded and written with its own
	 * DAO calls.
	 */
	public void updateOrder(String[] elementIds) throws AppException {
		try {
			for(int i=0;i < elementIds.length; i++){
			SysElementCon elementCon = this.getSysElementConDAO().findById(ConverterUtils.s2l(elementIds[i]));
			elementCon.setOrderNo(Long.valueOf(i));
			this.getSysElementConDAO().attachDirty(elementCon);
			}
		} catch (Exception e) {
			log.error("资源排序错误", e);
			throw new AppException("资源排序错误");
		}		
	}
	
	/**
	 * Copies the chosen common elements into the resource as new rows with type "1" and status
	 * "1". Content, order, relementId, name and properties are carried over, so later edits to a
	 * copy leave the original untouched.
	 */
	public void savePrivateElement(long subId, long resourceId, String[] ids,
			String userId) throws AppException {
		try {
			
			StringBuffer idb = new StringBuffer();
			// Builds a comma list, for example ["3","4"] becomes "3,", and then the trailing comma
			// is cut to give "3,4".
			for(String id : ids){
				idb.append(id).append(",");
			}
			String id = "";
			if(idb.toString().length() > 0){
				id = idb.toString().substring(0, idb.toString().length() - 1);
			}
			List<SysElementCon> list = this.getSysElementConDAO().findByIds(id);
			
			SysSubRdInfo sysSubRdInfo = new SysSubRdInfo();
			sysSubRdInfo.setSubId(subId);
			String createTime = JDateToolkit.getNowDate4();
			
			for(Iterator<SysElementCon> it = list.iterator();it.hasNext();){
				
				SysElementCon con = it.next();
				
				SysElementCon test = new SysElementCon();
				test.setModifier(userId);
				test.setModifiyTime(createTime);
				test.setStatus("1");
				test.setSysSubRdInfo(sysSubRdInfo);
				test.setResourceId(resourceId);
				test.setRelementType("1");
				test.setTime(createTime);
				test.setAuther(userId);
				
				test.setElementContent(con.getElementContent());
				test.setOrderNo(con.getOrderNo());
				test.setRelementId(con.getRelementId());
				test.setRelementName(con.getRelementName());
				test.setRelementProp(con.getRelementProp());
				
				this.getSysElementConDAO().save(test);
			}
			
		} catch (Exception e) {
			log.error("导入公共资源元素操作出错", e);
			throw new AppException("导入公共资源元素操作出错");
		}		
	}
	
	/**
	 * @return the sysElementConDAO
	 */
	public ISysElementConDAO getSysElementConDAO() {
		return sysElementConDAO;
	}

	/**
	 * @param sysElementConDAO
	 *            the sysElementConDAO to set
	 */
	public void setSysElementConDAO(ISysElementConDAO sysElementConDAO) {
		this.sysElementConDAO = sysElementConDAO;
	}

	public ISysSubRdInfoDAO getSysSubRdInfoDAO() {
		return sysSubRdInfoDAO;
	}

	public void setSysSubRdInfoDAO(ISysSubRdInfoDAO sysSubRdInfoDAO) {
		this.sysSubRdInfoDAO = sysSubRdInfoDAO;
	}

	public ISysRelementReDAO getSysRelementReDAO() {
		return sysRelementReDAO;
	}

	public void setSysRelementReDAO(ISysRelementReDAO sysRelementReDAO) {
		this.sysRelementReDAO = sysRelementReDAO;
	}

	/**
	 * Passes null for both type and sub-system. Unlike getSysElementByResourceId, it does not add
	 * the common elements linked through relations.
	 */
	@Override
	public List<SysElementCon> getSysElementByPortletId(long resourceId)
			throws AppException {
		List<SysElementCon> list = null;
		try {
			list = this.getByResourceId(resourceId, null, null);
		} catch (Exception e) {
			log.error("查询资源元素信息出错", e);
			throw new AppException("查询资源元素信息出错");
		}
		return list;
	}

	

	
}
