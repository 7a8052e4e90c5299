/*
 * Decides which boolean connective, if any, joins a filter with other filters. Callers set an
 * optional source layer filter and a scope, then call resolve. Certain sources and the full-text
 * scope force AND. Otherwise the answer comes from the OperatorSettings of the FilterRegistry in
 * the current time-aware session. An empty Optional makes CombinedFilterBuilder keep only its
 * first filter instead of joining the two.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter3.AbstractLayerFilter;
import com.tormerel.functions.impl.filter3.ContentConditionFilter;
import com.tormerel.functions.impl.filter3.SettableConditionFilter;
import com.tormerel.functions.impl.filter3.TimeAwareLayer;
import com.tormerel.functions.impl.filter.set.OperatorSettings;

import java.util.Optional;

public class CombineOperatorResolver {

	/**
	 * Optional layer filter. When it is null, as CombinedFilterBuilder leaves it, only the scope
	 * and the session settings decide.
	 */
	private AbstractLayerFilter source;

	/**
	 * A null scope matches none of the scope checks and so falls through to the another-filter
	 * setting.
	 */
	private FilterScope scope;

	public CombineOperatorResolver setSource(AbstractLayerFilter source) {
		this.source = source;
		return this;
	}

	public CombineOperatorResolver setScope(FilterScope scope) {
		this.scope = scope;
		return this;
	}

	/**
	 * The three checks short-circuit in this order, so source.filter is called first and only when
	 * a source is set. The configured settings are read only when none of the checks applies.
	 */
	public Optional<BooleanConnective> resolve() {
		if (hasSourceFilter(source)//
				|| isSpecialSource(source)//
				|| isFullTextScope()) {
			return Optional.of(BooleanConnective.AND);
		}
		return resolveFromConfig();
	}

	private boolean isFullTextScope() {
		return scope == FilterScope.FILTERING_FULL_TEXT_QUERY_RESULT;
	}

	private boolean hasSourceFilter(AbstractLayerFilter source) {
		// Asks the source for its filter in this scope, passing null as the second argument. A
		// result of the core authorization ConditionFilter type forces AND.
		return source != null//
				&& source.filter(scope, null) instanceof com.tormerel.core.authorization.resources.filter.ConditionFilter;
	}

	private static boolean isSpecialSource(AbstractLayerFilter source) {
		return source instanceof TimeAwareLayer// special source must support an "AND" implementation
				|| source instanceof SettableConditionFilter;
	}

	private Optional<BooleanConnective> resolveFromConfig() {
		// Without a session there are no settings to read, so the result is empty and the filters
		// are not combined.
		final var session = TimeAwareSupport.getTimeAwareSession();
		if (session.isPresent()) {
			return resolveFromLayer(session.get());
		}
		return Optional.empty();
	}

	private Optional<BooleanConnective> resolveFromLayer(FilterRegistry filterRegistry) {
		// A ContentConditionFilter source always uses the search setting, whatever the scope.
		if (source instanceof ContentConditionFilter) {
			return operatorFromLayer(filterRegistry);
		}
		return resolveByScope(filterRegistry);
	}

	private static Optional<BooleanConnective> operatorFromLayer(FilterRegistry filterRegistry) {
		OperatorSettings config = filterRegistry.getFunctionSettings();
		return toOperator(config.getSearchOperator());
	}

	/**
	 * DO_NOT_COMBINE gives empty and the AND mode gives AND. Both the OR mode and null fall
	 * through to OR.
	 */
	private static Optional<BooleanConnective> toOperator(FilterCombineMode filterCombineMode) {
		if (filterCombineMode == FilterCombineMode.DO_NOT_COMBINE_WITH_OTHER_FILTER) {
			return Optional.empty();
		}
		if (filterCombineMode == FilterCombineMode.COMBINE_WITH_OTHER_FILTER_USING_AND_OPERATOR) {
			return Optional.of(BooleanConnective.AND);
		}
		return Optional.of(BooleanConnective.OR);
	}

	private Optional<BooleanConnective> resolveByScope(FilterRegistry filterRegistry) {
		if (scope == FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT) {
			return toOperator(filterRegistry.getFunctionSettings().getSearchOperator());
		} else if (scope == FilterScope.FILTERING_SPATIAL_QUERY_RESULT) {
			return toOperator(filterRegistry.getFunctionSettings().getSpatialOperator());
		} else if (scope == FilterScope.FILTERING_WHEN_EDITING) {
			return toOperator(filterRegistry.getFunctionSettings().getEditingOperator());
		}
		// FILTERING_MAP_CONTENT and a null scope use the another-filter setting. The full-text
		// scope never gets here, because resolve has already returned AND for it.
		return toOperator(filterRegistry.getFunctionSettings().getAnotherFilterOperator());
	}

}
