/*
 * Serves the API root as a JAX-RS singleton. A GET gets a temporary redirect to the bundled
 * Swagger UI page when the request passes the referer check in
 * ServletRequestUtils.isSynAdminReferer, 403 when it does not, and 500 if the redirect URI cannot
 * be built. The class-level Swagger definition declares the API title, version and the tags that
 * other resources reference by name, such as the folder resource's "agol".
 */
package com.tormerel.rest.api;

import com.google.inject.Singleton;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.exception.ErrorDto;

import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;
import io.swagger.annotations.Tag;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Singleton
@io.swagger.annotations.Api("documentation")
@Path("/")
@SwaggerDefinition(tags = {
        @Tag(name = "documentation", description = "Gets access to this documentation"),
        @Tag( name = "authorization", description = "Authorization"),
        @Tag(name = "session management", description = "Session management"),
        @Tag(name = "agol", description = "ArcGIS Online, Portal for ArcGIS"),
        @Tag(name="web maps", description = "ArcGIS web maps"),
        @Tag(name = "project", description = "WebOffice projects"),
        @Tag(name = "geometry", description = "General geometry operations"),
        @Tag(name = "flexjs", description = "FlexJS client"),
        @Tag(name = "spatial data", description = "Gets access and runs operations on spatial data"),
        @Tag(name = "spatial analysis", description = "Spatial analysis")
}
        ,info = @Info(title = "WebOffice :: REST", version = "1.0.0", description = "WebOffice RESTful API"))
public class RootResource {

    @Context
    private UriInfo uriInfo;

    // JAX-RS injects this request, and it is the only input to the referer check in
    // isFromSynAdmin.
    @Context
    private HttpServletRequest request;

    // Generated once when the class is initialized, so each start of the application gets a
    // different value.
    public static final UUID REST_API_KEY = UUID.randomUUID();
    
    /**
     * Redirects to the swagger documentation. Only works for requests coming from
     * SynAdmin.
     *
     * @return the redirect, or an error response
     */
    @GET
    @Produces("text/html")
    @io.swagger.annotations.ApiOperation(value = "Gets this Swagger documentation", notes = "Redirects to this page.")
    @ApiResponses(
            value = {
                @ApiResponse(
                        code = 403,
                        message = "When not called from SynAdmin."
                ),
                @ApiResponse(
                        code = 500,
                        message = "In case an error is detected.",
                        response = ErrorDto.class
                )
            })
    public Response getIt() {
        if (isFromSynAdmin()) {
            try {
                // JAX-RS resolves this relative path against the application's base URI, so the
                // target sits one level above the REST base path.
                return Response.temporaryRedirect(new URI("../docs/rest/swagger-ui/index.html")).build();
            } catch (URISyntaxException e) {
                Logs.CONTROLLER.error(e);
                return ResponseStatusFactory.createInternalServerError(e);
            }
        } else {
            return ResponseStatusFactory.createForbidden();
        }
    }

    private boolean isFromSynAdmin() {
        // A missing injected request counts as failing the check, so the caller gets 403 rather
        // than an error.
        if (request == null) {
            return false;
        }
        HttpServletRequest servletRequest = request;
        return ServletRequestUtils.isSynAdminReferer(HttpRequestWrapper.fromRequest(servletRequest));
    }
}
