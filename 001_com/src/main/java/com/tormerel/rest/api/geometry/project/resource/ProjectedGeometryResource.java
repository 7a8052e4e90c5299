/*
 * Serves GET /projected-geometries. It first checks that project and geometry are non-blank, then
 * passes them with both wkids to the projected-geometry service and wraps the result as a 200
 * response. A validation failure becomes a 400 carrying the error DTO. An UncheckedException
 * thrown inside the try becomes a 500. The service is looked up from the application injector on
 * each request rather than held in a field.
 */
package com.tormerel.rest.api.geometry.project.resource;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.geometry.project.IProjectedGeometryService;
import com.tormerel.rest.exception.ErrorDto;

import java.util.Optional;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Singleton
@Path("/projected-geometries")
public class ProjectedGeometryResource {

	@Context
	private UriInfo uriInfo;
	@Context
	private Request request;

	@GET
	@Produces({ "application/gson-json", "application/pjson", "application/browsablepjson", "application/xml" })
	public Response getProjected(
			@QueryParam("project") final String project,
			@QueryParam("geometry") final String geometry,
			@QueryParam("in_wkid") final int inWkid,
			@QueryParam("out_wkid") final int outWkid) {
		try {
			// Validation runs before the service lookup, so a rejected request never reaches the
			// injector.
			final Optional<ErrorDto> validationError = ParameterValidatorRequired.validate(project, geometry);
			if (validationError.isPresent()) {
				return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validationError.get());
			}

			return ResponseStatusFactory.createOk(getProjectedService().getProjected(project, geometry, inWkid, outWkid));
		} catch (UncheckedException e) {
			return ResponseStatusFactory.createInternalServerError(e);
		}
	}

	/*
	 * ################# getProjectedService #################
	 */

	private static IProjectedGeometryService getProjectedService() {
		// Each call asks the injector again, and its binding decides whether the same instance
		// comes back.
		return ApplicationLifecycle.getInjector().getInstance(IProjectedGeometryService.class);
	}
}
