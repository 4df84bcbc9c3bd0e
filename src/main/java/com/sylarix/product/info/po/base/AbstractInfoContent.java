/*
 * Abstract serializable holder for one information content item: a numeric id, resource id and
 * name, title, creator and publisher details, source, state, attachment ids, share and top flags,
 * order number, thumbnails, body text and five free extension attributes. Every value except the
 * id and the order number is a String, including times and flags, so no parsing or validation
 * takes place here. A full constructor fills every field except the id, and plain getters and
 * setters read and write each field.
 */
package com.sylarix.product.info.po.base;

import java.io.Serializable;

/**
   creUserId   	#创建人
   creUserNm	#创建用户名称
   creDeptId	#创建部门
   creDeptNm	#创建部门名称
   creTime		#创建时间
   pubUserId	#发布人
   pubUserNm	#发布用户名称
   pubDeptId	#发布部门
   pubDeptNm	#发布部门名称
   pubTime		#发布时间
   infoFrom		#稿件来源
   infoState	#稿件状态
   affixIds	    #附件ID
   isShare		#是否共享
   isTop		#是否置顶
   orederNo		#排序号
   thumbNails	#缩略图
   content		#正文
   extendInfo	#扩展信息
   extAttr1		#扩展属性1
   extAttr2		#扩展属性2
   extAttr3		#扩展属性3
   extAttr4		#扩展属性4
   extAttr5		#扩展属性5
   resNm		#RESOURCE_NM

 */

public abstract class AbstractInfoContent  implements Serializable {
		

	    /**
	     * Not set by the full constructor, so it stays null until setId is called and new records
	     * start without an id.
	     */
	    private Long id;
	    private String resId;
	    /**
	     * Declared third here but passed last to the full constructor.
	     */
	    private String resNm;
	    private String title;
	    private String creUserid;
	    private String creUsernm;
	    private String creDeptid;
	    private String creDeptnm;
	    /**
	     * Times are kept as text, in whatever format the caller supplies.
	     */
	    private String creTime;
	    private String pubUserid;
	    private String pubUsernm;
	    private String pubDeptid;
	    private String pubDeptnm;
	    private String pubTime;
	    private String infoFrom;
	    private String infoState;
	    private String affixids;
	    /**
	     * Flags are text too, so no set of allowed values is enforced here.
	     */
	    private String isShare;
	    private String isTop;
	    /**
	     * A boxed Long, so the order number may be null, unlike a primitive.
	     */
	    private Long orederNo;
	    private String thumbnails;
	    private String content;
	    private String extendinfo;
	    private String extAttr1;
	    private String extAttr2;
	    private String extAttr3;
	    private String extAttr4;
	    private String extAttr5;


	    // Constructors

	    /** default constructor */
	    public AbstractInfoContent() {
	    }


		/**
		 * Parameter order follows the field list except for resNm, which comes last. Swapping two
		 * adjacent String arguments still compiles, so callers must match this order exactly.
		 */
		public AbstractInfoContent(String resId,
				String title, String creUserid, String creUsernm,
				String creDeptid, String creDeptnm, String creTime,
				String pubUserid, String pubUsernm, String pubDeptid,
				String pubDeptnm, String pubTime, String infoFrom,
				String infoState, String affixids, String isShare, String isTop,
				Long orederNo, String thumbnails, String content,
				String extendinfo, String extAttr1, String extAttr2,
				String extAttr3, String extAttr4, String extAttr5,String resNm) {
			// Explicit call to the Object constructor; nothing else is initialised before the
			// assignments.
			super();
			
			this.resId = resId;
			this.title = title;
			this.creUserid = creUserid;
			this.creUsernm = creUsernm;
			this.creDeptid = creDeptid;
			this.creDeptnm = creDeptnm;
			this.creTime = creTime;
			this.pubUserid = pubUserid;
			this.pubUsernm = pubUsernm;
			this.pubDeptid = pubDeptid;
			this.pubDeptnm = pubDeptnm;
			this.pubTime = pubTime;
			this.infoFrom = infoFrom;
			this.infoState = infoState;
			this.affixids = affixids;
			this.isShare = isShare;
			this.isTop = isTop;
			this.orederNo = orederNo;
			this.thumbnails = thumbnails;
			this.content = content;
			this.extendinfo = extendinfo;
			this.extAttr1 = extAttr1;
			this.extAttr2 = extAttr2;
			this.extAttr3 = extAttr3;
			this.extAttr4 = extAttr4;
			this.extAttr5 = extAttr5;
			// resNm is assigned last, matching its position in the parameter list.
			this.resNm = resNm;
		}


		/**
		 * Returns null for objects built by either constructor until setId is called.
		 */
		public Long getId() {
			return id;
		}


		public void setId(Long id) {
			this.id = id;
		}


		/**
		 * resId is a String identifier, separate from the numeric id field.
		 */
		public String getResId() {
			return resId;
		}


		public void setResId(String resId) {
			this.resId = resId;
		}


		public String getTitle() {
			return title;
		}


		public void setTitle(String title) {
			this.title = title;
		}


		public String getCreUserid() {
			return creUserid;
		}


		public void setCreUserid(String creUserid) {
			this.creUserid = creUserid;
		}


		public String getCreUsernm() {
			return creUsernm;
		}


		public void setCreUsernm(String creUsernm) {
			this.creUsernm = creUsernm;
		}


		public String getCreDeptid() {
			return creDeptid;
		}


		public void setCreDeptid(String creDeptid) {
			this.creDeptid = creDeptid;
		}


		public String getCreDeptnm() {
			return creDeptnm;
		}


		public void setCreDeptnm(String creDeptnm) {
			this.creDeptnm = creDeptnm;
		}


		public String getCreTime() {
			return creTime;
		}


		public void setCreTime(String creTime) {
			this.creTime = creTime;
		}


		public String getPubUserid() {
			return pubUserid;
		}


		public void setPubUserid(String pubUserid) {
			this.pubUserid = pubUserid;
		}


		public String getPubUsernm() {
			return pubUsernm;
		}


		public void setPubUsernm(String pubUsernm) {
			this.pubUsernm = pubUsernm;
		}


		public String getPubDeptid() {
			return pubDeptid;
		}


		public void setPubDeptid(String pubDeptid) {
			this.pubDeptid = pubDeptid;
		}


		public String getPubDeptnm() {
			return pubDeptnm;
		}


		public void setPubDeptnm(String pubDeptnm) {
			this.pubDeptnm = pubDeptnm;
		}


		public String getPubTime() {
			return pubTime;
		}


		public void setPubTime(String pubTime) {
			this.pubTime = pubTime;
		}


		public String getInfoFrom() {
			return infoFrom;
		}


		public void setInfoFrom(String infoFrom) {
			this.infoFrom = infoFrom;
		}


		public String getInfoState() {
			return infoState;
		}


		public void setInfoState(String infoState) {
			this.infoState = infoState;
		}


		/**
		 * Holds all attachment ids in one String; any separator between the ids is left to
		 * callers.
		 */
		public String getAffixids() {
			return affixids;
		}


		public void setAffixids(String affixids) {
			this.affixids = affixids;
		}


		public String getIsShare() {
			return isShare;
		}


		public void setIsShare(String isShare) {
			this.isShare = isShare;
		}


		public String getIsTop() {
			return isTop;
		}


		public void setIsTop(String isTop) {
			this.isTop = isTop;
		}


		/**
		 * May return null, so unboxing the result to long without a check would throw.
		 */
		public Long getOrederNo() {
			return orederNo;
		}


		public void setOrederNo(Long orederNo) {
			this.orederNo = orederNo;
		}


		public String getThumbnails() {
			return thumbnails;
		}


		public void setThumbnails(String thumbnails) {
			this.thumbnails = thumbnails;
		}


		/**
		 * The body text is held whole in memory, with no length limit applied here.
		 */
		public String getContent() {
			return content;
		}


		public void setContent(String content) {
			this.content = content;
		}


		public String getExtendinfo() {
			return extendinfo;
		}


		public void setExtendinfo(String extendinfo) {
			this.extendinfo = extendinfo;
		}


		/**
		 * The five extension attributes have no fixed meaning in this class; each is an
		 * independent String.
		 */
		public String getExtAttr1() {
			return extAttr1;
		}


		public void setExtAttr1(String extAttr1) {
			this.extAttr1 = extAttr1;
		}


		public String getExtAttr2() {
			return extAttr2;
		}


		public void setExtAttr2(String extAttr2) {
			this.extAttr2 = extAttr2;
		}


		public String getExtAttr3() {
			return extAttr3;
		}


		public void setExtAttr3(String extAttr3) {
			this.extAttr3 = extAttr3;
		}


		public String getExtAttr4() {
			return extAttr4;
		}


		public void setExtAttr4(String extAttr4) {
			this.extAttr4 = extAttr4;
		}


		public String getExtAttr5() {
			return extAttr5;
		}


		public void setExtAttr5(String extAttr5) {
			this.extAttr5 = extAttr5;
		}


		/**
		 * The resource name is set by the constructor's final argument or by setResNm.
		 */
		public String getResNm() {
			return resNm;
		}


		public void setResNm(String resNm) {
			this.resNm = resNm;
		}

		
		
		
}
