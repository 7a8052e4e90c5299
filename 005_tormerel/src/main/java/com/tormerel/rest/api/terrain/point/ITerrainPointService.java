/*
 * Declares the single-method, session-aware service contract that returns the terrain point for a
 * project and an Esri point geometry string.
 */
package com.tormerel.rest.api.terrain.point;

import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.Optional;

@FunctionalInterface
public interface ITerrainPointService extends IRestServiceWithSession {
    
    Optional<TerrainPointDto> getTerrainPoint(final String projectId, final String geometry);
    
}
