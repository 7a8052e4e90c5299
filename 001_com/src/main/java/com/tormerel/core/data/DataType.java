package com.tormerel.core.data;

import com.tormerel.comm.fields.EGenericType;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The types of database (JDBC) columns, each with the kind of its values.
 */
public enum DataType {

	CHAR(EGenericType.STRING),
	VARCHAR(EGenericType.STRING),
	CLOB(EGenericType.STRING),
	/** A globally unique identifier, held as text (SQL Server "uniqueidentifier"). */
	GUID(EGenericType.STRING),
	SMALLINT(EGenericType.NUMBER_FIXED),
	INTEGER(EGenericType.NUMBER_FIXED),
	BIGINT(EGenericType.NUMBER_FIXED),
	DECIMAL(EGenericType.NUMBER_FLOATING),
	FLOAT(EGenericType.NUMBER_FLOATING),
	DOUBLE(EGenericType.NUMBER_FLOATING),
	DATE(EGenericType.DATE),
	TIME(EGenericType.DATE),
	TIMESTAMP(EGenericType.DATE),
	BOOLEAN(EGenericType.BOOLEAN),
	BINARY(EGenericType.BINARY),
	BLOB(EGenericType.BINARY),
	/** Any type not listed, e.g. a spatial type; its values are not read as text or numbers. */
	OTHER(EGenericType.BINARY);

	private final EGenericType genericType;

	DataType(final EGenericType genericType) {
		this.genericType = genericType;
	}

	public EGenericType getGenericType() {
		return genericType;
	}

	/** The type of a column type of {@link java.sql.Types}. */
	public static DataType fromSqlType(final int sqlType) {
		switch (sqlType) {
		case Types.CHAR:
		case Types.NCHAR:
			return CHAR;
		case Types.VARCHAR:
		case Types.NVARCHAR:
		case Types.LONGVARCHAR:
		case Types.LONGNVARCHAR:
			return VARCHAR;
		case Types.CLOB:
		case Types.NCLOB:
			return CLOB;
		// TINYINT has no type of its own and is read as SMALLINT.
		case Types.TINYINT:
		case Types.SMALLINT:
			return SMALLINT;
		case Types.INTEGER:
			return INTEGER;
		case Types.BIGINT:
			return BIGINT;
		// NUMERIC joins DECIMAL and REAL joins FLOAT, so both are floating in kind.
		case Types.NUMERIC:
		case Types.DECIMAL:
			return DECIMAL;
		case Types.REAL:
		case Types.FLOAT:
			return FLOAT;
		case Types.DOUBLE:
			return DOUBLE;
		case Types.DATE:
			return DATE;
		case Types.TIME:
		case Types.TIME_WITH_TIMEZONE:
			return TIME;
		case Types.TIMESTAMP:
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return TIMESTAMP;
		// BIT is read as BOOLEAN.
		case Types.BIT:
		case Types.BOOLEAN:
			return BOOLEAN;
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return BINARY;
		case Types.BLOB:
			return BLOB;
		// Every other JDBC type becomes OTHER, whose kind is BINARY.
		default:
			return OTHER;
		}
	}

	/**
	 * A decimal without trailing zeros and without exponent in its text, e.g. 1.50 gives 1.5 and
	 * 1E+2 gives 100.
	 */
	public static BigDecimal normalize(final BigDecimal value) {
		if (value == null) {
			return null;
		}
		// Going through the plain text keeps the scale non-negative. 100.00 strips to 1E+2 (scale
		// -2) and becomes 100 (scale 0); 1.50 becomes 1.5.
		return new BigDecimal(value.stripTrailingZeros().toPlainString());
	}

	/**
	 * A value read from the database in the form used for comparing and displaying it: whole
	 * numbers as Long, other decimals without trailing zeros, texts of large objects as String;
	 * other values as they are.
	 */
	public static Object normalize(final Object value) {
		if (value instanceof BigDecimal) {
			final BigDecimal decimal = normalize((BigDecimal) value);
			// After normalize the scale is at least 0, so this holds only for whole numbers. For
			// example, 100.00 becomes Long 100.
			if (decimal.scale() <= 0) {
				try {
					// Beyond the long range it throws and the value stays a decimal.
					return decimal.longValueExact();
				} catch (final ArithmeticException e) {
					// too large for a long: stays a decimal
					return decimal;
				}
			}
			return decimal;
		}
		// Smaller integers are widened to Long, so an INTEGER 5 and a BIGINT 5 compare equal.
		if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			return ((Number) value).longValue();
		}
		if (value instanceof Clob) {
			final Clob clob = (Clob) value;
			try {
				// CLOB positions start at 1. The length is capped at Integer.MAX_VALUE because
				// getSubString takes an int.
				return clob.getSubString(1, (int) Math.min(Integer.MAX_VALUE, clob.length()));
			} catch (final SQLException e) {
				// The checked SQLException is rethrown unchecked, with the cause kept.
				throw new IllegalStateException("Cannot read the text of a CLOB value", e);
			}
		}
		return value;
	}
}
