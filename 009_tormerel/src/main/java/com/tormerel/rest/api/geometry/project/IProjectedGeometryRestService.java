package com.tormerel.rest.api.geometry.project;

import com.tormerel.rest.api.geometry.project.dto.PointDto;
import com.tormerel.rest.session.IRestServiceWithSession;

/**
 * Extends the session interface so implementations can open and remove a subsession around each
 * projection request.
 */
public interface IProjectedGeometryRestService extends IRestServiceWithSession {

	/**
	 * Project a given point to another spatial reference
	 *
	 * @param projectConfiguration Spatial references & projection function are configured in the project
	 * @param geometry             JSON geometry string (esri syntax) to be projected to output spatial reference
	 * @param inputWkid            Well Known ID for input spatial reference
	 * @param outputWkid           Well Known ID for output spatial reference
	 * @return Point geometry with {x:, y:}
	 */
	PointDto getProjected(String projectConfiguration, String geometry, int inputWkid, int outputWkid);
}
