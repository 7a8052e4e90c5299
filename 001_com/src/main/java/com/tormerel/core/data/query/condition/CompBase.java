package com.tormerel.core.data.query.condition;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.query.ComparableList;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.condition.b.Condition2;
import com.tormerel.core.data.query.condition.b.ValueMode;
import com.tormerel.core.data.query.sql.IdentifierFormatter;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.LookupColumn;
import com.tormerel.functions.lookup.ConfigLookup;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Base class for {@link Condition} that operate on a single field.
 *
 * @see {@link Condition}
 */

public abstract class CompBase extends Condition {


	public static final String MALFORMED_VALUE_PREFIX = "The SQL value of ";
	protected DataColumn field;
	private boolean literal;

	/**
	 * @param field the field the condition applies to
	 * @param negated whether the condition is negated
	 */
	public CompBase(final DataColumn field, final boolean negated) {
		super(negated);
		this.field = field;
		propagateNegation(false);
	}

	/**
	 * @see com.tormerel.core.data.query.condition.Condition#evaluate(com.tormerel.core.data.DataRow)
	 */
	@Override
	public final boolean evaluate(final DataRow row) {
		return matchesValue(row.getValue(field));
	}


	/**
	 * Marks a text condition as literal if none of the given values contains letters.
	 */
	protected void updateLiteral(final Object... values) {

		if ((values == null) || (values.length == 0)) {
			return; // nothing to check
		}

		if (field.getType() != EGenericType.STRING) {
			return; // only text fields
		}

		for (Object val : values) {
			if (hasLetters(String.valueOf(val))) {
				propagateNegation(false);
				return;
			}
		}

		propagateNegation(true);
	}

	/**
	 * Checks if a string has any degree of upper/lower case
	 *
	 * @param string The string to check
	 * @return {@code true} if there's some upper or lower case, {@code false} otherwise
	 */
	private static boolean hasLetters(final String string) {
		return !(string.toLowerCase().equals(string.toUpperCase()));
	}

	@Override
	public void reset() {
		propagateNegation(true);
	}

	@Override
	public void propagateNegation(final boolean depth) {
		this.literal = depth;
	}

	public boolean getLiteral() {
		return literal;
	}

	/**
	 * Implements the evaluation of a condition value against the raw value of this
	 * condition. Will be negated if {@link Condition#negated} == {@code true}
	 *
	 * @param value the raw value to evaluate against the encoded value of this condition
	 * @return true, if the raw value matches the condition value;
	 *  it gets negated if {@link Condition#negated} == {@code true}
	 */
	public final boolean matchesValue(final Object value) {
		if (value instanceof ComparableList<?>) {
			for (final Comparable<?> k : (ComparableList<?>) value) {
				if (matchesValue(k)) {
					return true;
				}
			}
			return false;
		} else {
			if (value instanceof Condition2<?>) {
				return matchesRaw(((Condition2<?>) value).first()) != negated;
			} else {
				if (!negated) {
					return matchesRaw(value);
				} else {
					return !matchesRaw(value);
				}
			}
		}
	}

	/**
	 * @return result of the evaluation, regardless on this condition's negation property
	 */
	abstract boolean matchesRaw(Object actual);

	@Override
	public List<DataColumn> getFieldReferences() {
		final List<DataColumn> ret = new ArrayList<>();
		if (field != null) {
			ret.add(field);
		}
		return ret;
	}

	@Override
	public Condition restrictToField(final DataColumn fieldId) {
		if (field == null) {
			return null;
		}
		if (fieldId == null) {
			return null;
		}
		if (fieldId.getName().equalsIgnoreCase(field.getName())) {
			return this;
		} else {
			return null;
		}
	}

	@Override
	public void clearValues() {
		// a lookup field is replaced by its lookup column
		final CodedValueDomain domain = field.getDomain();
		if (domain instanceof ConfigLookup) {
			field = domain.getLookupColumn();
		}

	}

	@Override
	public boolean usesField(final DataColumn col) {
		return ((field != null) && field.equals(col));
	}

	/**
	 * Returns the descriptor of the field on which this condition is applied.
	 * @return a {@link DataColumn}
	 */
	public DataColumn getField() {
		return field;
	}

	/**
	 * Sets the field wrapped by this condition.
	 * @param field field to set
	 */
	public void setField(final DataColumn field) {
		this.field = field;
	}

	/**
	 * Returns a textual representation of the comparison: the rendered field, wrapped
	 * depending on the dialect, followed by the dialect's separator.
	 *
	 * @see com.tormerel.core.data.query.condition.Condition#toString(com.tormerel.core.data.query.sql.SqlDialect)
	 */
	@Override
	public String toString(final SqlDialect mode) {
		String end = "";
		if (mode != null) {
			end = mode.getSeparatorBefore();
		}
		return new StringBuffer(super.toString(mode)).append(renderField(mode)).append(end).toString();
	}

	private CharSequence renderField(final SqlDialect mode) {
		return quoteIfText(new IdentifierFormatter(getField(), mode).format(), mode);
	}

	/**
	 * Do not use; call {@link #toString(SqlDialect)} instead.
	 *
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		assert false : "call toString(ESqlSyntax) instead";
		return "";
	}

	/**
	 * Combines this condition with another one.
	 *
	 * @param rhs object to operate with.
	 * @param op on of AND or OR
	 * @return a {@code Condition}, or null if they cannot be combined
	 */
	abstract CompBase combineWith(CompBase rhs, BooleanConnective op);

	public static final String TEST_VALUE = "syn_test_value";

	/**
	 * Formats the value(s) of a parameter placeholder in the given dialect.
	 *
	 * @return the formatted value, or null if the placeholder holds no value
	 */
	final String formatOperand(final Condition2<?> condition, final SqlDialect mode) {
		final ValueMode valueMode = condition.getValueMode();
		if (!valueMode.isExplicit()) {

			final String encoded = condition.encode();

			if ((field.getType() != EGenericType.STRING) && (field.getType() != EGenericType.DATE)) {
				return encoded; // nothing to do
			} else {
				// need to be a string
				StringBuffer valBuff = new StringBuffer(mode.quoteLiteral(encoded));
				final String concatenable = encoded.replaceAll(mode.getQuote(), mode.getQuote() + mode.getQuote());
				valBuff = valBuff.append(concatenable).append(mode.getQuote());
				return quoteIfText(valBuff, mode).toString();
			}
		} else if (valueMode.isValuePresent()) {

			final StringBuilder val = new StringBuilder();

			for (final Comparable value : condition.getValues()) {
				val.append(formatValue(value, mode)).append(",");
			}
			if (val.length() > 0) {
				val.deleteCharAt(val.length() - 1);
			}
			return val.toString();
		}
		return null; // no value present
	}

	/**
	 * @param value the value to be checked
	 */
	public void checkValue(final String value) {
		final String test = formatValue(value, null);
		if (Logs.UTIL.isTraceEnabled()) {
			Logs.UTIL.trace("Value '" + test + "' valid for the field " + getField().toString());
		}

	}

	/**
	 * Formats a value as a string in a given SQL dialect.
	 *
	 * @param value value to format.
	 * @param mode SQL dialect.
	 * @return formatted value.
	 */
	final String formatValue(final Object value, SqlDialect mode) {

		try {
			mode = mode == null ? SqlDialect.SQL92 : mode;
			if (value instanceof Condition2) {
				return formatOperand((Condition2) value, mode);
			}

			EGenericType type = field.getType();

			if (field instanceof LookupColumn) {
				type = ((LookupColumn) field).getWrappedColumn().getType(); // use the type of the wrapped column
			}

			if (type == null) {
				return formatDouble(value);
			}

			switch (type) {
			case STRING:
				 return new SqlValueFormatter(mode).setColumn(this).format(value);
			case DATE:
				return formatString(value, mode);
			case NUMBER_FIXED:
				return formatNumber(value);
			default:
				return formatDouble(value);
			}
		} catch (final NumberFormatException e) {
			throw new UncheckedException(MALFORMED_VALUE_PREFIX + field.toString() + " is malformed: " + value.toString(), e,
					CLIENT_ERROR_CODE.INVALID_NUMBER, field.getName());
		}
	}

	/**
	 *	Formats a text or date value as an SQL literal
	 */
	protected String formatString(final Object valueIn, final SqlDialect mode) {
		Objects.requireNonNull(valueIn, "Value was null");
		Objects.requireNonNull(mode, "Syntax was null");
		if (valueIn instanceof String) {
			if (((String) valueIn).matches("CONVERT\\(\\w+,\\s*'[\\d :./-]*'(,\\s*\\d+)?\\)"))
			{ // Skip sql issue with convert function (case date): a date already in the CONVERT form
				return (String) valueIn;
			}
			StringBuffer valBuff = new StringBuffer(mode.quoteLiteral((String) valueIn));
			String concatenable = ((String) valueIn).replaceAll(mode.getQuote(), mode.getQuote() + mode.getQuote());
			valBuff = valBuff.append(concatenable).append(mode.getQuote());
			return quoteIfText(valBuff, mode).toString();
		} else if ((valueIn instanceof Date) && mode.usesRawLiterals()) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			formatter.setTimeZone(DateUtil.UTC);
			return mode.formatValue(formatter.format((Date) valueIn));
		}
		return mode.formatValue(valueIn.toString());
	}

	private String formatNumber(final Object value) {

		final Long longVal = NumberParser.parseLong(value.toString());
		if (longVal == null) {
			throw new UncheckedException(MALFORMED_VALUE_PREFIX + field.toString() + " is malformed: " + value.toString(), null,
					CLIENT_ERROR_CODE.INVALID_NUMBER, field.getName());
		}
		else {
			return longVal.toString();
		}
	}

	private static String formatDouble(final Object value) {
		String ret = Double.valueOf(value.toString().trim()).toString();
		if (ret.matches(".*[eE].*")) {
			ret = new BigDecimal(ret).toPlainString();
		}
		return ret;
	}

	@Override
	public boolean isTautology() {
		return false;
	}

	/**
	 * Answers true if the condition is temporal
	 * @return false if not
	 */
	public boolean isDate() {
		return ((field != null) && (field.getType() == EGenericType.DATE));
	}

	/**
	 * Wraps a text value with a function of the SQL dialect, unless the condition is literal
	 * or the field is virtual.
	 * @param key the text to wrap
	 * @param mode the SQL dialect
	 */
	public CharSequence quoteIfText(final CharSequence key, final SqlDialect mode) {
		if (field.getType() == EGenericType.STRING) {
			if (!literal && !field.isVirtual() && (mode != null)) {
				return mode.wrapFunction(key);
			}
		}
		return key;
	}

	@Override
	public int hashCode() {
		final int prime = 31;

		int result = 1;
		result = (prime * result) + ((field == null) ? 0 : field.hashCode());
		return result;
	}

	public int safeLength(final String string) {
		return (string != null) ? string.length() : 0;
	}

}
