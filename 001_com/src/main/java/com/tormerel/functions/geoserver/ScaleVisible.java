/*
 * Visibility test against a current scale, plus the scale range.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.measure.Range;

public interface ScaleVisible {

  public boolean isVisible( double currentScale );

  public Range<Double> getScaleRange();
}
