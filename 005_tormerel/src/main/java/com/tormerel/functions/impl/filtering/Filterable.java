package com.tormerel.functions.impl.filtering;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.functions.impl.filters.FilterExpression;

/**
 * Implementations gain filtering by default; getPossibleValues yields an empty result unless
 * overridden.
 */
public interface Filterable {
	
	/**
	 * Applies the given filter expression to this instance and returns the result as a new {@link QueryResult}.<br>
	 * The filter expression will be restricted to the fields of this instance before it is applied.
	 * 
	 * @param filter the expression to filter the results by
	 * @return the resulting query result filtered by the given expression
	 */
	default QueryResult filter(FilterExpression filter) {
		// The result is built from this instance plus the filter; a source that is neither a
		// user-layer holder nor a column yields an empty result.
		return new ResultFilterBuilder().withSource(this).withFilter(filter).build();
	}
	
	/**
	 * Retrieves the possible values that fit the query.
	 * By default, an empty result for the given field is returned.
	 * 
	 * @param queryField the field to get the possible values for
	 * @param query the optional query that needs to match a value
	 * @param filter the optional filter expression to only select possible values from specific feature
	 * @return a query result for the given field
	 */
	default QueryResult getPossibleValues(Column queryField, QueryBuilder query, FilterExpression filter) {
		// The empty result is still tied to the requested field, so callers can tell which column
		// it describes.
		return QueryResult.emptyFor(queryField);
	}
}
