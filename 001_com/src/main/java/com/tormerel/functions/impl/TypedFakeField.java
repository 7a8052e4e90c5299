/*
 * A fake field of any given data type that cannot be queried.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;

public class TypedFakeField extends FakeField
{

	public TypedFakeField(String id, String expression, EGenericType dataType)
	{
		super(id, expression, dataType);
	}


	/**
	 * Final, so subclasses cannot make it queryable.
	 */
	@Override
	public final boolean isQueryable()
	{
		return false;
	}
}
