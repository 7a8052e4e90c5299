/*
 * Exposes project-scoped ESRI map, image and feature services, plus WMS, WMTS, Bing and OSM
 * services, as JAX-RS routes, and hands each request to inherited process* methods. Those methods
 * call back into this class through the overridden hooks. The hooks supply the injected request,
 * headers and URI info, fix the context type to SERVICE_PROJECT, and resolve endpoints through the
 * endpoint registry of the project named in the path. Each public handler turns path segments into
 * a service key and picks a service type constant. It then wraps the call so that an
 * OperationFailedException, or any other exception, becomes a Response built by RestUtil.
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
 * RESTful Services for Projects, used by ArcGIS API-for-JS, and integratable with any other clients or RESTful services.
 * <p/>
 * Services are addressed as /services/project/{projectId}/{name}/... or,
 * for services in a sub-folder, as /services/project/{projectId}/{subfolder}/{name}/...
 */
@Path("/services/project")
@Tag(name = "clientjs")
@Consumes({MediaType.TEXT_PLAIN, MediaType.APPLICATION_FORM_URLENCODED})
public class ClientJsRestServiceProject
        extends AClientJsRestService
        implements IClientJsRestServiceProject {

    // Filled in by the JAX-RS runtime through @Context. The field is private, so inherited code
    // reaches it only through getUriInfo below.
    @Context
    private UriInfo uriInfo;
    // Injected servlet request for the call being served. It is handed to inherited code only
    // through getRequest.
    @Context
    private HttpServletRequest request;
    // Injected request headers, exposed through getHeaders for the same reason as the fields
    // above.
    @Context
    private HttpHeaders headers;

    // Guice-injected factory. It is both returned by getOperationFactory and used directly in
    // createOperation, so both paths use the same instance.
    @Inject
    private IServiceOperationFactory operationFactory;


    // Overrides a base-class hook. Because the injected fields are private, these getters are the
    // only way the inherited processing code in AClientJsRestService can see request data from
    // this class.
    @Override
    HttpServletRequest getRequest() {
        return request;
    }

    // Returns the injected headers unchanged, with no copying or filtering.
    @Override
    HttpHeaders getHeaders() {
        return headers;
    }

    // Returns the injected URI info. That object also carries the query string of GET operation
    // routes, which get no form body here.
    @Override
    UriInfo getUriInfo() {
        return uriInfo;
    }

    // Constant hook: every call through this class reports the SERVICE_PROJECT context type,
    // whatever service type the route chose.
    @Override
    ERestContextTypeDto getContextType() {
        return ERestContextTypeDto.SERVICE_PROJECT;
    }

    // Returns the same injected factory used by createOperation, so overriding one without the
    // other would split them onto different factories.
    @Override
    IServiceOperationFactory getOperationFactory() {
        return operationFactory;
    }

    // Always builds the project map-export operation, whichever endpoint or service type led here.
    // The http context, endpoint and form parameters are forwarded to the factory unchanged.
    @Override
    IServiceOperation createOperation(
            final EndpointHttpContext httpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> formParams) {
        return operationFactory.createOpExportMapProject(httpContext, endpoint, formParams);
    }

    //--------------------------------
    // Context handling
    //--------------------------------
    @Override
    Optional<IServiceEndpointLocalDynamic> lookupEndpoint(
            final String projectId,
            final ServiceSignature signature,
            final MultivaluedMap<String, String> formParams)
            throws OperationFailedException {
        // Looks up the project's registry with the inherited lookupEndpointRegistry, then asks it
        // for the dynamic endpoint matching the signature. formParams takes no part in the lookup.
        // An OperationFailedException from either step propagates to the caller, as declared.
        return lookupEndpointRegistry(projectId).lookupEndpointLocalProject(signature);
    }

    // Returns a pair for one project: the left side holds static endpoints and the right side
    // dynamic ones. Both come from the registry call below, after the registry is resolved by
    // project id as in lookupEndpoint.
    @Override
    Pair<Collection<IServiceEndpointLocalStatic>,
            Collection<IServiceEndpointLocalDynamic>> lookupEndpoints(
            final String projectId)
            throws OperationFailedException {
        // An OperationFailedException raised while resolving the registry for an unknown projectId
        // propagates unchanged to the public handler, which maps it to a response.
        return lookupEndpointRegistry(projectId).lookupEndpointsLocalProjectUnmodifiable();
    }

    // Builds one entry per registered project context, each mapping the context to its endpoint
    // pair, for the listing across all projects. Unlike lookupEndpoints, it declares no checked
    // exception and reads each context's own registry directly instead of resolving one by id.
    @Override
    Map<IProjectContextRest,
            Pair<Collection<IServiceEndpointLocalStatic>,
                    Collection<IServiceEndpointLocalDynamic>>> lookupAllProjectEndpoints() {

        // Only the values of the registry map are needed, because each context object itself
        // becomes a key of the result.
        final Collection<IProjectContextRest> projContexts = registryProjectContext().getRegistry().values();
        // The count of contexts is given as the initial capacity. With three registered projects
        // the loop below puts three entries. If the same context object appeared under two
        // registry keys, the second put would replace the first, leaving fewer entries.
        final Map<IProjectContextRest,
                Pair<Collection<IServiceEndpointLocalStatic>,
                        Collection<IServiceEndpointLocalDynamic>>> endpoints = new HashMap<>(projContexts.size());

        // HashMap keeps no order, so callers of this map cannot rely on projects appearing in
        // registration order.
        for (final IProjectContextRest curProjContext : projContexts) {
            // Each value is whatever the context's own registry returns for the local-project
            // lookup, the same call lookupEndpoints makes for a single project.
            endpoints.put(curProjContext, curProjContext.getEndpointRegistry().lookupEndpointsLocalProjectUnmodifiable());
        }

        return endpoints;
    }


    //--------------------------------
    // Service Requests
    //--------------------------------
    @Override
    @GET
    @Produces({MediaType.APPLICATION_JSON, "application/gson-json"})
    @Operation(summary = "Collection GET Request of Project-lifecycle Services for all Projects.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceList() {
        // Lists services of every project through the inherited processServiceListAll. This is the
        // only route in the class that can also produce the application/gson-json media type.
        try {
            return processServiceListAll();

        } catch (OperationFailedException ex) {
            // The OperationFailedException catch must come before the Exception catch, because
            // Java rejects a catch for a subclass placed after its superclass. It gets RestUtil's
            // dedicated mapping.
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            // Any other exception, checked or runtime, is turned into a Response here instead of
            // propagating out of the resource method.
            return RestUtil.processException(ex);
        }
    }

    // Lists the services of one project. The first segment after /services/project is the id, so
    // /services/project/p7 passes "p7".
    @Override
    @GET
    @Path("/{projectId}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Collection GET Request of Project-lifecycle Services for a specific Project.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceList(
            @PathParam("projectId") final String projectId) {
        try {
            // Errors for this project, such as an id with no registry, arrive as exceptions and
            // are mapped by the catches below.
            return processServiceList(projectId);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Capabilities for a top-level map service: the name segment alone is the service key. For
    // example, /services/project/p7/roads/MapServer looks up "roads" as ESRI_MAP_SERVER.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle ESRI Map Service.",
            description = "")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name) {
        try {
            // Same service type constant as the operation and tile routes for MapServer, so all
            // three groups address one service.
            return processServiceGet(projectId, name, ERestServiceTypeDto.ESRI_MAP_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder variant. /services/project/p7/base/roads/MapServer binds subfolder "base" and name
    // "roads". It has one more segment than the top-level route, so the two templates never match
    // the same path.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/MapServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle ESRI Map Service.",
            description = "")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name) {

        try {
            // Joins folder and name into the single key "base/roads" passed as the service name.
            // Every folder route in this class builds the key the same way.
            return processServiceGet(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_MAP_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Operation GET on a map service, for example /p7/roads/MapServer/export with operation
    // "export". There is no body, so any parameters must come from elsewhere in the request, such
    // as the query string available through getUriInfo.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {

        try {
            // Optional.empty() marks the GET case. The POST twin below passes the parsed body
            // instead.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // POST twin of the route above, with the same path and operation name. The unannotated
    // MultivaluedMap parameter is bound from the request body, whose type the class-level
    // @Consumes limits to form-urlencoded or plain text.
    @Override
    @POST
    @Path("/{projectId}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {

        try {
            // Optional.of throws NullPointerException if formParams is null. The catch-all below
            // would then turn that into an error response.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }


    // Folder form of the map operation GET, for example /p7/base/roads/MapServer/export.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {

        try {
            // The key "base/roads" and operation "export" reach the same processing as the
            // top-level route. Only the service name differs.
            return processServiceOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of the map operation POST, carrying the form body like the top-level POST.
    @Override
    @POST
    @Path("/{projectId}/{subfolder}/{name}/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {

        try {
            // The form body is wrapped as in the top-level POST, so the null rule of Optional.of
            // applies here too.
            return processServiceOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_MAP_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Tile request for a map service. level, row and col are bound as ints, so a non-numeric
    // segment such as /tile/a/1/2 fails parameter conversion, and JAX-RS answers 404 before this
    // method runs.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapTileOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("level") final int level,
            @PathParam("row") final int row,
            @PathParam("col") final int col) {

        try {
            // The tile address passes through unchanged, for example level 3, row 5, col 2 for
            // /tile/3/5/2. Negative or oversized numbers are not checked in this method.
            return processServiceTile(projectId, name, ERestServiceTypeDto.ESRI_MAP_SERVER, level, row, col);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of the map tile route, for example /p7/base/roads/MapServer/tile/3/5/2.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/MapServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapTileOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("level") final int level,
            @PathParam("row") final int row,
            @PathParam("col") final int col) {

        try {
            // Uses the joined key "base/roads" with the same tile numbers. The int conversion rule
            // of the top-level route applies.
            return processServiceTile(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_MAP_SERVER, level, row, col);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }


    // ESRI-style WMTS tile route without a file extension. matrix, row and col are ints, while
    // layerName, style and matrixSet stay strings. Unlike the processServiceTile routes, no
    // service type constant is passed.
    @Override
    @GET
    @Path("/{projectId}/{name}/tile/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "ESRI WMTS Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapTileWmtsOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("ogcVersion") final String ogcVersion,
            @PathParam("layerName") final String layerName,
            @PathParam("style") final String style,
            @PathParam("matrixSet") final String matrixSet,
            @PathParam("matrix") final int matrix,
            @PathParam("row") final int row,
            @PathParam("col") final int col) {

        try {
            // null goes in for time, because this template has no time segment, and null for ext,
            // because the URL carries no extension.
            return processWmtsTile(projectId, name, layerName, style, null, matrixSet, matrix, row, col, null);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Same route with an extension on the last segment. For example, .../4/10/7.png binds col 7
    // and ext "png". For such a URL, the standard JAX-RS ordering prefers this template, because
    // its literal dot gives it one more literal character than the one above.
    @Override
    @GET
    @Path("/{projectId}/{name}/tile/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}.{ext}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "ESRI WMTS Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapTileWmtsOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("ogcVersion") final String ogcVersion,
            @PathParam("layerName") final String layerName,
            @PathParam("style") final String style,
            @PathParam("matrixSet") final String matrixSet,
            @PathParam("matrix") final int matrix,
            @PathParam("row") final int row,
            @PathParam("col") final int col,
            @PathParam("ext") final String ext) {

        try {
            // ext is passed exactly as captured, without checking it against the image types
            // listed in @Produces. time is still null.
            return processWmtsTile(projectId, name, layerName, style, null, matrixSet, matrix, row, col, ext);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of the extensionless ESRI WMTS tile route. This class declares no folder variant
    // with an extension or with a time segment.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/tile/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "ESRI WMTS Tile GET Request for a specific Project-lifecycle ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriMapTileWmtsOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("ogcVersion") final String ogcVersion,
            @PathParam("layerName") final String layerName,
            @PathParam("style") final String style,
            @PathParam("matrixSet") final String matrixSet,
            @PathParam("matrix") final int matrix,
            @PathParam("row") final int row,
            @PathParam("col") final int col) {

        try {
            // The joined key "base/roads" replaces the plain name. time and ext are both null, as
            // in the top-level extensionless route.
            return processWmtsTile(projectId, subfolder + "/" + name, layerName, style, null, matrixSet, matrix, row, col, null);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }


    // Capabilities for a top-level image service, for example /p7/elev/ImageServer with key "elev"
    // and type ESRI_IMAGE_SERVER.
    @Override
    @GET
    @Path("/{projectId}/{name}/ImageServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle ESRI Image Service.",
            description = "")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name) {
        try {
            // Shares processServiceGet with the map route. Only the service type constant tells
            // them apart.
            return processServiceGet(projectId, name, ERestServiceTypeDto.ESRI_IMAGE_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of image capabilities: /p7/dem/elev/ImageServer yields the key "dem/elev".
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/ImageServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle ESRI Image Service.",
            description = "")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name) {
        try {
            // The key is built the same way as for folder map services.
            return processServiceGet(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_IMAGE_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Image operation GET, for example /p7/elev/ImageServer/exportImage, with no body.
    @Override
    @GET
    @Path("/{projectId}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {
        try {
            // Optional.empty() marks the GET case, as in the map operation route.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // POST twin of the image operation route. The form body is bound as in the map POST routes.
    @Override
    @POST
    @Path("/{projectId}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {
        try {
            // The body is wrapped with Optional.of, so the null rule noted for the map POST
            // applies.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of the image operation GET.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {
        try {
            // The joined key and operation name go to the same processing as the top-level image
            // route.
            return processServiceOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of the image operation POST.
    @Override
    @POST
    @Path("/{projectId}/{subfolder}/{name}/ImageServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {
        try {
            // Joined key plus the wrapped form body. Everything else matches the top-level POST.
            return processServiceOperation(projectId, subfolder + "/" + name, operation, ERestServiceTypeDto.ESRI_IMAGE_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Tile route for an image service. The int binding of level, row and col gives 404 on
    // non-numeric segments, as for map tiles.
    @Override
    @GET
    @Path("/{projectId}/{name}/ImageServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific Project-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageTileOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("level") final int level,
            @PathParam("row") final int row,
            @PathParam("col") final int col) {

        try {
            // Same processServiceTile call as map tiles, distinguished only by ESRI_IMAGE_SERVER.
            return processServiceTile(projectId, name, ERestServiceTypeDto.ESRI_IMAGE_SERVER, level, row, col);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of the image tile route.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/ImageServer/tile/{level}/{row}/{col}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific Project-lifecycle ESRI Image Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriImageTileOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("level") final int level,
            @PathParam("row") final int row,
            @PathParam("col") final int col) {

        try {
            // Joined key "dem/elev" with the tile numbers passed through unchanged.
            return processServiceTile(projectId, subfolder + "/" + name, ERestServiceTypeDto.ESRI_IMAGE_SERVER, level, row, col);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Capabilities of one feature service layer. lyrId stays a String and is not parsed here; for
    // example, /p7/parcels/FeatureServer/0 passes "0". This class maps no FeatureServer route
    // without a layer id.
    @Override
    @GET
    @Path("/{projectId}/{name}/FeatureServer/{lyrId}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle ESRI Feature Service Layer.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriFeatureLyrGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("lyrId") final String lyrId) {
        try {
            // Goes to processFeatureLayerGet rather than processServiceGet, because the layer id
            // is an extra argument.
            return processFeatureLayerGet(projectId, name, lyrId, ERestServiceTypeDto.ESRI_FEATURE_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of feature layer capabilities, for example /p7/cad/parcels/FeatureServer/0.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/FeatureServer/{lyrId}")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle ESRI Feature Service Layer.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriFeatureLyrGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("lyrId") final String lyrId) {
        try {
            // Joined key "cad/parcels" plus the layer id string.
            return processFeatureLayerGet(projectId, subfolder + "/" + name, lyrId, ERestServiceTypeDto.ESRI_FEATURE_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Layer operation such as /p7/parcels/FeatureServer/0/query. This group is the only one that
    // can answer application/x-protobuf. Only GET is mapped for feature layers, so
    // Optional.empty() is always passed here.
    @Override
    @GET
    @Path("/{projectId}/{name}/FeatureServer/{lyrId}/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "application/x-protobuf"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Feature Service Layer.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriFeatureLyrOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("lyrId") final String lyrId,
            @PathParam("operation") final String operation) {
        try {
            // Service key, layer id and operation name are passed separately. Nothing is combined
            // into one string except the folder key in the variant below.
            return processFeatureLayerOperation(projectId, name, lyrId, operation, ERestServiceTypeDto.ESRI_FEATURE_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Folder form of the feature layer operation, GET only like the top-level route.
    @Override
    @GET
    @Path("/{projectId}/{subfolder}/{name}/FeatureServer/{lyrId}/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "application/x-protobuf"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle ESRI Feature Service Layer.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceEsriFeatureLyrOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("subfolder") final String subfolder,
            @PathParam("name") final String name,
            @PathParam("lyrId") final String lyrId,
            @PathParam("operation") final String operation) {
        try {
            // Joined key, layer id and operation. Optional.empty() because no body is read.
            return processFeatureLayerOperation(projectId, subfolder + "/" + name, lyrId, operation, ERestServiceTypeDto.ESRI_FEATURE_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }


    // WMS capabilities accept tokens with the PRINTING scope as well as JS_CLIENT; only the three
    // Wms routes in this class allow it. A path like /p7/roads/Wms/MapServer also fits the folder
    // map route with name "Wms". The extra literal Wms makes JAX-RS prefer this template.
    @Override
    @GET
    @Path("/{projectId}/{name}/Wms/MapServer")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle OGC WMS Map Service.",
            description = "")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmsMapGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name) {
        try {
            // Same processServiceGet as the ESRI routes, selected as OGC_WMS_MAP_SERVER. WMS has
            // no folder variant here.
            return processServiceGet(projectId, name, ERestServiceTypeDto.OGC_WMS_MAP_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // WMS operation GET, for example /p7/roads/Wms/MapServer/export, with the widened PRINTING
    // scope.
    @Override
    @GET
    @Path("/{projectId}/{name}/Wms/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle OGC WMS Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmsMapOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {
        try {
            // No body on GET, so Optional.empty() is passed, as in the ESRI operation routes.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMS_MAP_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // WMS operation POST with a form body, also open to the PRINTING scope.
    @Override
    @POST
    @Path("/{projectId}/{name}/Wms/MapServer/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle OGC WMS Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = {AccessScope.JS_CLIENT, AccessScope.PRINTING})
    public Response serviceOgcWmsMapOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {
        try {
            // The wrapped form body follows the same Optional.of rule as the other POST routes.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMS_MAP_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // WMTS service reached through the MapServerWmts path and typed OGC_WMTS_MAP_SERVER. Like the
    // WMS, Bing and OSM routes, it takes no subfolder.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerWmts")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle OGC WMTS Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOgcWmtsMapProjectedGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name) {
        try {
            // Shares processServiceGet with the other capability routes. The OGC-style
            // capabilities route below uses a separate method.
            return processServiceGet(projectId, name, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Operation GET on the WMTS service through the MapServerWmts path, for example
    // /p7/topo/MapServerWmts/export.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerWmts/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle OGC WMTS Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOgcWmtsMapProjectedOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {
        try {
            // Optional.empty() for the bodyless GET, with the same service type as the
            // capabilities route above.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // POST twin of the MapServerWmts operation route, carrying a form body.
    @Override
    @POST
    @Path("/{projectId}/{name}/MapServerWmts/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation POST Request for a specific Project-lifecycle OGC WMTS Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOgcWmtsMapProjectedOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {
        try {
            // The body is wrapped with Optional.of, as in every POST route in this class.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // OGC-style capabilities under MapServerWmts. Any value in the version segment matches this
    // route. It calls processWmtsCapabilitiesGet rather than processServiceGet, with the same
    // service type as the MapServerWmts routes.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerWmts/{ogcVersion}/WMTSCapabilities.xml")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle OGC WMTS Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOgcWmtsMapGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name) {
        try {
            // Only the project id, name and service type are passed; nothing from the version
            // segment is used.
            return processWmtsCapabilitiesGet(projectId, name, ERestServiceTypeDto.OGC_WMTS_MAP_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // RESTful WMTS tile route directly under the service name, for example
    // /p7/topo/1.0.0/topo/default/grid/4/10/7.png. It has one segment fewer than the ESRI-style
    // WMTS routes, so it cannot collide with them. It shares processWmtsTile with those routes.
    @Override
    @GET
    @Path("/{projectId}/{name}/{ogcVersion}/{layerName}/{style}/{matrixSet}/{matrix}/{row}/{col}.{ext}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific Project-lifecycle OGC WMTS Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOgcWmtsMapTileGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("ogcVersion") final String ogcVersion,
            @PathParam("layerName") final String layerName,
            @PathParam("style") final String style,
            @PathParam("matrixSet") final String matrixSet,
            @PathParam("matrix") final int matrix,
            @PathParam("row") final int row,
            @PathParam("col") final int col,
            @PathParam("ext") final String ext) {

        try {
            // time is null because this template has no time segment. ext is required here, unlike
            // the ESRI-style extensionless route.
            return processWmtsTile(projectId, name, layerName, style, null, matrixSet, matrix, row, col, ext);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Same tile route with a time segment between style and matrixSet. A URL whose third segment
    // is the word tile also fits the ESRI route with an extension. That route has more literal
    // characters, so the standard JAX-RS ordering prefers it.
    @Override
    @GET
    @Path("/{projectId}/{name}/{ogcVersion}/{layerName}/{style}/{time}/{matrixSet}/{matrix}/{row}/{col}.{ext}")
    @Produces({"image/png", "image/jpg"})
    @Operation(summary = "Tile GET Request for a specific Project-lifecycle OGC WMTS Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOgcWmtsMapTileGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("ogcVersion") final String ogcVersion,
            @PathParam("layerName") final String layerName,
            @PathParam("style") final String style,
            @PathParam("time") final String time,
            @PathParam("matrixSet") final String matrixSet,
            @PathParam("matrix") final int matrix,
            @PathParam("row") final int row,
            @PathParam("col") final int col,
            @PathParam("ext") final String ext) {

        try {
            // The captured time string is the only difference from the call above. It is passed
            // through without parsing.
            return processWmtsTile(projectId, name, layerName, style, time, matrixSet, matrix, row, col, ext);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }


    // Bing-backed service exposed as a map service through the MapServerBing path and typed
    // MS_BING_MAP_SERVER. It has no folder variant.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerBing")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle MS BING Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceMsBingMapProjectedGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name) {
        try {
            // Shares processServiceGet with every other capability route; only the service type
            // constant differs.
            return processServiceGet(projectId, name, ERestServiceTypeDto.MS_BING_MAP_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Operation GET on the Bing service, for example /p7/aerial/MapServerBing/export.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerBing/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle MS BING Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceMsBingMapProjectedOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {
        try {
            // Optional.empty() for GET, as in the other operation routes.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.MS_BING_MAP_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // POST twin of the Bing operation route, with a form body.
    @Override
    @POST
    @Path("/{projectId}/{name}/MapServerBing/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation POST Request for a specific Project-lifecycle MS BING Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceMsBingMapProjectedOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {
        try {
            // The wrapped body and the Bing service type go to the shared operation processing.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.MS_BING_MAP_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }


    // OSM-backed service exposed as a map service through the MapServerOsm path and typed
    // OSM_MAP_SERVER. It has no folder variant.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerOsm")
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(summary = "Capabilities GET Request for a specific Project-lifecycle OSM Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOsmMapProjectedGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name) {
        try {
            // Same capabilities path as Bing, differing only in the service type constant.
            return processServiceGet(projectId, name, ERestServiceTypeDto.OSM_MAP_SERVER);

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // Operation GET on the OSM service, for example /p7/streets/MapServerOsm/export.
    @Override
    @GET
    @Path("/{projectId}/{name}/MapServerOsm/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation GET Request for a specific Project-lifecycle OSM Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOsmMapProjectedOpGet(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation) {
        try {
            // Optional.empty() for the bodyless GET.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.OSM_MAP_SERVER, Optional.empty());

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }

    // POST twin of the OSM operation route, carrying a form body.
    @Override
    @POST
    @Path("/{projectId}/{name}/MapServerOsm/{operation}")
    @Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
    @Operation(summary = "Operation POST Request for a specific Project-lifecycle OSM Service. Service is handled as dynamic ESRI Map Service.")
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.JS_CLIENT)
    public Response serviceOsmMapProjectedOpPost(
            @PathParam("projectId") final String projectId,
            @PathParam("name") final String name,
            @PathParam("operation") final String operation,
            final MultivaluedMap<String, String> formParams) {
        try {
            // The wrapped form body follows the same Optional.of rule as the other POST routes.
            return processServiceOperation(projectId, name, operation, ERestServiceTypeDto.OSM_MAP_SERVER, Optional.of(formParams));

        } catch (OperationFailedException ex) {
            return RestUtil.processOperationFailed(ex);
        } catch (Exception ex) {
            return RestUtil.processException(ex);
        }
    }
}
