/*
 * Serves POST /terrain-elevation-profiles, taking a project id and an Esri JSON polyline as form
 * fields and returning a 3D terrain profile. createProfile first checks the required parameters,
 * then calls the elevation profile service resolved from the application injector. It maps the
 * outcome to 200 with the profile or 400 with an error body. An empty result gives 404, and an
 * UncheckedException gives 500. The service does the parsing and profile building; this class only
 * translates results into HTTP responses.
 */
package com.tormerel.rest.api.terrain.elevation.profile.resource;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.terrain.ParameterValidatorRequired;
import com.tormerel.rest.api.terrain.elevation.profile.IElevationProfileService;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.exception.ErrorDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.Optional;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Singleton
@Path("/terrain-elevation-profiles")
@Api("spatial data")
public class ElevationProfileResource
{
    @Context
    private UriInfo uriInfo;
    @Context
    private Request request;

    /**
     * Takes form-encoded fields rather than a JSON body, so the geometry arrives as one string
     * field. In the Swagger example it is a polyline with a single path of two-value points and
     * hasZ false.
     */
    @POST
    @Consumes("application/x-www-form-urlencoded")
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @ApiOperation(value = "Creates 3D terrain profile",
                  notes = "Using terrain description from the configured project",
                  response = ElevationProfileDto.class
                 )
    @ApiResponses({
                  @ApiResponse(code = 200, message = "Successful operation"),
                  @ApiResponse(code = 400, message = "Required parameter not found",
                               response = ErrorDto.class),
                  @ApiResponse(code = 404, message = "3D data not available"),
                  @ApiResponse(code = 500, message = "In case an error is "
                               + "detected", response = ErrorDto.class)
                 })
    public Response createProfile(
                                  @ApiParam(value = "Project identifier", required = true,
                                            example = "oei_loeschwasserfoerderung")
                                  @FormParam("project") String projectId,
                                  @ApiParam(value = "JSON geometry (polyline) string (Esri syntax)",
                                            required = true,
                                            example = "{'paths':[{'points':[{'doubles':[77417.70685965646,226011.90755085988]},{'doubles':[77461.36319696913,226078.05351648515]},{'doubles':[77477.23822871919,226121.04839414154]},{'doubles':[77413.07664206269,226085.32957270392]},{'doubles':[77375.3734416563,226050.27221092253]},{'doubles':[77370.74322406252,226066.1472426726]},{'doubles':[77351.5608940312,226078.71497614137]},{'doubles':[77336.34732193738,226096.57438686021]},{'doubles':[77323.11812881233,226141.5536434854]},{'doubles':[77314.51915328106,226161.39743317297]},{'doubles':[77297.98266187473,226173.96516664175]},{'doubles':[77295.33682324973,226189.84019839182]},{'doubles':[77300.62850049975,226211.00690739191]}]}],'hasZ':false}")
                                  @FormParam("geometry") String geometry)
    {
        try
        {
            // Both raw values are passed to ParameterValidatorRequired.validate before anything
            // else. A present error object ends the request here, so the service never sees a
            // missing parameter.
            final Optional<ErrorDto> notFound = ParameterValidatorRequired.validate(projectId, geometry);
            if (notFound.isPresent())
            {
                // The validator's error object becomes the body of the 400 response.
                return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, notFound.get());
            }

            // The project id and geometry string are passed through unchanged. Parsing the JSON
            // and loading the project are left to the service.
            final Optional<ElevationProfileDto> p = profileService().getProfile(projectId, geometry);
            if (p.isPresent())
            {
                return ResponseStatusFactory.createOk(p.get());
            }

            // An empty Optional from the service is answered with the shared NOT_FOUND response,
            // matching the documented 404 for unavailable 3D data.
            return ResponseStatusFactory.NOT_FOUND;
        }
        catch (UncheckedException ue)
        {
            // Only UncheckedException is turned into a 500 response built from the exception;
            // other exceptions propagate out of the method.
            return ResponseStatusFactory.createInternalServerError(ue);
        }
    }

    /**
     * Looked up from the injector on every request rather than stored in a field.
     */
    private static IElevationProfileService profileService()
    {
        return ApplicationServer.getInjector().getInstance(IElevationProfileService.class);
    }
}
