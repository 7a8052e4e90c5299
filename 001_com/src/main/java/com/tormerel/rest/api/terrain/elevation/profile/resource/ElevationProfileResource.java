/*
 * Exposes POST /terrain-elevation-profiles, which takes the form fields project and geometry and
 * returns an elevation profile. The handler checks that both fields are present and then passes
 * them to the IElevationProfileService taken from the application injector. It maps the outcome to
 * HTTP: 400 with an error body when validation fails, 200 with the profile, 404 when the service
 * returns empty, and 500 for an UncheckedException. Other exceptions are not caught here.
 */
package com.tormerel.rest.api.terrain.elevation.profile.resource;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.terrain.ParameterValidatorRequired;
import com.tormerel.rest.api.terrain.elevation.profile.IElevationProfileService;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.exception.ErrorDto;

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
@Path(value="/terrain-elevation-profiles")
public class ElevationProfileResource {
    @Context
    private UriInfo uriInfo;
    @Context
    private Request request;

    @POST
    @Consumes(value={"application/x-www-form-urlencoded"})
    @Produces(value={"application/browsablepjson", "application/pjson", "application/gson-json", "application/xml"})
    public Response createProfile(@FormParam(value="project") String project, @FormParam(value="geometry") String geometry) {
        // The try covers both the validation and the service call, so an UncheckedException from
        // either one becomes a 500 response.
        try {
            // An empty result means both required parameters passed; any present ErrorDto becomes
            // the body of the 400 response.
            Optional<ErrorDto> validation = ParameterValidatorRequired.validate(project, geometry);
            if (validation.isPresent()) {
                return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validation.get());
            }
            Optional<ElevationProfileDto> profile = ElevationProfileResource.getService().getProfile(project, geometry);
            if (profile.isPresent()) {
                return ResponseStatusFactory.createOk(profile.get());
            }
            // A profile that could not be measured is reported as not found, not as an error.
            return ResponseStatusFactory.NOT_FOUND;
        }
        catch (UncheckedException e) {
            return ResponseStatusFactory.createInternalServerError(e);
        }
    }

    /**
     * The service is looked up from the injector on each request, not injected into this
     * singleton.
     */
    private static IElevationProfileService getService() {
        return ApplicationLifecycle.getInjector().getInstance(IElevationProfileService.class);
    }
}
