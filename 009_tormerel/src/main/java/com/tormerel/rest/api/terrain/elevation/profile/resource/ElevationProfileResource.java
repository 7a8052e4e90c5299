/*
 * Exposes POST /terrain-elevation-profiles, which takes a project name and an Esri JSON polyline
 * as form fields and answers with an elevation profile. createProfile first checks that both
 * fields are present, then delegates to the injected IElevationProfileRestService. It maps the
 * Optional result to 200 with the DTO or to the shared NOT_FOUND response. An UncheckedException
 * from any of these steps is turned into a response by the ErrorResponder that is fetched from the
 * application injector with the ErrorHandlerAnnotation qualifier when the instance is built. The
 * Swagger annotations document these outcomes.
 */
package com.tormerel.rest.api.terrain.elevation.profile.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.terrain.ParameterValidatorRequired;
import com.tormerel.rest.api.terrain.elevation.profile.IElevationProfileRestService;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.dto.ErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.Optional;

/**
 * As a singleton, one instance and its injected members serve every request, so the class must
 * keep no per-request state in its own fields.
 */
@Singleton
@Path("/terrain-elevation-profiles")
@Tag(name = "spatial data")
public class ElevationProfileResource {

	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;

	/**
	 * The service does the session and profile work; this class only validates inputs and maps
	 * results to HTTP responses.
	 */
	@Inject
	private IElevationProfileRestService profileService;

	// member instances

	private final ErrorResponder errorResponseHandler = ApplicationContext.getInjector()//
			.getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));

	/**
	 * Returns elevation profile based on project and geometry.
	 *
	 * @param project
	 *            project identifier/name
	 * @param geometry
	 *            geometry in JSON, Esri syntax
	 *
	 * @return elevation profile based on project and geometry
	 */
	@POST //
	@Operation(//
			summary = "Creates 3D terrain profile", //
			description = "Using terrain description from the configured project" //
	)
	@ApiResponses(value = {//
			@ApiResponse(//
					responseCode = "200", //
					description = "Successful operation"//
			),
			@ApiResponse(//
					responseCode = "400", //
					description = "Required parameter not found", //
					content = @Content(schema = @Schema(implementation = ErrorDto.class))//
			),
			@ApiResponse(//
					responseCode = "404", //
					description = "3D data not available" //
			),
			@ApiResponse(//
					responseCode = "500", //
					description = "In case an error is detected", //
					content = @Content(schema = @Schema(implementation = ErrorDto.class))//
			) //
	})

	@Consumes({//
			"application/x-www-form-urlencoded"//
	})
	@Produces({//
			"application/pjson", //
			"application/gson-json", //
			"application/xml" //
	})
	public Response createProfile( //
			@Parameter(//
					description = "Project identifier", //
					required = true, //
					example = "oei_loeschwasserfoerderung") //
			@FormParam("project") String project, //

			@Parameter(//
			description = "JSON geometry (polyline) string (Esri syntax)", //
					required = true, //
					example = "{'paths':[{'points':[{'doubles':[77417.70685965646,226011.90755085988]},{'doubles':[77461.36319696913,226078.05351648515]},{'doubles':[77477.23822871919,226121.04839414154]},{'doubles':[77413.07664206269,226085.32957270392]},{'doubles':[77375.3734416563,226050.27221092253]},{'doubles':[77370.74322406252,226066.1472426726]},{'doubles':[77351.5608940312,226078.71497614137]},{'doubles':[77336.34732193738,226096.57438686021]},{'doubles':[77323.11812881233,226141.5536434854]},{'doubles':[77314.51915328106,226161.39743317297]},{'doubles':[77297.98266187473,226173.96516664175]},{'doubles':[77295.33682324973,226189.84019839182]},{'doubles':[77300.62850049975,226211.00690739191]}]}],'hasZ':false}") //
			@FormParam("geometry") String geometry) {

		// Only UncheckedException is caught here; any other exception leaves the method to the
		// surrounding JAX-RS handling.
		try {
			// Checks that both form fields were supplied; a missing one yields a 400 with the
			// validator's ErrorDto, and the service is never called.
			final Optional<ErrorDto> fault = ParameterValidatorRequired.validate(project, geometry);
			if (fault.isPresent()) {
				return CommonResponses.error(Response.Status.BAD_REQUEST, fault.get());
			}

			// An empty result from the service is reported as 404, which the annotations describe
			// as 3D data not available.
			final var dto = profileService.getProfile(project, geometry);
			if (dto.isPresent()) {
				return CommonResponses.ok(dto.get());
			}
			return CommonResponses.NOT_FOUND;
		} catch (UncheckedException exc) {
			// The ErrorResponder chooses the status and the ErrorDto body for the failure.
			return errorResponseHandler.toResponse(exc);
		}
	}
}
