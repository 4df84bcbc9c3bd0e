/*
 * Holds one node of the info subject tree: its id, parent id, name, subId and two URLs, with
 * helpers that read the ids as numbers.
 */
package com.sylarix.product.info.vo;

import org.apache.commons.lang.math.NumberUtils;

public class InfoSubject {
	private String id;
	private String name;
	private String subId;
	private String superId;
	private String url;
	private String maxUrl;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMaxUrl() {
		return maxUrl;
	}

	public void setMaxUrl(String maxUrl) {
		this.maxUrl = maxUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getSuperId() {
		return superId;
	}

	public void setSuperId(String superId) {
		this.superId = superId;
	}

	public long getSuperIdLong() {
		// A null or non-numeric superId yields 1, so "root_0" gives 1 while "42" gives 42.
		long result = 1L;
		if (superId != null && NumberUtils.isNumber(superId)) {
			result = Long.parseLong(superId);
		}
		return result;
	}

	public Long getIdLong() {
		// Unlike getSuperIdLong, a missing or non-numeric id gives null instead of a default.
		Long result = null;
		if (id != null && NumberUtils.isNumber(id)) {
			result = Long.parseLong(id);
		}
		return result;
	}
}
