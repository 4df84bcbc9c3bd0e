/*
 * Resource entity that adds tree and request-side state on top of the persisted fields kept in
 * AbstractSysResource: a list of child resources, a typed set of SysElementCon and a portalInsId
 * string. Every constructor only forwards its arguments to the matching superclass constructor, so
 * the three added fields always start at their defaults (null list, empty set, empty string) and
 * are filled afterwards through the setters.
 */
package com.sylarix.authorization.module.system.resource.po;

import com.sylarix.authorization.module.system.element.po.SysElementCon;
import com.sylarix.authorization.module.system.itsubs.po.SysSubRdInfo;
import com.sylarix.authorization.module.system.resource.po.base.AbstractSysResource;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SysResource entity.
 */
public class SysResource extends AbstractSysResource implements Serializable {
	/**
	 * 子资源集合
	 */
	private List<SysResource> childrenResource = null;
	
	/**
	 * 资源，目录，严肃元素集合
	 */
	private Set<SysElementCon> sysRelementCons = new HashSet<SysElementCon>(0);
	
	/**
	 * 父类VO 请求时使用
	 */
	private String portalInsId = "";
	
	/**
	 * 父类VO 请求使用
	 * @return
	 */
    public String getPortalInsId() {
		// Returns the empty string, not null, when the setter has never been called.
		return portalInsId;
	}

    /**
     * 父类VO 请求使用
     * @param portalInsId
     */
	public void setPortalInsId(String portalInsId) {
		this.portalInsId = portalInsId;
	}

	/** default constructor */
    public SysResource() {
    }
    /** minimal constructor */
    public SysResource(Long id, SysRtypeSub sysRtypeSub,
            SysSubRdInfo  sysSubRdInfo, String treeId, String resourceName,
            String time, String auther, String modifiyTime, String modifier,
            String resourceExt,  Long resourceOrder, Long superId,
            String SNavigation, String isShow, String isControlSub,
            String status, String isPortal, String rtypeId) {
        // Keeps the superclass argument order exactly, with rtypeId in the last slot; because
        // neighbouring parameters share the String type, a swapped argument still compiles.
        super(id, sysRtypeSub, sysSubRdInfo, treeId, resourceName, time,
				auther, modifiyTime, modifier, resourceExt, resourceOrder,
				superId, SNavigation, isShow, isControlSub, status, isPortal,
				rtypeId);
    }
    /** full constructor */
    public SysResource(Long id, SysRtypeSub sysRtypeSub,
            SysSubRdInfo sysSubRdInfo, String treeId, String resourceName,
            String time, String auther, String modifiyTime, String modifier,
            String content, String resourceExt, String memo,
            Long resourceOrder, String discription, Long superId,
            String SNavigation, String isShow, String isControlSub,
            String subIds, String status, String flag, String isPortal,
            String rtypeId, Set  sysRelementRes, Set sysRobjectExts,
             Set sysSubReces, Set sysCtrlRecords) {
        // Hands the four raw Sets straight to the superclass, which stores them by reference; this
        // class's own typed sysRelementCons set is not among them.
        super(id, sysRtypeSub, sysSubRdInfo, treeId, resourceName, time,
				auther, modifiyTime, modifier, content, resourceExt, memo,
				resourceOrder, discription, superId, SNavigation, isShow,
				isControlSub, subIds, status, flag, isPortal, rtypeId,
				sysRelementRes, sysRobjectExts, sysSubReces, sysCtrlRecords);
    }
    
	/**
	 * Returns null until setChildrenResource is called, since no constructor fills the list; code
	 * walking the tree must check for null before iterating.
	 */
	public List<SysResource> getChildrenResource() {
		return childrenResource;
	}
	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * through the getter.
	 */
	public void setChildrenResource(List<SysResource> childrenResource) {
		this.childrenResource = childrenResource;
	}
	/**
	 * Starts as an empty HashSet, unlike the child list, so iterating it is safe unless a caller
	 * has passed null to the setter.
	 */
	public Set<SysElementCon> getSysRelementCons() {
		return sysRelementCons;
	}
	/**
	 * Replaces the whole set with the caller's reference rather than adding to the existing one.
	 */
	public void setSysRelementCons(Set<SysElementCon> sysElementCon) {
		this.sysRelementCons = sysElementCon;
	}
	

}
