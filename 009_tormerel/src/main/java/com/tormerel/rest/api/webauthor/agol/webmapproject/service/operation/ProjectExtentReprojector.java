package com.tormerel.rest.api.webauthor.agol.webmapproject.service.operation;

import com.tormerel.core.config.ConfiguredProject;
import com.tormerel.core.project.registry.ProjectRegistry;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeometryService;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.agsrest.EpsgSpatialReference;
import com.tormerel.functions.geoserver.types.LayerType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.weboffice.portalapi.Envelope;

import java.util.Optional;

/**
 * Reprojects an extent using the geometry service of a configured project.
 */
public class ProjectExtentReprojector implements IRestOperationOnConfiguredProject {

  private final Envelope sourceExtent;
  private final EnvelopeSyn reprojectionEnvelope;
  private final int targetEpsg;

  /**
   * Creates new project extent reprojector for specified in- and output spatial references.
   *
   * @param sourceExtent   extent which should be reprojected
   * @param inSrEpsg       the "in" spatial reference epsg code
   * @param targetSrEpsg the "out" spatial reference epsg code
   */
  public ProjectExtentReprojector(Envelope sourceExtent, int inSrEpsg, int targetSrEpsg) {
    this.sourceExtent = sourceExtent;
    this.targetEpsg = targetSrEpsg;
    // The source extent is converted once here, so a null extent yields a null envelope and
    // reprojectExtent returns null without looking up any geometry service.
    this.reprojectionEnvelope = toEnvelopeSyn(sourceExtent, inSrEpsg);
  }

  /**
   * Reprojects the extent using the geometry service of the first configured project that provides one.
   *
   * @return null if no extent was given, otherwise the reprojected extent, or the source extent if no geometry service was found
   *         or the reprojection gave no result
   */
  public Envelope reprojectExtent() {

    if (reprojectionEnvelope == null) {
      return null;
    }

    // Falls back to the unchanged source extent both when no project provides a geometry service
    // and when the projection returns null, so the result can still be in the input spatial
    // reference.
    return findGeometryService()
        .map(geometryService -> geometryService.project(reprojectionEnvelope, new EpsgSpatialReference(targetEpsg)))
        .map(this::toEnvelope)
        .orElseGet(() -> sourceExtent);
  }

  @Override
  public Object run() {
    return reprojectExtent();
  }

  private Envelope toEnvelope(EnvelopeSyn envelopeSyn) {

    if (envelopeSyn == null) {
      return sourceExtent;
    }

    return new Envelope(
        envelopeSyn.getMin().getX(),
        envelopeSyn.getMin().getY(),
        envelopeSyn.getMax().getX(),
        envelopeSyn.getMax().getY()
    );
  }

  private static EnvelopeSyn toEnvelopeSyn(Envelope extent, int epsg) {

    if (extent == null) {
      return null;
    }

    return new EnvelopeSyn(
        Coordinate.xy(extent.getXMin(), extent.getYMin()),
        Coordinate.xy(extent.getXMax(), extent.getYMax()),
        new EpsgSpatialReference(epsg)
    );
  }

  /**
   * Returns the geometry service of the first configured project that provides one.
   */
  private Optional<GeometryService<? extends LayerType>> findGeometryService() {

    try {
      // Projects are tried in registry order and the first one whose geometry service opens wins;
      // a failure on one project is caught inside openProjectGeometryService, so the loop moves on
      // to the next.
      for (ConfiguredProject configuredProject : ProjectRegistry.getInstance().getConfiguredProjects()) {
        var gsProjectContext = openProjectGeometryService(configuredProject);
        if (gsProjectContext != null) {
          return Optional.of(gsProjectContext);
        }
      }
    } catch (UncheckedException uce) {
      if (Logs.CONTROLLER.isInfoEnabled()) {
        Logs.CONTROLLER.info(uce);
      }
    }

    logNoGeometryContext();

    return Optional.empty();
  }

  private GeometryService<? extends LayerType> openProjectGeometryService(ConfiguredProject configuredProject) {

    // The project is added to the session before asking for the service, because the geometry
    // service is read from the current server context rather than from the project object.
    addGroupProjectToSession(configuredProject.getIdentifier());

    try {
      return ServerContext.getCurrent().getGeometryService();
    } catch (UncheckedException uce) {
      if (Logs.CONTROLLER.isInfoEnabled()) {
        Logs.CONTROLLER.info(uce);
      }
      return null;
    }
  }

  private void logNoGeometryContext() {
    // Only reached when reprojectionEnvelope is non-null, so reading its spatial reference here
    // cannot fail on a missing extent.
    if (Logs.CONTROLLER.isDebugEnabled()) {
      Logs.CONTROLLER.debug(
          String.format("Cannot find any geometry context to (re)project the extent from the in:%d to out:%d spatial reference. This " +
                  "functionality requires at least one valid project with configured geometry service.",
              reprojectionEnvelope.getSpatialReference().getEPSGCode(), targetEpsg));
    }
  }
}
