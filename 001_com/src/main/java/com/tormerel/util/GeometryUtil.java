package com.tormerel.util;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.List;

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
		// Equal points give 0; from (0,0) to (0,1) gives PI/2, to (-1,0) gives PI.
		return Math.atan2(dy, dx);
	}

	/**
	 * @param start one end of the segment
	 * @param end the other end of the segment
	 * @return the point halfway between the two, in the spatial reference of start
	 */
	public static Type_Point getMidpoint(final Type_Point start, final Type_Point end) {
		final Type_Point midpoint = new Type_Point();
		midpoint.setX((start.getX() + end.getX()) / 2d);
		midpoint.setY((start.getY() + end.getY()) / 2d);
		// The spatial reference of end is not consulted; (0,0) and (4,2) give (2,1).
		midpoint.setSpatialReference(start.getSpatialReference());
		return midpoint;
	}

	/**
	 * The centroid of the area that the points enclose as a ring (closed or not); where they enclose
	 * no area (fewer than three points, or all on one line), the mean of the points.
	 *
	 * @param points the vertices (Type_Point), at least one
	 * @return the centroid, in the spatial reference of the first point
	 */
	public static Type_Point getCentroid(final List<?> points) {
		final int count = points.size();
		double twiceArea = 0d;
		double cx = 0d;
		double cy = 0d;
		double sumX = 0d;
		double sumY = 0d;
		for (int i = 0; i < count; i++) {
			final Type_Point p0 = (Type_Point) points.get(i);
			// Wraps to index 0 on the last vertex, so an open ring is closed here; a repeated
			// closing point adds a zero cross term.
			final Type_Point p1 = (Type_Point) points.get((i + 1) % count);
			final double cross = p0.getX() * p1.getY() - p1.getX() * p0.getY();
			twiceArea += cross;
			cx += (p0.getX() + p1.getX()) * cross;
			cy += (p0.getY() + p1.getY()) * cross;
			sumX += p0.getX();
			sumY += p0.getY();
		}
		final Type_Point centroid = new Type_Point();
		if (twiceArea != 0d) {
			// Shoelace formula: for the square (0,0),(2,0),(2,2),(0,2) twiceArea is 8 and cx is
			// 24, giving x = 1. Clockwise order flips both signs, so the result is the same.
			centroid.setX(cx / (3d * twiceArea));
			centroid.setY(cy / (3d * twiceArea));
		} else {
			centroid.setX(sumX / count);
			centroid.setY(sumY / count);
		}
		// An empty list fails here with IndexOutOfBoundsException; an element that is not a
		// Type_Point fails earlier with ClassCastException.
		centroid.setSpatialReference(((Type_Point) points.get(0)).getSpatialReference());
		return centroid;
	}
}
