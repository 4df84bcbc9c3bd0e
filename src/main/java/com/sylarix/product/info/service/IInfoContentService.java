/*
 * Service contract for info content records: save returning the generated id, delete by id or by
 * resource id, update, and lookups by resource id, optionally filtered by share or top flags.
 */
package com.sylarix.product.info.service;

import com.sylarix.product.info.po.InfoContent;

import java.util.List;

public interface IInfoContentService {

	public Long saveInfo(InfoContent info);

	public void deleteById(long infoContentId);

	public void deleteByResId(String resourceId);

	public void updateInfoContent(InfoContent infoContent);

	public List<InfoContent> findByResId(String resourceId);

	public List<InfoContent> findByIsShare(String resourceId, String isdw);

	public List<InfoContent> findByIsTop(String resourceId, String isdw);

	public InfoContent findById(Long idInfoContent);
}
