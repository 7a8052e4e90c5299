package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.data.query.condition.b.Condition2;
import com.tormerel.core.data.query.condition.b.ConditionKey;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Choice or range condition whose values may be parameter placeholders.
 *
 * See documentation of {@link ParameterizedCondition}
 *
 */
public class CompChoiceParam extends CompChoice implements ParameterizedCondition  {

	/**
	 * Creates a new comparison choice. For a choice, each non-null, non-duplicate member of comparables
	 * will be an "or" option
	 *
	 * @param field The field being compared
	 * @param type The "type" of the condition, i.e. choice or range
	 * @param negated whether the condition is negated
	 * @param comparables The elements to pick from
	 */
	public CompChoiceParam(final DataColumn field, final ValueMatchMode type, final boolean negated, final Comparable<?>... comparables) {
		super(field, type, negated, comparables);
	}

	/**
	 * Needed to ensure copy returns the right type
	 *
	 * @see com.tormerel.core.data.query.condition.CompChoice#copy()
	 */
	public CompChoiceParam copyTyped() {
		// The new array holds the same placeholder objects. Binding a parameter on the copy also
		// changes the original.
		return new CompChoiceParam(field, type, negated, values.toArray(new Comparable<?>[values.size()]));
	}

	@Override
	public void bindParameter(final ConditionKey<?> key, final String value) {
		String[] splitted = new String[0];
		// the placeholder instance stands for "no value"
		if (value != "no_value_placeholder_for_parametrized_condition") {
			splitted = value.split(";");
		}
		for (Comparable<?> comp : values) {
			if ((comp instanceof Condition2<?>) && ((Condition2<?>) comp).matchesKey(key)) {
				((Condition2<?>) comp).clearValues();
				for (String val : splitted) {
					((Condition2<String>) comp).addValue(val);
				}
			}
		}

	}

	@Override
	public Set<ConditionKey<?>> getParameters() {
		Set<ConditionKey<?>> ret = new HashSet<>();
		for (Comparable<?> comp : values) {
			if (comp instanceof Condition2<?>) {
				ret.add(((Condition2<?>) comp).getKey());
			}
		}
		return ret;
	}

	@Override
	public boolean isTautology() {
        // An empty choice, or one made only of unfilled holes, counts as always true. A single
        // plain value makes it false.
        final List<Comparable> choieSet = super.getValues();
        if (null == choieSet || choieSet.isEmpty()) {
            return true;
        }
        for (Comparable<?> value : choieSet) {
            if (!isParam(value)) {
                return false;
            }
        }
        return true;
    }

	/**
	 * Checks whether a {@code Condition2} object is "non-explicit", i.e. a hole.
	 */
	protected static boolean isParam(final Comparable<?> value) {
		if (value instanceof Condition2<?>) {
			return (((Condition2<?>) value).getValueMode().isImplicit());
		}
		return false;
	}

	@Override
	public CompChoice copy() {
		return copyTyped();
	}

	@Override
	public Condition deepCopy() {
		return copyTyped();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyTyped();
	}

}
