/*
 * Produces a series of search circles around one center point, with radii converted from a
 * Distance into the current map unit. Each nextCircle call returns the next larger circle and
 * returns null once the step passes the radius, so a caller can loop until null.
 */
package com.tormerel.functions.geoserver.agsrest.map.proximity;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.functions.impl.imaging.MapContext;

/**
 * Yields search circles of growing size around a center point. The circle radius
 * starts at a quarter of the maximum radius and doubles with every call until it
 * exceeds the maximum.
 */
public class CircleSearch {

  private final IPointCollSinglepoint center;

  /**
   * -1 marks "not set"; any value of 0 or less makes the first nextCircle fall back to 100 m.
   */
  private double radius = -1;
  /**
   * Radius of the next circle to hand out, in map units.
   */
  private double step;
  private static final Distance DEFAULT_DISTANCE = new Distance(100D, LengthUnit.METER);
  private static final double STEP_RATIO = 0.25;

  public CircleSearch(IPointCollSinglepoint center) {
    this.center = center;
  }

  public CircleSearch setRadius(Distance radius) {
    this.radius = toMapUnits(radius);
    this.step = this.radius * STEP_RATIO;
    return this;
  }

  private static double toMapUnits(Distance distance) {
    return UnitUtil.convertLength(
        distance.getValue(),
        distance.getUnit(),
        MapContext.getInstance().getMapUnit()
    );
  }

  public IPointCollSinglepoint getCenter() {
    return this.center;
  }

  public PointCollCircle nextCircle() {
    initRadius();
    PointCollCircle circle = null;

    // With a 100 m radius and meters as map unit the circles are 25, 50 and 100; the step then
    // becomes 200 and null is returned from then on.
    if (step <= radius) {
      circle = new PointCollCircle(getCenter().getCoordinate(), step, getCenter().getSpatialReference());
      step *= 2;
    }

    return circle;
  }

  /**
   * Runs on every call but only resets when the radius is still unset or non-positive, so a radius
   * from setRadius is kept.
   */
  private void initRadius() {
    if (radius <= 0) {
      radius = toMapUnits(DEFAULT_DISTANCE);
      step = radius * STEP_RATIO;
    }
  }
}
