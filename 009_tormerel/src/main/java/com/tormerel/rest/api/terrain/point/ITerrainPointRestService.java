package com.tormerel.rest.api.terrain.point;

import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.session.IRestServiceWithSession;

import java.util.Optional;

/**
 * Single-method contract; the session handling comes from IRestServiceWithSession.
 */
@FunctionalInterface
public interface ITerrainPointRestService extends //
		IRestServiceWithSession {

	/**
	 * Returns properties of a terrain point based on project and geometry.
	 *
	 * @param projectName
	 *            project identifier/name
	 * @param geometryJson
	 *            geometry in JSON, Esri syntax
	 *
	 * @return properties of a terrain point based on project and geometry
	 */
	public Optional<TerrainPointDto> getTerrainPoint(final String projectName, final String geometryJson);
}
