/*
 * JAX-RS endpoint under /nearest-features that validates the query parameters and then gets the
 * nearest-feature service from the application injector. It maps the answer to an HTTP response:
 * 400 with the first validation error, 200 with the feature, 404 when nothing is found, and 500
 * for any exception.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.resource;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.analysis.spatial.nearest.INearestFeaturesService;
import com.tormerel.rest.api.analysis.spatial.nearest.dto.FeatureDto;

import java.util.Optional;
import java.util.stream.Stream;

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
@Path("/nearest-features")
public class NearestFeaturesResource
{
    @Context
    private UriInfo uriInfo;

    @Context
    private Request request;

    /**
     * Returns nearest feature to a provided point.
     *
     * @param analysisGeometry ESRI point expressed as JSON string. Without a spatial reference the map
     *                         service's primary spatial reference is used
     * @param nearLayer
     *                         layer identifier
     * @param maxCount
     *                         supports value of 1
     * @param searchRadius
     *                         distance cutoff in meters
     * @return feature found (if any)
     */
    @GET
    @Produces({ "application/gson-json", "application/pjson", "application/browsablepjson", "application/xml" })
    public Response getNearest(@QueryParam("project") String project,
	    @QueryParam("analysisGeometry") String analysisGeometry, @QueryParam("nearLayer") String nearLayer,
	    @QueryParam("maxCount") int maxCount, @QueryParam("searchCutoff") int searchRadius)
    {
	// A missing maxCount or searchCutoff parameter binds to 0, so an absent maxCount is rejected
	// and an absent searchCutoff searches with radius 0.
	try
	{
	    // Both validators run before any result is examined, and their errors are taken in order,
	    // so missing required parameters are reported ahead of a bad maxCount. Example: a blank
	    // project with maxCount 0 yields only the missing-project error.
	    return Stream.of(ParameterValidatorRequired.validate(project, analysisGeometry, nearLayer),
		    ParameterValidatorMaxCount.validate(maxCount)).filter(Optional::isPresent).map(Optional::get)
		    .findFirst().map(dto -> ResponseStatusFactory.create(Response.Status.BAD_REQUEST, dto))
		    .orElseGet(() -> {
			Optional<FeatureDto> featureDto = getNearestService().getClosestTo(project, analysisGeometry,
				nearLayer, maxCount, searchRadius);
			if (featureDto.isPresent())
			{
			    return ResponseStatusFactory.createOk(featureDto.get());
			}
			return ResponseStatusFactory.NOT_FOUND;
		    });
	}
	catch (Exception e)
	{
	    return ResponseStatusFactory.createInternalServerError(e);
	}
    }

    private static INearestFeaturesService getNearestService()
    {
	// Resolved through the injector on every request instead of being held in a field of this
	// singleton.
	return ApplicationLifecycle.getInjector().getInstance(INearestFeaturesService.class);
    }
}
