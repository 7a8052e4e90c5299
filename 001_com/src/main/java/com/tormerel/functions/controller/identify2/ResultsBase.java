/*
 * Holds what a result writer receives through its builder methods: the analysis, the query items
 * and the query-to-cursor map. It also attaches the search filters built from the analysis and the
 * items.
 */
package com.tormerel.functions.controller.identify2;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

/**
 * Shared state for building the identify result from fetched cursors.
 * Subclasses write single- vs multi-layer results.
 */
abstract class ResultsBase {

	private NettraceAnalysis<?> layer;
	private List<MapLayerQuery> items;
	private Map<MapLayerQuery, Cursor> dataMap;

	void setLayer(NettraceAnalysis<?> layer) {
		this.layer = layer;
	}

	/**
	 * Private, so the getLayer methods the subclasses declare do not override it; subclasses reach
	 * the analysis only through applySearchFilters.
	 */
	private NettraceAnalysis<?> getLayer() {
		return layer;
	}

	protected void setItems(List<MapLayerQuery> items) {
		this.items = items;
	}

	protected List<MapLayerQuery> getItems() {
		return items;
	}

	void setDataMap(Map<MapLayerQuery, Cursor> dataMap) {
		this.dataMap = dataMap;
	}

	protected Map<MapLayerQuery, Cursor> getDataMap() {
		return dataMap;
	}

	/**
	 * MapUtils.isEmpty also treats null as empty, so a writer that never got a data map writes
	 * nothing.
	 */
	protected boolean isDataMapEmpty() {
		return MapUtils.isEmpty(getDataMap());
	}

	/**
	 * The filters are set even when the builder produced none, in which case null is stored.
	 */
	protected void applySearchFilters(RESULTS_Client resultsClient) {
		resultsClient.setSEARCH_FILTERS(new SearchFiltersBuilder(getLayer(), getItems()).getFilters());
	}
}
