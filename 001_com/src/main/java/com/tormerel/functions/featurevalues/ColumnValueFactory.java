/*
 * Converts a raw attribute value into the column value that matches the field's generic type:
 * fixed numbers become Long, floating numbers Double, strings String. The raw value's class
 * decides whether a number carries over, so an incompatible raw class yields a column value
 * holding null, while an unknown generic type throws.
 */
package com.tormerel.functions.featurevalues;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;

import java.util.Optional;

public class ColumnValueFactory {
	
	public static ColumnValue createColumnValue(RawValue rawValue, AbstractRestField field) {
		EGenericType genericType = field.getGenericType();
		ColumnValue result;
		switch (genericType) {
		case NUMBER_FIXED: {
			result = toLongColumn(rawValue);
			break;
		}
		case NUMBER_FLOATING: {
			result = toDoubleColumn(rawValue);
			break;
		}
		case STRING: {
			result = toStringColumn(rawValue);
			break;
		}
		default:
			throw ThrowableUtil.create("Unsupported generic type: " + genericType);
		}
		return result;
	}

	private static ColumnValue toLongColumn(RawValue rawValue) {
		Optional<Long> value = Optional.empty();
		// Only integer raw values carry over, so a double raw value under a fixed-number field
		// gives a Long column holding null.
		if (rawValue instanceof IntegerRawValue) {
			value = toOptionalLong(((IntegerRawValue) rawValue).getIntegerValue());
		}
		return new LongColumnValue(value.orElse(null));
	}

	private static ColumnValue toDoubleColumn(RawValue rawValue) {
		Optional<Double> value = Optional.empty();
		// Doubles pass through and integers are widened, so 7 becomes 7.0; any other raw class
		// yields null.
		if (rawValue instanceof DoubleRawValue) {
			value = Optional.ofNullable(((DoubleRawValue) rawValue).getDoubleValue());
		} else if (rawValue instanceof IntegerRawValue) {
			value = toOptionalDouble(((IntegerRawValue) rawValue).getIntegerValue());
		}
		return new DoubleColumnValue(value.orElse(null));
	}

	protected static StringColumnValue toStringColumn(RawValue rawValue) {
		// Any raw content is rendered with String.valueOf, so Integer 42 becomes "42"; a null
		// content stays null.
		String value = Optional.ofNullable(rawValue.getRawValue()).map(String::valueOf).orElse(null);
		return new StringColumnValue(value);
	}

	private static Optional<Long> toOptionalLong(Number value) {
		return Optional.ofNullable(value).map(Number::longValue).map(Long::valueOf);
	}

	private static Optional<Double> toOptionalDouble(Number value) {
		return Optional.ofNullable(value).map(Number::doubleValue).map(Double::valueOf);
	}
}
