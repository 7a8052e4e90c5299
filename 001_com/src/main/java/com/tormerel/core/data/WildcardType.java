package com.tormerel.core.data;

/**
 * The wildcards of a search pattern (LIKE); each SQL dialect has its own sign for them.
 */
public enum WildcardType {

	/** Any number of characters, also none ("%" in SQL). */
	ANY_CHARS,

	/** Exactly one character ("_" in SQL). */
	ONE_CHAR
}
