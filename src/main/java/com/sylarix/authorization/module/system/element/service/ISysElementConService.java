package com.sylarix.authorization.module.system.element.service;

import com.sylarix.authorization.common.resourcemodel.Resourcemodel;
import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

/**
 * Element service contract; every method reports failure through AppException.
 */
public interface ISysElementConService {

	/**
	 * 根据id查订阅信息
	 * 
	 * @param id
	 * @throws AppException
	 */
	public SysSubRdInfo getSysSubRdInfoById(long id) throws AppException;

	/**
	 * 批量保存元素信息
	 * 
	 * @param elements
	 * @throws AppException
	 */
	public void saveElementAll(List<SysElementCon> elements)
			throws AppException;

	/**
	 * 通过资源id获得资源模型
	 * 
	 * @param resourceId
	 * @throws AppException
	 */
	public Resourcemodel getResourcemodel(long resourceId) throws AppException;

	/**
	 * 通过元素id查元素
	 * 
	 * @param id
	 * @throws AppException
	 */
	public SysElementCon getSysElementConById(long id) throws AppException;

	/**
	 * 转换元素的xml
	 * 
	 * @param xml
	 *            源xml
	 * @param element
	 *            元素对象
	 * @throws AppException
	 */
	public byte[] changeXml(byte[] xml, SysElementCon element)
			throws AppException;

	/**
	 * 保存元素
	 * 
	 * @param element
	 * @throws AppException
	 */
	public void saveElement(SysElementCon element) throws AppException;

	/**
	 * 保存修改后的元素
	 * 
	 * @param element
	 * @throws AppException
	 */
	public void updateElement(SysElementCon element) throws AppException;

	/**
	 * 根据请求参数生成元素
	 * 
	 * @param map
	 * @param element
	 * @throws AppException
	 */
	public SysElementCon makeElement(Map<String, String[]> map,
			SysElementCon element) throws AppException;

	/**
	 * 草稿箱删除(日志类的元素删除)
	 * 
	 * @param sysSubRdInfoId
	 * @param auther
	 * @param modifier
	 * @param modifiyTime
	 * @throws AppException
	 */
	public void deleteShamElement(long sysSubRdInfoId, String auther,
			String modifier, String modifiyTime) throws AppException;

	/**
	 * 根据元素id删除元素
	 * 
	 * @param elementId
	 * @throws AppException
	 */
	public void deleteElement(long elementId) throws AppException;

	/**
	 * 通过sysSysubRdInfoId和订阅类型获得元素信息
	 * 
	 * @param sysSubRdInfoId
	 * @param status
	 * @param orderNo
	 * @throws AppException
	 */
	public List<SysElementCon> getByResourceId(long sysSubRdInfoId,
			String status, Long orderNo) throws AppException;

	/**
	 * 获得linky元素
	 * 
	 * @param subRdId
	 * @param relementType
	 * @param orderNo
	 * @throws AppException
	 */
	public List<Object[]> getByResourceIdAndrelementType(long subRdId,
			String relementType, Long orderNo) throws AppException;

	/**
	 * 保存公共和 elementRes sql
	 * 
	 * @param orderNo
	 * @param privateResourceId
	 * @param elementIds
	 * @param flag
	 * @throws AppException
	 */
	public void saveCommonElement(long orderNo, long privateResourceId,
			String[] elementIds, String flag) throws AppException;

	/**
	 * 查询公共元素和公共查询
	 * 
	 * @param resourceId
	 * @param relementType
	 * @param orderNo
	 * @throws AppException
	 */
	public List<Object[]> getCommentElement(long resourceId,
			String relementType, Long orderNo) throws AppException;

	/**
	 * 保存私有 elementRes sql
	 * 
	 * @param orderNo
	 * @param commentResourceId
	 * @param elementIds
	 * @param flag
	 * @throws AppException
	 */
	public void savePrivateElement(long orderNo, long commentResourceId,
			String[] elementIds, String flag) throws AppException;

	/**
	 * 公共资源： 根据资源id查元素
	 * 
	 * @param resourceId
	 * @throws AppException
	 */
	public List<SysElementCon> getSysElementByResourceId(long resourceId)
			throws AppException;

	/**
	 * 根据portletId查询元素
	 */
	public List<SysElementCon> getSysElementByPortletId(long portletId)
			throws AppException;

	/**
	 * Takes element ids as strings; the order of the array is the order to apply to the elements.
	 */
	public void updateOrder(String[] elementIds) throws AppException;

	/**
	 * 根据资源id删除元素
	 */
	public void deleteElementByResId(long resourceId) throws AppException;
	
	
	/**
	 * 删除elementRe
	 */
	public void deleteElementReByResId(long resourceId)throws AppException;
}
