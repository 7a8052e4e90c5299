/*
 * Wraps a one-element int array; getValue reads index 0, which starts at 0.
 */
package com.tormerel.arrays;

public final class IntHolder extends PrimitiveElementHolder
{
	public IntHolder()
	{
		super(int.class);
	}

	public final int[] getInts()
	{
		return (int[]) getArray();
	}

	public final int getValue()
	{
		return getInts()[0];
	}
}
