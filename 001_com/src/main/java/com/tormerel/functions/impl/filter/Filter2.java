package com.tormerel.functions.impl.filter;

import com.tormerel.core.data.query.condition.Condition;

public interface Filter2 {

	/**
	 * @return the condition of this filter, may be null
	 */
	Condition getCondition();

	/**
	 * used for tolerant evaluation of a filter state
	 * 
	 * @return indicates whether the filter is effectively empty 
	 */
	default boolean isEmpty() {
		// A tautology counts as empty, because combining with it cannot restrict anything.
		return getCondition() == null || getCondition().isTautology();
	}

}
