package com.tormerel.functions.impl.filter;

/**
 * Specification of the filter combine mode.
 */
public enum FilterCombineMode {
	/** No combination of multiple filters within one filter view.	*/
	DO_NOT_COMBINE_WITH_OTHER_FILTER,
	/** A combination of multiple filters within one filter view will be conjunction */
	COMBINE_WITH_OTHER_FILTER_USING_AND_OPERATOR,
	/** A combination of multiple filters within one filter view will be alternation */
	COMBINE_WITH_OTHER_FILTER_USING_OR_OPERATOR;
}
