package com.tormerel.measure;

import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;

/**
 * Conversions between lengths, map units and dots, as {@link com.tormerel.comm.measure.UnitUtil} does for the unit
 * types of the server object extension.
 */
public final class UnitUtil {

  /**
   * Meters of one inch.
   */
  public static final double METERS_PER_INCH = 0.0254d;

  private UnitUtil() {
  }

  /**
   * Map units covered by one dot of an image of the given resolution at the given scale.
   *
   * @param resolution the resolution of the image
   * @param unit the unit of the map
   * @param scale the scale denominator
   * @return the map units per dot
   */
  public static double getUnitsPerDot(final IResolution resolution, final ILengthUnit unit, final double scale) {
    // At scale 1000, 96 dpi and a meter unit: 1000 * 0.0254 / 96 / 1 ≈ 0.265 map units per dot.
    return scale * METERS_PER_INCH / resolution.getDpiValue() / unit.getMeters();
  }

  /**
   * @param value the length in from
   * @return the length in to
   */
  public static double convertLength(final double value, final ILengthUnit from, final ILengthUnit to) {
    // Goes through meters: 2 m to centimeters gives 2 * 1 / 0.01 = 200.
    return value * from.getMeters() / to.getMeters();
  }
}
