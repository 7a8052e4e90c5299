/*
 * Serves a GET endpoint that finds the feature nearest to a point within a layer configured for a
 * project. Two static validators run first, one for the required strings and one for the max
 * count, and the first error either yields is returned as 400. Otherwise the call goes to the
 * injected rest service, and its Optional result becomes a success response with the value or the
 * shared not-found response. Any exception along the way is handed to the error responder taken
 * from the application injector.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.inject.ErrorHandlerAnnotation;
import com.tormerel.rest.api.analysis.spatial.nearest.INearestFeaturesRestService;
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
import java.util.stream.Stream;

@Path("/nearest-features")
@Tag(name = "spatial analysis")
@Singleton
public class NearestFeaturesResource {

	/**
	 * context info
	 */
	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;

	/**
	 * Resolved from the application-wide injector through the binding marked with
	 * ErrorHandlerAnnotation while the resource is constructed, so that injector must already
	 * exist when this class is instantiated.
	 */
	private final ErrorResponder errorHandler = ApplicationContext.getInjector()
		.getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));

	/**
	 * Field-injected; the resource treats an empty Optional from this service as no feature found.
	 */
	@Inject
	private INearestFeaturesRestService restService;

	@GET
	@Produces({"application/gson-json",
		"application/pjson",
		"application/xml"})
	@Operation(summary = "Finds nearest features",
		description = "Nearest features using setting configured in the project"
	)
	@ApiResponses(value = {
		@ApiResponse(responseCode = "200", description = "Successful operation"),
		@ApiResponse(responseCode = "400", description = "Required parameter not found or value of the max count parameter is other than 1.",
					 content = @Content(schema = @Schema(implementation = ErrorDto.class))),
		@ApiResponse(responseCode = "404", description = "No feature found"),
		@ApiResponse(responseCode = "500", description = "In case an error is detected",
					 content = @Content(schema = @Schema(implementation = ErrorDto.class)))
	})
	public Response getNearest(
		@Parameter(description = "Project identifier",
				   required = true,
				   example = "oei_loeschwasserfoerderung",
				   in = ParameterIn.QUERY)
		@QueryParam("project") String project,

		@Parameter(description = "JSON geometry (point) string (Esri syntax)",
				   required = true,
				   example = "{x:77417.70685965646, y: 226011.90755085988}",
				   in = ParameterIn.QUERY)
		@QueryParam("analysisGeometry") String analysisGeometry,

		@Parameter(description = "External call identifier as configured in the project",
				   required = true,
				   example = "ly_water",
				   in = ParameterIn.QUERY)
		@QueryParam("nearLayer") String nearLayer,

		@Parameter(description = "Maximum number of nearest location to be found",
				   required = true,
				   example = "1",
				   in = ParameterIn.QUERY)
		@QueryParam("maxCount") int maxCount,

		@Parameter(description = "Maximum range to search for nearest location",
				   required = false,
				   example = "10",
				   in = ParameterIn.QUERY)
		@QueryParam("searchCutoff") int searchRange
	) {
		// Both validators run before the stream filters anything, because Stream.of receives their
		// computed results, but the list order decides which error is reported: a blank project
		// with maxCount 2 yields the missing-parameter error, not the max-count one. An absent
		// maxCount arrives as 0 for the primitive int and is rejected; an absent searchCutoff
		// arrives as 0 and is passed on unchanged.
		try {
			// validate user input
			final Optional<ErrorDto> missingRequiredParam =
				Stream.of(ParameterValidatorRequired.validate(project, analysisGeometry, nearLayer),
						  ParameterValidatorMaxCount.validate(maxCount)
					)
					.filter(error -> error.isPresent())
					.map(Optional::get)
					.findFirst();

			if (missingRequiredParam.isPresent()) {
				// report the first invalid parameter
				return CommonResponses.error(Response.Status.BAD_REQUEST, missingRequiredParam.get());
			}

			// call the resource
			// maxCount is supported only for value 1 (see above validator)
			final Optional<?> returnValue = restService.getClosestTo(project, analysisGeometry, nearLayer, maxCount, searchRange);
			// found? (return it)
			if (returnValue.isPresent()) {
				// The value is handed to the shared success response as is; which of the three
				// @Produces formats it is written in depends on the request.
				return CommonResponses.success(returnValue.get());
			} else {
				// not found?
				return CommonResponses.NOT_FOUND;
			}
		} catch (Exception e) {
			// Catches every exception, from the validators as well as the service, and lets the
			// error responder build the response; the API description lists 500 for this case.
			return errorHandler.handle(e);
		}
	}
}
