/*
 * A single shared fake column of floating-point numbers with a fixed id and caption key, reported
 * as not virtual.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.fields.EGenericType;

public class DistanceField extends FakeField
{
	/**
	 * The name is a compile-time constant, so INSTANCE, though created first, already sees its
	 * value.
	 */
	private static DistanceField INSTANCE = new DistanceField();
	private static final String DISTANCE_NAME = "SynerGIS_DK";

	private DistanceField()
	{
		super(DISTANCE_NAME, "RESULT.DISTANCE_COL.CAPTION", EGenericType.NUMBER_FLOATING);
	}


	public static DistanceField getInstance()
	{
		return INSTANCE;
	}


	@Override
	public boolean isVirtual()
	{
		return false;
	}

}
