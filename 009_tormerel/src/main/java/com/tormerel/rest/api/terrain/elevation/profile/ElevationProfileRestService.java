/*
 * Serves an elevation profile request. Inside a log scope on the controller log, it creates a
 * subsession reference for the project, runs GetElevationProfile with the project and geometry,
 * and returns its optional DTO. The log scope closes before the finally block, which removes the
 * subsession whether the operation returns or throws. If creating the reference itself fails, the
 * reference is still null when it is passed to removal.
 */
package com.tormerel.rest.api.terrain.elevation.profile;

import com.google.inject.Singleton;
import com.tormerel.core.sessionmanagement.SubsessionReference;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.api.terrain.elevation.profile.operation.GetElevationProfile;

import java.util.Optional;

@Singleton
public class ElevationProfileRestService 
    implements IElevationProfileRestService {

  @Override
  public Optional<ElevationProfileDto> getProfile(final String projectName, final String geometry) {
    SubsessionReference subsession = null;
    try (final LogScope logScope = new LogScope(
        String.format("Getting elevation profile using project %s...", projectName), 
        Logs.CONTROLLER)) {
      subsession = createSubsessionReference(projectName);
      return 
          new GetElevationProfile(projectName, geometry)
              .run();
    } finally {
      removeSubsession(subsession);
    }
  }
}
