/*
 * Four ways to decide whether two map extents show the same view, each constant supplying its own
 * matches rule. The center, rotation and scale checks compare the centers of the two extents
 * within a tolerance. The dimension check requires exactly equal width and height.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.region.MapExtent;

enum DisplayComparison
{
	DISPLAY_CENTER
	{
		@Override
		boolean matches(final MapExtent aFirst, final MapExtent aSecond, DisplayManager aCtx)
		{
			// The center tolerance comes from DisplayManager, while rotation and scale use a fixed
			// tolerance of 0.00001.
			return Center.compareCoords(centerOf(aFirst), centerOf(aSecond), DisplayManager.getEpsilon());
		}
	},
	DISPLAY_ROTATION
	{
		@Override
		boolean matches(final MapExtent aFirst, final MapExtent aSecond, DisplayManager aCtx)
		{
			return Center.compareRotation(centerOf(aFirst), centerOf(aSecond), 0.00001d);
		}
	},
	DISPLAY_SCALE
	{
		@Override
		boolean matches(final MapExtent aFirst, final MapExtent aSecond, DisplayManager aCtx)
		{
			return Center.compareScale(centerOf(aFirst), centerOf(aSecond), 0.00001d);
		}
	},
	DISPLAY_DIMENSION
	{
		@Override
		boolean matches(final MapExtent aFirst, final MapExtent aSecond, DisplayManager aCtx)
		{
			return aFirst.getWidth2() == aSecond.getWidth2() && aFirst.getHeight2() == aSecond.getHeight2();
		}
	};

	abstract boolean matches(MapExtent aFirst, MapExtent aSecond, DisplayManager aCtx);

	/**
	 * A null extent yields a null center, so null reaches the comparisons instead of failing here.
	 */
	static Center centerOf(MapExtent aDisplay)
	{
		return aDisplay == null ? null : aDisplay.getCenter2();
	}
}
