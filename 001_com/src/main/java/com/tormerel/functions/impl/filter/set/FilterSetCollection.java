/*
 * Lazily builds a FilterSet for every enabled filter of a filter function config. It then answers
 * which column names those filters use on a given layer. The list is loaded once, under the lock,
 * on first use and is read without locking afterwards.
 */
package com.tormerel.functions.impl.filter.set;

import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.FILTER_FUNCTION_Config;
import com.tormerel.functions.geoserver.MapLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class FilterSetCollection {

	private final FILTER_FUNCTION_Config config;

	/**
	 * Volatile, so a list published by loadFilterSets is seen fully by threads that read it
	 * outside the lock.
	 */
	private volatile List<FilterSet> filterSets;

	public FilterSetCollection(FILTER_FUNCTION_Config config) {
		this.config = config;
	}

	private synchronized void loadFilterSets() {
		// Second check inside the lock, so a thread that waited skips loading when another thread
		// finished first.
		if (filterSets != null) {
			return;
		}
		// Assigned only after it is filled, so an unsynchronized reader never sees a list that is
		// only partly built.
		List<FilterSet> loaded = new ArrayList<>();
		if (config == null) {
			filterSets = loaded;
			return;
		}
		var filterConfig = config.getFILTERS();
		for (FILTER_Config configFilter : filterConfig) {
			// createFilterSet may itself disable this filter or its layers while loading.
			if (!configFilter.isDisabled()) {
				FilterSetBuilder.createFilterSet(configFilter).ifPresent(loaded::add);
			}
		}
		filterSets = loaded;
	}

	public Set<String> columnNamesFor(MapLayer<?> layer) {
		if (filterSets == null) {
			loadFilterSets();
		}
		// A set, so a column used by several filters appears only once. For example, two filters
		// on the column "x" give one entry.
		Set<String> filterColumns = new HashSet<>();
		for (FilterSet filterSet : filterSets) {
			List<String> columnNames = filterSet.columnNames(layer);
			if (CollectionUtils.isNotEmpty(columnNames)) {
				filterColumns.addAll(columnNames);
			}
		}
		return filterColumns;
	}

}
