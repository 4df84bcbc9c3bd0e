/*
 * Concrete, serializable subclass of AbstractInfoContent that adds no fields or behaviour, which
 * makes the base's state instantiable.
 */
package com.sylarix.product.info.po;

import com.sylarix.product.info.po.base.AbstractInfoContent;

import java.io.Serializable;

public class InfoContent extends AbstractInfoContent implements Serializable {

	// Constructors
	/**
	 * default constructor
	 */
	public InfoContent() {
	}
	

	/**
	 * Passes all twenty-seven values straight to the base in the same order. The numeric id is not
	 * among them and stays null until setId is called.
	 */
	public InfoContent(String resId, String title, String creUserid,
			String creUsernm, String creDeptid, String creDeptnm,
			String creTime, String pubUserid, String pubUsernm,
			String pubDeptid, String pubDeptnm, String pubTime,
			String infoFrom, String infoState, String affixids, String isShare,
			String isTop, Long orederNo, String thumbnails, String content,
			String extendinfo, String extAttr1, String extAttr2,
			String extAttr3, String extAttr4, String extAttr5,String resNm) {
		super(resId, title, creUserid, creUsernm, creDeptid, creDeptnm,
				creTime, pubUserid, pubUsernm, pubDeptid, pubDeptnm, pubTime,
				infoFrom, infoState, affixids, isShare, isTop, orederNo,
				thumbnails, content, extendinfo, extAttr1, extAttr2, extAttr3,
				extAttr4, extAttr5,resNm);
	}
	
	
}
