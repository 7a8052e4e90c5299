/*
 * Kinds of network operation; toString prints each one's description instead of the constant name.
 */
package com.tormerel.trace.model;

public enum NetworkOperation
{
	FIND_CONNECTED("Finding connected features"),
	FIND_DISCONNECTED("Finding connected features"),
	TRACE_DOWNSTREAM("Trace downstream"),
	TRACE_UPSTREAM("Trace upstream");

	private final String description;

	private NetworkOperation(final String description)
	{
		this.description = description;
	}

	@Override
	public final String toString()
	{
		return this.description;
	}
}
