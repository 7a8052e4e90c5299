/*
 * Wraps a one-element IGeoTransformation array; getTransformations returns it typed, and
 * getTransformation returns its only slot, which is null until filled.
 */
package com.tormerel.arrays;

import com.esri.arcgis.geometry.IGeoTransformation;

public final class GeoTransformationHolder extends SingleElementHolder
{
	public GeoTransformationHolder()
	{
		super(IGeoTransformation.class);
	}

	public final IGeoTransformation[] getTransformations()
	{
		return (IGeoTransformation[]) getArray();
	}

	public final IGeoTransformation getTransformation()
	{
		return (IGeoTransformation) getFirst();
	}
}
