/*
 * Serves the terrain point GET endpoint. It checks the project and geometry query parameters and
 * only then asks the injected terrain point service for a point. The result becomes one of four
 * responses: 400 with the validator's error, 200 with the point, the shared NOT_FOUND response
 * when the service returns empty, or the error responder's output for an UncheckedException. The
 * error responder comes from the application-wide injector, not from field injection.
 */
package com.tormerel.rest.api.terrain.point.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.binding.ErrorHandlerAnnotation;
import com.tormerel.rest.api.terrain.ParameterValidatorRequired;
import com.tormerel.rest.api.terrain.point.ITerrainPointRestService;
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
 * REST get terrain point service.
 */
@Singleton
@Path("/terrain-points")
@Tag(name = "spatial data")
public class TerrainPointResource {
	
	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;
	
	/**
	 * Set by Guice field injection after construction, so it cannot be used from a constructor or
	 * field initializer.
	 */
	@Inject
	private ITerrainPointRestService terrainPointService;
	
	/**
	 * Resolved when the instance is created, using the ErrorResponder key qualified by
	 * ErrorHandlerAnnotation, so ApplicationContext's injector must already be set up before this
	 * resource is instantiated.
	 */
	private final ErrorResponder responseFactory =
			ApplicationContext
				.getInjector()
				.getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));
	
	/**
	 * Gets point from configured terrain.
	 * 
	 * @param proj the projectConfiguration name
	 * @param geom the geometry as json
	 * @return the point
	 */
	@GET
	@Produces({ "application/gson-json", "application/pjson", 
		"application/xml" })
	@Operation(
			summary = "Gets 3D terrain point", 
			description = "Using terrain description from the configured project" 
		)
	@ApiResponses(value = {
		@ApiResponse(	
			responseCode = "200",
			description = "Successful operation"
		), 
		@ApiResponse(	
			responseCode = "400",
			description = "Required parameter not found", 
			content = @Content( schema = @Schema( implementation = ErrorDto.class)) 
		),
		@ApiResponse(	
			responseCode = "404",
			description = "3D data not available" 	
		),
		@ApiResponse(	
			responseCode = "500",
			description = "In case an error is detected", 
			content = @Content( schema = @Schema( implementation = ErrorDto.class))
		)
	})	
	public Response getTerrainPointByProject(
			@Parameter(
				description = "Project identifier", 
				required = true, 
				example = "oei_loeschwasserfoerderung", 
				in = ParameterIn.QUERY
			)
			@QueryParam("project") String proj, 
			@Parameter(
				description = "JSON geometry (point) string (Esri syntax)", 
				required = true, 
				example = "{x:77417.70685965646,y:226011.90755085988}",
				in = ParameterIn.QUERY
			)			
			@QueryParam("geometry") String geom) {
		
		// Only UncheckedException is turned into a response here; any other runtime exception from
		// validation or the service propagates to the JAX-RS runtime.
		try {
		
			// Validation runs first, so the service is never called with parameters the validator
			// rejects.
			Optional<ErrorDto> paramError = ParameterValidatorRequired.validate(proj, geom);
			
			if (paramError.isPresent()) { 
				return CommonResponses.error(Response.Status.BAD_REQUEST, paramError.get());
			} else { 
				// The wildcard Optional lets the service return any point type; the value is
				// passed to CommonResponses.ok as it is.
				Optional<?> pointOptional = terrainPointService.getTerrainPoint(proj, geom);
				if (pointOptional.isPresent()) { 
					return CommonResponses.ok(pointOptional.get());
				} else { 
					// An empty result is answered with the shared NOT_FOUND response rather than
					// an error body.
					return CommonResponses.NOT_FOUND;
				}
			}
			
		} catch (UncheckedException e) {
			// The responder maps the exception to a response, which the API documents as 500 with
			// an ErrorDto.
			return responseFactory.toResponse(e);
		} 
	}
	
}
