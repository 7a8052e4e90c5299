/*
 * JAX-RS resource under /websessions with three endpoints: fetch one web session, list all of
 * them, and expire one. Each handler delegates to the injected web session REST service and turns
 * the result into a response. An Optional becomes a 200 carrying the DTO or the shared NOT_FOUND,
 * the list is wrapped as a 200, and a Boolean picks between the error responder's success response
 * and NOT_FOUND. All three handlers carry the AccessibleFromSwaggerUi marker, and their OpenAPI
 * annotations document a 403 for calls made from elsewhere.
 */
package com.tormerel.rest.api.session.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.session.IWebsessionRestService;
import com.tormerel.rest.filter.aaa.AccessibleFromSwaggerUi;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.CommonResponses;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;

@Singleton
@Path("/websessions")
@Tag(name = "session management")
@SecurityRequirement(name = "Accessible from Swagger UI only")
public class WebsessionResource {
  
  @Context
  private UriInfo uriInfo;
  @Context
  private HttpHeaders httpHeaders;
  @Context
  private HttpServletRequest servletRequest;
  
  @Inject
  private IWebsessionRestService websessionRestService;
  /**
   * Resolved from the application injector under the ErrorHandlerAnnotation qualifier in the
   * instance initializer. That initializer runs during construction, before any field injection,
   * so the application injector must already exist whenever this resource is instantiated.
   */
  private final ErrorResponder responseFactory;
  
  {
    responseFactory = ApplicationLifecycle.getInjector().getInstance(
        Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));
  }


  @GET
  @Path("{websessionId}")
  @Produces({ "application/pjson", "application/gson-json", "application/xml" })
  @Operation(
      summary = "Gets web session",
      description = "Active web session")
  @ApiResponses(value = { 
      @ApiResponse(
          responseCode = "200",
          description = "successful operation"),
      @ApiResponse(
          responseCode = "403",
          description = "unsecure call. allowed only from the Swagger UI"),
      @ApiResponse(
          responseCode = "404", 
          description = "web session does not exist")})
  @AccessibleFromSwaggerUi
  public Response getWebsessionById(
      @Parameter(
          description = "Web session identifier", 
          example = "6F76B6F67C5EC83CF75D71E3C58F37D1",
          in = ParameterIn.PATH)
      @PathParam("websessionId") 
      final String websessionId) {
    
    // A present DTO becomes a 200 response through CommonResponses.ok. An empty Optional, for
    // example from an identifier with no live session, yields the shared NOT_FOUND constant.
    return websessionRestService
        .getWebsession(websessionId)
        .map(CommonResponses::ok)
        .orElseGet(() -> CommonResponses.NOT_FOUND);
  }
  
  @GET
  @Produces({ "application/pjson", "application/gson-json", "application/xml" })
  @Operation(
      summary = "Gets all active web sessions",
      description = "All web (servlet) sessions")
  @ApiResponses(value = { 
      @ApiResponse(
          responseCode = "200",
          description = "successful operation"),
      @ApiResponse(
          responseCode = "403",
          description = "unsecure call. allowed only from the Swagger UI")})
  @AccessibleFromSwaggerUi
  public Response getAll() {
    // Copies the service's collection into a new ArrayList before passing it to
    // CommonResponses.ok, so the response body is always a list of its own, whatever collection
    // type the service returns.
    return CommonResponses.ok(new ArrayList<>(websessionRestService.getAll()));
  }
  
  @DELETE
  @Path("{websessionId}")
  @Produces({ "application/pjson", "application/gson-json", "application/xml" })
  @Operation(
      summary = "Expires web session",
      description = "Active web session")
  @ApiResponses(value = { 
      @ApiResponse(
          responseCode = "200",
          description = "successful operation"),
      @ApiResponse(
          responseCode = "403",
          description = "unsecure call. allowed only from the Swagger UI"),
      @ApiResponse(
          responseCode = "404", 
          description = "web session does not exist or could not expire")})
  @AccessibleFromSwaggerUi
  public Response expireWebsession(
      @Parameter(
          description = "Web session identifier", 
          example = "6F76B6F67C5EC83CF75D71E3C58F37D1",
          in = ParameterIn.PATH)
      @PathParam("websessionId") 
      final String websessionId) {
    
    // A false result from the service, whether the session was absent or did not expire, becomes
    // NOT_FOUND as documented above. A true result yields the success response from the qualified
    // error responder.
    return websessionRestService.expireWebsession(websessionId) ?
        responseFactory.successResponse() : CommonResponses.NOT_FOUND;
  }
}
