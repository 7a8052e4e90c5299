package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.b.Condition2;
import com.tormerel.core.data.query.condition.b.ConditionKey;

import java.util.HashSet;
import java.util.Set;

/**
 * A condition checking whether a value matches a regular expression.
 *
 *
 */
public class CompRegExpParam extends CompRegExp implements ParameterizedCondition {

	/**
	 * Creates a new condition that checks whether a value matches an expression.
	 *
	 * @param field the field being checked
	 * @param negated whether the condition is negated
	 */
	public CompRegExpParam(final DataColumn field, final boolean negated) {
		super(field, negated);
	}

	/**
	 * Returns a copy of this condition.
	 *
	 * @return a {@link CompRegExpParam}
	 */
	public CompRegExpParam copy3() {
		// Pattern objects are shared, not duplicated. Binding a placeholder on the copy also
		// affects the original.
		final CompRegExpParam ret = new CompRegExpParam(field, negated);
		for (Object v : patterns) {
			ret.patterns.add(v);
		}
		return ret;
	}

	@Override
	public void bindParameter(final ConditionKey<?> key, final String value) {
		// Every placeholder with this key gets the same value. Plain patterns are left untouched.
		for (Object v : patterns) {
			if ((v instanceof Condition2<?>) && ((Condition2<?>) v).matchesKey(key)) {
				((Condition2<String>) v).setValue(value);
			}
		}
	}

	@Override
	public Set<ConditionKey<?>> getParameters() {
		// Collected into a set, so a key used by several patterns appears once.
		final Set<ConditionKey<?>> ret = new HashSet<>();
		for (Object v : patterns) {
			if (v instanceof Condition2<?>) {
				ret.add(((Condition2<?>) v).getKey());
			}
		}
		return ret;
	}

	@Override
	public CompRegExp copy() {
		// All copy methods return copy3, so copies keep the parameterized type.
		return copy3();
	}

	@Override
	public Condition deepCopy() {
		return copy3();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy3();
	}
}
