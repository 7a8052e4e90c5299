package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.LogicalOperator;
import com.tormerel.core.data.query.sql.IdentifierFormatter;
import com.tormerel.core.data.query.sql.SqlDialect;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Compares the bits of an integer field with a mask: (field &amp; mask) = value, (field | mask) = value
 * or (field ^ mask) = value. Oracle has no bit operators; there the AND is written BITAND(field, mask).
 */
public class CompBitwise extends CompBase {

	private final LogicalOperator operator;

	private final long mask;

	private final long value;

	public CompBitwise(final DataColumn field, final LogicalOperator operator, final boolean negated, final long mask, final long value) {
		super(field, negated);
		this.operator = Objects.requireNonNull(operator, "operator");
		this.mask = mask;
		this.value = value;
	}

	public LogicalOperator getOperator() {
		return operator;
	}

	/** The value that the field combined with the mask must give. */
	public long getValue() {
		return value;
	}

	/** A missing value, or one that is no integer, matches nothing. */
	@Override
	boolean matchesRaw(final Object actual) {
		if (actual == null) {
			return false;
		}
		final long bits;
		try {
			// Numbers are cut to a long, e.g. 12.7 gives 12. Text is trimmed and must be an exact
			// integer within long, so "12.5" or "1e30" matches nothing.
			bits = (actual instanceof Number) ? ((Number) actual).longValue() : new BigDecimal(actual.toString().trim()).longValueExact();
		} catch (final NumberFormatException | ArithmeticException e) {
			return false;
		}
		return apply(bits) == value;
	}

	private long apply(final long bits) {
		switch (operator) {
		case OR:
			return bits | mask;
		case XOR:
			return bits ^ mask;
		case AND:
		// AND is also the fallback for any other operator value.
		default:
			return bits & mask;
		}
	}

	@Override
	public Condition deepCopy() {
		return new CompBitwise(field, operator, negated, mask, value);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return deepCopy();
	}

	/** Two bit comparisons are not merged. */
	@Override
	CompBase combineWith(final CompBase rhs, final BooleanConnective op) {
		// Returning null leaves both comparisons as they are.
		return null;
	}

	@Override
	public String toString(final SqlDialect mode) {
		final SqlDialect dialect = (mode == null) ? SqlDialect.SQL92 : mode;
		final CharSequence column = new IdentifierFormatter(getField(), dialect).format();
		// The NOT is written here itself, not taken from the base class's text.
		final StringBuilder sb = new StringBuilder(negated ? "NOT " : "");
		// Only the AND has a function form for Oracle. OR and XOR are written with the operator in
		// every dialect.
		if (isOracle(dialect) && operator == LogicalOperator.AND) {
			sb.append("BITAND(").append(column).append(", ").append(mask).append(')');
		} else {
			sb.append('(').append(column).append(' ').append(operator).append(' ').append(mask).append(')');
		}
		// The dialect's equals sign is trimmed, so exactly one space stands on each side of it.
		return sb.append(' ').append(dialect.getEqualsOperator().trim()).append(' ').append(value).toString();
	}

	private static boolean isOracle(final SqlDialect dialect) {
		return dialect == SqlDialect.ORACLE || dialect == SqlDialect.ARCMAP_ORACLE;
	}

	@Override
	public String toString() {
		return toString(SqlDialect.SQL92);
	}

	@Override
	public boolean equals(final Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		final CompBitwise other = (CompBitwise) obj;
		return (operator == other.operator) && (mask == other.mask) && (value == other.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), operator, mask, value);
	}
}
