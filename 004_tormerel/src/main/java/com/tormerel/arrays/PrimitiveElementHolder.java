/*
 * Base shared by the int and boolean holders; passes the element type straight to
 * SingleElementHolder.
 */
package com.tormerel.arrays;

public abstract class PrimitiveElementHolder extends SingleElementHolder
{

	public PrimitiveElementHolder(final Class elementType)
	{
		super(elementType);
	}

}
