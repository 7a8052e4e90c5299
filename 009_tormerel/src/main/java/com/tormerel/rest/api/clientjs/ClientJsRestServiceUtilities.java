/*
 * Exposes JAX-RS GET and POST routes under /services/util that let a JavaScript client list the
 * utility services of each project and call selection, geometry, SOE and print services. A route
 * first checks its path segments. It then resolves the project's endpoint registry through
 * getEndpointRegistry2 and finds the matching endpoint. That endpoint goes, with the parsed query
 * or form parameters and a fresh EndpointHttpContext, to one operation built by the injected
 * IServiceOperationFactory, and the operation's Response is returned. Route handlers map failures
 * to responses through the RestUtil helpers instead of letting them propagate. The
 * runtime-injected context fields must be set before any helper builds a context or parses
 * parameters.
 */
package com.tormerel.rest.api.clientjs;

import static com.tormerel.rest.api.clientjs.util.RestUtil.processBadRequestEndpointAsWarning;
import static com.tormerel.rest.api.clientjs.util.RestUtil.processBadRequestProjectIdAsWarning;
import static com.tormerel.rest.api.clientjs.util.RestUtil.processException;
import static com.tormerel.rest.api.clientjs.util.RestUtil.processNotFoundEndpointAsWarning;
import static com.tormerel.rest.api.clientjs.util.RestUtil.processOperationFailed;

import com.google.inject.Inject;
import com.tormerel.core.util.net.text.NetStringUtil;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.clientjs.dto.ERestServiceOperationDto;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocal;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.clientjs.exception.OperationFailedException;
import com.tormerel.rest.api.clientjs.operation.IServiceOperationFactory;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.rest.api.clientjs.registry.IClientJsRestEndpointRegistry;
import com.tormerel.rest.api.clientjs.registry.IInjectableRestProjectContextRegistry;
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
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Every route here sits under the /services/util prefix and takes the text/plain or form-encoded
 * Consumes default unless overridden. Each public method declares its own OAuth access-token
 * requirement with JS_CLIENT scope.
 */
@Path("/services/util")
@Tag(name="clientjs")
@Consumes({MediaType.TEXT_PLAIN, MediaType.APPLICATION_FORM_URLENCODED})
public class ClientJsRestServiceUtilities implements IClientJsRestServiceUtilities, IInjectableRestProjectContextRegistry {
	// Filled by the JAX-RS runtime for the request. It supplies the query string that
	// parseGetParams and parseGetAndPostParams read, and it is also packed into each
	// EndpointHttpContext.
	@Context
	private UriInfo uriInfo;
    // Not read directly in this class; it only travels into the EndpointHttpContext given to every
    // operation.
    @Context
    private HttpServletRequest httpServletRequest;
	// Like the servlet request, used only as part of the EndpointHttpContext built for each
	// operation.
	@Context
	private HttpHeaders httpHeaders;

	// Guice-injected factory behind every success path. Each private helper creates exactly one
	// operation from it and executes it at once.
	@Inject
	private IServiceOperationFactory operationFactory;

	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(summary="Collection GET Request of Utilities for a all Projects.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceList() {
		// OperationFailedException is mapped by processOperationFailed, and any other exception,
		// runtime ones included, falls to processException. The same two-branch pattern wraps
		// every route below except the geometry one.
		try {
			return collectProjectInfo();
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}
	
	@Override
	@GET
	@Path("/{projectId}")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(summary="Collection GET Request of Utilities for a specific Project.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceList(
		@PathParam("projectId") String projectId
	) {
		try {
			// Blank covers null, empty and whitespace-only ids, and these are answered as a bad
			// request before any registry lookup.
			if(StringUtils.isBlank(projectId)) {
				return processBadRequestProjectIdAsWarning();
			}

			return listProjectServices(projectId);
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}
	
	@Override
	@GET
	@Path("/{projectId}/{name}/SelectionServer")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Operation(
		summary="Capability GET Request for a specific Selection Utility.",
		description="")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceSelectionGet(
		@PathParam("projectId") String projectId,
		@PathParam("name") String name
	) {
		try {
			if(StringUtils.isBlank(projectId)) {
				return processBadRequestProjectIdAsWarning();
			}
	
			// Optional.get has no presence check here. When the project has no selection endpoint
			// it throws NoSuchElementException, which the generic catch passes to
			// processException.
			final IServiceEndpointLocalStatic selectionEndpoint = 
					getEndpointRegistry2(projectId).lookupEndpointLocalFeatureSelection().get();
			// The registry exposes a single selection endpoint per project, so the path name must
			// equal its service name exactly, case included. A mismatch answers not found, with a
			// signature typed as map server.
			if(!StringUtils.equals(selectionEndpoint.getServiceName(), name)) {
				return processNotFoundEndpointAsWarning(
						ServiceSignature.newInstance(
							name, 
							ERestServiceTypeDto.ESRI_MAP_SERVER.getName()
						).asString()
					);
			}
	
			// This capability route has no operation segment, so it goes straight to the
			// capabilities operation with the query parameters, skipping the operation switch.
			final MultivaluedMap<String, String> requestParams = parseGetParams();
			return getSelectionCapabilities(selectionEndpoint, requestParams);
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}

	@Override
	@GET
	@Path("/{projectId}/{name}/SelectionServer/{operation}")
	@Produces({ 
		MediaType.APPLICATION_JSON, 
		MediaType.TEXT_HTML,
		"image/png", 
		"image/jpg" })
	@Operation(
		summary="Operation GET Request for a specific Selection Utility.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceSelectionOpGet(
			@PathParam("projectId") String projectId,
			@PathParam("name") String name,
			@PathParam("operation") String operation
	) {
		try {
			// An empty Optional marks a GET, so dispatchSelectionOperation builds its parameter
			// map without a form body.
			return dispatchSelectionOperation(
				projectId, 
				name, 
				operation, 
				Optional.empty());
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}

	@Override
	@POST
	@Path("/{projectId}/{name}/SelectionServer/{operation}")
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML, 
		"image/png", "image/jpg"  })
	@Operation(summary="Operation POST Request for a specific Selection Utility.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceSelectionOpPost(
		@PathParam("projectId") String projectId,
		@PathParam("name") String name,
		@PathParam("operation") String operation,
		MultivaluedMap<String, String> formParams
    ) {
		try {
			// The form body is passed on so that RestUtil can merge it with the query string.
			return dispatchSelectionOperation(
				projectId, 
				name, 
				operation, 
				Optional.of(formParams));
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
    }

	@Override
	@GET
	@Path("/{projectId}/{name}/GeometryServer/{operation}")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Operation(summary="Operation GET Request for a specific Geometry Utility.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriGeometryOpGet(
			@PathParam("projectId") String projectId,
			@PathParam("name") String name,
			@PathParam("operation") String operation
    ) {
		try {
			if(StringUtils.isBlank(projectId)) {
				return processBadRequestProjectIdAsWarning();
			}
			// A blank operation is reported as a bad endpoint request, not as not found.
			if(StringUtils.isBlank(operation)) {
				return processBadRequestEndpointAsWarning();
			}

			// Unlike the selection lookup, this Optional is checked. A project without a geometry
			// endpoint therefore gets not found instead of an exception.
			final Optional<IServiceEndpointLocalDynamic> geometryEndpoint = 
				getEndpointRegistry2(projectId)
				.lookupEndpointLocalGeometry();
			if(!geometryEndpoint.isPresent()
					|| !StringUtils.equals(geometryEndpoint.get().getServiceName(), name)) {
				return processNotFoundEndpointAsWarning(
						ServiceSignature.newInstance(
								name,
								ERestServiceTypeDto.ESRI_GEOMETRY_SERVER.getName())
							.toString());
			}

			// forName gives an empty Optional for names it does not know. Only PROJECT is
			// dispatched; every other recognized value and every unknown name reach the not-found
			// response below.
			final Optional<ERestServiceOperationDto> optionalOp =
				ERestServiceOperationDto.forName(operation);
			if(optionalOp.isPresent()) {
				switch(optionalOp.get()) {
				case PROJECT:
					// The operation string is forwarded as typed in the path, next to the endpoint
					// and the query parameters.
					return getGeometry(
							geometryEndpoint.get(), 
							operation, 
							parseGetParams());
				default:
					//Other operations are not supported, answer with not found.
					break;
				}
			}

			return processNotFoundEndpointAsWarning(ServiceSignature
				.newInstance(
					name, 
					ERestServiceTypeDto.ESRI_GEOMETRY_SERVER.getName())
				.toString());
		} catch (Exception e) {
			// Only a generic catch exists here. An OperationFailedException from the lookup or the
			// operation is therefore answered by processException, not processOperationFailed.
			return processException(e);
		}
	}

	@Override
	@GET
	@Path("/{projectId}/{name}/SoeServer")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
		summary="Capability GET Request for a specific SOE Service.",
		description="")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriSoeGet(
		@PathParam("projectId") String projectId, 
		@PathParam("name") String name
	) {
		try {
			// Query parameters are parsed before the project id is checked, so a parse failure is
			// reported even when the id is blank.
			final MultivaluedMap<String, String> requestParams = parseGetParams();
			return dispatchSoeRequest(projectId, name, requestParams);
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}
	
	@Override
	@GET
	@Path("/{projectId}/{subfolder}/{name}/SoeServer")
	@Produces({ MediaType.APPLICATION_JSON, 
		"image/png", "image/jpg"  })
	@Operation(
		summary="Capability GET Request for a specific SOE Service.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriSoeGet(
		@PathParam("projectId") String projectId, 
		@PathParam("subfolder") String subfolderPath,
		@PathParam("name") String serviceName
	) {
		try {
			final MultivaluedMap<String, String> requestParams = parseGetParams();
			// Subfolder and name are joined with a slash into one service name; for example,
			// subfolder base and name roads give base/roads. That name is then looked up under a
			// map-server signature.
			return dispatchSoeRequest(
				projectId, 
				subfolderPath + "/" + serviceName, 
				requestParams);
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}
	
	@Override
	@GET
	@Path("/{projectId}/{name}/SoeServer/{operation}")
	@Produces({ 
		MediaType.APPLICATION_JSON, 
		MediaType.TEXT_HTML,
		"image/png", 
		"image/jpg" })
	@Operation(summary="Operation GET Request for a specific SOE Service.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriSoeOpGet(
			@PathParam("projectId") String projectId,
			@PathParam("name") String name,
			@PathParam("operation") String operation
	) {
		try {
			// This GET passes only query parameters, while the matching POST route also merges in
			// the form body.
			return dispatchSoeOperation(projectId, name, operation, parseGetParams());
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
    }
	
	@Override
    @POST
    @Path("/{projectId}/{name}/SoeServer/{operation}")
	@Produces({
		MediaType.APPLICATION_JSON, 
		MediaType.TEXT_HTML, 
		"image/png", 
		"image/jpg"
	})
	@Operation(summary="Operation POST Request for a specific SOE Service.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriSoeOpPost(
			@PathParam("projectId") String projectId,
            @PathParam("name") String name,
            @PathParam("operation") String operation,
            MultivaluedMap<String, String> formParams
    ) {
		try {
			// Form values are merged with the query string before dispatch, so operations see
			// both.
			return dispatchSoeOperation(
					projectId, 
					name, 
					operation, 
					parseGetAndPostParams(Optional.of(formParams)));
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
    }

	@Override
	@GET
	@Path("/{projectId}/{subfolder}/{name}/SoeServer/{operation}")
	@Produces({ 
		MediaType.APPLICATION_JSON, 
		MediaType.TEXT_HTML,
		"image/png", 
		"image/jpg" })
	@Operation(summary="Operation GET Request for a specific SOE Service.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriSoeOpGet(
			@PathParam("projectId") String projectId,
			@PathParam("subfolder") String subfolderPath,
			@PathParam("name") String serviceName,
			@PathParam("operation") String operation
	) {
		try {
			// Same slash join as the subfolder capability route, with query parameters only.
			return dispatchSoeOperation(
					projectId, 
					subfolderPath + "/" + serviceName,
					operation, 
					parseGetParams());
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
    }
	
	@Override
    @POST
    @Path("/{projectId}/{subfolder}/{name}/SoeServer/{operation}")
	@Produces({
		MediaType.APPLICATION_JSON, 
		MediaType.TEXT_HTML, 
		"image/png", 
		"image/jpg"
	})
	@Operation(summary="Operation POST Request for a specific SOE Service.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriSoeOpPost(
			@PathParam("projectId") String projectId,
			@PathParam("subfolder") String subfolderPath,
            @PathParam("name") String serviceName,
            @PathParam("operation") String operation,
            MultivaluedMap<String, String> formParams
    ) {
		try {
			// Slash-joined name plus merged query and form parameters, handled like the
			// single-segment POST route.
			return dispatchSoeOperation(
					projectId, 
					subfolderPath + "/" + serviceName, 
					operation, 
					parseGetAndPostParams(Optional.of(formParams)));
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
    }
	
	@Override
	@GET
	@Path("/{projectId}/{name}/GPServer")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
		summary="Capability GET Request for a specific Print Utility.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriPrintGet(
		@PathParam("projectId") String projectId, 
		@PathParam("name") String name
	) {
		try {
			final MultivaluedMap<String, String> requestParams = parseGetParams();
			// Unlike the SOE variant, dispatchPrintRequest also rejects a blank service name
			// before the lookup.
			return dispatchPrintRequest(projectId, name, requestParams);
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}
	
	@Override
	@GET
	@Path("/{projectId}/{subfolder}/{name}/GPServer")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(
		summary="Capability GET Request for a specific Print Utility.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriPrintGet(
		@PathParam("projectId") String projectId, 
		@PathParam("subfolder") String subfolderPath,
		@PathParam("name") String serviceName
	) {
		try {
			final MultivaluedMap<String, String> requestParams = parseGetParams();
			// Same slash join as the SOE subfolder routes, but resolved under a print-server
			// signature.
			return dispatchPrintRequest(
					projectId, 
					subfolderPath + "/" + serviceName, 
					requestParams);
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
	}

	@Override
	@GET
	@Path("/{projectId}/{name}/GPServer/{operation}")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(summary="Operation GET Request for a specific Print Utility.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriPrintOpGet(
			@PathParam("projectId") String projectId,
			@PathParam("name") String name,
			@PathParam("operation") String operation
	) {
		try {
			// Print operations have only GET routes here, so they always run on query parameters
			// alone.
			return dispatchPrintOperation(
					projectId, 
					name, 
					operation, 
					parseGetParams());
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
    }
	
	@Override
	@GET
	@Path("/{projectId}/{subfolder}/{name}/GPServer/{operation}")
	@Produces(MediaType.APPLICATION_JSON)
	@Operation(summary="Operation GET Request for a specific Print Utility.")
	@AccessibleUsingOAuthAccessToken(scopes={ AccessScope.JS_CLIENT })
	public Response serviceEsriPrintOpGet(
			@PathParam("projectId") String projectId,
			@PathParam("subfolder") String subfolderPath,
			@PathParam("name") String serviceName,
			@PathParam("operation") String operation
	) {
		try {
			return dispatchPrintOperation(
					projectId, 
					subfolderPath + "/" + serviceName, 
					operation, 
					parseGetParams());
		} catch (OperationFailedException ofe) {
			return processOperationFailed(ofe);
		} catch (Exception e) {
			return processException(e);
		}
    }

	// Shared by the GET and POST selection-operation routes. It checks the project and the service
	// name, then either exports features or falls back to capabilities.
	private Response dispatchSelectionOperation(
		String projectId,
		String serviceName, 
		String operation,
		Optional<MultivaluedMap<String, String>> formParams
	) throws OperationFailedException {
		if(StringUtils.isBlank(projectId)) {
			return processBadRequestProjectIdAsWarning();
		}

		// Same unchecked Optional.get as the capability route. An absent selection endpoint throws
		// to the caller's generic catch.
		final IServiceEndpointLocalStatic selectionEndpoint =
				getEndpointRegistry2(projectId).lookupEndpointLocalFeatureSelection().get();
		
		if(!StringUtils.equals(selectionEndpoint.getServiceName(), serviceName)) {
			return processNotFoundEndpointAsWarning(
					ServiceSignature.newInstance(
						serviceName, 
						ERestServiceTypeDto.ESRI_MAP_SERVER.getName()
					).asString()
				);
		}

		final MultivaluedMap<String, String> requestParams = 
				parseGetAndPostParams(formParams);
		
		// Only this dispatcher sanitizes the operation before matching; the SOE and print
		// dispatchers pass the raw path value to forName. A value that is blank after sanitizing
		// skips the switch entirely.
		final String sanitizedOp = NetStringUtil.sanitize(operation);
		if(StringUtils.isNotBlank(sanitizedOp)) {
			final Optional<ERestServiceOperationDto> optionalOp =
				ERestServiceOperationDto.forName(sanitizedOp);
			if(optionalOp.isPresent()) {
				// EXPORT is the only operation acted on. Any other recognized name, an unknown
				// name or a blank one all end in the capabilities response, not an error.
				switch(optionalOp.get()) {
					case EXPORT:
						return exportSelectionFeatures(selectionEndpoint, requestParams);
					default: 
						//Do nothing. Break to GetCapabilities.
						break;
				}
			}
		}
		
		return getSelectionCapabilities(selectionEndpoint, requestParams);
	}

	// Looks up an SOE endpoint by a signature made of the name and the map-server type, and
	// answers not found with that signature's string form when nothing matches. A blank name is
	// not rejected first; it goes straight to the lookup.
	private Response dispatchSoeRequest(
			String projectId, 
			String serviceName, 
			MultivaluedMap<String, String> parameters
		) throws OperationFailedException {
		if(StringUtils.isBlank(projectId)) {
			return processBadRequestProjectIdAsWarning();
		}

		final ServiceSignature sig = ServiceSignature.newInstance(
				serviceName, 
				ERestServiceTypeDto.ESRI_MAP_SERVER.getName()
			);
		
		final Optional<IServiceEndpointLocalDynamic> soeEndpoint =
				getEndpointRegistry2(projectId).lookupEndpointLocalSoe(sig);
		
		if(soeEndpoint.isPresent()) {
			return getCapabilities(soeEndpoint.get(), parameters);
		} else {
			return processNotFoundEndpointAsWarning(sig.asString());
		}
	}

	// Resolves the endpoint as dispatchSoeRequest does. EXPORT then runs exportMapSoe, while any
	// other or unknown operation returns capabilities.
	private Response dispatchSoeOperation(
			String projectId, 
			String serviceName, 
			String operation, 
			MultivaluedMap<String, String> parameters
		) throws OperationFailedException {
		if(StringUtils.isBlank(projectId)) {
			return processBadRequestProjectIdAsWarning();
		}

		final ServiceSignature sig = ServiceSignature.newInstance(
				serviceName, 
				ERestServiceTypeDto.ESRI_MAP_SERVER.getName()
			);
		
		final Optional<IServiceEndpointLocalDynamic> soeEndpoint =
				getEndpointRegistry2(projectId).lookupEndpointLocalSoe(sig);
		
		if(soeEndpoint.isPresent()) {
			final Optional<ERestServiceOperationDto> optionalOp =
					ERestServiceOperationDto.forName(operation); 
			if(optionalOp.isPresent()) {
				switch(optionalOp.get()) {
					case EXPORT:
						return exportMapSoe(soeEndpoint.get(), parameters);
					default:
						//Do nothing, break to GetCapabilities.
						break;
				}
			}
			
			return getCapabilities(soeEndpoint.get(), parameters);
		} else {
			return processNotFoundEndpointAsWarning(sig.asString());
		}
	}

	// Rejects a blank project id, then a blank service name, and only then resolves the print
	// endpoint by a print-server signature and returns its capabilities.
	private Response dispatchPrintRequest(
		String projectId, 
		String serviceName, 
		MultivaluedMap<String, String> parameters
	) throws OperationFailedException {
		if(StringUtils.isBlank(projectId)) {
			return processBadRequestProjectIdAsWarning();
		}
		if(StringUtils.isBlank(serviceName)) {
			return processBadRequestEndpointAsWarning();
		}

		final ServiceSignature sig = ServiceSignature.newInstance(
			serviceName, 
			ERestServiceTypeDto.ESRI_PRINT_SERVER.getName()
		);

		final Optional<IServiceEndpointLocalDynamic> printEndpoint =
				getEndpointRegistry2(projectId).lookupEndpointLocalPrint(sig);
		if(printEndpoint.isPresent()) {
			return getPrintCapabilities(printEndpoint.get(), parameters);
		} else {
			return processNotFoundEndpointAsWarning(sig.asString());
		}
	}

	// Checks project, name and operation for blanks in that order, and the last two share the same
	// bad-endpoint response.
	private Response dispatchPrintOperation(
			String projectId, 
			String serviceName, 
			String operation, 
			MultivaluedMap<String, String> parameters
		) throws OperationFailedException {
		if(StringUtils.isBlank(projectId)) {
			return processBadRequestProjectIdAsWarning();
		}
		if(StringUtils.isBlank(serviceName)) {
			return processBadRequestEndpointAsWarning();
		}
		if(StringUtils.isBlank(operation)) {
			return processBadRequestEndpointAsWarning();
		}

		final ServiceSignature sig = ServiceSignature.newInstance(
				serviceName, 
				ERestServiceTypeDto.ESRI_PRINT_SERVER.getName()
			);
		
		final Optional<IServiceEndpointLocalDynamic> printEndpoint =
			getEndpointRegistry2(projectId).lookupEndpointLocalPrint(sig);
		
		if(printEndpoint.isPresent()) {
			final Optional<ERestServiceOperationDto> optionalOp = 
					ERestServiceOperationDto.forName(operation); 
			if(optionalOp.isPresent()) {
				// EXPORT runs exportMapPrint. Anything else falls through to print capabilities,
				// as in the SOE dispatcher.
				switch(optionalOp.get()) {
					case EXPORT:
						return exportMapPrint(printEndpoint.get(), parameters);
					default:
						//Do Nothing. Continue to ServiceInfo.
						break;
				}
			}
		
			return getPrintCapabilities(printEndpoint.get(), parameters);
		} else {
			return processNotFoundEndpointAsWarning(sig.asString());
		}
	}
	
	// Maps each registered project to the endpoint list from
	// lookupEndpointsLocalUtilityUnmodifiable and passes the map, with the query parameters, to
	// the project-collection operation. The map is presized to the project count. As a HashMap it
	// has no defined iteration order, and with no projects it is empty.
	private Response collectProjectInfo() throws OperationFailedException {
		final Collection<IProjectContextRest> projects =
				registryProjectContext().getRegistry().values();
		
		final Map<IProjectContextRest, List<IServiceEndpointLocal>> endpointsForProjects =
				new HashMap<IProjectContextRest, List<IServiceEndpointLocal>>(projects.size());
		for(IProjectContextRest proj: projects) {
			endpointsForProjects.put(
				proj, 
				proj.getEndpointRegistry().lookupEndpointsLocalUtilityUnmodifiable());
		}
		return operationFactory
			.createOpProjectCollectionInfo(
				createEndpointHttpContext(),
				endpointsForProjects,
				parseGetParams())
			.execute();
	}

	// Same flow for a single project: its utility endpoint list and the query parameters go to the
	// service-collection operation.
	private Response listProjectServices(String projectId) throws OperationFailedException {
		return operationFactory
			.createOpServiceCollectionInfo(
				createEndpointHttpContext(), 
				getEndpointRegistry2(projectId).lookupEndpointsLocalUtilityUnmodifiable(),
				parseGetParams())
			.execute();
	}

	// Capabilities for SOE endpoints; print and selection endpoints use their own factory methods
	// below.
	private Response getCapabilities(
			IServiceEndpointLocalDynamic endpoint,
			MultivaluedMap<String, String> requestParams
		) throws OperationFailedException {
		return operationFactory
			.createOpCapabilities(
				createEndpointHttpContext(), 
				endpoint, 
				requestParams)
			.execute();
	}
	
	// Print endpoints get their capabilities through a separate factory method from the SOE path,
	// though both take the dynamic endpoint type.
	private Response getPrintCapabilities(
		IServiceEndpointLocalDynamic endpoint,
		MultivaluedMap<String, String> requestParams
	) throws OperationFailedException {
		return operationFactory
			.createOpCapabilitiesPrint(
					createEndpointHttpContext(), 
					endpoint, 
					requestParams)
				.execute();
	}
	
	// Takes the static endpoint type, matching what the selection lookup returns.
	private Response getSelectionCapabilities(
			IServiceEndpointLocalStatic endpoint,
			MultivaluedMap<String, String> requestParams
		) throws OperationFailedException {
		return operationFactory
			.createOpSelectionCapabilities(
					createEndpointHttpContext(), 
					endpoint, 
					requestParams)
				.execute();
	}

	// Export for SOE endpoints, reached only when forName resolves the operation to EXPORT.
	private Response exportMapSoe(
		final IServiceEndpointLocalDynamic endpoint,
		final MultivaluedMap<String, String> requestParams
	) throws OperationFailedException {
		return operationFactory
			.createOpExportMapSoe(
					createEndpointHttpContext(), 
					endpoint, 
					requestParams)
				.execute();
	}
	
	// Export for print endpoints, reached only through dispatchPrintOperation's EXPORT case.
	private Response exportMapPrint(
			final IServiceEndpointLocalDynamic endpoint,
			final MultivaluedMap<String, String> requestParams
		) throws OperationFailedException {
			return operationFactory
				.createOpExportMapPrint(
					createEndpointHttpContext(), 
					endpoint, 
					requestParams)
				.execute();
		}
	
	// Export of the selection endpoint's features, reached only from dispatchSelectionOperation.
	private Response exportSelectionFeatures(
		final IServiceEndpointLocalStatic endpoint,
		final MultivaluedMap<String, String> requestParams
	) throws OperationFailedException {
		return operationFactory
			.createOpSelectionExportFeatures(
					createEndpointHttpContext(), 
					endpoint, 
					requestParams)
				.execute();
	}
	
	// The only factory call that also receives the operation name, so the geometry operation can
	// tell which operation was asked for.
	private Response getGeometry(
		final IServiceEndpointLocalDynamic endpoint,
		final String operation,
		final MultivaluedMap<String, String> requestParams
	) throws OperationFailedException {
		return operationFactory
			.createOpGeometry(
				createEndpointHttpContext(), 
				endpoint, 
				operation, 
				requestParams)
			.execute();
	}

	// Built fresh on every call from the three injected fields, so each operation receives the
	// current request's data.
	private EndpointHttpContext createEndpointHttpContext() {
		return new EndpointHttpContext(httpServletRequest, httpHeaders, uriInfo);
	}

	// Dereferences the lookupById result directly. Any OperationFailedException raised on the way
	// propagates to the calling route's catch.
	private IClientJsRestEndpointRegistry getEndpointRegistry2(
			String projectId
		) throws OperationFailedException {
		return registryProjectContext()
			.lookupById(projectId)
			.getEndpointRegistry();
	}
	
	// Delegates to RestUtil with the current URI info, so the query string and, when present, the
	// form body feed the resulting map.
	private MultivaluedMap<String, String> parseGetAndPostParams(
			Optional<MultivaluedMap<String, String>> optionalFormParams
		) throws OperationFailedException {
		return RestUtil.parseGetAndPostParams(
				uriInfo, 
				optionalFormParams);
	}
	
	// Reads parameters from the injected uriInfo only; no form body is involved.
	private MultivaluedMap<String, String> parseGetParams() 
			throws OperationFailedException {
		return RestUtil.parseGetParameters(uriInfo);
	}
}
