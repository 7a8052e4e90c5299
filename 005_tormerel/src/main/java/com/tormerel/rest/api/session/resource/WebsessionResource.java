/*
 * Exposes web sessions over REST under /websessions: reading one by identifier, listing all, and
 * expiring one with DELETE. Each endpoint first passes the injected servlet request to
 * SecurityUtil.isSecureRequest and answers 403 when it fails. Otherwise it asks the session
 * service from the application injector and maps the result to a response. Nothing is cached
 * between calls, so every request sees the service's current sessions.
 */
package com.tormerel.rest.api.session.resource;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.project.dto.Project;
import com.tormerel.rest.api.session.IWebsessionService;
import com.tormerel.rest.api.session.dto.WebsessionDto;
import com.tormerel.rest.security.SecurityUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.ArrayList;

import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Holds no state of its own except the container-injected context fields. All session data comes
 * from the service on each call.
 */
@Singleton
@Path("/websessions")
@Api(tags = "session management")
public class WebsessionResource
{
    @Context
    private UriInfo uriInfo;
    @Context
    private HttpServletRequest httpRequest;

    /**
     * Returns 200 with the session, 404 when the service yields an empty Optional, or 403 for an
     * insecure request. The security check always comes first.
     */
    @GET
    @Path("{websessionId}")
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @ApiOperation(value = "Gets web session", notes = "Active web session", response = Project.class)
    @ApiResponses({
                  @ApiResponse(code = 200, message = "successful operation"),
                  @ApiResponse(code = 403,
                               message = "unsecure call. allowed only from the Swagger UI"),
                  @ApiResponse(code = 404, message = "web session does not exist")
                 }
                 )
    public Response getWebsessionById(@ApiParam(value = "Web session identifier",
                                                example = "6F76B6F67C5EC83CF75D71E3C58F37D1")
                                      @PathParam("websessionId") final String websessionId)
    {
        // Because the check precedes the service lookup, an insecure call never reads session
        // data, even for an identifier that exists.
        if (SecurityUtil.isSecureRequest(httpRequest))
        {
            // createOk builds a new response around the found object. When the Optional is empty,
            // the static NOT_FOUND response is returned instead.
            return service().getWebsession(websessionId).map(ResponseStatusFactory::createOk).
                    orElse(ResponseStatusFactory.NOT_FOUND);
        }
        else
        {
            return ResponseStatusFactory.createForbidden();
        }
    }

    /**
     * Lists every active session, or answers 403 when the request is not secure.
     */
    @GET
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @ApiOperation(value = "Gets all active web sessions",
                  notes = "All web (servlet) sessions",
                  response = WebsessionDto.class,
                  responseContainer = "List"
                 )
    @ApiResponses({
                  @ApiResponse(code = 200, message = "successful operation"),
                  @ApiResponse(code = 403,
                               message = "unsecure call. allowed only from the Swagger UI")
                 }
                 )
    public Response getAll()
    {
        if (SecurityUtil.isSecureRequest(httpRequest))
        {
            // The service result is copied into a new ArrayList before being wrapped, so the
            // response carries a list of its own rather than the collection the service returned.
            return ResponseStatusFactory.createOk(new ArrayList<>(service().getAll()));
        }
        else
        {
            return ResponseStatusFactory.createForbidden();
        }
    }

    /**
     * Expires a session by identifier. Any false result from the service becomes 404, whether the
     * session was absent or could not expire, so callers cannot tell these cases apart.
     */
    @DELETE
    @Path("{websessionId}")
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @ApiOperation(value = "Expires web session", notes = "Active web session", response = Project.class)
    @ApiResponses({
                  @ApiResponse(code = 200, message = "successful operation"),
                  @ApiResponse(code = 403,
                               message = "unsecure call. allowed only from the Swagger UI"),
                  @ApiResponse(code = 404,
                               message = "web session does not exist or could not expire")
                 }
                 )
    public Response expireWebsession(@ApiParam(value = "Web session identifier",
                                               example = "6F76B6F67C5EC83CF75D71E3C58F37D1")
                                     @PathParam("websessionId") final String websessionId)
    {
        if (SecurityUtil.isSecureRequest(httpRequest))
        {
            // A true result gives an empty 200 from createOk() with no body, and false gives the
            // shared NOT_FOUND response.
            return service().expireWebsession(websessionId) ? ResponseStatusFactory.createOk() :
                    ResponseStatusFactory.NOT_FOUND;
        }
        else
        {
            return ResponseStatusFactory.createForbidden();
        }
    }

    /**
     * Resolves the service from the application injector each time it is called; all three
     * endpoints go through this one lookup.
     */
    protected static IWebsessionService service()
    {
        return ApplicationServer.getInjector().getInstance(IWebsessionService.class);
    }
}
