/*
 * Joins up to two Filter2 instances into one. Filters are added in order, and core authorization
 * ConditionFilter instances can optionally be swapped for EMPTY. build then joins the first two
 * with the connective from operatorFor, which forces AND while such a filter remains and otherwise
 * asks CombineOperatorResolver for the scope. Filters added beyond the second are ignored.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CombinedFilterBuilder {

	/**
	 * Only indices 0 and 1 are ever read by build.
	 */
	private List<Filter2> filters = new ArrayList<>();

	private FilterScope scope;

	private boolean replaceUnsupported;

	public CombinedFilterBuilder addFilter(Filter2 filter) {
		filters.add(filter);
		return this;
	}

	public CombinedFilterBuilder setReplaceUnsupported() {
		replaceUnsupported = true;
		return this;
	}

	public CombinedFilterBuilder setScope(FilterScope scope) {
		this.scope = scope;
		return this;
	}

	/**
	 * When the second filter is empty, the first is returned unchanged even if it is empty too.
	 * With no filters added, the result is ConditionFilter.EMPTY.
	 */
	public Filter2 build() {
		replaceIfEnabled();
		if (filterAt(1).isEmpty()) {
			return filterAt(0);
		}
		return combine(filterAt(0), filterAt(1), scope);
	}

	private void replaceIfEnabled() {
		if (replaceUnsupported) {
			replaceUnsupportedFilters();
		}
	}

	private void replaceUnsupportedFilters() {
		for (int i = 0; i < filters.size(); i++) {
			if (filters.get(i) instanceof com.tormerel.core.authorization.resources.filter.ConditionFilter) {
				// A replaced filter then counts as empty and no longer forces AND in
				// isUnsupported.
				filters.set(i, ConditionFilter.EMPTY);
			}
		}
	}

	private Filter2 filterAt(int index) {
		if (filters.size() <= index) {
			//failover
			return ConditionFilter.EMPTY;
		}
		return filters.get(index);
	}

	private static Filter2 combine(Filter2 filter, Filter2 filter2, FilterScope scope) {
		Optional<BooleanConnective> operator = CombinedFilterBuilder.operatorFor(filter, filter2, scope);
		if (operator.isPresent()) {
			return buildFilter(filter, filter2, operator.get());
		}
		// With no connective the second filter is dropped, and the first survives only if it has
		// an effective condition.
		return keepNonEmpty(filter);
	}

	private static Filter2 keepNonEmpty(Filter2 filter) {
		if (!filter.isEmpty()) {
			return filter;
		}
		return ConditionFilter.EMPTY;
	}

	private static Filter2 buildFilter(Filter2 filter, Filter2 filter2, BooleanConnective operator) {
		// The second filter's condition is added before the first's, and an empty filter adds
		// nothing. For example, a tautological first filter with a real second yields an
		// expression holding only the second's condition.
		var expression = new BooleanExpression(operator, false);
		if (!filter2.isEmpty()) {
			expression.add(filter2.getCondition());
		}
		if (!filter.isEmpty()) {
			expression.add(filter.getCondition());
		}
		return new ConditionFilter(expression);
	}

	private static boolean isUnsupported(Filter2 filter, Filter2 filter2) {
		return filter instanceof com.tormerel.core.authorization.resources.filter.ConditionFilter//
				|| filter2 instanceof com.tormerel.core.authorization.resources.filter.ConditionFilter;
	}

	private static Optional<BooleanConnective> operatorFor(Filter2 filter, Filter2 filter2, FilterScope scope) {
		if (isUnsupported(filter, filter2)) {
			//fail over have an AND operator for combining with unsupported filters
			return Optional.of(BooleanConnective.AND);
		}
		return defaultOperator(scope);
	}

	private static Optional<BooleanConnective> defaultOperator(FilterScope scope) {
		// No source is set, so only the scope and the session settings decide.
		return new CombineOperatorResolver()//
				.setScope(scope)//
				.resolve();
	}

}
