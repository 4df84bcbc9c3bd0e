package com.sylarix.product.info.dao;

import com.sylarix.product.info.po.InfoContent;

import java.util.List;

/**
 * Data access for InfoContent records, keyed by a Long id and grouped by resId; one resId can
 * match many records.
 */
public interface IInfoContentDAO {

    /**
     * save a InfoContent
     * @param transientInstance
     */
    public Long save(InfoContent transientInstance);

    /**
     * delete a InfoContent by infoId
     * @param id
     */
    public void delete(long id);

    /**
     * delete a InfoContent by resId
     * @param resId
     */
    public void deleteByResId(String resId);

    /**
     * attach a dirty InfoContent po
     * @param transientInstance
     */
    public void attachDirty(InfoContent transientInstance);

    /**
     * get a InfoContent po  by primary key
     * @param id
     */
    public InfoContent findById(Long id);

    /**
     * get a InfoContent po  by resId
     * @param resId
     */
    public List<InfoContent> findByResId(String resId);

    /**
     * get a InfoContent po  by (String resId, String isShare)
     * @param resId
     * @param isShare
     */
    public List<InfoContent> findByIsShare(String resId, String isShare);

    /**
     * get a InfoContent po  by (String resId, String isTop)
     * @param resId
     * @param isTop
     */
    public List<InfoContent> findByIsTop(String resId, String isTop);
}
