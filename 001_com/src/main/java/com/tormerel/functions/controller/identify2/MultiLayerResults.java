/*
 * Writes identify results that span several layers into the response. It first sets joined values
 * on the cursors, then builds a RESULTS_Client from the whole data map and the layer chosen by the
 * finder. It marks that client for multi-layer selection and attaches the search filters built in
 * the base class.
 */
package com.tormerel.functions.controller.identify2;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;
import com.tormerel.functions.lookup.MultiLayerRecords;

import java.util.List;
import java.util.Map;

class MultiLayerResults extends ResultsBase {

	private LayerFinder finder;

	public MultiLayerResults() {
	}

	MultiLayerResults withLayer(NettraceAnalysis<?> layer) {
		setLayer(layer);
		return this;
	}

	public MultiLayerResults withItems(List<MapLayerQuery> items) {
		setItems(items);
		return this;
	}

	MultiLayerResults withDataMap(Map<MapLayerQuery, Cursor> dataMap) {
		setDataMap(dataMap);
		return this;
	}

	MultiLayerResults setFinder(LayerFinder finder) {
		this.finder = finder;
		return this;
	}

	void writeResults(final RES_Client resClient) {
		if (isDataMapEmpty()) {
			return;
		}
		// Joined values are applied before the client is built, so that the records built from the
		// map include them.
		QueryResultController.setJoinedValues(getDataMap());
		// The data map is passed as a raw Map, and the finder's choice may be null when no layer
		// qualifies.
		RESULTS_Client resultsClient = MultiLayerRecords.getLayerResultMap().buildResultsClient((Map) getDataMap(), getLayer());
		resultsClient.setDisp_Multi_Ly_Sel(true);
		applySearchFilters(resultsClient);
		resClient.setRESULTS(resultsClient);
	}

	/**
	 * Converts the finder's layer id to a ViewId via its string form; null when no finder was set
	 * or the finder finds nothing.
	 */
	private ViewId getLayer() {
		if (finder == null) {
			return null;
		}
		return finder.findLayer().isPresent()
			? ViewId.of(finder.findLayer().get().toString())
			: null;
	}
}
