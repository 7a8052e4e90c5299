/*
 * A condition keyed by the text after the restriction prefix. Encoding puts the lowercase prefix
 * back, and restrictions are ordered by that text.
 */
package com.tormerel.core.data.query.condition.b;

public class RestrictionCondition extends Condition2<String> {

	public static final String PREFIX = "syn_restriction_";

	private static final int PREFIX_LENGTH = PREFIX.length();

	private String restriction = null;

	/*package*/ RestrictionCondition(final String encoded) {
		super();
		// Cuts a fixed number of characters, so "SYN_RESTRICTION_abc" yields "abc" whatever the
		// case of the prefix.
		restriction = encoded.substring(PREFIX_LENGTH);
	}

	@Override
	public int compareTo(final Object o) {
		if (!(o instanceof RestrictionCondition))
			return -99;
		else
			return restriction.compareTo(((RestrictionCondition) o).restriction);
	}

	@Override
	public String encode() {
		return PREFIX + restriction;
	}

	static boolean isRestrictionName(String name) {
		return name.trim().toLowerCase().indexOf(PREFIX) == 0;
	}

	@Override
	public String toString() {
		return "PvpVarParam " + restriction;
	}

	@Override
	public ConditionKey<String> getKey() {
		// A new key is built on each call; keys match when their restriction texts are equal.
		return new ConditionKey<String>(restriction);
	}

	public String getRestriction() {
		return restriction;
	}

}
