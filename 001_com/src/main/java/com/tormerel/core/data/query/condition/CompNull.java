package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.sql.SqlDialect;

/**
 * Tests whether a field has no value (IS NULL), or, negated, has one.
 */
public class CompNull extends CompBase {

	public CompNull(final DataColumn field, final boolean negated) {
		super(field, negated);
	}

	/** field IS NULL */
	public static CompNull nullOn(final DataColumn field) {
		return new CompNull(field, false);
	}

	/** NOT field IS NULL */
	public static CompNull notNullOn(final DataColumn field) {
		return new CompNull(field, true);
	}

	@Override
	boolean matchesRaw(final Object actual) {
		// Only a null value counts as missing.
		return actual == null;
	}

	@Override
	public Condition deepCopy() {
		return new CompNull(field, negated);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}

	@Override
	CompBase combineWith(final CompBase rhs, final BooleanConnective op) {
		// Only an equal null test merges, giving one of the two. Any other pair stays unmerged.
		if (equals(rhs)) {
			return this;
		}
		return null;
	}

	@Override
	public String toString(final SqlDialect mode) {
		final SqlDialect dialect = (mode == null) ? SqlDialect.SQL92 : mode;
		// The dialect falls back to SQL92 when none is given, also for the text of the base class.
		return super.toString(dialect) + "IS NULL";
	}

	@Override
	public String toString() {
		return toString(SqlDialect.SQL92);
	}
}
