/*
 * Turns the selection geometry of a GET_PROJECTION request into a point collection, using the
 * subaction to choose the spatial reference its coordinates are read in. parseSelectionGeometry
 * returns null when the request has no selection or no geometry. It reports parse failures caused
 * by an IllegalArgumentException as COORD_FORMAT client errors and rethrows other failures
 * unchanged. resolveSpatialReference picks the reference, consulting ProjectionLookup through
 * lookupSpatialReference for TOMAIN and otherwise falling back to the primary map reference.
 */
package com.tormerel.functions.controller.projection;

import com.tormerel.comm.beans.wocomm_cs.GET_PROJECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;

import java.util.Optional;

/**
 * A helper class for parsing a GEOMETRY tag within a GET_PROJECTION request
 */
class GeometryInputParser {

  private GeometryInputParser() {
    // prevent instantiation
  }

  static IPointColl parseSelectionGeometry(GET_PROJECTION_Client request) {
    if (!hasSelectionGeometry(request)) {
      return null;
    }

    // The raw coded string is kept before parsing so it can be quoted in the error message.
    String codedCoordinates = request.getSELECTION().getGEOMETRY().getGeometry();

    try {
      return PointColl.parseCommGeometry(
          request.getSELECTION().getGEOMETRY(),
          resolveSpatialReference(request),
          RestContext.getInstance());
    } catch (UncheckedException ex) {
      if (ex.getCause() instanceof IllegalArgumentException) {
        throw ThrowableUtil.create(
            "invalid geometry input (" + codedCoordinates + ")",
            ex,
            CLIENT_ERROR_CODE.COORD_FORMAT);
      } else {
        // Failures with any other cause are passed through untouched.
        throw ex;
      }
    }
  }

  private static boolean hasSelectionGeometry(GET_PROJECTION_Client request) {
    return request.getSELECTION() != null && request.getSELECTION().getGEOMETRY() != null;
  }

  /**
   * TOMAIN with a non-void projection id reads coordinates in that projection, and FROMMAIN reads
   * them in the primary map reference. The three GEOLOCATE subactions read them in WKID 4326, the
   * WGS 84 longitude and latitude reference. Any case left with null, including TOMAIN with an id
   * that lookupSpatialReference cannot resolve, falls back to the primary reference.
   */
  private static ISpatialReference resolveSpatialReference(GET_PROJECTION_Client request) {
    ISpatialReference spatialRef = null;

    if (request.getSubaction() == Subaction_List.TOMAIN
        && !Objects.isVoid(request.getId_Projection())) {
      spatialRef = lookupSpatialReference(request.getId_Projection());
    } else if (request.getSubaction() == Subaction_List.FROMMAIN) {
      spatialRef = MapServiceContext.getCurrent().getPrimarySpatialReference();
    } else if (request.getSubaction() == Subaction_List.GEOLOCATE___COORDS
        || request.getSubaction() == Subaction_List.GEOLOCATE___CENTER
        || request.getSubaction() == Subaction_List.GEOLOCATE___GEOMETRY) {
      spatialRef = SpatialReferences.fromWkid(4326);
    }

    if (spatialRef == null) {
      spatialRef = MapServiceContext.getCurrent().getPrimarySpatialReference();
    }

    return spatialRef;
  }

  /**
   * Get the spatial reference of the {@link ProjectionDescriptor} for the given projection id
   * @param projectionId projection id for lookup; "trtooprj" stands for the primary spatial reference
   * @return the projection's {@link ISpatialReference},
   * null if the projection cannot be found
   */
  private static ISpatialReference lookupSpatialReference(String projectionId) {

    if (projectionId.equals("trtooprj")) {
      return MapServiceContext.getCurrent().getPrimarySpatialReference();
    }

    // An empty result from ProjectionLookup becomes null here, which resolveSpatialReference then
    // replaces with the primary reference.
    Optional<ProjectionDescriptor> projectionConfigItem = ProjectionLookup.findProjection(projectionId);

    if (projectionConfigItem.isPresent()) {
      return projectionConfigItem.get().getSpatialReference();
    }

    return null;
  }
}
