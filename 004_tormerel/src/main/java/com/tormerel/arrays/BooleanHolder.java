/*
 * Wraps a one-element boolean array; getValue reads index 0, which stays false until something
 * writes it.
 */
package com.tormerel.arrays;

public final class BooleanHolder extends PrimitiveElementHolder
{
	public BooleanHolder()
	{
		super(boolean.class);
	}

	public final boolean[] getBooleans()
	{
		return (boolean[]) getArray();
	}

	public final boolean getValue()
	{
		return getBooleans()[0];
	}
}
