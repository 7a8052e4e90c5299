/*
 * Wraps one or several choice filters as a SpatialQuery. The private constructor means instances
 * come only from the two factories, which hand their list to the base class.
 */
package com.tormerel.functions.impl.editing.filter;

import com.tormerel.functions.impl.editing.filter.ChoiceFilter;
import com.tormerel.functions.impl.querying.descriptions.BaseSpatialQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * aggregates all {@link ChoiceFilter choice filters} configured in editing
 *
 */
public class ChoiceFilterList extends BaseSpatialQuery<ChoiceFilter> {

	private ChoiceFilterList(List<ChoiceFilter> filters) {
		super(filters);
	}

	/**
	 * Wraps a single filter in a one-element list, so callers with one filter use the same query
	 * shape as callers with several.
	 */
	public static SpatialQuery<ChoiceFilter> of(ChoiceFilter choiceFilter) {
		List<ChoiceFilter> filters = new ArrayList<>(1);
		filters.add(choiceFilter);
		return new ChoiceFilterList(filters);
	}

	public static SpatialQuery<ChoiceFilter> of(List<ChoiceFilter> selectedFilters) {
		return new ChoiceFilterList(selectedFilters);
	}
}
