/*
 * Exposes GET /terrain-points, which takes the query parameters project and geometry and returns a
 * terrain point with its height. The handler checks that both parameters are present and then
 * calls the ITerrainPointService taken from the application injector. It answers 400 with an error
 * body when validation fails, 200 with the point, and 404 when no height is found. It answers 500
 * for an UncheckedException; other exceptions propagate.
 */
package com.tormerel.rest.api.terrain.point.resource;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.terrain.ParameterValidatorRequired;
import com.tormerel.rest.api.terrain.point.ITerrainPointService;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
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
@Path(value="/terrain-points")
public class TerrainPointResource {
    @Context
    private UriInfo uriInfo;
    @Context
    private Request request;

    @GET
    @Produces(value={"application/gson-json", "application/pjson", "application/browsablepjson", "application/xml"})
    public Response getTerrainPointByProject(@QueryParam(value="project") String project, @QueryParam(value="geometry") String geometry) {
        try {
            // Both parameters are required; a present ErrorDto describes the failure and becomes
            // the body of the 400 response.
            Optional<ErrorDto> validation = ParameterValidatorRequired.validate(project, geometry);
            if (validation.isPresent()) {
                return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validation.get());
            }
            Optional<TerrainPointDto> terrainPoint = TerrainPointResource.getService().getTerrainPoint(project, geometry);
            if (terrainPoint.isPresent()) {
                return ResponseStatusFactory.createOk(terrainPoint.get());
            }
            // An empty service result, meaning no lookup result or no primary Z, is answered as
            // not found.
            return ResponseStatusFactory.NOT_FOUND;
        }
        catch (UncheckedException e) {
            return ResponseStatusFactory.createInternalServerError(e);
        }
    }

    /**
     * The service is fetched from the injector on each call rather than held by this singleton
     * resource.
     */
    private static ITerrainPointService getService() {
        return ApplicationLifecycle.getInjector().getInstance(ITerrainPointService.class);
    }
}
