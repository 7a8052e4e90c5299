/*
 * Supplies two FTS sessions per subsession, one for results under FTS_RES_RECORDS and one for
 * suggestions under FTS_SUGG_RECORDS. Each is created on first request and reused afterwards. Both
 * keep the SelectionResultsBuilder behaviour and differ from it only in building FtsRecordset
 * instances.
 */
package com.tormerel.functions.data.recordsets;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.data.query.FtsRecordset;
import com.tormerel.functions.data.query.MultilayerQueryLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;

/**
 * FTS Session properties started on the client.
 */
public class FtsSession extends SelectionResultsBuilder {

	/**
	 * FTS Session factory
	 * 
	 * @return
	 */
	public static FtsSession groupByLayer() {
		if (!SubsessionManager.hasAttribute(SessionAttribute.ID.FTS_RES_RECORDS)) {
			SubsessionManager.setAttribute(SessionAttribute.ID.FTS_RES_RECORDS, new FtsSession());
		}
		return (FtsSession) SubsessionManager.getAttribute(SessionAttribute.ID.FTS_RES_RECORDS);
	}

	/**
	 * FTS Session Suggestion factory
	 * 
	 * @return
	 */
	public static FtsSession getFtsSuggestionInstance() {
		if (!SubsessionManager.hasAttribute(SessionAttribute.ID.FTS_SUGG_RECORDS)) {
			// A separate attribute key keeps suggestion records apart from the search results
			// stored by groupByLayer.
			SubsessionManager.setAttribute(SessionAttribute.ID.FTS_SUGG_RECORDS, new FtsSession());
		}
		return (FtsSession) SubsessionManager.getAttribute(SessionAttribute.ID.FTS_SUGG_RECORDS);
	}

	@Override
	protected MultilayerQueryLayer createRecordSet(AbstractQuery<QueryResult> query, LayerSource<?> layer,
			DataIdentifier layerId, String filter, QueryResult result, ConfigParameter userFilter, Cursor data,
			RESOURCE_BUNDLE bundle) {
		// The cast assumes the query result's layer is a DynamicLayer. The record set receives it
		// along with this session and the query that produced the result.
		final DynamicLayer dynamicLayer = (DynamicLayer) result.getLayer();
		return new FtsRecordset(this, layer, layerId, filter, result, userFilter, data, bundle, dynamicLayer, query);
	}
}
