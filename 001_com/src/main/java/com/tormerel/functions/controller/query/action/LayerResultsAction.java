/*
 * Splits the query results by comparing each query's getId2() value with its cursor's size2().
 * Queries on the failing side are reported as a user message, and the results client is built only
 * from the rest. The grouped and distinct flags select which shared record collection builds that
 * client.
 */
package com.tormerel.functions.controller.query.action;

import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.partitioningBy;
import static java.util.stream.Collectors.toMap;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.FtsRecords;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.QueryResultsCollection;

import java.util.Map;
import java.util.Map.Entry;

public class LayerResultsAction<Q extends AbstractQueryFunction<AbstractQueryResult>>
		implements ResultAction<Q> {
	
	private final Subaction_List subaction;
	private final boolean grouped;
	private final boolean distinct;

	public LayerResultsAction(Subaction_List subaction, boolean grouped, boolean distinct) {
		
		this.subaction = subaction;
		this.grouped = grouped;
		this.distinct = distinct;
	}

	@Override
	public Subaction_List getSubaction() {
		
		return subaction;
	}

	@Override
	public Renderer buildResponse(Map<Q, Cursor> results) {
		
		// A query passes when getId2() is at least its row count, so with getId2() 10 and 12 rows
		// it fails. partitioningBy always yields both the TRUE and FALSE maps, so neither lookup
		// below returns null.
		final Map<Boolean, Map<Q, Cursor>> parti = results.entrySet().stream()
				.collect(partitioningBy(e -> e.getKey().getId2() >= e.getValue().size2(), toMap(Entry::getKey, Entry::getValue)));

		final Map<Q, Cursor> faild = parti.get(Boolean.FALSE);
		final Map<Q, Cursor> success = parti.get(Boolean.TRUE);
		
		if (!faild.isEmpty()) {
			
			final StatusTracker status = StatusTracker.getInstanceFromSession();
			// Each failing query appears as its display name followed by its value, such as
			// "Layer(>10)", joined by commas.
			final String detail = faild.keySet().stream()
					.map(q -> q.findUserQuery().getDisplayName() + "(>" + q.getId2() + ")")
					.collect(joining(", "));
			
			status.setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND_ON_SOME_LAYERS, detail);
		}
		
		// The results are built immediately, not at render time, and failing queries are left out.
		final RESULTS_Client res = pickStrategy().buildResultsClient(success, null);
		return new Renderer() {

			@Override
			public void render(RES_Client response) {
				
				response.setRESULTS(res);
			}
		};
	}
	
	/**
	 * Grouped with distinct uses the suggestion records, grouped alone uses the grouped layer map,
	 * and ungrouped uses the multi layer map.
	 */
	private QueryResultsCollection pickStrategy() {
		
		QueryResultsCollection result = null;
		if (grouped) {
			
			if (distinct) {
				result = FtsRecords.getSuggestionRecords();
			} else {
				result = FtsRecords.getLayerResultMap();
			}
			
		} else {
			result = MultiLayerRecords.getLayerResultMap();
		}
		
		return result;
	}
}
