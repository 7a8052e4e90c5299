/*
 * Routes GET requests under /services to operation objects by decoding ambiguous path segments
 * into a service name, a service type and an optional operation or layer id. Each handler reads
 * the query parameters and resolves the type segment through ERestServiceTypeDto.forName. It then
 * builds a ServiceSignature and looks it up in registry() among static and/or dynamic local
 * endpoints. A match goes to a private helper that creates the matching Op* class with a fresh
 * EndpointHttpContext and returns the result of its execute(). An unrecognized type yields a
 * bad-request response, an unknown signature a not-found response, and thrown exceptions become
 * RestUtil error responses.
 */
package com.tormerel.rest.api.flexjs;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.rest.api.RootResource;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.local.OpLocalServiceCapabilities;
import com.tormerel.rest.api.flexjs.operation.local.OpLocalServiceCollectionServiceInfo;
import com.tormerel.rest.api.flexjs.operation.local.OpLocalServiceExportFeatureSelection;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceCapabilities;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceCapabilitiesLyr;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceExportMap;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceIdentifyFeature;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceQueryInfo;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceQueryLayer;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceQueryLayers;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceQueryLegend;
import com.tormerel.rest.api.flexjs.operation.remote.OpServiceQueryTile;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.RestUtil;

import java.util.Collection;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

/**
 * {@link IFlexJsRestService REST resources} implementation for FlexJS services.
 *
 */
@Path("/services")
@Consumes({MediaType.TEXT_PLAIN, MediaType.APPLICATION_FORM_URLENCODED})
public class FlexJsRestService
implements IFlexJsRestService {

	// Injected per request by the JAX-RS runtime; queryParameters reads it, and every
	// EndpointHttpContext carries it.
	@Context
	private UriInfo uriInfo;

	// Like headers below, used only to build the EndpointHttpContext handed to each operation.
	@Context
	private Request request;

	@Context
	private HttpHeaders headers;

	// Read only by hasValidApiKey; when it is null the key check fails and serviceList answers
	// 403.
	@Context
	private HttpServletRequest servletRequest;

	////////////////////////////////////// -[ Service List ] - ///////////////////////////////////////////

	@Override
	@GET
	@Path("/")
	@Produces(MediaType.TEXT_HTML)
	public Response serviceList() {
		try {
			// Development builds skip the key check; otherwise the key carried by the servlet
			// request must equal RootResource.REST_API_KEY, or a bodyless 403 is returned.
			if (BuildInfo.isDevelopmentBuild() || hasValidApiKey()) {
				// Both endpoint collections are passed as read-only views, and the listing
				// operation builds its response from them.
				return localServiceCollectionInfo(registry().lookupEndpointsLocalStaticUnmodifiable(),
				                                  registry().lookupEndpointsLocalDynamicUnmodifiable(),
				                                  queryParameters());
			} else {
				return Response.status(Status.FORBIDDEN).build();
			}

		} catch (Exception e) {
			// Any failure here, including an OperationFailedException from the listing operation,
			// becomes a RestUtil internal-server-error response.
			return RestUtil.processInternalServerError(e);
		}
	}

	////////////////////////////////////// -[ Capabilities Document ] - //////////////////////////////////

	@Override
	@GET
	@Path("/{name}/{type}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response service(@PathParam("name") String serviceName,
	                        @PathParam("type") String serviceType) {
		try {
			// Only the last segment goes through stripQueryString, and that stripped value is what
			// forName matches.
			String         strippedServiceType = UrlUtils.stripQueryString(serviceType);
			MultivaluedMap<String, String> queryParams         = queryParameters();
			// An empty Optional means the segment is not a known service type, which leads to the
			// bad-request branch.
			Optional<ERestServiceTypeDto>  restServiceType      = ERestServiceTypeDto.forName(strippedServiceType);

			if (restServiceType.isPresent()) {
				// The signature uses the enum's name rather than the raw segment text, so the
				// lookup key does not depend on how the client spelled the type.
				ServiceSignature serviceSignature = ServiceSignature.newInstance(serviceName,
				                                                                 restServiceType.get().getName());

				// Static endpoints are checked first, so a static endpoint wins over a dynamic one
				// with the same signature.
				Optional<IServiceEndpointLocalStatic>  lookupEndpointStatic  = registry().lookupEndpointLocalStatic(serviceSignature);
				if (lookupEndpointStatic.isPresent()) {
					return localServiceCapabilities(lookupEndpointStatic.get(), queryParams);
				}

				Optional<IServiceEndpointLocalDynamic> lookupEndpointDynamic = registry().lookupEndpointLocalDynamic(serviceSignature);
				if (lookupEndpointDynamic.isPresent()) {
					return serviceCapabilities(lookupEndpointDynamic.get(), queryParams);
				}

				// Neither map holds the signature; the not-found response carries the signature
				// text.
				return RestUtil.processNotFound(serviceSignature.asString());

			} else {
				return RestUtil.processBadRequestEndpoint();
			}

		} catch (Exception e) {
			return RestUtil.processInternalServerError(e);
		}
	}

	// Three segments mean either /{name}/{type}/{operationOrLayerId} or
	// /{subfolder}/{name}/{type}. For example, with T a recognized type, /a/T/x resolves service
	// 'a' and tries x as an operation or layer id. In contrast, /f/a/T resolves service 'f/a' and
	// always returns service capabilities.
	@Override
	@GET
	@Path("/{subfolderOrName}/{nameOrType}/{typeOrSrvOpOrLyrId}")
	@Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
	public Response service(@PathParam("subfolderOrName") String subfolderOrName,
	                        @PathParam("nameOrType") String nameOrType,
	                        @PathParam("typeOrSrvOpOrLyrId") String typeOrSrvOpOrLyrId) {
		try {
			String                           strippedTypeOrSrvOpOrLyrId  = UrlUtils.stripQueryString(typeOrSrvOpOrLyrId);
			MultivaluedMap<String, String>   queryParams                 = queryParameters();
			String                           serviceName                 = null;
			String                           serviceType                 = null;
			Optional<ERestServiceTypeDto>    restServiceType             = null;
			// Stays true only in the name/type/third form, and false stops the third segment from
			// being read as an operation or layer id.
			boolean                          hasEnoughParameters         = true;

			// The middle segment is tested as a type first, so a subfolder path whose name segment
			// is also a type name is read as the name/type form.
			restServiceType = ERestServiceTypeDto.forName(nameOrType);
			if (restServiceType.isPresent()) {
				serviceName = subfolderOrName;
			} else {
				// Only when the middle segment is not a type is the stripped last segment tried as
				// the type.
				restServiceType = ERestServiceTypeDto.forName(strippedTypeOrSrvOpOrLyrId);
				if (restServiceType.isPresent()) {
					// Subfolder and name are joined with '/' to form the service-name part of the
					// signature, e.g. 'f' and 'a' give 'f/a'.
					serviceName = subfolderOrName + "/" + nameOrType;
					hasEnoughParameters = false;

				} else {
					return RestUtil.processBadRequestEndpoint();
				}
			}

			// Both branches that reach here leave restServiceType present, so get() cannot throw.
			serviceType = restServiceType.get().getName();

			ServiceSignature serviceSignature = ServiceSignature.newInstance(serviceName, serviceType);

			Optional<IServiceEndpointLocalStatic> lookupEndpointStatic = registry().lookupEndpointLocalStatic(serviceSignature);
			if (lookupEndpointStatic.isPresent()) {
				if (hasEnoughParameters) {
					// For static endpoints only EXPORT has its own handler, and every other
					// recognized operation returns capabilities.
					Optional<ERestServiceOperationDto> restServiceOperation = ERestServiceOperationDto.forName(strippedTypeOrSrvOpOrLyrId);

					if (restServiceOperation.isPresent()) {
						switch (restServiceOperation.get()) {
							case EXPORT:
								// localServiceExport itself falls back to capabilities unless the
								// endpoint's category is FEATURE_SELECTION.
								return localServiceExport(lookupEndpointStatic.get(), queryParams);
							default:
								return localServiceCapabilities(lookupEndpointStatic.get(), queryParams);
						}
					}
				}

				// Reached for the subfolder form and for a last segment that is not an operation,
				// so static endpoints never give layer-level responses.
				return localServiceCapabilities(lookupEndpointStatic.get(), queryParams);
			}

			Optional<IServiceEndpointLocalDynamic> lookupEndpointDynamic = registry().lookupEndpointLocalDynamic(serviceSignature);
			if (lookupEndpointDynamic.isPresent()) {
				if (hasEnoughParameters) {
					// Same operation parsing as the static branch, but dynamic endpoints support
					// the full set of service operations.
					Optional<ERestServiceOperationDto> restServiceOperation = ERestServiceOperationDto.forName(strippedTypeOrSrvOpOrLyrId);

					if (restServiceOperation.isPresent()) {
						switch (restServiceOperation.get()) {
							case EXPORT:
								return serviceExportMap(lookupEndpointDynamic.get(), queryParams);
							case INFO:
								return serviceQueryInfo(lookupEndpointDynamic.get(), queryParams);
							case LAYERS:
								return serviceQueryLayers(lookupEndpointDynamic.get(), queryParams);
							case LEGEND:
								return serviceQueryLegend(lookupEndpointDynamic.get(), queryParams);
							case IDENTIFY:
								return serviceIdentifyFeature(lookupEndpointDynamic.get(), queryParams);
							default:
								// Recognized operations without a case here, such as QUERY, fall
								// back to service capabilities.
								return serviceCapabilities(lookupEndpointDynamic.get(), queryParams);
						}

					} else {
						// A last segment that is not an operation is taken as a layer id, so
						// /a/T/3 returns the capabilities of layer 3 of service 'a'.
						return serviceLayerCapabilities(lookupEndpointDynamic.get(), strippedTypeOrSrvOpOrLyrId, queryParams);
					}
				} else {
					// The subfolder form names no operation, so the service capabilities are
					// returned.
					return serviceCapabilities(lookupEndpointDynamic.get(), queryParams);
				}
			}

			return RestUtil.processNotFound(serviceSignature.asString());

		} catch (OperationFailedException e) {
			return RestUtil.processOperationFailed(e);

		} catch (Exception e) {
			return RestUtil.processInternalServerError(e);
		}
	}

	// Four segments mean either /{name}/{type}/{layerId}/{layerOp} or
	// /{subfolder}/{name}/{type}/{serviceOp}. Only dynamic endpoints are consulted, so a static
	// endpoint addressed with four segments gets not-found.
	@Override
	@GET
	@Path("/{subfolderOrName}/{nameOrType}/{typeOrLyrId}/{srvOpOrLyrOp}")
	@Produces({MediaType.APPLICATION_JSON, "image/png", "image/jpg"})
	public Response service(@PathParam("subfolderOrName") String subfolderOrName,
	                        @PathParam("nameOrType") String nameOrType,
	                        @PathParam("typeOrLyrId") String typeOrLyrId,
	                        @PathParam("srvOpOrLyrOp") String srvOpOrLyrOp) {
		try {
			String                          strippedSrvOpOrLyrOp = UrlUtils.stripQueryString(srvOpOrLyrOp);
			MultivaluedMap<String, String>  queryParams          = queryParameters();
			String                          serviceName          = null;
			String                          serviceType          = null;
			Optional<ERestServiceTypeDto>   restServiceType      = null;
			boolean                         hasEnoughParameters  = true;

			restServiceType = ERestServiceTypeDto.forName(nameOrType);
			if ( restServiceType.isPresent() ) {
				// '/{name}/{type}/{layer}/{servOpOrLayerOp}'
				serviceName         = subfolderOrName;
				// Here the flag has the opposite sense from the three-segment handler: false marks
				// the layer form and true marks the subfolder form.
				hasEnoughParameters = false;

			} else {
				// '/{subfolder}/{name}/{type}/{servOp}'
				restServiceType = ERestServiceTypeDto.forName(typeOrLyrId);
				// Only the unstripped third segment is tried as the type in the subfolder form.
				if ( restServiceType.isPresent() ) {
					serviceName = subfolderOrName + "/" + nameOrType;

				} else {
					return RestUtil.processBadRequestEndpoint();
				}
			}

			serviceType = restServiceType.get().getName();

			ServiceSignature serviceSignature = ServiceSignature.newInstance(serviceName, serviceType);

			Optional<IServiceEndpointLocalDynamic> lookupEndpoint = registry().lookupEndpointLocalDynamic(serviceSignature);
			// Static endpoints are never looked up in this handler.
			if ( ! lookupEndpoint.isPresent() ) {
				return RestUtil.processNotFound(serviceSignature.asString());
			}

			Optional<ERestServiceOperationDto> restServiceOperation = ERestServiceOperationDto.forName(strippedSrvOpOrLyrOp);
			// An unknown last segment returns the capabilities of the layer named by the third
			// segment. In the subfolder form that segment is the service type, so the last
			// segment is passed as the layer id.
			if ( ! restServiceOperation.isPresent() ) {
				return serviceLayerCapabilities(lookupEndpoint.get(), hasEnoughParameters ? strippedSrvOpOrLyrOp : typeOrLyrId, queryParams);

			} else if ( hasEnoughParameters ) {
				// In the subfolder form the last segment is a service operation, dispatched as in
				// the three-segment handler with capabilities as the default.
				switch (restServiceOperation.get()) {
					case EXPORT:
						return serviceExportMap(lookupEndpoint.get(), queryParams);
					case INFO:
						return serviceQueryInfo(lookupEndpoint.get(), queryParams);
					case LAYERS:
						return serviceQueryLayers(lookupEndpoint.get(), queryParams);
					case LEGEND:
						return serviceQueryLegend(lookupEndpoint.get(), queryParams);
					case IDENTIFY:
						return serviceIdentifyFeature(lookupEndpoint.get(), queryParams);
					default:
						return serviceCapabilities(lookupEndpoint.get(), queryParams);
					}

			} else {
				switch (restServiceOperation.get()) {
					case QUERY:
						// In the layer form QUERY queries the layer named by the unstripped third
						// segment, and any other recognized operation returns that layer's
						// capabilities.
						return serviceQueryLayer(lookupEndpoint.get(), typeOrLyrId, queryParams);
					default:
						return serviceLayerCapabilities(lookupEndpoint.get(), typeOrLyrId, queryParams);
				}
			}

		} catch (Exception e) {
			// Failures of the operations, OperationFailedException included, all land here as
			// internal server errors.
			return RestUtil.processInternalServerError(e);
		}
	}

	// Five segments always mean /{subfolder}/{name}/{type}/{layerId}/{layerOp}, so no
	// disambiguation is needed; /f/a/T/2/x targets layer 2 of service 'f/a'.
	@Override
	@GET
	@Path("/{subfolder}/{name}/{type}/{lyrId}/{lyrOp}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response service(@PathParam("subfolder") String subfolder,
	                        @PathParam("name") String serviceName,
	                        @PathParam("type") String serviceType,
	                        @PathParam("lyrId") String layerId,
	                        @PathParam("lyrOp") String layerOperation) {
		try {
			String                         strippedLyrOp = UrlUtils.stripQueryString(layerOperation);
			MultivaluedMap<String, String> queryParams   = queryParameters();
			Optional<ERestServiceTypeDto>  restSrvType   = ERestServiceTypeDto.forName(serviceType);

			if (restSrvType.isPresent()) {
				serviceType = restSrvType.get().getName();
			} else {
				return RestUtil.processBadRequestEndpoint();
			}

			// The signature is built from the enum name directly, and the subfolder is joined with
			// '/' as in the shorter forms.
			ServiceSignature serviceSignature = ServiceSignature.newInstance(subfolder + "/" + serviceName,
			                                                                 restSrvType.get().getName());
			Optional<IServiceEndpointLocalDynamic> lookupEndpoint = registry().lookupEndpointLocalDynamic(serviceSignature);
			if (lookupEndpoint.isPresent()) {
				Optional<ERestServiceOperationDto> restServiceOperation = ERestServiceOperationDto.forName(strippedLyrOp);

				// An unrecognized layer operation is answered with the layer's capabilities rather
				// than an error.
				if (!restServiceOperation.isPresent()) {
					return serviceLayerCapabilities(lookupEndpoint.get(), layerId, queryParams);
				}

				switch (restServiceOperation.get()) {
					case QUERY:
						return serviceQueryLayer(lookupEndpoint.get(), layerId, queryParams);
					default:
						return serviceLayerCapabilities(lookupEndpoint.get(), layerId, queryParams);
				}
			}

			// Only the dynamic map is searched, so a static endpoint at this depth gives
			// not-found.
			return RestUtil.processNotFound(serviceSignature.asString());

		} catch (Exception e) {
			return RestUtil.processInternalServerError(e);
		}
	}

	///////////////////////////////////////// -[ Query Tile ] - //////////////////////////////////////////

	@Override
	@GET
	@Path("/{name}/{type}/tile/{level}/{row}/{col}")
	@Produces({"image/png", "image/jpg"})
	public Response service(@PathParam("name") String name,
	                        @PathParam("type") String type,
	                        @PathParam("level") int level,
	                        @PathParam("row") int row,
	                        @PathParam("col") int col) {
		// Level, row and column arrive already converted to int by JAX-RS and are passed unchanged
		// to OpServiceQueryTile; only dynamic endpoints serve tiles.
		try {
			MultivaluedMap<String, String>   queryParams     = queryParameters();
			Optional<ERestServiceTypeDto>    restServiceType = ERestServiceTypeDto.forName(type);

			if (restServiceType.isPresent()) {
				type = restServiceType.get().getName();
			} else {
				return RestUtil.processBadRequestEndpoint();
			}

			// Without a subfolder the name segment alone is the service name, e.g.
			// /a/T/tile/4/10/7 looks up service 'a' and asks for level 4, row 10, column 7.
			ServiceSignature                       serviceSignature = ServiceSignature.newInstance(name, type);
			Optional<IServiceEndpointLocalDynamic> lookupEndpoint   = registry().lookupEndpointLocalDynamic(serviceSignature);

			if (lookupEndpoint.isPresent()) {
				return serviceQueryTile(lookupEndpoint.get(), level, row, col, queryParams);
			} else {
				return RestUtil.processNotFound(serviceSignature.asString());
			}

		} catch (Exception e) {
			return RestUtil.processInternalServerError(e);
		}
	}

	@Override
	@GET
	@Path("/{subfolder}/{name}/{type}/tile/{level}/{row}/{col}")
	@Produces({"image/png", "image/jpg"})
	public Response service(@PathParam("subfolder") String subfolder,
	                        @PathParam("name") String name,
	                        @PathParam("type") String type,
	                        @PathParam("level") int level,
	                        @PathParam("row") int row,
	                        @PathParam("col") int col) {
		try {
			MultivaluedMap<String, String>   queryParams     = queryParameters();
			Optional<ERestServiceTypeDto>    restServiceType = ERestServiceTypeDto.forName(type);

			if (restServiceType.isPresent()) {
				type = restServiceType.get().getName();
			} else {
				return RestUtil.processBadRequestEndpoint();
			}

			// With a subfolder, e.g. /f/a/T/tile/4/10/7, the signature name is 'f/a' and the tile
			// coordinates are the same as in the shorter form.
			ServiceSignature                       serviceSignature = ServiceSignature.newInstance(subfolder + "/" + name, type);
			Optional<IServiceEndpointLocalDynamic> lookupEndpoint   = registry().lookupEndpointLocalDynamic(serviceSignature);

			if (lookupEndpoint.isPresent()) {
				return serviceQueryTile(lookupEndpoint.get(), level, row, col, queryParams);
			} else {
				return RestUtil.processNotFound(serviceSignature.asString());
			}

		} catch (Exception e) {
			return RestUtil.processInternalServerError(e);
		}
	}

	/////////////////////////////////////// -[ Service Operations ] - ////////////////////////////////////

	private Response localServiceCollectionInfo(Collection<IServiceEndpointLocalStatic> staticEndpoints,
	                                            Collection<IServiceEndpointLocalDynamic> dynamicEndpoints,
	                                            MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		// Every helper below builds a fresh EndpointHttpContext and runs its operation once, so no
		// operation object outlives the request.
		return OpLocalServiceCollectionServiceInfo.newInstance(endpointHttpContext(),
		                                                   staticEndpoints,
		                                                   dynamicEndpoints,
		                                                   queryParams)
		                                          .execute();
	}

	private Response localServiceCapabilities(IServiceEndpointLocalStatic endpoint,
	                                          MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		return OpLocalServiceCapabilities.newInstance(endpointHttpContext(),
		                                              endpoint,
		                                              queryParams)
		                                 .execute();
	}

	// Export is only served for FEATURE_SELECTION static endpoints, and every other category
	// returns capabilities instead of an error.
	private Response localServiceExport(IServiceEndpointLocalStatic endpoint,
	                                    MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		switch (endpoint.getServiceCategory()) {
			case FEATURE_SELECTION:
				return OpLocalServiceExportFeatureSelection.newInstance(endpointHttpContext(),
				                                                        endpoint,
				                                                        queryParams)
				                                           .execute();
			default:
				return localServiceCapabilities(endpoint, queryParams);
		}
	}

	private Response serviceCapabilities(IServiceEndpointLocalDynamic endpoint,
	                                     MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		return OpServiceCapabilities.newInstance(endpointHttpContext(), endpoint, queryParams)
		                            .execute();
	}

	private Response serviceLayerCapabilities(IServiceEndpointLocalDynamic endpoint,
	                                          String layerId,
	                                          MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		// The layer id is passed exactly as the caller extracted it, stripped or not depending on
		// which path segment it came from.
		return OpServiceCapabilitiesLyr.newInstance(endpointHttpContext(), endpoint, layerId, queryParams)
		                               .execute();
	}

	private Response serviceQueryInfo(IServiceEndpointLocalDynamic endpoint,
	                                  MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		return OpServiceQueryInfo.newInstance(endpointHttpContext(), endpoint, queryParams)
		                         .execute();
	}

	private Response serviceExportMap(IServiceEndpointLocalDynamic endpoint,
	                                  MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		return OpServiceExportMap.newInstance(endpointHttpContext(), endpoint, queryParams)
		                         .execute();
	}

	private Response serviceIdentifyFeature(IServiceEndpointLocalDynamic endpoint,
	                                        MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		return OpServiceIdentifyFeature.newInstance(endpointHttpContext(), endpoint, queryParams)
		                               .execute();
	}

	private Response serviceQueryLayers(IServiceEndpointLocalDynamic endpoint,
	                                    MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		return OpServiceQueryLayers.newInstance(endpointHttpContext(), endpoint, queryParams)
		                           .execute();
	}

	private Response serviceQueryLegend(IServiceEndpointLocalDynamic endpoint,
	                                    MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		return OpServiceQueryLegend.newInstance(endpointHttpContext(), endpoint, queryParams)
		                           .execute();
	}

	private Response serviceQueryLayer(IServiceEndpointLocalDynamic endpoint,
	                                   String layerId,
	                                   MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		// The layer id is the third or fourth path segment as given, without query-string
		// stripping.
		return OpServiceQueryLayer.newInstance(endpointHttpContext(), endpoint, layerId, queryParams)
		                          .execute();
	}

	private Response serviceQueryTile(IServiceEndpointLocalDynamic endpoint, int level, int row, int col,
	                                  MultivaluedMap<String, String> queryParams)
	throws OperationFailedException {
		// Tile coordinates are handed on without range checks; any validation is left to
		// OpServiceQueryTile.
		return OpServiceQueryTile.newInstance(endpointHttpContext(),
		                                      endpoint, level, row, col,
		                                      queryParams)
		                         .execute();
	}

	//////////////////////////////////////// -[ Utility Methods ] - /////////////////////////////////////

	@SuppressWarnings("unchecked")
	private MultivaluedMap<String, String> queryParameters()
	throws OperationFailedException {
		// The JAX-RS-parsed parameters are used when there are any.
		MultivaluedMap<String, String> queryParameters = uriInfo.getQueryParameters();

		if (queryParameters.isEmpty()) {
			// When that map is empty, RestUtil.parseQueryParameters extracts the parameters from
			// uriInfo instead, so a request with no parameters also goes through this fallback.
			queryParameters = RestUtil.parseQueryParameters(uriInfo);
		}

		return queryParameters;
	}

	private EndpointHttpContext endpointHttpContext() {
		// Bundles the request-scoped Request, HttpHeaders and UriInfo so that operations can build
		// responses for this call.
		return new EndpointHttpContext(request, headers, uriInfo);
	}

	private boolean hasValidApiKey() {
		// Without a servlet request no key can be read, so access is refused.
		if (this.servletRequest == null) {
			return false;
		} else {
			Optional<String> fromRequestApiKey = HttpRequestWrapper.fromRequest(servletRequest)
			                                                       .getRestApiKey();
			// orElse("") keeps equals off a null, and the configured key is compared through its
			// toString().
			return fromRequestApiKey.orElse("").equals(RootResource.REST_API_KEY.toString());
		}
	}
}
