/*
 * Implements the info content service by passing each call straight to an IInfoContentDAO, with no
 * checks or transactions of its own. The DAO arrives through setInfoContentDao, so it must be set
 * before any other method runs, or the calls throw NullPointerException.
 */
package com.sylarix.product.info.service;

import com.sylarix.product.info.dao.IInfoContentDAO;
import com.sylarix.product.info.po.InfoContent;

import java.util.List;

public class InfoContentServiceImpl implements IInfoContentService {

	/**
	 * Injected data access object; every read and write in this class goes through it.
	 */
	private IInfoContentDAO infoContentDao;

	@Override
	public InfoContent findById(Long idInfoContent) {
		return infoContentDao.findById(idInfoContent);
	}

	public IInfoContentDAO getInfoContentDao() {
		return infoContentDao;
	}

	public void setInfoContentDao(IInfoContentDAO infoContentDao) {
		this.infoContentDao = infoContentDao;
	}

	@Override
	public void deleteById(long infoContentId) {
		infoContentDao.delete(infoContentId);
	}

	@Override
	public void deleteByResId(String resourceId) {
		infoContentDao.deleteByResId(resourceId);
	}

	@Override
	public List<InfoContent> findByIsShare(String resourceId, String isdw) {
		return infoContentDao.findByIsShare(resourceId, isdw);
	}

	/**
	 * The isTop argument goes into the second filter slot, which the interface names isdw.
	 */
	@Override
	public List<InfoContent> findByIsTop(String resourceId, String isTop) {
		return infoContentDao.findByIsTop(resourceId, isTop);
	}

	@Override
	public List<InfoContent> findByResId(String resourceId) {
		return infoContentDao.findByResId(resourceId);
	}

	@Override
	public Long saveInfo(InfoContent transientInstance) {
		transientInstance.getAffixids();
		return infoContentDao.save(transientInstance);
	}

	@Override
	public void updateInfoContent(InfoContent infoContent) {
		infoContentDao.attachDirty(infoContent);
	}

}
