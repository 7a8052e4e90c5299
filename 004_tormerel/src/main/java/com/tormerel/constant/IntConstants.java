package com.tormerel.constant;

/**
 * Integer constants together with the list of their values.
 */
public final class IntConstants {

	public static final int FIRST = 1;
	
	public static final int SECOND = 2;
	
	/**
	 * These are the constants in ascending order.
	 */
	private static final int[] VALUES = new int[] {
			FIRST,
			SECOND
	};
	
}
