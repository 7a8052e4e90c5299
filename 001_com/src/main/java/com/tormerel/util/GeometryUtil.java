package com.tormerel.util;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * Plane geometry of map coordinates.
 */
public final class GeometryUtil {

	private GeometryUtil() {
	}

	/**
	 * The direction of the line from one coordinate to another, measured from the x axis counter-clockwise.
	 *
	 * @param from the start of the line
	 * @param to the end of the line
	 * @return the angle in radians (-PI..PI); 0 when to lies straight right of from (greater x, same y)
	 */
	public static double getAngle(final ICoordinate<? extends Number> from, final ICoordinate<? extends Number> to) {
		final double dx = to.getX().doubleValue() - from.getX().doubleValue();
		final double dy = to.getY().doubleValue() - from.getY().doubleValue();
		return Math.atan2(dy, dx);
	}
}
