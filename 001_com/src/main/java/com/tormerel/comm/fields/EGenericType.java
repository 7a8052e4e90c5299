package com.tormerel.comm.fields;

/**
 * The kinds of values of a field, independent of the source (database, ArcGIS service, WFS).
 */
public enum EGenericType {

	/** Text. */
	STRING,

	/** Whole numbers (integer, long, object ids). */
	NUMBER_FIXED,

	/** Numbers with decimals (float, double, decimal). */
	NUMBER_FLOATING,

	/** Dates and times. */
	DATE,

	/** Yes or no. */
	BOOLEAN,

	/** Binary data (blobs, raster, geometry). */
	BINARY;

	/** Whether the values are ordered, so that ranges (greater, between) make sense on them. */
	public boolean isComparable() {
		return this == STRING || this == NUMBER_FIXED || this == NUMBER_FLOATING || this == DATE;
	}

	/**
	 * The pattern that the client checks an entered value against (the same patterns as the edit
	 * fields use); null where any text goes or the display format gives the pattern (dates).
	 */
	public String getValidationExpression() {
		switch (this) {
			case NUMBER_FIXED:
				// Accepts "-12" or "7"; rejects "+12", "1.0" and the empty string.
				return "^[-]?\\d+$";
			case NUMBER_FLOATING:
				// Accepts "3", "3.", "3,5" and "-0.25", with either separator; rejects ".5"
				// because a leading digit is required.
				return "^[-]?\\d+[.,]?\\d*$";
			default:
				return null;
		}
	}
}
