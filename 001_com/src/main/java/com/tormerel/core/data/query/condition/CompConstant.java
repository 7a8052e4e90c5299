package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.sql.SqlDialect;

/**
 * A condition whose result is known without looking at the rows, optionally bound to the field
 * it was built for (e.g. a choice without values).
 */
public class CompConstant extends CompBase {

	/** Always true in every dialect. */
	private static final String TRUE_SQL = "1=1";
	/** Always false in every dialect. */
	private static final String FALSE_SQL = "1=0";

	private final boolean value;

	public CompConstant(final DataColumn field, final boolean value) {
		// A constant is never negated when built; only deepCopy carries a negation over.
		super(field, false);
		this.value = value;
	}

	public static CompConstant alwaysTrue() {
		return new CompConstant(null, true);
	}

	public static CompConstant alwaysFalse() {
		return new CompConstant(null, false);
	}

	public static CompConstant trueOn(final DataColumn field) {
		return new CompConstant(field, true);
	}

	public static CompConstant falseOn(final DataColumn field) {
		return new CompConstant(field, false);
	}

	/** The condition of a search on the field that can find nothing. */
	public static CompConstant noMatch(final DataColumn field) {
		return falseOn(field);
	}

	/** The result, with the negation applied. */
	public boolean getValue() {
		// Every result and the SQL text go through this method, so a negated constant acts as its
		// opposite.
		return negated ? !value : value;
	}

	@Override
	boolean matchesRaw(final Object actual) {
		return value;
	}

	@Override
	public Boolean evaluateConstant() {
		return getValue();
	}

	@Override
	public boolean isTautology() {
		return getValue();
	}

	@Override
	public Condition deepCopy() {
		final CompConstant copy = new CompConstant(field, value);
		copy.negated = negated;
		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}

	/** TRUE AND x is x, FALSE AND x is FALSE; TRUE OR x is TRUE, FALSE OR x is x. */
	@Override
	CompBase combineWith(final CompBase rhs, final BooleanConnective op) {
		final boolean result = getValue();
		if (op == BooleanConnective.AND) {
			// Returns this or rhs, never a new condition, e.g. TRUE AND (a=1) gives that same a=1
			// instance.
			return result ? rhs : this;
		}
		return result ? this : rhs;
	}

	@Override
	public String toString(final SqlDialect mode) {
		// The dialect and the field are not written; the text is the same everywhere.
		return getValue() ? TRUE_SQL : FALSE_SQL;
	}

	@Override
	public String toString() {
		return toString(SqlDialect.SQL92);
	}

	@Override
	public boolean equals(final Object obj) {
		// The result after negation is compared, not the stored value; hashCode uses the same
		// result.
		return super.equals(obj) && (getValue() == ((CompConstant) obj).getValue());
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + Boolean.hashCode(getValue());
	}
}
