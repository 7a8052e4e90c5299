/*
 * A condition keyed by an integer parameter index parsed from the text after the var-param prefix.
 * Var-params are ordered by that index, and encoding writes the prefix back with the number.
 */
package com.tormerel.core.data.query.condition.b;

public class VarParamCondition extends Condition2<Integer> {

	public static final String PREFIX = "syn_varparam_";

	private static final int PREFIX_LENGTH = PREFIX.length();

	private int paramIndex;

	public VarParamCondition(final String encoded) {
		super();
		// A non-numeric suffix such as "syn_varparam_x" makes parseInt throw
		// NumberFormatException; "syn_varparam_07" becomes 7 and encodes again as
		// "syn_varparam_7".
		paramIndex = Integer.parseInt(encoded.substring(PREFIX_LENGTH));
	}

	@Override
	public int compareTo(final Object o) {
		if (!(o instanceof VarParamCondition))
			return -99;
		else
			return paramIndex - ((VarParamCondition) o).paramIndex;
	}

	@Override
	public String encode() {
		return PREFIX + paramIndex;
	}

	static boolean isVarParamName(final String name) {
		return name.trim().toLowerCase().indexOf(PREFIX) == 0;
	}

	@Override
	public String toString() {
		return "VarParam <param" + paramIndex + ">";
	}

	@Override
	public ConditionKey<Integer> getKey() {
		return new ConditionKey<Integer>(paramIndex);
	}

}
