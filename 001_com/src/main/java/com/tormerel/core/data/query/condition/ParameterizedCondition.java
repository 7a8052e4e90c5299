package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.query.condition.b.ConditionKey;

import java.util.Set;

/**
 * A condition with unbound parameters that can be bound to values.
 *
 */
public interface ParameterizedCondition {

	/**
	 * @return the set of unbound condition parameters
	 */
	public Set<ConditionKey<?>> getParameters();

	/**
	 * Resolve a condition parameter with a given value
	 */
	public void bindParameter(ConditionKey<?> key, String value);


	/**
	 * Marker value meaning a parameter is bound to no value.
	 */
	String NO_VALUE_PLACEHOLDER = "no_value_placeholder_for_parametrized_condition";

}
