/*
 * Turns the display settings of a map fragment markup into an IDisplay whose values are fixed at
 * construction. The scale is copied as is, the resolution is built from a dots-per-inch value, the
 * length unit from a REST unit code, and the rotation from degrees. All conversions run once in
 * the constructor, and the getters only return the stored fields.
 */
package com.tormerel.markup;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Markup;
import com.tormerel.measure.IDisplay;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;
import com.tormerel.unit.angle.Angles;
import com.tormerel.unit.length.LengthUnits;
import com.tormerel.unit.resolution.Resolutions;

/**
 * Display parameters taken from a map fragment markup.
 */
public final class DisplayContext implements IDisplay {
  private final double            scale;
  private final IResolution         resolution;
  private final ILengthUnit         lengthUnit;
  private final IAngle               rotation;
  private final Type_Spatial_Reference spatialReference;

  /**
   * The fragment is dereferenced right away, so it must not be null; the spatial reference may be.
   */
  public DisplayContext(final Type_Map_Fragment_Markup fragment, final Type_Spatial_Reference spatialReference) {
    this.scale = fragment.getDisplay_Scale();
    this.resolution = Resolutions.fromDpiValue(fragment.getDisplay_Resolution());
    this.lengthUnit = LengthUnits.fromRestUnit(fragment.getDisplay_Unit());
    this.rotation = Angles.fromDegreeValue(fragment.getDisplay_Angle());
    // The spatial reference is stored as passed in, not read from the fragment.
    this.spatialReference = spatialReference;
  }

  @Override
  public final double getScale() {
    return this.scale;
  }

  @Override
  public final ILengthUnit getLengthUnit() {
    return this.lengthUnit;
  }

  public final IResolution getResolution() {
    return this.resolution;
  }

  @Override
  public final IAngle getRotation() {
    return this.rotation;
  }

  @Override
  public final Type_Spatial_Reference getSpatialReference() {
    return this.spatialReference;
  }
}
