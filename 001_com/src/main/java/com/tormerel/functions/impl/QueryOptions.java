/*
 * Query options whose defaults are visible off, enabled on, filtered off, default off and hidden
 * off; only the id and display target must be supplied.
 */
package com.tormerel.functions.impl;

import com.tormerel.functions.impl.filter.FilterScope;

public interface QueryOptions
{
	default boolean isVisible()
	{
		return false;
	}

	default boolean isEnabled()
	{
		return true;
	}

	default boolean isFiltered()
	{
		return false;
	}

	default boolean isDefault()
	{
		return false;
	}


	/**
	 * The filter type.
	 *
	 * @return the filter type
	 */
	default FilterScope getFilterType()
	{
		return FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT;
	}

	long getId2();

	DisplayTarget getDisplayType();

	default boolean isHidden()
	{
		return false;
	}
}
