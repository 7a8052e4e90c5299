package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.query.condition.b.ConditionKey;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;

import java.util.HashSet;
import java.util.Set;

/**
 * A boolean expression with at least one condition that takes its value from a parameter.
 */
public class ParameterizedBooleanExpression extends BooleanExpression implements ParameterizedCondition {

	public ParameterizedBooleanExpression(final BooleanConnective operator, final boolean negated) {
		super(operator, negated);
	}

	@Override
	public Set<ConditionKey<?>> getParameters() {
		final Set<ConditionKey<?>> result = new HashSet<>();
		// Only direct children are asked; a nested parameterized expression gathers from its own
		// children. The set drops a key used twice.
		for (Condition condition : this) {
			if (condition instanceof ParameterizedCondition) {
				result.addAll(((ParameterizedCondition) condition).getParameters());
			}
		}
		return result;
	}

	@Override
	public void bindParameter(final ConditionKey<?> key, final String value) {
		// Every parameterized child receives the binding.
		for (Condition condition : this) {
			if (condition instanceof ParameterizedCondition) {
				((ParameterizedCondition) condition).bindParameter(key, value);
			}
		}
	}

	@Override
	protected BooleanExpression newEmptyCopy() {
		// Keeps this class, so copies still report and bind parameters.
		return new ParameterizedBooleanExpression(getOperator(), negated);
	}
}
