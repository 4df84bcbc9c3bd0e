/*
 * Holds one editor style's settings as JavaBean properties: upload limits for each kind of file,
 * size, mode flags and toolbar text. Strings default to empty and ints to zero, so a setting that
 * was never read comes back as "" or 0, not null. The setters store whatever they get, including
 * null or negative numbers, with no checks.
 */
package com.sylarix.product.info.htmledit;

/**
 * 在线编辑器的样式属性，由 StyleCache 从样式配置文件读出
 */
public class EditBean {
	/** 样式id */
	private String sStyleID = "";
	/** 样式名称 */
	private String sStyleName = "";
	/** 样式目录 */
	private String sStyleDir = "";
	/** 上传根路径 */
	private String sBaseUrl = "";
	/** 上传文件目录 */
	private String sStyleUploadDir = "";
	/** 编辑器宽度 */
	private int swidth = 0;
	/** 编辑器高度 */
	private int sheight = 0;
	/** 说明 */
	private String smemo = "";
	/** 允许上传的文件扩展名 */
	private String sFileExt = "";
	/** 文件大小上限 */
	private int sFileSize = 0;
	/** 允许上传的flash扩展名 */
	private String sFlashExt = "";
	/** flash大小上限 */
	private int sFlashSize = 0;
	/** 允许上传的图片扩展名 */
	private String sImgExt = "";
	/** 图片大小上限 */
	private int sImgSize = 0;
	/** 远程文件扩展名 */
	private String sRemoteExt = "";
	/** 远程文件大小上限 */
	private int sRemotSize = 0;
	/** 允许上传的媒体扩展名 */
	private String sMediaExt = "";
	/** 媒体大小上限 */
	private int sMediaSize = 0;
	/** 附件大小上限 */
	private int affixSize = 0;
	/** 是否自动保存远程文件 */
	private String sAutoRemote = "";
	/** 是否检测word粘贴 */
	private String sDetectFromWord = "";
	/** 初始模式 */
	private String sInitMode = "";
	/** 状态栏标志 */
	private String nStateFlag = "";
	/** 样式表 */
	private String sstylecss = "";
	/** 配置的按钮串，以|分隔 */
	private String befroeSToolBar = "";
	/** 生成的工具条html */
	private String sToolBar = "";
	/** 版本 */
	private String sVersion = "";
	/** 发布日期 */
	private String sReleaseDate = "";
	/** 内容路径 */
	private String sContentID = "";
	/** 业务模板id */
	private String modelID = "";

	/**
	 * Because the accessor name after get starts with two capitals, JavaBeans introspection keeps
	 * it as the property name SStyleID rather than lower-casing it. The same holds for the other
	 * S-prefixed accessors, so expression languages and bean copiers must use that exact case.
	 */
	public String getSStyleID() {
		return sStyleID;
	}

	public void setSStyleID(String sStyleID) {
		this.sStyleID = sStyleID;
	}

	public String getSStyleName() {
		return sStyleName;
	}

	public void setSStyleName(String sStyleName) {
		this.sStyleName = sStyleName;
	}

	public String getSStyleDir() {
		return sStyleDir;
	}

	public void setSStyleDir(String sStyleDir) {
		this.sStyleDir = sStyleDir;
	}

	public String getSBaseUrl() {
		return sBaseUrl;
	}

	public void setSBaseUrl(String sBaseUrl) {
		this.sBaseUrl = sBaseUrl;
	}

	public String getSStyleUploadDir() {
		return sStyleUploadDir;
	}

	public void setSStyleUploadDir(String sStyleUploadDir) {
		this.sStyleUploadDir = sStyleUploadDir;
	}

	/**
	 * Here only the first letter is a capital, so the property is swidth in lower case, unlike the
	 * S-prefixed ones.
	 */
	public int getSwidth() {
		return swidth;
	}

	public void setSwidth(int swidth) {
		this.swidth = swidth;
	}

	public int getSheight() {
		return sheight;
	}

	public void setSheight(int sheight) {
		this.sheight = sheight;
	}

	public String getSmemo() {
		return smemo;
	}

	public void setSmemo(String smemo) {
		this.smemo = smemo;
	}

	public String getSFileExt() {
		return sFileExt;
	}

	public void setSFileExt(String sFileExt) {
		this.sFileExt = sFileExt;
	}

	/**
	 * Size limits are plain ints with 0 as the unset default; the class records no unit for them.
	 */
	public int getSFileSize() {
		return sFileSize;
	}

	public void setSFileSize(int sFileSize) {
		this.sFileSize = sFileSize;
	}

	public String getSFlashExt() {
		return sFlashExt;
	}

	public void setSFlashExt(String sFlashExt) {
		this.sFlashExt = sFlashExt;
	}

	public int getSFlashSize() {
		return sFlashSize;
	}

	public void setSFlashSize(int sFlashSize) {
		this.sFlashSize = sFlashSize;
	}

	public String getSImgExt() {
		return sImgExt;
	}

	public void setSImgExt(String sImgExt) {
		this.sImgExt = sImgExt;
	}

	public int getSImgSize() {
		return sImgSize;
	}

	public void setSImgSize(int sImgSize) {
		this.sImgSize = sImgSize;
	}

	public String getSRemoteExt() {
		return sRemoteExt;
	}

	public void setSRemoteExt(String sRemoteExt) {
		this.sRemoteExt = sRemoteExt;
	}

	public int getSRemotSize() {
		return sRemotSize;
	}

	public void setSRemotSize(int sRemotSize) {
		this.sRemotSize = sRemotSize;
	}

	public String getSMediaExt() {
		return sMediaExt;
	}

	public void setSMediaExt(String sMediaExt) {
		this.sMediaExt = sMediaExt;
	}

	public int getSMediaSize() {
		return sMediaSize;
	}

	public void setSMediaSize(int sMediaSize) {
		this.sMediaSize = sMediaSize;
	}

	public int getAffixSize() {
		return affixSize;
	}

	/**
	 * affixSize is the one limit named without the s prefix, and its property is affixSize.
	 */
	public void setAffixSize(int affixSize) {
		this.affixSize = affixSize;
	}

	public String getSAutoRemote() {
		return sAutoRemote;
	}

	public void setSAutoRemote(String sAutoRemote) {
		this.sAutoRemote = sAutoRemote;
	}

	public String getSDetectFromWord() {
		return sDetectFromWord;
	}

	public void setSDetectFromWord(String sDetectFromWord) {
		this.sDetectFromWord = sDetectFromWord;
	}

	public String getSInitMode() {
		return sInitMode;
	}

	public void setSInitMode(String sInitMode) {
		this.sInitMode = sInitMode;
	}

	/**
	 * The accessors for nStateFlag map to the property NStateFlag, again because the name after
	 * get has two leading capitals.
	 */
	public String getNStateFlag() {
		return nStateFlag;
	}

	public void setNStateFlag(String nStateFlag) {
		this.nStateFlag = nStateFlag;
	}

	public String getSstylecss() {
		return sstylecss;
	}

	public void setSstylecss(String sstylecss) {
		this.sstylecss = sstylecss;
	}

	/**
	 * Neither toolbar setter derives one value from the other, so a caller must set the configured
	 * string and the built HTML separately.
	 */
	public String getBefroeSToolBar() {
		return befroeSToolBar;
	}

	public void setBefroeSToolBar(String befroeSToolBar) {
		this.befroeSToolBar = befroeSToolBar;
	}

	public String getSToolBar() {
		return sToolBar;
	}

	public void setSToolBar(String sToolBar) {
		this.sToolBar = sToolBar;
	}

	/**
	 * The version and the release date are stored as plain strings with no format check.
	 */
	public String getSVersion() {
		return sVersion;
	}

	public void setSVersion(String sVersion) {
		this.sVersion = sVersion;
	}

	public String getSReleaseDate() {
		return sReleaseDate;
	}

	public void setSReleaseDate(String sReleaseDate) {
		this.sReleaseDate = sReleaseDate;
	}

	public String getSContentID() {
		return sContentID;
	}

	public void setSContentID(String sContentID) {
		this.sContentID = sContentID;
	}

	public String getModelID() {
		return modelID;
	}

	/**
	 * modelID follows normal bean naming, so its property is modelID.
	 */
	public void setModelID(String modelID) {
		this.modelID = modelID;
	}
}
