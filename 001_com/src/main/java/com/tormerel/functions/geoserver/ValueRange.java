/*
 * Scale range with boxed Double min and max scales and a limits flag.
 */
package com.tormerel.functions.geoserver;

public interface ValueRange {
  public Double getMinScale();
  public Double getMaxScale();
  public boolean hasLimits();
}
