package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.sql.SqlDialect;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Compares a field with one value: field = value, field &lt; value, ...
 */
public class CompOneParam extends CompBase {

	private final ComparisonOperator operator;

	private final Comparable<?> value;

	public CompOneParam(final DataColumn field, final ComparisonOperator operator, final boolean negated, final Comparable<?> value) {
		super(field, negated);
		this.operator = Objects.requireNonNull(operator, "operator");
		// The value may be null; such a condition then matches no row in memory.
		this.value = value;
		updateLiteral(value);
	}

	/** The value compared with. */
	public Comparable<?> getValue() {
		return value;
	}

	public ComparisonOperator getOperator() {
		return operator;
	}

	public boolean hasOperator(final ComparisonOperator op) {
		return operator == op;
	}

	public CompOneParam copy() {
		return new CompOneParam(field, operator, negated, value);
	}

	@Override
	public Condition deepCopy() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * Like SQL, a missing value on either side matches nothing. Numbers compare by their value,
	 * values of unrelated types by their text.
	 */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	boolean matchesRaw(final Object actual) {
		final Comparable<?> expected = getValue();
		// A null on either side gives false for every operator, NOT_EQUAL included, as a
		// comparison with NULL does in SQL.
		if ((actual == null) || (expected == null)) {
			return false;
		}
		final Comparable left;
		final Comparable right;
		// Going through the text lets different number types compare: Integer 2 and Double 2.0
		// become the decimals 2 and 2.0.
		if ((actual instanceof Number) && (expected instanceof Number)) {
			left = new BigDecimal(actual.toString());
			right = new BigDecimal(expected.toString());
		} else if ((actual instanceof Number) && isNumber(expected.toString())) {
			left = new BigDecimal(actual.toString());
			right = new BigDecimal(expected.toString().trim());
		} else if ((actual instanceof Comparable) && expected.getClass().isInstance(actual)
				&& (getLiteral() || !(actual instanceof String))) {
			left = (Comparable) actual;
			right = expected;
		} else {
			// Uppercasing both sides when not literal makes "wien" equal "Wien".
			left = getLiteral() ? actual.toString() : actual.toString().toUpperCase();
			right = getLiteral() ? expected.toString() : expected.toString().toUpperCase();
		}
		// compareTo ignores the scale, so 2 and 2.00 are equal here, where BigDecimal.equals would
		// tell them apart.
		if ((left instanceof BigDecimal) && (operator == ComparisonOperator.EQUAL || operator == ComparisonOperator.NOT_EQUAL)) {
			final boolean equal = ((BigDecimal) left).compareTo((BigDecimal) right) == 0;
			return (operator == ComparisonOperator.EQUAL) == equal;
		}
		// NOT_EQUAL is the inverse of EQUAL on the same converted values.
		if (operator == ComparisonOperator.NOT_EQUAL) {
			return !ComparisonOperator.EQUAL.compare(left, right);
		}
		return operator.compare(left, right);
	}

	private static boolean isNumber(final String text) {
		try {
			new BigDecimal(text.trim());
			return true;
		} catch (final NumberFormatException e) {
			return false;
		}
	}

	/** Two comparisons are merged by the simplification of the expression, not here. */
	@Override
	CompBase combineWith(final CompBase rhs, final BooleanConnective op) {
		return null;
	}

	@Override
	public String toString(final SqlDialect mode) {
		// A null dialect renders as SQL92.
		final SqlDialect dialect = (mode == null) ? SqlDialect.SQL92 : mode;
		final String symbol = (operator == ComparisonOperator.EQUAL) ? dialect.getEqualsOperator() : operator.getSymbol();
		return new StringBuilder(super.toString(dialect)).append(symbol).append(dialect.getSeparatorAfter())
				.append(formatValue(value, dialect)).toString();
	}

	@Override
	public String toString() {
		return toString(SqlDialect.SQL92);
	}

	@Override
	public boolean equals(final Object obj) {
		// super.equals returns false for another class, so the cast below cannot fail.
		if (!super.equals(obj)) {
			return false;
		}
		final CompOneParam other = (CompOneParam) obj;
		return (operator == other.operator) && Objects.equals(value, other.value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), operator, value);
	}
}
