/*
 * Contract for getting an elevation profile, as an optional DTO, from a project name and a
 * geometry string. It also inherits the session contract of IRestServiceWithSession.
 */
package com.tormerel.rest.api.terrain.elevation.profile;

import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.Optional;

public interface IElevationProfileRestService
    extends IRestServiceWithSession {

  Optional<ElevationProfileDto> getProfile(String projectName, String geometry);
}
