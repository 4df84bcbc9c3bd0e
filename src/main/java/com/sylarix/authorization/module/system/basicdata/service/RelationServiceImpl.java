/*
 * Stores and reads relations between tables through an IRelationDAO set via setDao, wrapping DAO
 * failures in AppException. getRelationsByRootId builds the tree of relations below a main table.
 * It walks depth-first through getRelationsByMainTabId and collects the results into the
 * relationList field. Because that list is shared instance state, the walk runs inside the
 * synchronized getRelationsByRootId, which resets the list before each walk.
 */
package com.sylarix.authorization.module.system.basicdata.service;

import com.sylarix.authorization.module.system.basicdata.dao.IRelationDAO;
import com.sylarix.authorization.module.system.basicdata.po.SylgRelation;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 表关系管理服务实现类（Table relationship management service implementation class）</p>
 * RelationServiceImpl.java
 */
public class RelationServiceImpl implements IRelationService
{
    
    /**
     * Working list for one tree walk; it is only valid between the reset in getRelationsByRootId
     * and that method's return.
     */
    private List<SylgRelation> relationList;
    
    private IRelationDAO dao;
    
    public IRelationDAO getDao()
    {
        return dao;
    }

    public void setDao(IRelationDAO dao)
    {
        this.dao = dao;
    }

    /**
     * 保存Relation信息 (RelationService)
     * @param re
     * @throws AppException
     */
    public void saveRelation(SylgRelation re) throws AppException
    {
        try
        {
            dao.saveRelation(re);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e);
        }
    }

    /**
     * 根据ID 获取子表关系信息
     * @param id
     * @return
     * @throws AppException
     */
    public SylgRelation getRelation(String id) throws AppException
    {
        try
        {
            return (SylgRelation)dao.getRelation(id);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e.getMessage());
        }
    }

    /**
     * 修改表关系信息
     * @param re
     * @throws AppException
     */
    public void updateRelation(SylgRelation re) throws AppException
    {
        try 
        {
            dao.updateRelation(re);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            throw new AppException(e.getMessage());
        }
    }

    /**
     * 删除关联关系 (FieldAction)
     * @param ids
     * @throws AppException
     */
    public void delRelation(String[] ids) throws AppException
    {
        try
        {
            dao.delRelation(ids);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new AppException(e.getMessage());
        }
    }
    
    public synchronized List<SylgRelation> getRelationsByRootId(String rootId) throws AppException
    {
        relationList = new ArrayList();
        try 
        {
            getRelationsByMainTabId(rootId);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            // On failure the partial list is dropped and the field is set to null before the
            // exception is thrown.
            relationList=null;
            throw new AppException(e);
        }
        return relationList;
    }
    
    /**
     * (Get the subtables by the primary table dependencies to build a relationship tree) 
     * 通过主表依赖关系获取子表，进而建立关系树 (RelationServiceImpl)
     * @param mainTabId
     * @throws Exception 
     */
    protected void getRelationsByMainTabId(String mainTabId) throws Exception
    {
        // Fetches the relations whose main table is mainTabId. Each new one is added, then the
        // walk descends into its sub-table before moving on to the next sibling. Example: if table
        // A has sub-tables B and D, and B has sub-table C, the list ends up as A-B, B-C, A-D.
        List<SylgRelation> list = (List<SylgRelation>)dao.getRelationByMainTabId(mainTabId);
        for (SylgRelation r : list)
        {
            // A relation equal to one already collected is skipped together with its sub-tables.
            // SylgRelation's equals therefore decides whether a table reached twice is walked
            // again.
            if(relationList.contains(r))
                continue;
            relationList.add(r);
            getRelationsByMainTabId(r.getSubTablId());
        }
    }

    /**
     * 根据IDS集合获取关系信息 (RelationService)
     * @param ids
     * @return
     * @throws AppException
     */
    public List<SylgRelation> getRelationsByIds(String[] ids) throws AppException
    {
        List<SylgRelation> list = new ArrayList();
        try
        {
            // Results keep the order of ids, and an empty array gives an empty list. Only
            // DAOException is wrapped.
            for(int i=0;i<ids.length;i++)
                list.add((SylgRelation)dao.getRelation(ids[i]));
        }
        catch (DAOException e)
        {
            throw new AppException(e);
        }
        return list;
    }
}
