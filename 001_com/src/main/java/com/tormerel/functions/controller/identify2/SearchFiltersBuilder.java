/*
 * Turns the query items of an identify into search filters, but only when the analysis uses its
 * result as a filter. For each item whose user query is a ConfiguredQueryLayer, it takes the
 * stored filter from the time-aware session, registering it there first if needed. It gives that
 * filter the item's condition, activates it, and adds an id and name entry to the result. Items
 * with no query, or with another kind of query, are logged and skipped.
 */
package com.tormerel.functions.controller.identify2;

import com.tormerel.comm.beans.wocomm_cs.SEARCH_FILTERS_Client;
import com.tormerel.comm.beans.wocomm_cs.SEARCH_FILTER_Client;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.filter2.StoredQueryFilter;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.List;
import java.util.Objects;

class SearchFiltersBuilder {

	/**
	 * Created on the first added entry, so it stays null when the flag is off or every item is
	 * skipped.
	 */
	private SEARCH_FILTERS_Client filters;
	/**
	 * A per-instance lock that serializes the check-and-register step in getOrRegisterFilter for
	 * this builder.
	 */
	private final Object lock = new Object();

	SearchFiltersBuilder(NettraceAnalysis<?> layer, List<? extends ResultFieldsQueryConfig> items) {
		if (!layer.isUseResultAsFilter()) {
			return;
		}
		for (ResultFieldsQueryConfig item : items) {
			// A missing user query is only logged, and the loop continues with the next item.
			if (Objects.isNull(item.findUserQuery())) {
				ThrowableUtil.create(String.format(
					"filter cannot be set, because there is no query configured on the nettrace result layer %s",
					item.getColumn2()), null).log();
				continue;
			}
			// Any other query container type is logged with both class names and skipped.
			if (!(item.findUserQuery() instanceof ConfiguredQueryLayer<?>)) {
				ThrowableUtil.create(
					"invalid UserQueryContainer (expected: " + ConfiguredQueryLayer.class.getSimpleName()
						+ ", found: " + item.findUserQuery().getClass().getSimpleName() + ")", null).log();
				continue;
			}
			ConfiguredQueryLayer<?> containerLayer = (ConfiguredQueryLayer<?>) item.findUserQuery();
			StoredQueryFilter filter = getOrRegisterFilter(containerLayer);
			// The item's condition replaces whatever condition the stored filter held, and the
			// filter is switched on.
			filter.setCondition(item.getCondition());
			filter.setActive(true);
			if (filters == null) {
				filters = new SEARCH_FILTERS_Client();
			}
			filters.getSEARCH_FILTERS().add(createFilter(filter.getIdentifier(), containerLayer));
		}
	}

	// registers the container's search filter in the session when it is not known there yet
	private StoredQueryFilter getOrRegisterFilter(ConfiguredQueryLayer<?> containerLayer) {
		// Registers when the collector has no filter yet, or when the session does not know that
		// filter's identifier.
		synchronized (lock) {
			if (containerLayer.getCollector().getFilter() == null
				|| !TimeAwareSupport.getTimeAwareSession().get().findFilter(
				containerLayer.getCollector().getFilter().getIdentifier()).isPresent()) {
				TimeAwareSupport.getTimeAwareSession().get().addFilterEntry(containerLayer.addSearchFilter());
			}
		}
		// Reads the filter back from the session by the collector's filter identifier, so the
		// caller works on the session's own entry, cast to StoredQueryFilter.
		return (StoredQueryFilter) TimeAwareSupport.getTimeAwareSession().get().findFilter(
			containerLayer.getCollector().getFilter().getIdentifier()).get();
	}

	/**
	 * Each entry pairs the stored filter's identifier with the container's display name.
	 */
	private static SEARCH_FILTER_Client createFilter(String id, ConfiguredQueryLayer<?> containerLayer) {
		SEARCH_FILTER_Client result = new SEARCH_FILTER_Client();
		result.setFilter_Id(id);
		result.setFilter_Name(getFilterName(containerLayer));
		return result;
	}

	private static String getFilterName(ConfiguredQueryLayer<?> item) {
		return item.getDisplayName();
	}

	public SEARCH_FILTERS_Client getFilters() {
		return filters;
	}
}
