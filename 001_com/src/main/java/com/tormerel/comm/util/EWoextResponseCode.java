package com.tormerel.comm.util;

/**
 * The message codes a WO_EXT response carries in its error id (Type_Error_Woext#getError_Id) below
 * the ERROR level: the code (its value) and what it tells.
 */
public enum EWoextResponseCode {

	/** The index plot has more pages selected than the plot may print at once. */
	PL1212("PL1212", "too many index plot pages selected"),
	/** The extract service has no export profiles (export types) for the request. */
	EX1302("EX1302", "no export profiles available");

	/**
	 * The code exactly as it appears in an error id; get compares an id against this value.
	 */
	private final String value;
	private final String message;

	EWoextResponseCode(final String value, final String message) {
		this.value = value;
		this.message = message;
	}

	public String getValue() {
		return value;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns the code of the passed error id, or null for an id that is no known code (or null).
	 */
	public static EWoextResponseCode get(final String errorId) {
		if (errorId == null) {
			return null;
		}
		for (final EWoextResponseCode code : values()) {
			// Matching ignores case and the whitespace around the id, so " pl1212" gives PL1212.
			// An id that matches no code falls through to null.
			if (code.value.equalsIgnoreCase(errorId.trim())) {
				return code;
			}
		}
		return null;
	}
}
