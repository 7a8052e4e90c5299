package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Condition when a value is ... (IN (choice)) or ... >= value1 AND ... &lt;= value2
 */
public class CompChoice extends CompBase{

	/** CompChoice list maximum chunk size (see {@link CompChoice#inCondition(DataColumn, Comparable[])}) */
	public static final int MAX_CHUNK_SIZE = 1000;

	/**
	 * Separator
	 */
	public static final String SEPARATOR = ",";

	/**
	 * Value.
	 */
	protected final List<Comparable> values;

	/**
	 * Type.
	 */
	protected final ValueMatchMode type;

	/**
	 * Returns a CHOICE condition. Lists longer than {@link #MAX_CHUNK_SIZE} are split
	 * into chunks, each one becoming its own IN list, combined by an OR expression.
	 *
	 * @param field the field to search
	 * @param strings array of values
	 * @return an appropriate condition
	 *
	 * @see CompChoice#MAX_CHUNK_SIZE
	 */
	public static Condition inCondition(final DataColumn field, final Comparable<?>[] strings) {
		// Lists longer than MAX_CHUNK_SIZE are split and OR-ed together. 2500 values give chunks
		// of 1000, 1000 and 500; exactly 1000 values stay a single IN.
		if (strings.length > MAX_CHUNK_SIZE) {
			final BooleanExpression ret = new BooleanExpression(BooleanConnective.OR, false);
			for (int i = 0; i < strings.length;) {
				final int end = Math.min(i + MAX_CHUNK_SIZE, strings.length);
				final Comparable<?>[] chunk = Arrays.copyOfRange(strings, i, end);
				ret.add(new CompChoice(field, ValueMatchMode.CHOICE, false, chunk));
				i = end;
			}
			return ret;
		} else {
			return new CompChoice(field, ValueMatchMode.CHOICE, false, strings);
		}
	}

	/**
	 * @param field the field to search
	 * @param type choice or range
	 * @param negated indicate whether or not to negate expression
	 * @param choicld appropriate value(s) for the type
	 */

	public CompChoice(final DataColumn field, final ValueMatchMode type, final boolean negated, final Comparable<?>... choicld) {
		super(field, negated);
		if (type == ValueMatchMode.CHOICE) {
			try {
				// Sorts the caller's array in place so duplicates sit together. Mixed types or
				// nulls make the sort fail; the order then stays as given and only adjacent
				// duplicates are dropped.
				Arrays.sort(choicld);
			} catch (ClassCastException | NullPointerException e) {
				Logs.UTIL.debug(e);
			}
			values = new ArrayList<>();
			// sorted, so duplicates follow each other; nulls are skipped
			Comparable<?> old = null;
			for (Comparable<?> value : choicld) {
				if ((value != null) && !(value.equals(old))) {
					values.add(value);
				}
				old = value;
			}
		} else {
			// A range keeps its values as given, nulls included. Rendering reads indexes 0 and 1.
			values = new ArrayList<>();
			for (Comparable<?> comparable : choicld) {
				values.add(comparable);
			}
		}

		this.type = type;
		// The literal check runs on the original array, so a null entry makes a text condition
		// non-literal.
		updateLiteral(choicld);
	}

	/**
	 * Returns the values.
	 * @return the values
	 */
	public List<Comparable> getValues() {
		return values;
	}


	@Override
	public Boolean evaluateConstant() {
		if (type == ValueMatchMode.CHOICE && values.isEmpty()) {
			return negated; // an empty choice never matches
		} else {
			return super.evaluateConstant();
		}
	}


	@Override
	public String toString(final SqlDialect mode) {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString(mode));

		if (ValueMatchMode.RANGE.equals(type)) {

			// These dialects get two one-sided comparisons ANDed, with negation moved onto the
			// expression. The text already in sb is discarded, because each comparison renders the
			// field itself.
			if ((mode == SqlDialect.SHAPEFILE) || (mode == SqlDialect.ARCMAP_SQLSERVER) || (mode == SqlDialect.ARCMAP_ORACLE)) {
				// does not understand BETWEEN, construct
				BooleanExpression b = new BooleanExpression(BooleanConnective.AND, negated);
				b.add(new CompOneParam(field, ComparisonOperator.GREATER_EQUAL, false, values.get(0)));
				b.add(new CompOneParam(field, ComparisonOperator.SMALLER_EQUAL, false, values.get(1)));
				return b.toString(mode);
			} else {
				// BETWEEN needs at least two values; fewer throws IndexOutOfBoundsException.
				sb.append("BETWEEN ");
				sb.append(formatValue(values.get(0), mode));
				sb.append(" AND ");
				sb.append(formatValue(values.get(1), mode));
			}
		} else {
			List<String> args = new ArrayList<>();
			for (Comparable<?> what : values) {
				final String arg = formatValue(what, mode);
				// Placeholders with no value format to null and are left out. Values 1, an empty
				// hole, and 3 give "IN ( 1,3 )".
				if (arg != null) {
					args.add(arg);
				}
			}
			if (!args.isEmpty()) {
				StringBuilder line = new StringBuilder("IN ( ");
				String sep = "";

				for (String string : args) {
					line.append(sep);
					line.append(string);
					sep = SEPARATOR;
				}

				line.append(" )");

				sb.append(line.toString());
			} else {
				// empty IN renders as a constant false condition, negated if required
				final CompConstant constant = CompConstant.falseOn(getField());
				if (negated) {
					constant.negate();
				}
				return constant.toString(mode);
			}
		}
		return sb.toString();
	}

	/**
	 * Answers true if the condition is of the given type.
	 *
	 * @param rt choice or range
	 * @return false, if other
	 */
	public boolean isType(final ValueMatchMode rt) {
		return (type == rt);
	}

	@Override
	CompBase combineWith(final CompBase rhs, final BooleanConnective op) {
		// Only constants, null checks and one-value comparisons combine. They do the work with
		// this as their right-hand side.
		if (!(rhs instanceof CompConstant) && !(rhs instanceof CompNull) && !(rhs instanceof CompOneParam)) {
			return null;
		}
		return rhs.combineWith(this, op);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || (getClass() != obj.getClass())) {
			return false;
		}
		CompChoice other = (CompChoice) obj;
		if (!type.equals(other.type)) {
			return false;
		}
		if (!values.equals(other.values)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + type.hashCode();
		result = (prime * result) + values.hashCode();
		return result;
	}

	/**
	 * @see CompBase#matchesRaw(Object)
	 */
	@Override
	boolean matchesRaw(final Object value) {

		// A null never matches the raw test, so a negated choice matches null.
		if (value == null) {
			return false;
		}

		return type.matches((Comparable<?>) value, values);
	}

	/**
	 * Returns a copy of this condition.
	 *
	 * @return a {@link CompChoice}
	 */
	public CompChoice copy() {
		// Re-runs the constructor, so sorting, duplicate removal and the literal check are
		// repeated on the current values.
		return new CompChoice(field, type, negated, values.toArray(new Comparable<?>[values.size()]));
	}

	/**
	 * Renders the condition in SQL92 syntax.
	 */
	@Override
	public String toString() {
		// Unlike CompBase, renders instead of failing.
		return toString(SqlDialect.SQL92);
	}

	@Override
	public Condition deepCopy() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

}
