/*
 * Allocates, through reflection, a one-element array of the given element type. Subclasses cast
 * the raw array from getArray to their typed form, and getFirst reads slot 0, boxing primitive
 * values.
 */
package com.tormerel.arrays;

import java.lang.reflect.Array;

public abstract class SingleElementHolder
{

	private final Class elementType;
	private Object array;

	public SingleElementHolder(final Class elementType)
	{
		this.elementType = elementType;
		this.array = Array.newInstance(elementType, 1);
	}

	protected final Object getArray()
	{
		return this.array;
	}

	public final Object[] getValues()
	{
		return (Object[]) this.array;
	}

	public final Object getFirst()
	{
		return Array.get(this.array, 0);
	}

}
