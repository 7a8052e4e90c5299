package com.tormerel.unit.angle;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.unit.IAngle;

/**
 * Creates angles.
 */
public final class Angles {

	/**
	 * DegreeAngle is immutable, so one instance serves every caller of zero().
	 */
	private static final IAngle ZERO = new DegreeAngle(0d);

	private Angles() {
	}

	/**
	 * @return the angle of 0 degrees
	 */
	public static IAngle zero() {
		return ZERO;
	}

	/**
	 * @param degrees the angle in degrees
	 * @return the angle of the given degrees
	 */
	public static IAngle fromDegreeValue(final double degrees) {
		return new DegreeAngle(degrees);
	}

	/**
	 * The direction of the line from one coordinate to another, counted counterclockwise from the x
	 * axis (east), in (-180, 180] degrees.
	 *
	 * @param from start of the line
	 * @param to end of the line
	 * @return the angle of the line
	 */
	public static IAngle fromConnection(final ICoordinate<?> from, final ICoordinate<?> to) {
		final double dx = to.getX().doubleValue() - from.getX().doubleValue();
		final double dy = to.getY().doubleValue() - from.getY().doubleValue();
		// atan2 handles dx = 0: from (0,0) to (0,1) gives 90 degrees. Identical points give
		// atan2(0, 0) = 0 degrees.
		return new DegreeAngle(Math.toDegrees(Math.atan2(dy, dx)));
	}

	/**
	 * The direction of the line from one map point to another, as {@link #fromConnection(ICoordinate, ICoordinate)}.
	 *
	 * @param from start of the line
	 * @param to end of the line
	 * @return the angle of the line
	 */
	public static IAngle fromConnection(final Type_Point from, final Type_Point to) {
		return new DegreeAngle(Math.toDegrees(Math.atan2(to.getY() - from.getY(), to.getX() - from.getX())));
	}

	/**
	 * An angle held as its degree value.
	 */
	private static final class DegreeAngle implements IAngle {
		private final double degrees;

		DegreeAngle(final double degrees) {
			this.degrees = degrees;
		}

		@Override
		public double getDegreeValue() {
			return degrees;
		}

		@Override
		public double getRadianValue() {
			return Math.toRadians(degrees);
		}

		@Override
		public boolean isZero() {
			// The comparison is exact, so a leftover such as 1e-15 from a calculation is not zero.
			// Negative zero counts as zero.
			return degrees == 0d;
		}

		@Override
		public double cos() {
			return Math.cos(getRadianValue());
		}

		@Override
		public double sin() {
			return Math.sin(getRadianValue());
		}

		@Override
		public IAngle opposite() {
			// Values of 180 or more are turned down, others up: 190 gives 10 and 90 gives 270.
			// Values outside (-180, 360) are not normalized.
			return new DegreeAngle(degrees >= 180d ? degrees - 180d : degrees + 180d);
		}

		@Override
		public String toString() {
			return degrees + "°";
		}
	}
}
