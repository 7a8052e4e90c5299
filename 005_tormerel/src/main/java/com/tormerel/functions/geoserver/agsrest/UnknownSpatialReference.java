/*
 * Represents a spatial reference known only by wkid and WKT, with no name or unit, that reports
 * itself as unknown and not measurable. Its geographic coordinate system is obtained from
 * ProjectionResolver on each call, and it counts as geographic only when that resolved system
 * equals this instance. Building it from an Esri-package bean that carries a latest wkid also
 * registers a latest-wkid-to-wkid mapping with SpatialReferenceCompatibilityUtil.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.functions.impl.projections.ProjectionResolver;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class provides a not measurable spatial reference
 */
public class UnknownSpatialReference extends AbstractSpatialReference {

  public UnknownSpatialReference(Type_Spatial_Reference spatialRef) {
    super(extractWkid(spatialRef), extractWkt(spatialRef), null, null);
    // Only the Esri-package subtype has a latest wkid; beans of the plain type skip the mapping.
    if (spatialRef instanceof com.tormerel.comm.beans.esri.Type_Spatial_Reference) {
      // Consider latestWkid<->wkid mapping also for unknown spatial reference
      com.tormerel.comm.beans.esri.Type_Spatial_Reference agsLatestSpatialRef = (com.tormerel.comm.beans.esri.Type_Spatial_Reference) spatialRef;
      if (agsLatestSpatialRef.getLatestWkid() != null) {
        // Registers the raw wkid from the bean, not the value normalized by extractWkid, so a
        // missing or non-positive wkid is passed on as it is.
        SpatialReferenceCompatibilityUtil.addEpsgLegacyMapping(agsLatestSpatialRef.getLatestWkid(), spatialRef.getWkid());
      }
    }
  }

  public UnknownSpatialReference(int wkid) {
    // The wkid is used as given, without the positive check applied to beans.
    super(wkid, null, null, null);
  }

  private static int extractWkid(Type_Spatial_Reference spatialRef) {
    // Same rule as the bean constructor: only a positive wkid is kept, otherwise -1.
    if (spatialRef != null && spatialRef.getWkid() != null && spatialRef.getWkid() > 0) {
      return spatialRef.getWkid();
    }
    return -1;
  }

  private static String extractWkt(Type_Spatial_Reference spatialRef) {
    if (spatialRef != null) {
      return spatialRef.getWkt();
    }
    return null;
  }

  @Override
  public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
    return ProjectionResolver.getGeographicCoordinateSystem2(this);
  }

  @Override
  public boolean isUnknown() {
    return true;
  }

  @Override
  public boolean isMeasurable() {
    return false;
  }

  @Override
  public boolean isGeographicSystem() {
    // Resolves the geographic system again on every call and compares it with equals, so the
    // answer depends on what ProjectionResolver returns for this wkid and WKT.
    return equals(getGeographicCoordinateSystem());
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.appendSuper(super.toString());
    return builder.toString();
  }

}
