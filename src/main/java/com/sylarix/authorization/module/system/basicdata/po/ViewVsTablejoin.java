/*
 * Serializable JavaBean linking a view id to a rel id, with its own id and an optional
 * ViewMetadata reference.
 */
package com.sylarix.authorization.module.system.basicdata.po;

import java.io.Serializable;

public class ViewVsTablejoin implements Serializable{

	public ViewVsTablejoin() {
		super();
	}

	/**
	 * Leaves id and viewMetadata null.
	 */
	public ViewVsTablejoin(String viewId, String relId) {
		super();
		this.viewId = viewId;
		this.relId = relId;
	}

	/**
	 * viewId is not compared with the id of viewMetadata, so the two can disagree if callers pass
	 * mismatched values.
	 */
	public ViewVsTablejoin(String viewId, String relId, ViewMetadata viewMetadata) {
		super();
		this.viewId = viewId;
		this.relId = relId;
		this.viewMetadata = viewMetadata;
	}

	private String viewId;
    private String relId;
    /**
     * No constructor sets id; only setId fills it.
     */
    private String id;
    private ViewMetadata viewMetadata;
    
	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}

	public String getRelId() {
		return relId;
	}

	public void setRelId(String relId) {
		this.relId = relId;
	}

	public ViewMetadata getViewMetadata() {
		return viewMetadata;
	}

	public void setViewMetadata(ViewMetadata viewMetadata) {
		this.viewMetadata = viewMetadata;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
   
	
   
}
