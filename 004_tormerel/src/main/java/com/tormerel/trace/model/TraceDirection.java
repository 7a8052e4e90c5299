package com.tormerel.trace.model;

/**
 * Where the flags and barriers of a trace session come from. NETTRACE marks a session built from a
 * nettrace run analysis request, whose junction flags are kept as upstream and edge flags as
 * downstream keys.
 */
public enum TraceDirection
{
	/**
	 * This is the only value, so every trace session is marked NETTRACE.
	 */
	NETTRACE
}
