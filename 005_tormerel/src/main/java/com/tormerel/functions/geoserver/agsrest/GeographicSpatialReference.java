/*
 * Wraps a Type_Spatial_Reference_Syn bean as a known, measurable geographic spatial reference. Its
 * wkid, WKT and name are read through null-tolerant static helpers and passed to the superclass
 * constructor, with LengthUnit.DECIMAL_DEGREE as the unit unless a unit is given. The instance is
 * its own geographic coordinate system, so getAsGeographic and getGeographicCoordinateSystem both
 * return this.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.measure.LengthUnit;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class provides access to a measurable geographical spatial reference, using the decimal degree unit unless another unit is given
 */
public class GeographicSpatialReference extends AbstractSpatialReference implements IGeographicCoordinateSystem {

  public GeographicSpatialReference(Type_Spatial_Reference_Syn spatialReference) {
    // The extract helpers are static because they must run before the superclass constructor; a
    // null bean yields wkid -1 and a null WKT and name rather than an exception.
    super(extractWkid(spatialReference), extractWkt(spatialReference), extractName(spatialReference), LengthUnit.DECIMAL_DEGREE);
  }

  public GeographicSpatialReference(Type_Spatial_Reference_Syn spatialReference, LengthUnit lengthUnit) {
    super(extractWkid(spatialReference), extractWkt(spatialReference), extractName(spatialReference), lengthUnit);
  }

  public GeographicSpatialReference getAsGeographic() {
    return this;
  }

  private static int extractWkid(Type_Spatial_Reference_Syn spatialReference) {
    // Only a positive wkid is kept; a null, zero or negative value (for example 0) becomes -1, so
    // callers see a single marker for a missing wkid.
    if (spatialReference != null && spatialReference.getWkid() != null && spatialReference.getWkid() > 0)
      return spatialReference.getWkid();
    return -1;
  }

  private static String extractWkt(Type_Spatial_Reference_Syn spatialReference) {
    if (spatialReference != null)
      return spatialReference.getWkt();
    return null;
  }

  private static String extractName(Type_Spatial_Reference_Syn spatialReference) {
    if (spatialReference != null)
      return spatialReference.getName();
    return null;
  }

  @Override
  public boolean isUnknown() {
    // The three flags are fixed: known, measurable and geographic, whatever the wrapped bean
    // holds.
    return false;
  }

  @Override
  public boolean isMeasurable() {
    return true;
  }

  @Override
  public boolean isGeographicSystem() {
    return true;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    // Adds no fields of its own; the output is the superclass text wrapped in short-prefix style.
    builder.appendSuper(super.toString());
    return builder.toString();
  }

  @Override
  public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
    // Goes through getAsGeographic, which returns this instance.
    return getAsGeographic();
  }

}
