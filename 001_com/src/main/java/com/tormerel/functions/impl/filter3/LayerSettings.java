/*
 * Mutable holder with plain getters and setters for four filter objects; the attribute, query and
 * stored-query filters start as null, while the condition filter starts as an instance built from
 * a null argument.
 */
package com.tormerel.functions.impl.filter3;

import com.tormerel.core.authorization.resources.filter.ConditionFilter;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.filter2.QueryFilter;
import com.tormerel.functions.impl.filter2.StoredQueryFilter;

/**
 * Holds the filters configured for a single layer.
 */
public class LayerSettings {

	private AttributeFilter service;
	private QueryFilter profile;
	private StoredQueryFilter filter;
	/**
	 * Unlike the other three fields, this one is non-null from construction, so getAuth returns an
	 * object until setAuth replaces it, possibly with null.
	 */
	private ConditionFilter auth = new ConditionFilter(null);

	public AttributeFilter getService() {
		return service;
	}

	public QueryFilter getProfile() {
		return profile;
	}

	public StoredQueryFilter getFilter() {
		return filter;
	}

	public ConditionFilter getAuth() {
		return auth;
	}

	public void setProfile(QueryFilter profile) {
		this.profile = profile;
	}

	public void setService(AttributeFilter service) {
		this.service = service;
	}

	public void setFilter(StoredQueryFilter filter) {
		this.filter = filter;
	}

	public void setAuth(ConditionFilter auth) {
		this.auth = auth;
	}

	
}
