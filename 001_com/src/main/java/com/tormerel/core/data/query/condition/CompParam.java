package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.b.Condition2;
import com.tormerel.core.data.query.condition.b.ConditionKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Condition containing a placeholder for a value
 *
 */
public class CompParam extends CompOneParam implements ParameterizedCondition {

	/**
	 * Creates a new parametric condition for a given field, operator and value.
	 *
	 * @param field the field being compared
	 * @param operation the comparison operator
	 * @param negated Whether the condition gets negated
	 * @param value Condition2
	 */
	public CompParam(final DataColumn field, final ComparisonOperator operation, final boolean negated, final Condition2<?> value) {
		super(field, operation, negated, value);
	}

	/**
	 * Returns a copy of this condition.
	 *
	 * @return a {@link CompParam}
	 */
	public CompParam copy2() {
		// Uses the superclass getter because this class's getValue unwraps the placeholder, and
		// the cast would then fail. The copy shares the same placeholder object.
		return new CompParam(field, getOperator(), negated, (Condition2<?>) super.getValue());
	}

	@Override
	public Comparable<?> getValue() {
		final Comparable<?> val = super.getValue();
		// Callers see the placeholder's first value, not the placeholder itself.
		return (val instanceof Condition2<?>) ? ((Condition2<?>) val).first() : val;
	}

	@Override
	public void bindParameter(final ConditionKey<?> key, final String value) {
		// The placeholder itself is needed here, so the unwrapping override is bypassed.
		final Comparable<?> val = super.getValue();
		if (val instanceof Condition2<?>) {
			if (((Condition2<?>) val).matchesKey(key)) {
				((Condition2<String>) val).setValue(value);
			}
		}
	}

	@Override
	public Set<ConditionKey<?>> getParameters() {
		final Set<ConditionKey<?>> ret = new HashSet<>();
		final Comparable<?> val = super.getValue();
		if (val instanceof Condition2<?>) {
			ret.add(((Condition2<?>) val).getKey());
		}
		return ret;
	}

	@Override
	public boolean isTautology() {
		final Comparable<?> value = super.getValue();
		if (null == value) {
			return true;
		}
		// True when there is no value, or when the placeholder holds no value. A plain value is
		// never a tautology.
		return (value instanceof Condition2<?>) ? (!((Condition2<?>) value).getValueMode().isValuePresent()) : false;
	}

	@Override
	public CompOneParam copy() {
		return copy2();
	}

	@Override
	public Condition deepCopy() {
		return copy2();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy2();
	}

}
