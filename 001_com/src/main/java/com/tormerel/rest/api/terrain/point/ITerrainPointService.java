/*
 * Contract for reading a terrain point for a project and a geometry string, empty when no point
 * can be produced.
 */
package com.tormerel.rest.api.terrain.point;

import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.Optional;

public interface ITerrainPointService
extends IRestServiceWithSession {
    public Optional<TerrainPointDto> getTerrainPoint(String project, String geometry);
}
