/*
 * Holds a projected spatial reference whose wkid, WKT, name and unit live in the superclass,
 * together with the geographic reference it is based on. getGeographicCoordinateSystem returns
 * that stored geographic reference, and toString appends it after the superclass output.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.measure.LengthUnit;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class provides a wrapper for accessing geometry data using a projected spatial reference system and provides access to the geographical coordinates in
 * its basis, see {@link #getGeographicSystem()}
 */
public class ProjectedSpatialReference extends AbstractSpatialReference {

  private final GeographicSpatialReference geographicSystem;

  public ProjectedSpatialReference(int wkid, String wkt, String name, GeographicSpatialReference geographicSystem) {
    // Passes a null unit to the superclass, unlike GeographicSpatialReference, which falls back to
    // decimal degrees.
    this(wkid, wkt, name, geographicSystem, null);
  }

  public ProjectedSpatialReference(int wkid, String wkt, String name, GeographicSpatialReference geographicSystem, LengthUnit unit) {
    super(wkid, wkt, name, unit);
    // Stored without a null check; when it is null, getGeographicSystem and
    // getGeographicCoordinateSystem both return null.
    this.geographicSystem = geographicSystem;
  }

  public GeographicSpatialReference getGeographicSystem() {
    return geographicSystem;
  }

  @Override
  public boolean isUnknown() {
    return false;
  }

  @Override
  public boolean isMeasurable() {
    return true;
  }

  @Override
  public boolean isGeographicSystem() {
    // Always false, even though a geographic reference is attached; that one is reached through
    // getGeographicSystem.
    return false;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.appendSuper(super.toString());
    builder.append("geographicSystem", geographicSystem);
    return builder.toString();
  }

  @Override
  public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
    return getGeographicSystem();
  }

}
