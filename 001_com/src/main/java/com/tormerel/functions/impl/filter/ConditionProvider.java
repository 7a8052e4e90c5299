package com.tormerel.functions.impl.filter;

import com.tormerel.core.data.query.condition.Condition;

/**
 * A filter given by a condition of its own, e.g. the authorization filter of a layer, which the
 * combined filters tell apart from the other filters of a layer.
 */
public interface ConditionProvider extends Filter2 {

	/**
	 * @return the condition, null for no restriction
	 */
	@Override
	Condition getCondition();
}
