package com.sylarix.authorization.common.extinterface;

import java.util.HashMap;
import java.util.Map;

/**
 * @par 功能描述 :
 * Web环境下信息缓存
 * <br>
 *
 * @par 主要类函数：
 *
 */
public class WebInfoMap {

	/**
	 * Web环境路径
	 * String
	 */
public static final String WEB_PATH_KEY = "webPath";
	
	/**
	 * WebRoot下的相对路径
	 * String
	 */
	public static final String WEB_RELPATH_KEY = "webRelPath";
	
	/**
	 * Map数据缓存
	 * Map<String, Object>
	 */
	private static Map<String, Object> mapInfo = new HashMap<String, Object>();

	/**
	 * 取得缓存MAP对象
	 * @return
	 */
	public static Map<String, Object> getMapInfo() {
	    // Returns the live shared map, not a copy, so callers' changes affect every user of the
	    // cache.
	    return mapInfo;
	}
	
	/**
	 * 存入一条缓存信息
	 * @param strKey
	 * @param objInfo
	 */
	public static void putInfo(String strKey, Object objInfo) {
		// The map is a plain HashMap shared across threads with no locking; a repeat key replaces
		// the old value.
		mapInfo.put(strKey, objInfo);
	}
	
	/**
	 * 依键值取得Map中缓存的信息
	 * @param strKey
	 * @return
	 */
	public static Object getInfo(String strKey) {
	    return mapInfo.get(strKey);
	}
	
	/**
	 * 清空缓存池，删除所有缓存数据
	 */
	public static void CleanMap() {
	    mapInfo.clear();
	    // After this the field is null, so every later getMapInfo, putInfo or getInfo call returns
	    // null or throws NullPointerException; this is a one-way teardown.
	    mapInfo = null;
	}
}
