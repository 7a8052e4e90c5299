package com.tormerel.functions.data.recordsets;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.data.query.MultilayerQueryLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;

/**
 * MultiLayer session properties started on the client.
 */
public class MultiLayerSession extends SelectionResultsBuilder {

	/**
	 * Returns the session instance
	 * 
	 * @return
	 */
	public static MultiLayerSession groupByLayer() {
		// Lazily creates the per-session instance under MULTILYR_RECORDS, shared by all callers in
		// the session.
		if (!SubsessionManager.hasAttribute(SessionAttribute.ID.MULTILYR_RECORDS)) {
			SubsessionManager.setAttribute(SessionAttribute.ID.MULTILYR_RECORDS, new MultiLayerSession());
		}
		return (MultiLayerSession) SubsessionManager.getAttribute(SessionAttribute.ID.MULTILYR_RECORDS);
	}

	/**
	 * Returns a new {@link MultilayerQueryLayer}
	 * 
	 * @param query
	 * @param layer
	 * @param layerId
	 * @param filter
	 * @param result
	 * @param userFilter
	 * @param data
	 * @param bundle
	 * @return
	 */
	@Override
	protected MultilayerQueryLayer createRecordSet(AbstractQuery<QueryResult> query, LayerSource<?> layer,
			DataIdentifier layerId, String filter, QueryResult result, ConfigParameter userFilter, Cursor data,
			RESOURCE_BUNDLE bundle) {
		// Passes this session so the created layer record set is tied to its owning builder.
		return new MultilayerQueryLayer(this, layer, layerId, filter, result, userFilter, data, bundle);
	}
}
