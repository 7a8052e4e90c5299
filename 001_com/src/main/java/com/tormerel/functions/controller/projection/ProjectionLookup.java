package com.tormerel.functions.controller.projection;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Utility class for looking up and searching projection configurations
 */
public class ProjectionLookup {

  /**
   * Static helper only.
   */
  private ProjectionLookup() {
    // prevent instantiation
  }

  /**
   * Attempts to find a projection configuration from the {@link MapServiceContext}
   *
   * @param projectionId projection id for lookup
   * @return a matched ProjectionDescriptor,
   * absent if projectionId cannot be found
   */
  public static Optional<ProjectionDescriptor> findProjection(String projectionId) {

    // The print tool's projections are searched first; the coordinate search tool's projections
    // are searched only when no print projection matches, so a print id shadows a coordinate
    // search id with the same id.
    try {
      Optional<ProjectionDescriptor> projectionConfigItem = Optional.empty();
      final List<ProjectionDescriptor> projectionDescriptors = MapServiceContext.getCurrent()
          .getSpatialReferenceHelper().getPrintProjections();

      if (projectionDescriptors != null) {
        projectionConfigItem = projectionDescriptors.stream()
            .filter(projectionIdMatches(projectionId))
            .findFirst();
      }

      if (!projectionConfigItem.isPresent()) {
        final List<ProjectionDescriptor> descriptors = MapServiceContext.getCurrent()
            .getSpatialReferenceHelper().getCoordSearchProjections();

        if (descriptors != null) {
          projectionConfigItem = descriptors.stream()
              .filter(projectionIdMatches(projectionId))
              .findFirst();
        }
      }

      return projectionConfigItem;
    } catch (UncheckedException ex) {
      Logs.CONTROLLER.warn(
          String.format("FAILED :: to get the configured projection, id %s: %s",
              projectionId, ex));

      return Optional.empty();
    }
  }

  private static Predicate<ProjectionDescriptor> projectionIdMatches(String projectionId) {
    // Throws NullPointerException if a descriptor's configured id is null, since equals is called
    // on it.
    return input -> input.getProjectionConfig()
        .getId_Projection().equals(projectionId);
  }
}
