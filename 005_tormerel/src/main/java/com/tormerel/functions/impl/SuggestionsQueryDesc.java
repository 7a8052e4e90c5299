/*
 * A results query whose result fields are ResultFieldsQuerySuggestions. The parent sets up the
 * query from the client payload, then applySuggestionLimit runs. getResultFields and
 * getRecordSource both cast the parent's result fields to the suggestion type.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.functions.impl.querying.result.QueryResult;

public class SuggestionsQueryDesc extends ResultsQueryDesc {
	public SuggestionsQueryDesc(GET_RESULTS_Client payload) {
		super(payload);
		applySuggestionLimit();
	}

	protected ResultFieldsQuerySuggestions createSuggestionFields(QUERYRESULT_Config fieldsForExport, RESOURCE_BUNDLE bundle, boolean applySuggestionLimit) {
		// A missing bundle is resolved from the export field config before the suggestion fields
		// are created over this query's data source.
		if (bundle == null) {
			bundle = resolveBundle(fieldsForExport);
		}
		return new ResultFieldsQuerySuggestions(getDataSource(), fieldsForExport, bundle);
	}

	public ResultFieldsQuerySuggestions getSuggestionFields() {
		// Throws ClassCastException if the parent's result fields are not
		// ResultFieldsQuerySuggestions.
		return (ResultFieldsQuerySuggestions) super.getResultFields();
	}

	@Override
	public QueryResult getResultFields() {
		return getSuggestionFields();
	}

	@Override
	public FeatureTable getRecordSource() {
		return getSuggestionFields();
	}
}
