/*
 * Contract for getting an elevation profile of a geometry in a project as an Optional DTO, inside
 * the session-aware service contract.
 */
package com.tormerel.rest.api.terrain.elevation.profile;

import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.Optional;

public interface IElevationProfileService extends IRestServiceWithSession {

	Optional<ElevationProfileDto> getProfile(String project, String geometry);

}
