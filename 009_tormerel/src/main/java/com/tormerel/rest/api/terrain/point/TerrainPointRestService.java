/*
 * Runs one terrain-point request inside a log scope named after the project. A subsession is
 * created for the project and GetTerrainPoint does the work. The subsession is removed in finally
 * whether the operation returns or throws.
 */
package com.tormerel.rest.api.terrain.point;

import com.tormerel.core.sessionmanagement.SubsessionReference;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.api.terrain.point.operation.GetTerrainPoint;

import jakarta.inject.Singleton;

import java.util.Optional;

@Singleton
public class TerrainPointRestService implements //
		ITerrainPointRestService {

	@Override
	public Optional<TerrainPointDto> getTerrainPoint(String projectName, String geometryJson) {
		// Declared outside the try so that finally can reach it; it stays null if creating the
		// subsession throws. The log scope is closed before finally runs.
		SubsessionReference subsessionRef = null;
		try (LogScope scope = new LogScope(String.format("Getting properties of a terrain point using project %s...", //
				projectName), Logs.CONTROLLER)) {
			subsessionRef = createSubsessionReference(projectName);

			// operation
			return new GetTerrainPoint(projectName, geometryJson).run();
		} finally {
			// clean up
			removeSubsession(subsessionRef);
		}
	}
}
