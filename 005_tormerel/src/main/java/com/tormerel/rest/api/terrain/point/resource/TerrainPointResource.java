/*
 * Exposes GET /terrain-points, which takes the project id and the Esri point geometry as query
 * parameters. Both are checked by ParameterValidatorRequired, and the work is delegated to the
 * ITerrainPointService taken from the application injector. Results map to responses as follows: a
 * parameter error gives 400 with the ErrorDto, a value gives 200, empty gives 404, and an
 * UncheckedException gives 500. With ChangeRequestHeaderFilter, an f query parameter picks which
 * of the three produced media types is written.
 */
package com.tormerel.rest.api.terrain.point.resource;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.terrain.ParameterValidatorRequired;
import com.tormerel.rest.api.terrain.point.ITerrainPointService;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.exception.ErrorDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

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
@Path("/terrain-points")
@Api(value = "spatial data")
public class TerrainPointResource {

    @Context
    private UriInfo uriInfo;
    @Context
    private Request request;

    @GET
    @Produces({"application/gson-json", "application/pjson", "application/xml"})
    @ApiOperation(value = "Gets 3D terrain point", notes = "Using terrain description from the configured project", response = TerrainPointDto.class)
    @ApiResponses({
            // These annotations only describe the responses in the Swagger documentation. The
            // status codes actually returned are decided in the method body.
            @ApiResponse(code = 200, message = "Successful operation"),
            @ApiResponse(code = 400, message = "Required parameter not found", response = ErrorDto.class),
            @ApiResponse(code = 404, message = "3D data not available"),
            @ApiResponse(code = 500, message = "In case an error is detected", response = ErrorDto.class)
    })
    public Response getTerrainPointByProject(@ApiParam(value = "Project identifier", required = true, example = "oei_loeschwasserfoerderung") @QueryParam("project") final String projectId,
                                             @ApiParam(value = "JSON geometry (point) string (Esri syntax)", required = true, example = "{x:77417.70685965646,y:226011.90755085988}") @QueryParam("geometry") final String geometry) {
        try {
            // Validation runs before the service lookup, so a missing parameter gives 400 without
            // touching the service or the session.
            final Optional<ErrorDto> parameterError = ParameterValidatorRequired.validate(projectId, geometry);
            if (parameterError.isPresent()) {
                return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, parameterError.get());
            }
            final Optional<TerrainPointDto> result = getTerrainPointService().getTerrainPoint(projectId, geometry);
            if (result.isPresent()) {
                return ResponseStatusFactory.createOk(result.get());
            }
            // An empty result, meaning no terrain value at the point, is reported as 404 with no
            // body.
            return ResponseStatusFactory.NOT_FOUND;
        } catch (final UncheckedException e) {
            return ResponseStatusFactory.createInternalServerError(e);
        }
    }

    /**
     * The service is resolved from the injector on every request rather than held in this
     * singleton.
     */
    private static ITerrainPointService getTerrainPointService() {
        return ApplicationServer.getInjector().getInstance(ITerrainPointService.class);
    }

}
