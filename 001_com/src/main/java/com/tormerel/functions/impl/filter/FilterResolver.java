/*
 * Default behaviour for combining a caller's filter with this resolver's own filter for a scope.
 * By default the own filter is ConditionFilter.EMPTY, so combineWith returns the given filter
 * unchanged. Implementers override emptyFilter(FilterScope) to supply a real filter, which is then
 * joined through CombinedFilterBuilder.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.functions.region.PolygonFeature;

public interface FilterResolver {

	default Filter2 combineWith(Filter2 filter, FilterScope scope) {
		return new CombinedFilterBuilder()//
				.addFilter(filter)//
				.addFilter(emptyFilter(scope))//
				.setScope(scope)//
				.build();
	}

	/**
	 * Like combineWith, except that core authorization ConditionFilter instances are replaced by
	 * EMPTY before combining.
	 */
	default Filter2 combineReplacingUnsupported(Filter2 filter, FilterScope scope) {
		return new CombinedFilterBuilder()//
				.addFilter(filter)//
				.addFilter(emptyFilter(scope))//
				.setScope(scope)//
				.setReplaceUnsupported()//
				.build();
	}

	default Filter2 emptyFilter(PolygonFeature filterGeometry) {
		return ConditionFilter.EMPTY;
	}

	default Filter2 emptyFilter(FilterScope scope) {
		return ConditionFilter.EMPTY;
	}

	/**
	 * The own filter of this resolver for the scope, the one combineWith adds; see
	 * {@link #emptyFilter(FilterScope)}.
	 */
	default Filter2 getFilter(FilterScope scope) {
		return emptyFilter(scope);
	}

}
