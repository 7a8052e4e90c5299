/*
 * Runs a point reprojection for the REST layer inside a controller log scope and a temporary
 * subsession, and hands the actual work to GetProjected.
 */
package com.tormerel.rest.api.geometry.project;

import com.tormerel.core.sessionmanagement.SubsessionReference;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.rest.api.geometry.project.dto.PointDto;
import com.tormerel.rest.api.geometry.project.operation.GetProjected;

import jakarta.inject.Singleton;

@Singleton
public class ProjectedGeometryRestService implements IProjectedGeometryRestService {

	@Override
	public PointDto getProjected( //
			final String projectConfiguration, //
			final String geometry, //
			final int inputWkid, //
			final int outputWkid //
	) {
		SubsessionReference subSession = null;
		try (LogScope logscope = new LogScope(String.format("Reprojecting geometry %s from %d to %d...", //
				geometry, inputWkid, outputWkid //
		), Logs.CONTROLLER)) {
			subSession = createSubsessionReference("");
			return new GetProjected(projectConfiguration, geometry, inputWkid, outputWkid).run();
		} finally {
			// Removal sits in finally, so the subsession is released whether the projection
			// succeeds or throws. The log scope has already closed by then.
			removeSubsession(subSession);
		}
	}
}
