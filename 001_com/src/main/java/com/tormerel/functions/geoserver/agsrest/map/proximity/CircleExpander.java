package com.tormerel.functions.geoserver.agsrest.map.proximity;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.functions.impl.cache.DisplayManager;

/**
 * Yields circles of growing radius around one point, stopping once the radius passes a limit
 * distance. Without withDistance the limit is 100 meters in the display length unit.
 */
public class CircleExpander {
	private final IPointCollSinglepoint point;
	private static final Distance DEFAULT_DISTANCE = new Distance(100.0, LengthUnit.METER);
	private static final double STEP_RATIO = 0.25;

	private double limitDistance = -1;
	private double radius;

	public CircleExpander(final IPointCollSinglepoint point) {
		this.point = point;
	}

	public CircleExpander withDistance(final Distance distance) {
		// Init circle params
		limitDistance = CircleExpander.toDefaultUnit(distance);
		radius = limitDistance * STEP_RATIO;

		return this;
	}

	private static double toDefaultUnit(final Distance distance) {
		final DisplayManager dm = DisplayManager.getInstance();
		return UnitUtil.convertLength(distance.getValue(), distance.getUnit(), dm.getLengthUnit2());
	}

	public IPointCollSinglepoint getPoint() {
		return point;
	}

	/**
	 * Radii run from a quarter of the limit and double each call, so for a limit of 100 they are
	 * 25, 50 and 100, after which null is returned. A limit of 0 is replaced by the default
	 * distance.
	 */
	public PointCollCircle nextCircle() {
		initIfNeeded();

		// If the radius is in the correct range, the circle will be non-null
		// then the radius will be increased for the next round
		PointCollCircle result = null;
		if(radius <= limitDistance) {
			result = new PointCollCircle(
				getPoint().getCoordinate(),
				radius,
				getPoint().getSpatialReference()
			);

			radius *= 2;
		}

		return result;
	}

	/**
	 * A negative limit means withDistance was never called; that and a limit of 0 get the default
	 * distance. The limit stays set after the first call, so later calls change nothing.
	 */
	private void initIfNeeded() {
		// Set initial radius value
		if(limitDistance <= 0) {
			limitDistance = CircleExpander.toDefaultUnit(DEFAULT_DISTANCE);
			radius = limitDistance * STEP_RATIO;
		}
	}
}
