/*
 * A single shared fake column of fixed-point numbers with a fixed id and caption key, reported as
 * not virtual.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;

public class NumberedField extends FakeField
{
	private static final String NUMBERED_NAME = "SynerGIS_SK";
	private static NumberedField INSTANCE = new NumberedField();

	private NumberedField()
	{
		super(NUMBERED_NAME, "RESULT.NUMBERED_COL.CAPTION", EGenericType.NUMBER_FIXED);
	}


	public static NumberedField getInstance()
	{
		return INSTANCE;
	}


	@Override
	public boolean isVirtual()
	{
		return false;
	}

}
