/*
 * Exposes GET /projected-geometries, which reprojects an Esri point between two WKIDs for a
 * configured project. Each request first passes the required-parameter check, which answers 400
 * with an error DTO for the first missing parameter. Otherwise the injected rest service performs
 * the projection, and the point DTO is returned through CommonResponses.ok in one of the three
 * declared media types. UncheckedExceptions raised along the way are turned into error responses
 * by the shared error responder.
 */
package com.tormerel.rest.api.geometry.project.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.geometry.project.IProjectedGeometryRestService;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.dto.ErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.Optional;

/**
 * Projects a geometry from one spatial reference to another, using the projection service configured in the project.
 */
@Singleton
@Path("/projected-geometries")
@Tag(name = "geometry")
public class ProjectedGeometryResource {

	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;

	/**
	 * Guice-injected service that handles the subsession and log scope around the projection call.
	 */
	@Inject
	private IProjectedGeometryRestService projectedGeometryService;

	/**
	 * Fetched from the application injector with the ErrorHandlerAnnotation qualifier when the
	 * resource is constructed, instead of being field-injected like the service.
	 */
	private final ErrorResponder errorResponseBuilder = ApplicationContext.getInjector().getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));

	@GET
	@Produces({ "application/gson-json", "application/pjson", "application/xml" })
	@Operation(summary = "Projects geometry", description = "Projecting a geometry from one coordinate system to another one. Using Esri geometry service configured in the project.")
	@ApiResponses(value = { //
			@ApiResponse(responseCode = "200", description = "Successful operation"), //
			@ApiResponse(responseCode = "400", description = "Required parameter not found", content = @Content(schema = @Schema(implementation = ErrorDto.class))), //
			@ApiResponse(responseCode = "500", description = "In case an error is detected", content = @Content(schema = @Schema(implementation = ErrorDto.class))), //
	})
	public Response getProjected( //
			@Parameter(description = "Project identifier", required = true, example = "oei_loeschwasserfoerderung", in = ParameterIn.QUERY) //
			@QueryParam("project") String project, //
			@Parameter(description = "JSON geometry (point) string (Esri syntax)", required = true, example = "{x:43859, y:226940}", in = ParameterIn.QUERY) //
			@QueryParam("geometry") String geometry, //
			@Parameter(description = "Well-known ID (WKID) of input spatial reference. List of identifiers: http://resources.arcgis.com/en/help/arcgis-rest-api/index.html#/Projected_coordinate_systems/02r3000000vt000000/", required = true, example = "31254", in = ParameterIn.QUERY) //
			@QueryParam("in_wkid") int inputWkid, //
			@Parameter(description = "Well-known ID (WKID) of output spatial reference", required = true, example = "4326", in = ParameterIn.QUERY) //
			@QueryParam("out_wkid") int outputWkid //
	) {
		try {
			// Only project and geometry are checked. in_wkid and out_wkid are primitive ints, so
			// an absent one arrives as 0 and is passed on unchanged.
			final Optional<ErrorDto> validationResult = ParameterValidatorRequired.validate(project, geometry);
			if (validationResult.isPresent()) {
				return CommonResponses.errorResponse(Response.Status.BAD_REQUEST, validationResult.get());
			} else {
				// The returned PointDto becomes the body of a successful response.
				return CommonResponses.ok(projectedGeometryService.getProjected(project, geometry, inputWkid, outputWkid));
			}
		} catch (UncheckedException e) {
			// Only UncheckedException is mapped here; any other runtime exception propagates to
			// the JAX-RS runtime.
			return errorResponseBuilder.buildResponse(e);
		}
	}
}
