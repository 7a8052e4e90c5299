/*
 * Serves a JAX-RS resource under /services/user that lists user-lifecycle services and answers
 * capabilities, operation and tile requests for ESRI map and image services and for OGC WMS and
 * WMTS services. Each endpoint method is a thin wrapper: it passes its path parameters, a fixed
 * service type and an optional form body to an inherited process helper. It then turns an
 * OperationFailedException or any other exception into a Response through RestUtil. The overrides
 * near the top give the base class the per-request context, the SERVICE_USER context type, the
 * injected operation factory and lookups limited to user endpoints. Only the single-endpoint
 * lookup binds the caller's session before searching.
 */
package com.tormerel.rest.api.clientjs;

import com.google.inject.Inject;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.clientjs.dto.ERestContextTypeDto;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.clientjs.exception.OperationFailedException;
import com.tormerel.rest.api.clientjs.operation.IServiceOperation;
import com.tormerel.rest.api.clientjs.operation.IServiceOperationFactory;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.rest.api.clientjs.session.EndpointHttpContext;
import com.tormerel.rest.api.clientjs.session.IInjectableSessionBinder;
import com.tormerel.rest.api.clientjs.util.RestUtil;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Every method path below is relative to /services/user, so GET /services/user/p1/roads/MapServer
 * reaches the capabilities handler with projectId "p1" and name "roads". The class-level Consumes
 * means POST bodies arrive as plain text or URL-encoded form data, read into a MultivaluedMap.
 * Implementing IInjectableSessionBinder is what makes the injectSessionBinder() call in
 * lookupEndpointLocal available.
 */
@Path("/services/user")
@Tag(name = "clientjs")
@Consumes({MediaType.TEXT_PLAIN, MediaType.APPLICATION_FORM_URLENCODED})
public class ClientJsRestServiceUser extends AClientJsRestService implements IClientJsRestServiceUser, IInjectableSessionBinder {

    // Set by the JAX-RS runtime for the current request rather than by Guice; getUriInfo returns
    // it to the base class.
    @Context
    private UriInfo uriInfo;
    // Servlet request of the current call, handed out unchanged by getRequest.
    @Context
    private HttpServletRequest request;
    // Request headers as JAX-RS sees them. The MultivaluedMap parameter of lookupEndpointLocal
    // shadows this field, so that method does not read it.
    @Context
    private HttpHeaders headers;

    // Guice-injected factory. createExportMapOperation uses it, and getOperationFactory returns
    // it, so both paths share the same instance.
    @Inject
    private IServiceOperationFactory operationFactory;

    @Override
    HttpServletRequest getRequest() {
        return request;
    }

    @Override
    HttpHeaders getHeaders() {
        return this.headers;
    }

    @Override
    UriInfo getUriInfo() {
        return uriInfo;
    }

    @Override
    ERestContextTypeDto getContextType() {
        return ERestContextTypeDto.SERVICE_USER;
    }

    @Override
    IServiceOperationFactory getOperationFactory() {
        return operationFactory;
    }

    @Override
    IServiceOperation createExportMapOperation(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic signature, MultivaluedMap<String, String> body) {
        return this.operationFactory.createOpExportMapUser(endpointHttpContext, signature, body);
    }

    @Override
    Optional<IServiceEndpointLocalDynamic> lookupEndpointLocal(String projectId, ServiceSignature serviceSignature, MultivaluedMap<String, String> headers) throws OperationFailedException {
        return lookupEndpointRegistry(projectId).lookupEndpointLocalUser(this.injectSessionBinder().bindSessionOrThrowException(getEndpointHttpContext(), headers), serviceSignature);
    }

    @Override
    Pair<Collection<IServiceEndpointLocalStatic>, Collection<IServiceEndpointLocalDynamic>> lookupEndpointsLocal(String projectId) throws OperationFailedException {
        return this.lookupEndpointRegistry(projectId).lookupEndpointsLocalUserUnmodifiable();
    }

    @Override
    Map<IProjectContextRest, Pair<Collection<IServiceEndpointLocalStatic>, Collection<IServiceEndpointLocalDynamic>>> getEndpointsByProject() {
        // Only the map's values are used; the registry keys are not carried into the result.
        final Collection<IProjectContextRest> registry = this.registryProjectContext().getRegistry().values();
        // Sized from the registry count to limit rehashing. With 10 projects, HashMap rounds the
        // capacity to 16 with a resize threshold of 12, so no resize happens while filling.
        final Map<IProjectContextRest, Pair<Collection<IServiceEndpointLocalStatic>, Collection<IServiceEndpointLocalDynamic>>> registryEntries = new HashMap<>(registry.size());
        // Projects are visited in the registry's value order. The HashMap result keeps no order
        // anyway.
        for (IProjectContextRest projectContext : registry) {
            // Keyed by the project context object itself. Two contexts that are equal under equals
            // would collapse into one entry, and the later put would win.
            registryEntries.put(projectContext, projectContext.getEndpointRegistry().lookupEndpointsLocalUserUnmodifiable());
        }
        // An empty registry yields an empty map, not null.
        return registryEntries;
    }

    @Override
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Collection GET Request of User-lifecycle Services for all Projects.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceList() {
        // Same shape in every endpoint: delegate, then map failures to a Response so that no
        // exception leaves the resource method.
        try {
            return processServiceList();
        } catch (OperationFailedException e1) {
            return RestUtil.processOperationFailed(e1);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Collection GET Request of User-lifecycle Services for a specific Project.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceList(@PathParam("projectId") String projectId) {
        try {
            return processServiceList(projectId);
        } catch (OperationFailedException e1) {
            return RestUtil.processOperationFailed(e1);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/{type}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific User-lifecycle Map Service.", description = "")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapGet(@PathParam("projectId") String projectId, @PathParam("name") String name) {
        try {
            return processCapabilities(projectId, name, ERestServiceTypeDto.ESRI_MAP_SERVER);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/MapServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific User-lifecycle ESRI Map Service.", description = "")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapGet(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                      @PathParam("name") String name) {
        try {
            // The subfolder and name are joined into one service name, so subfolder "roads" and
            // name "main" look up "roads/main".
            return processCapabilities(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_MAP_SERVER);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                        @PathParam("operation") String operation) {
        try {
            // Optional.empty() tells the helper that a GET carries no form body; parameters come
            // from the query string reachable through getUriInfo.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.empty());
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @POST
    @Path("/{projectId}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapOpPost(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                         @PathParam("operation") String operation, MultivaluedMap<String, String> body) {
        try {
            // Optional.of rejects null, so a null body would raise NullPointerException and end in
            // the generic handler below. An empty form gives an empty map instead.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.of(body));
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapOpGet(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                         @PathParam("name") String name, @PathParam("operation") String operation) {
        try {
            // "roads" plus "main" gives the service name "roads/main"; no body is passed for a
            // GET.
            return processOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.empty());
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @POST
    @Path("/{projectId}/{subfolder}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapOpPost(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                          @PathParam("name") String name, @PathParam("operation") String operation, MultivaluedMap<String, String> body) {
        try {
            // The joined name is resolved exactly like the single-name form, so "roads/main"
            // reaches the same service either way.
            return processOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.of(body));
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/MapServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific User-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapTileOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                            @PathParam("level") int level, @PathParam("row") int row, @PathParam("col") int col) {
        try {
            // Arguments go to the helper in the order level, row, col, the same order as in the
            // URL, e.g. tile/3/5/7 gives level 3, row 5, col 7.
            return processTile(projectId, name, ERestServiceTypeDto.ESRI_MAP_SERVER, level, row, col);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/MapServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific User-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapTileOpGet(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                            @PathParam("name") String name, @PathParam("level") int level, @PathParam("row") int row, @PathParam("col") int col) {
        try {
            // Only the service name changes; the tile coordinates pass through untouched.
            return processTile(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_MAP_SERVER, level, row, col);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/tile/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "ESRI WMTS Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapTileWmtsOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                                @PathParam("ogcVersion") String ogcVersion, @PathParam("layerName") String layerName,
                                                @PathParam("style") String style, @PathParam("matrixSet") String matrixSet,
                                                @PathParam("matrix") int matrix, @PathParam("row") int row, @PathParam("col") int col) {
        try {
            // The two nulls fill the time and extension slots: this URL form has neither, and the
            // helper receives the layer, style, matrix set and coordinates as given.
            return processWmtsTile(projectId, name, layerName, style, null, matrixSet, matrix, row, col, null);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/tile/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}.{ext}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "ESRI WMTS Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapTileWmtsOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                                @PathParam("ogcVersion") String ogcVersion, @PathParam("layerName") String layerName,
                                                @PathParam("style") String style, @PathParam("matrixSet") String matrixSet,
                                                @PathParam("matrix") int matrix, @PathParam("row") int row, @PathParam("col") int col,
                                                @PathParam("ext") String ext) {
        try {
            // Only the extension is added compared with the form without one; time stays null.
            return processWmtsTile(projectId, name, layerName, style, null, matrixSet, matrix, row, col, ext);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/tile/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "ESRI WMTS Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriMapTileWmtsOpGet(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                                @PathParam("name") String name, @PathParam("ogcVersion") String ogcVersion,
                                                @PathParam("layerName") String layerName, @PathParam("style") String style,
                                                @PathParam("matrixSet") String matrixSet, @PathParam("matrix") int matrix,
                                                @PathParam("row") int row, @PathParam("col") int col) {
        try {
            // Joins the subfolder and name as elsewhere; time and extension are both null because
            // the template holds neither.
            return processWmtsTile(projectId, subfolder + "/" + name, layerName, style, null, matrixSet, matrix, row, col, null);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/ImageServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific User-lifecycle ESRI Image Service.", description = "")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageGet(@PathParam("projectId") String projectId, @PathParam("name") String name) {
        try {
            // Same helper as the map capabilities; only the service type differs.
            return processCapabilities(projectId, name, ERestServiceTypeDto.ESRI_IMAGE_SERVER);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/ImageServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific User-lifecycle ESRI Image Service.", description = "")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageGet(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                         @PathParam("name") String name) {
        try {
            // "imagery" plus "dem" gives the service name "imagery/dem" for the lookup.
            return processCapabilities(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_IMAGE_SERVER);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                          @PathParam("operation") String operation) {
        try {
            // No body for a GET; the helper reads any parameters from the request itself.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.empty());
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @POST
    @Path("/{projectId}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageOpPost(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                           @PathParam("operation") String operation, MultivaluedMap<String, String> body) {
        try {
            // A null body would fail in Optional.of and be answered by the generic exception
            // handler.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.of(body));
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageOpGet(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                           @PathParam("name") String name, @PathParam("operation") String operation) {
        try {
            // Same joined naming and empty body as the other subfolder GET operations.
            return processOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.empty());
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @POST
    @Path("/{projectId}/{subfolder}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageOpPost(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                            @PathParam("name") String name, @PathParam("operation") String operation, MultivaluedMap<String, String> body) {
        try {
            // Combines both variations: the joined service name and a required, non-null form
            // body.
            return processOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.of(body));
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/ImageServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific User-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageTileOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                              @PathParam("level") int level, @PathParam("row") int row, @PathParam("col") int col) {
        try {
            // The coordinates keep the URL order level, row, col; only the service type differs
            // from the map tile call.
            return processTile(projectId, name, ERestServiceTypeDto.ESRI_IMAGE_SERVER, level, row, col);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/ImageServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific User-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceEsriImageTileOpGet(@PathParam("projectId") String projectId, @PathParam("subfolder") String subfolder,
                                              @PathParam("name") String name, @PathParam("level") int level, @PathParam("row") int row, @PathParam("col") int col) {
        try {
            // "imagery/dem" with tile/2/0/1 reaches the helper as level 2, row 0, col 1.
            return processTile(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_IMAGE_SERVER, level, row, col);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/Wms/MapServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific User-lifecycle OGC WMS Map Service.", description = "")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmsMapGet(@PathParam("projectId") String projectId, @PathParam("name") String name) {
        try {
            // The WMS service is addressed through the same capabilities helper, typed as
            // OGC_WMS_MAP_SERVER.
            return processCapabilities(projectId, name, ERestServiceTypeDto.OGC_WMS_MAP_SERVER);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/Wms/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle OGC WMS Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmsMapOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                            @PathParam("operation") String operation) {
        try {
            // No body; WMS GET parameters travel in the query string.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMS_MAP_SERVER, Optional.empty());
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @POST
    @Path("/{projectId}/{name}/Wms/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle OGC WMS Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmsMapOpPost(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                            @PathParam("operation") String operation, MultivaluedMap<String, String> body) {
        try {
            // The form body is wrapped as given; a null body would end in the generic handler.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMS_MAP_SERVER, Optional.of(body));
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerWmts")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific User-lifecycle OGC WMTS Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceOgcWmtsMapProjectedGet(@PathParam("projectId") String projectId, @PathParam("name") String name) {
        try {
            // Uses the general capabilities helper with the WMTS type, not
            // processWmtsCapabilities, which the WMTSCapabilities.xml endpoint uses.
            return processCapabilities(projectId, name, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerWmts/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific User-lifecycle OGC WMTS Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmtsMapProjectedOpGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                                    @PathParam("operation") String operation) {
        try {
            // No body for the GET; the service type is the WMTS one, though the path is under
            // MapServerWmts.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER, Optional.empty());
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @POST
    @Path("/{projectId}/{name}/MapServerWmts/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation POST Request for a specific User-lifecycle OGC WMTS Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmtsMapProjectedOpPost(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                                     @PathParam("operation") String operation, MultivaluedMap<String, String> body) {
        try {
            // Forwards the form body with the same null rule as the other POST operations.
            return processOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER, Optional.of(body));
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerWmts/{ogcVersion}/WMTSCapabilities.xml")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific User-lifecycle OGC WMTS Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmtsMapGet(@PathParam("projectId") String projectId, @PathParam("name") String name) {
        try {
            // This endpoint alone uses processWmtsCapabilities, so its output comes from the
            // WMTS-specific helper rather than the general capabilities one.
            return processWmtsCapabilities(projectId, name, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}.{ext}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific User-lifecycle OGC WMTS Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceOgcWmtsMapTileGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                              @PathParam("ogcVersion") String ogcVersion, @PathParam("layerName") String layerName,
                                              @PathParam("style") String style, @PathParam("matrixSet") String matrixSet,
                                              @PathParam("matrix") int matrix, @PathParam("row") int row, @PathParam("col") int col,
                                              @PathParam("ext") String ext) {
        try {
            // Time is null because this template has no time segment.
            return processWmtsTile(projectId, name, layerName, style, null, matrixSet, matrix, row, col, ext);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }

    @Override
    @GET
    @Path("/{projectId}/{name}/{ogcVersion}/{layerName}/{style}/{time}/{matrixSet}/{matrix}/{row}/{col}.{ext}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific User-lifecycle OGC WMTS Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT})
    public Response serviceOgcWmtsMapTileGet(@PathParam("projectId") String projectId, @PathParam("name") String name,
                                              @PathParam("ogcVersion") String ogcVersion, @PathParam("layerName") String layerName,
                                              @PathParam("style") String style, @PathParam("time") String time,
                                              @PathParam("matrixSet") String matrixSet, @PathParam("matrix") int matrix,
                                              @PathParam("row") int row, @PathParam("col") int col,
                                              @PathParam("ext") String ext) {
        try {
            // The only tile call that forwards a non-null time; all other arguments keep the same
            // order as in the form without time.
            return processWmtsTile(projectId, name, layerName, style, time, matrixSet, matrix, row, col, ext);
        } catch (OperationFailedException oe) {
            return RestUtil.processOperationFailed(oe);
        } catch (Exception e) {
            return RestUtil.processException(e);
        }
    }
}
