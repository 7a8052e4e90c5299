/*
 * Models a named query condition whose name starts with a fixed lowercase prefix and which carries
 * an ordered list of comparable values. parse picks the subclass by testing the name's prefix, and
 * the subclass strips that prefix to build its key, which matchesKey compares. Each change to the
 * value list also updates valueMode, so the mode tells whether values were never set, explicitly
 * cleared, single or multiple.
 */
package com.tormerel.core.data.query.condition.b;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class Condition2<I> implements Comparable<Object> {

	public static final String SEPARATOR = ";";

	private List<Comparable<?>> values = new ArrayList<Comparable<?>>();

	/**
	 * Stays implicit until clearValues, setValue or addValue is called; setValue ends in
	 * VALUE_SINGLE because it clears and then adds.
	 */
	private ValueMode valueMode = ValueMode.VALUE_NONE_IMPLICIT;

	Condition2(){
	}

	/**
	 * Get first value of this condition. The caller is responsible for casting that very value to the type used for the condition.
	 *
	 * @return The first value.
	 */
	public Comparable<?> first() {
		if (values.isEmpty())
			return null;
		else
			return values.get(0);
	}

	public List<Comparable<?>> getValues() {
		// Returns a shallow copy, so callers that add or remove entries change neither this
		// condition's values nor its mode.
		return (List<Comparable<?>>)((ArrayList<Comparable<?>>)values).clone();
	}

	public void setValue(final Comparable<?> value) {
		clearValues();
		addValue(value);
	}

	public void addValue(final Comparable<?> value) {
		values.add(value);
		// The mode follows the size after adding: the first value gives VALUE_SINGLE and a second
		// gives VALUE_MULTI; a null value still counts.
		valueMode = values.size() == 1 ? ValueMode.VALUE_SINGLE : ValueMode.VALUE_MULTI;
	}

	public void clearValues() {
		values.clear();
		valueMode = ValueMode.VALUE_NONE_EXPLICIT;
	}

	public ValueMode getValueMode() {
		return valueMode;
	}

	public abstract String encode();

	public boolean matchesKey(final ConditionKey<?> key) {
		return getKey().equals(key);
	}

	public abstract ConditionKey<I> getKey();

	public static boolean isConditionName(String query) {
		if (StringUtils.isBlank(query)) return false;
		else {
			// Trimming and lowercasing let mixed-case or padded input match the lowercase
			// prefixes, e.g. "  SYN_VARPARAM_2" is accepted.
			query = query.trim().toLowerCase();
			return query.indexOf(VarParamCondition.PREFIX) == 0 || query.indexOf(RestrictionCondition.PREFIX) == 0;
		}
	}

	public static Condition2<?> parse(final String query) {
		if (VarParamCondition.isVarParamName(query))
			return new VarParamCondition(query);
		else if (RestrictionCondition.isRestrictionName(query))
			return new RestrictionCondition(query);
		else
			return null;
	}

}
