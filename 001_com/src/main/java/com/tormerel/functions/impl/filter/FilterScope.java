package com.tormerel.functions.impl.filter;

/**
 * Identifies the scope the filter is used for.
 */
public enum FilterScope {
	/** the filter is applied to the result of an attributive query. */
	FILTERING_ATTRIBUTIVE_QUERY_RESULT,
	/** the filter is applied to the result of spatial selection queries. */
	FILTERING_SPATIAL_QUERY_RESULT,
	/** the filter is applied to the result of editing. */
	FILTERING_WHEN_EDITING,
	/** the filter is applied for rendering map content.*/
	FILTERING_MAP_CONTENT,
	/** the filter is applied to result of full text search. */
	FILTERING_FULL_TEXT_QUERY_RESULT;
}
