/*
 * Stored query results for a client request whose field set is of the suggestion type; the
 * constructor applies the suggestion maximum once the parent is set up.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

public class QueryDescResultsClient extends StoredQueryResults {

	public QueryDescResultsClient( GET_RESULTS_Client req) {
		super(req);

		applyMaxSuggestions();
	}

	protected ResultFieldsQuerySuggestions createSuggestionFields(QUERYRESULT_Config fieldSet, RESOURCE_BUNDLE bundle, boolean isFeatureBased) {
		if (bundle == null) {
			// Without a bundle, the one resolved from the field set is used.
			bundle = resolveResultBundle(fieldSet);
		}
		return new ResultFieldsQuerySuggestions(getColumn2(), fieldSet, bundle);
	}

	public ResultFieldsQuerySuggestions getSuggestionFields() {
		// The parent's field set must be a ResultFieldsQuerySuggestions; any other type fails with
		// a ClassCastException.
		return (ResultFieldsQuerySuggestions) super.getResultFields();
	}

	@Override
	public AbstractQueryResult getResultFields() {
		return getSuggestionFields();
	}

	@Override
	public ParameterColumn getTarget() {
		return getSuggestionFields();
	}

}
