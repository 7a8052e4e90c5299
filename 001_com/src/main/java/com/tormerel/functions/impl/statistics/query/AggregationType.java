package com.tormerel.functions.impl.statistics.query;

import com.tormerel.comm.fields.EGenericType;

import java.util.Collection;
import java.util.HashSet;

/**
 * Aggregation of the values of a column within one group of rows. COUNT counts the rows with a
 * value, COUNT_DISTINCT the different values; the others need numeric values (non-numeric values
 * are skipped).
 */
public enum AggregationType {
	COUNT(EGenericType.NUMBER_FIXED),
	COUNT_DISTINCT(EGenericType.NUMBER_FIXED),
	SUM(EGenericType.NUMBER_FLOATING),
	AVG(EGenericType.NUMBER_FLOATING),
	MIN(EGenericType.NUMBER_FLOATING),
	MAX(EGenericType.NUMBER_FLOATING);

	private final EGenericType resultType;

	AggregationType(final EGenericType resultType) {
		this.resultType = resultType;
	}

	/**
	 * @return the type of the aggregated value: whole numbers for the counts (Integer), floating
	 *         numbers (Float) for the others
	 */
	public EGenericType getResultType() {
		return resultType;
	}

	/**
	 * Aggregates the values of one group; null values are ignored.
	 *
	 * @return an Integer for the counts, a Float for the others, or null when no numeric value is
	 *         there to aggregate
	 */
	public Object aggregate(final Collection<?> values) {
		switch (this) {
		case COUNT:
			// COUNT counts non-null values of any type, numeric or not.
			int count = 0;
			for (final Object value : values) {
				if (value != null) {
					count++;
				}
			}
			return Integer.valueOf(count);
		case COUNT_DISTINCT:
			// Distinctness follows equals, so Integer 1 and Long 1 count as two values.
			final HashSet<Object> distinct = new HashSet<>(values);
			distinct.remove(null);
			return Integer.valueOf(distinct.size());
		default:
			return aggregateNumbers(values);
		}
	}

	private Float aggregateNumbers(final Collection<?> values) {
		double result = 0;
		int count = 0;
		for (final Object value : values) {
			// Nulls and non-numeric values are skipped and do not count towards AVG.
			if (!(value instanceof Number)) {
				continue;
			}
			final double number = ((Number) value).doubleValue();
			// The first number seeds the result, so MIN and MAX never start from an artificial 0.
			if (count == 0) {
				result = number;
			} else if (this == MIN) {
				result = Math.min(result, number);
			} else if (this == MAX) {
				result = Math.max(result, number);
			} else {
				// SUM and AVG both add up; AVG divides afterwards.
				result += number;
			}
			count++;
		}
		// Null rather than 0 when the group has no numeric value.
		if (count == 0) {
			return null;
		}
		if (this == AVG) {
			// E.g. 2, 4 and 9 give 15 / 3 = 5.
			result = result / count;
		}
		// Narrowing to float keeps about 7 digits, e.g. 16777217 becomes 16777216.
		return Float.valueOf((float) result);
	}
}
