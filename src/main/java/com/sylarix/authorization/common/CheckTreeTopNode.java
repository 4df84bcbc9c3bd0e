/*
 * Reduces collections of tree ids to their topmost members by dropping each id that
 * TreeIdSplit.isChildren places under a shorter id in the same collection. getTopNode works on
 * strings and getTopDeptNode on SysFlowDept tree ids; both compare every pair once and remove from
 * a clone. getNode and getStringNode join ids into comma lists.
 */
package com.sylarix.authorization.common;

import com.sylarix.authorization.module.system.deptuser.po.SysFlowDept;

import java.util.Iterator;
import java.util.Vector;

public class CheckTreeTopNode {

	/**
	 * A demo run on sample ids; the returned vector is not used.
	 */
	public static void main(String[] args) {
		Vector<String> vector = new Vector<String>();
		vector.add("10011001");
		vector.add("100110021001");
		vector.add("10011002");
		vector.add("00020004");
		vector.add("00020005");
		vector.add("000200050006");
		vector.add("000300050006");
		vector.add("0003");

		getTopNode(vector);
	}

	/**
	 * 
	 * @param vector
	 *            树状ID
	 * @return 返回treeid 或 orderNum 的父 id为去重后的结果
	 */
	@Deprecated
	public static Vector<String> getTopNode_old(Vector<String> vector) {
		Iterator<String> itta = vector.iterator();
		while (itta.hasNext()) {
			String s = itta.next();
			Vector v_ = (Vector) vector.clone();
			v_.remove(s);
			Iterator itt = v_.iterator();
			int sl = s.length();
			while (itt.hasNext()) {
				String temp = (String) itt.next();
				int templ = temp.length();
				if (sl == templ) {
					if (s.equals(temp)) {
						vector.remove(temp);
					} else {
						continue;
					}
				} else if (sl > templ) {
					boolean remove1 = true;
					// The prefix check works in 4-character segments. For lengths 12 and 8, times
					// is 2, so the first 4 and the first 8 characters must both match.
					int times = templ / 4;
					for (int d = 1; d <= times; d++) {
						String s_ = s.substring(0, 4 * d);
						String temp_ = temp.substring(0, 4 * d);
						if (s_.equals(temp_)) {

						} else {
							remove1 = false;
							break;
						}
					}
					if (remove1) {
						vector.remove(s);
					}
					continue;
				} else if (sl < templ) {
					boolean remove1 = true;
					int times = sl / 4;
					for (int d = 1; d <= times; d++) {
						String s_ = s.substring(0, 4 * d);
						String temp_ = temp.substring(0, 4 * d);
						if (s_.equals(temp_)) {

						} else {
							remove1 = false;
							break;
						}
					}
					if (remove1) {
						vector.remove(temp);
					}
				}
			}
		}
		return vector;
	}

	/**
	 * 
	 * @param vector
	 *            树状ID
	 * @return 返回treeid 或 orderNum 的父 id为去重后的结果
	 */
	public static Vector<String> getTopNode(Vector<String> vector) {
		// Removals go to the clone v_, so vector keeps its size and the i and j indices stay
		// valid.
		Vector v_ = (Vector) vector.clone();
		String temp = "";
		String tempNext = "";
		int tempLenght = 0;
		int tempNextLenght = 0;
		for (int i = 0; i < vector.size(); i++) {
			temp = vector.get(i);
			tempLenght = temp.length();
			for (int j = i + 1; j < vector.size(); j++) {
				tempNext = vector.get(j);
				tempNextLenght = tempNext.length();
				// Ids of equal length are never compared, so exact duplicates both survive.
				if (tempLenght != tempNextLenght) {
					if (tempLenght > tempNextLenght) {

						if (TreeIdSplit.isChildren(temp, tempNext)) {
							v_.remove(temp);
						}
					} else if (tempLenght < tempNextLenght) {
						// Example from main: i at 00020005 and j at 000200050006 reach this
						// branch, and if isChildren places the longer id under the shorter,
						// 000200050006 leaves v_.
						if (TreeIdSplit.isChildren(tempNext, temp)) {
							v_.remove(tempNext);
						}
					}
				}
			}
		}
		return v_;
	}

	/**
	 * 
	 * @param vector
	 *            树状ID
	 * @return 返回treeid 树形最顶层的SysFlowDept数组自动去重
	 */
	public static Vector<SysFlowDept> getTopDeptNode(Vector<SysFlowDept> vector) {
		Vector<SysFlowDept> v_ = (Vector<SysFlowDept>) vector.clone();
		SysFlowDept temp = null;
		SysFlowDept tempNext = null;
		int tempLenght = 0;
		int tempNextLenght = 0;
		for (int i = 0; i < vector.size(); i++) {
			temp = vector.get(i);
			// A null tree id throws NullPointerException here.
			tempLenght = temp.getTreeId().length();
			for (int j = i + 1; j < vector.size(); j++) {
				tempNext = vector.get(j);
				tempNextLenght = tempNext.getTreeId().length();
				if (tempLenght != tempNextLenght) {
					if (tempLenght > tempNextLenght) {

						if (TreeIdSplit.isChildren(temp.getTreeId(),
								tempNext.getTreeId())) {
							v_.remove(temp);
						}
					} else if (tempLenght < tempNextLenght) {
						if (TreeIdSplit.isChildren(tempNext.getTreeId(),
								temp.getTreeId())) {
							v_.remove(tempNext);
						}
					}
				}
			}
		}
		return v_;
	}

	public static String getNode(Vector<String> vector) {
		// Appends a comma after each id, then trims the last one, so [a, b] gives a,b and an empty
		// vector gives an empty string.
		String ids = "";
		Iterator<String> itta = vector.iterator();
		while (itta.hasNext()) {
			String id = itta.next();
			ids += id + ",";
		}
		if (ids.length() > 0) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}

	public static String getStringNode(Vector<String> vector) {
		String ids = "";
		Iterator<String> itta = vector.iterator();
		while (itta.hasNext()) {
			String id = itta.next();
			// Each id is followed by ',' (three characters). Cutting two leaves a closing quote,
			// and the opening quote is added on return, so [a, b] gives 'a','b' and an empty
			// vector gives a single quote.
			ids += id + "\',\'";
		}
		if (ids.length() > 0) {
			ids = ids.substring(0, ids.length() - 2);
		}
		return "\'" + ids;
	}
}
