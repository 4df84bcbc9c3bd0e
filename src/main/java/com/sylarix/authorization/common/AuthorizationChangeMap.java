/*
 * Merges role-relation entries of a string map into combined role entries. A key qualifies when it
 * contains one of the tags USERROLE, GROUPROLE, FLOWROLEROLE, DEPTANDFLOWROLEROLE, DEPTROLE or
 * DEF_ROLE after its first character. The part of the key before the first |$| becomes a prefix,
 * and the key's value is appended to a collector entry named prefix|$|ROLE. The collector is
 * copied back into the input map at the end.
 */
package com.sylarix.authorization.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AuthorizationChangeMap {
	/**
	 * 把各类角色关系的值按 key 前缀合并到 "前缀|$|ROLE" 键下，再放回原 map
	 */
	public static Map<String, String>  changeMap(Map<String, String> map) {
		// Merged values are collected in a separate map because adding keys to map while iterating
		// its keySet would break the iteration.
		Map<String, String> map_temp = new HashMap<String, String>();
		if(map!=null&&map.size()>0){
			Set<String> set = map.keySet();
			Iterator<String> it = set.iterator(); 
			while(it.hasNext()){
				String key_ = it.next(); 
				// indexOf > 0 skips a key that starts with the tag. The branches are tested in
				// order, so a key holding DEPTANDFLOWROLEROLE matches the FLOWROLEROLE test first.
				if(key_.indexOf(AuthorizationGlobalNames.USERROLE) > 0){
					// n is the position of the first |$|; a key without it gives -1, and substring
					// then throws. Example: dept_7|$|USERROLE gives the id dept_7|$|ROLE.
					int n = key_.indexOf(AuthorizationGlobalNames.SPLIT_STRING);
					String id = key_.substring(0, n)+AuthorizationGlobalNames.SPLIT_STRING+AuthorizationGlobalNames.ROLE;
					
					String value = map_temp.get(id);
					if(value != null) {
						// Values are joined with no separator, in the map's key iteration order,
						// so values a and b may give ab or ba.
						map_temp.put(id, value + map.get(key_));
					} else {
						map_temp.put(id, map.get(key_));
					}
				}else if(key_.indexOf(AuthorizationGlobalNames.GROUPROLE) > 0){
					int n = key_.indexOf(AuthorizationGlobalNames.SPLIT_STRING);
					String id = key_.substring(0, n)+AuthorizationGlobalNames.SPLIT_STRING+AuthorizationGlobalNames.ROLE;
					
					String value = map_temp.get(id);
					if(value != null) {
						map_temp.put(id, value + map.get(key_));
					} else {
						map_temp.put(id, map.get(key_));
					}
				}else if(key_.indexOf(AuthorizationGlobalNames.FLOWROLEROLE) > 0){
					int n = key_.indexOf(AuthorizationGlobalNames.SPLIT_STRING);
					String id = key_.substring(0, n)+AuthorizationGlobalNames.SPLIT_STRING+AuthorizationGlobalNames.ROLE;
					
					String value = map_temp.get(id);
					if(value != null) {
						map_temp.put(id, value + map.get(key_));
					} else {
						map_temp.put(id, map.get(key_));
					}
				}else if(key_.indexOf(AuthorizationGlobalNames.DEPTANDFLOWROLEROLE) > 0){
					int n = key_.indexOf(AuthorizationGlobalNames.SPLIT_STRING);
					String id = key_.substring(0, n)+AuthorizationGlobalNames.SPLIT_STRING+AuthorizationGlobalNames.ROLE;
					
					String value = map_temp.get(id);
					if(value != null) {
						map_temp.put(id, value + map.get(key_));
					} else {
						map_temp.put(id, map.get(key_));
					}
				}else if(key_.indexOf(AuthorizationGlobalNames.DEPTROLE) > 0){
					int n = key_.indexOf(AuthorizationGlobalNames.SPLIT_STRING);
					String id = key_.substring(0, n)+AuthorizationGlobalNames.SPLIT_STRING+AuthorizationGlobalNames.ROLE;
					
					String value = map_temp.get(id);
					if(value != null) {
						map_temp.put(id, value + map.get(key_));
					} else {
						map_temp.put(id, map.get(key_));
					}
				}else if(key_.indexOf(AuthorizationGlobalNames.DEF_ROLE) > 0){
					int n = key_.indexOf(AuthorizationGlobalNames.SPLIT_STRING);
					String id = key_.substring(0, n)+AuthorizationGlobalNames.SPLIT_STRING+AuthorizationGlobalNames.ROLE;
					
					String value = map_temp.get(id);
					if(value != null) {
						map_temp.put(id, value + map.get(key_));
					} else {
						map_temp.put(id, map.get(key_));
					}
				}
			} 
			// putAll overwrites any existing prefix|$|ROLE entry with the merged text, and the
			// source relation keys stay in the map.
			map.putAll(map_temp);
		}
		// Returns the same instance it was given, now changed; null or empty input comes back as
		// is.
		return map;
	}

}
