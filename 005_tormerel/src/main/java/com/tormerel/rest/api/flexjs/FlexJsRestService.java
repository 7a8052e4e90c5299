/*
 * Routes GET requests under /services to operations on local services. Each endpoint method splits
 * its path segments into a service type, a service name (optionally prefixed by a subfolder) and
 * an operation name or layer id. It then looks up a static or dynamic endpoint in the registry by
 * the resulting ServiceSignature and hands it, with the query parameters, to a private helper.
 * Each helper builds one operation object from a fresh EndpointHttpContext and returns the
 * Response from its execute method. Exceptions are never propagated; RestUtil turns
 * OperationFailedException and any other exception into responses.
 */
package com.tormerel.rest.api.flexjs;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.net.params.ParamFactory;
import com.tormerel.rest.api.RootResource;
import com.tormerel.rest.api.flexjs.dto.ERestServiceCategoryDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.flexjs.dto.FaultDto;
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
import com.tormerel.rest.api.flexjs.operation.remote.OpWmtsServiceCapabilitiesXml;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultCapabilities;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.util.RestUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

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
import javax.ws.rs.core.UriInfo;

/**
 * This rest resources implementation is responsible for processing arcgis flex
 * js rest requests.
 * 
 */
@Path("/services")
@Api(value = "flexjs")
@Consumes({MediaType.TEXT_PLAIN, MediaType.APPLICATION_FORM_URLENCODED})
public class FlexJsRestService implements IFlexJsRestService {
	
	// Injected by the JAX-RS runtime for the current request; supplies the query parameters and is
	// also one of the three views bundled into every operation's context.
	@Context private UriInfo uriInfo;

	// Request view handed on to operations through newEndpointContext; this class does not read it
	// directly.
	@Context private Request request;

	// Request headers, likewise only forwarded to operations through newEndpointContext.
	@Context private HttpHeaders headers;

	// Read only by the REST API key check; it is not passed on to any operation.
	@Context private HttpServletRequest servletRequest;

	/**
	 * Runs operation <i>service list</i> on the local server.
	 * 
	 * @return response
	 */
	@Override
	@GET
	@Path("/") 
	@Produces({MediaType.TEXT_HTML})
	@ApiOperation(value = "Gets list of services")
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Successful operation"),
		@ApiResponse(code = 500, message = "In case an error is detected", response = FaultDto.class)
	})
	public Response serviceList() {
		try {
			// Outside a debug build, the service list needs a matching REST API key; in a debug
			// build the key is not checked. A failed check yields a bare 403 with no body.
			if (!BuildInfo.isDebugBuild() && !hasValidRestApiKey()) {
				return Response.status(Response.Status.FORBIDDEN).build();
			}
			// Both static and dynamic endpoint collections are passed as the registry returns
			// them, so the listing covers both endpoint kinds.
			return localServiceCollectionInfo(  
				registry().lookupEndpointsLocalStaticUnmodifiable(),
				registry().lookupEndpointsLocalDynamicUnmodifiable(),
				readQueryParameters()
			);
		} 
		catch (Exception e) {
			// This method has only a generic catch, so an OperationFailedException here is mapped
			// by processException, not by processOperationFailed.
			return RestUtil.processException(e);
		}
	}
	
	/**
	 * Runs operation <i>Capabilities</i> on the local server for the service (<i>type</i>/<i>name</i>). 
	 * 
	 * @param serviceName
	 * @param serviceTypeId
	 * 
	 * @return response
	 */
	@Override
	@GET
	@Path("/{name}/{type}") 
	@Produces({MediaType.APPLICATION_JSON})
	@ApiOperation(value = "Gets service", notes = "", response = RestResourceResultCapabilities.class)
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Successful operation"),
		@ApiResponse(code = 400, message = "Bad request endpoint"),
		@ApiResponse(code = 403, message = "Forbidden (user session required"),
		@ApiResponse(code = 404, message = "Service not found"),
		@ApiResponse(code = 500, message = "In case an error is detected", response = FaultDto.class)
	})
	public Response service(
			@ApiParam(
				value = "Service name", required = true, example = "Demo_Standorte"
			)
			@PathParam("name") String serviceName,
			@ApiParam(
				value = "Service type (" + 
					"MapServer | ImageServer | " + 
					"MapServerWms | MapServerWmts | " + 
					"MapServerBing | MapServerOsm" +
				")", required = true, example = "MapServer"
			)
			@PathParam("type") String serviceTypeId
		) {
		try {
			// The type segment is normalized before lookup. An unrecognized type gives a 400
			// bad-request-endpoint response before any query parameters are read.
			Optional<ERestServiceTypeDto> type = ERestServiceTypeDto.forName(ParamFactory.normalize(serviceTypeId));				
			if (!type.isPresent()) return RestUtil.processBadRequestEndpoint();
			MultivaluedMap<String,String> qp = readQueryParameters();
			// The signature pairs the service name as given in the URL with the canonical name of
			// the matched type, not the type text from the URL.
			ServiceSignature signature = ServiceSignature.newInstance(serviceName, type.get().getName());
			// Static endpoints take precedence; the dynamic registry is consulted only when no
			// static endpoint has this signature. For example, /services/Demo_Standorte/MapServer
			// first looks for a static Demo_Standorte MapServer endpoint.
			Optional<IServiceEndpointLocalStatic> endpoint = registry().lookupEndpointLocalStatic(signature);
			if (endpoint.isPresent()) {
				return localStaticCapabilities(endpoint.get(), qp);
			}
			else {
				Optional<IServiceEndpointLocalDynamic> dynamic = 
					registry().lookupEndpointLocalDynamic(signature);
				if (dynamic.isPresent()) {
					return dynamicCapabilities(dynamic.get(), qp);
				}
				else {
					// The 404 carries the signature string, so the caller sees which name/type
					// pair was missing.
					return RestUtil.processNotFound(signature.asString());
				}
			}			
		}
		catch (OperationFailedException e) {
			// This catch must stay before the generic one, or operation failures would be reported
			// as general errors.
			return RestUtil.processOperationFailed(e);
		}
		catch (Exception e) {
			return RestUtil.processException(e);
		}
	}
	
	/**
	 * Runs a service operation on the given service. The signature of a service is determined 
	 * by the <i>serviceName</i> and <i>type</i>.
	 * 
	 * @param subfolderOrName
	 * @param nameOrType
	 * @param typeOrSrvOpOrLyrId
	 * @return response
	 */
	@Override
	@GET
	@Path("/{subfolderOrName}/{nameOrType}/{typeOrSrvOpOrLyrId}") 
	@Produces({MediaType.APPLICATION_JSON,"image/png","image/jpg"})
	@ApiOperation(value = "Runs operation on service or layer")
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Successful operation"),
		@ApiResponse(code = 403, message = "Forbidden (user session required"),
		@ApiResponse(code = 500, message = "In case an error is detected", response = FaultDto.class)
	})
	public Response service(
			@PathParam("subfolderOrName") String subfolderOrName,
			@PathParam("nameOrType") String nameOrType,
			@PathParam("typeOrSrvOpOrLyrId") String typeOrSrvOpOrLyrId
	) {
		try { 
			// The last segment is normalized once here and then reused as a type, as an operation
			// name or as a layer id.
			String last = ParamFactory.normalize(typeOrSrvOpOrLyrId);
			Optional<ERestServiceTypeDto> type = null;
			Optional<ERestServiceOperationDto> operation = Optional.empty();
			boolean isWorkerOperation = true;
			String serviceName = null;
			// Decides which of two URL shapes applies. If the middle segment is a type, the path
			// is name/type/operation-or-layer; otherwise it is subfolder/name/type. For example,
			// /a/MapServer/x gives name a and worker segment x, while /sub/Demo/MapServer gives
			// name sub/Demo with no operation. Unlike the last segment, nameOrType reaches forName
			// without normalization.
			type = ERestServiceTypeDto.forName(nameOrType);
			if (type.isPresent()) { 
				serviceName = subfolderOrName;
			}
			else {
				type = ERestServiceTypeDto.forName(last);
				if (!type.isPresent()) return RestUtil.processBadRequestEndpoint();
				serviceName = subfolderOrName + "/" + nameOrType;
				// With the type in last place there is no operation segment, so both endpoint
				// branches below can only return capabilities.
				isWorkerOperation = false;
			}				
			ServiceSignature signature = ServiceSignature.newInstance(serviceName, type.get().getName());
			// Same precedence as the two-segment form: static first, then dynamic.
			Optional<IServiceEndpointLocalStatic> endpoint = registry().lookupEndpointLocalStatic(signature);
			if (endpoint.isPresent()) {
				// Query parameters are read only once an endpoint is found, so an unknown
				// signature never reads them.
				MultivaluedMap<String,String> qp = readQueryParameters();
				if (isWorkerOperation && 
					(operation = ERestServiceOperationDto.forName(last)).isPresent()
				) {
					// Static endpoints support only EXPORT here. Every other known operation, and
					// any unknown last segment, falls back to capabilities.
					switch (operation.get()) { 
						case EXPORT: return localStaticExport(endpoint.get(), qp);
						default: return localStaticCapabilities(endpoint.get(), qp);
					}
				}
				return localStaticCapabilities(endpoint.get(), qp);
			}
			else {
				Optional<IServiceEndpointLocalDynamic> dynamic = 
					registry().lookupEndpointLocalDynamic(signature);
				if (dynamic.isPresent()) {
					MultivaluedMap<String,String> qp = readQueryParameters();
					if (isWorkerOperation) {
						// an unknown operation name is taken as layer id
						if (!(operation = ERestServiceOperationDto.forName(last)).isPresent()) {
							return dynamicLayerCapabilities(dynamic.get(), last, qp);
						}
						// Other known operations, QUERY included, return service capabilities;
						// layer queries are served only by the four- and five-segment forms.
						switch (operation.get()) { 
							case INFO: return dynamicQueryInfo(dynamic.get(), qp);
							case LAYERS: return dynamicQueryLayers(dynamic.get(), qp);
							case LEGEND: return dynamicQueryLegend(dynamic.get(), qp);
							case EXPORT: return dynamicExportMap(dynamic.get(), qp);
							case IDENTIFY: return dynamicIdentifyFeature(dynamic.get(), qp);
							default: return dynamicCapabilities(dynamic.get(), qp);
						}
					}
					else {
						// Subfolder shape: the last segment was the type, so only service
						// capabilities apply.
						return dynamicCapabilities(dynamic.get(), qp);
					}
				}
				else {
					// Neither registry knows the signature, so the request ends in 404.
					return RestUtil.processNotFound(signature.asString());
				}
			}
		}
		catch (OperationFailedException e) {
			return RestUtil.processOperationFailed(e);
		}
		catch (Exception e) {
			return RestUtil.processException(e);
		}
	} 
	
	/**
	 * Runs a service operation on the given service. The signature of a service is determined 
	 * by the <i>subfolderName/name</i> and <i>type</i>.
	 * 
	 * @param subfolderOrName
	 * @param nameOrType
	 * @param typeOrLyrId
	 * @param srvOpOrLyrOp
	 * @return response
	 */
	@Override
	@GET
	@Path("/{subfolderOrName}/{nameOrType}/{typeOrLyrId}/{srvOpOrLyrOp}") 
	@Produces({MediaType.APPLICATION_JSON,"image/png","image/jpg"})
	@ApiOperation(value = "Runs operation on service or layer")
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Successful operation"),
		@ApiResponse(code = 500, message = "In case an error is detected", response = FaultDto.class)
	})
	public Response service(
			@PathParam("subfolderOrName") String subfolderOrName,
			@PathParam("nameOrType") String nameOrType,
			@PathParam("typeOrLyrId") String typeOrLyrId,
			@PathParam("srvOpOrLyrOp") String srvOpOrLyrOp
	) {
		try {  
			Optional<ERestServiceTypeDto> type = null;
			Optional<ERestServiceOperationDto> operation = Optional.empty();
			boolean isWorkerOperation = true;
			String serviceName = null;
			// Same shape test as the three-segment form, but with the meanings shifted. When
			// nameOrType is a type, typeOrLyrId is a layer id and the last segment is a layer
			// operation, e.g. /Demo/MapServer/3/op. Otherwise the path is subfolder/name/type/op,
			// and op is a service-level operation, e.g. /sub/Demo/MapServer/op.
			type = ERestServiceTypeDto.forName(nameOrType);
			if (type.isPresent()) {
				serviceName = subfolderOrName; 
				isWorkerOperation = false; // typeOrLyrId is a layer id
			}
			else {
				type = ERestServiceTypeDto.forName(typeOrLyrId);
				if (!type.isPresent()) return RestUtil.processBadRequestEndpoint();
				serviceName = subfolderOrName + "/" + nameOrType;
			}
			ServiceSignature signature = ServiceSignature.newInstance(serviceName, type.get().getName());
			// Only dynamic endpoints are looked up here, so a static service addressed with four
			// segments yields 404.
			Optional<IServiceEndpointLocalDynamic> dynamic = 
					registry().lookupEndpointLocalDynamic(signature);
			if (dynamic.isPresent()) {
				MultivaluedMap<String,String> qp = readQueryParameters();
				String last = ParamFactory.normalize(srvOpOrLyrOp); 
				// The WMTS capabilities document is recognized by a file-name suffix. This check
				// runs before operation parsing and applies to both URL shapes.
				if (last.endsWith("Capabilities.xml")) {
					return dynamicWmtsCapabilitiesXml(dynamic.get(), qp);
				}
				if ((operation = ERestServiceOperationDto.forName(last)).isPresent()) {
					if (isWorkerOperation) {
						switch (operation.get()) { 
							case INFO: return dynamicQueryInfo(dynamic.get(), qp);
							case LAYERS: return dynamicQueryLayers(dynamic.get(), qp);
							case LEGEND: return dynamicQueryLegend(dynamic.get(), qp);
							case EXPORT: return dynamicExportMap(dynamic.get(), qp);
							case IDENTIFY: return dynamicIdentifyFeature(dynamic.get(), qp);
							default: return dynamicCapabilities(dynamic.get(), qp);	
						}						
					}
					// typeOrLyrId is layer id for which the given operation will be run
					if (operation.get() == ERestServiceOperationDto.QUERY) {
						return dynamicQueryLayer(dynamic.get(), typeOrLyrId, qp);
					}
					return dynamicLayerCapabilities(dynamic.get(), typeOrLyrId, qp); 
				}
				// An unrecognized last segment also ends in layer capabilities, for whatever text
				// typeOrLyrId holds.
				return dynamicLayerCapabilities(dynamic.get(), typeOrLyrId, qp); 
			} 
			else {
				// 404 with the signature text when no dynamic endpoint matches.
				return RestUtil.processNotFound(signature.asString());
			} 
		}
		catch (OperationFailedException e) {
			return RestUtil.processOperationFailed(e);
		}
		catch (Exception e) {
			return RestUtil.processException(e);
		}
	} 

	/**
	 * Runs an operation on a layer of the given service. The signature of a service is determined 
	 * by the subfolderName/name and type.
	 * 
	 * @param subfolder
	 * @param name
	 * @param type
	 * @param lyrId 
	 * @param lyrOp
	 * @return response
	 */
	@Override
	@GET
	@Path("/{subfolder}/{name}/{type}/{lyrId}/{lyrOp}") 
	@Produces({MediaType.APPLICATION_JSON})
	@ApiOperation(value = "Runs operation on layer")
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Successful operation"),
		@ApiResponse(code = 403, message = "Forbidden (user session required"),
		@ApiResponse(code = 500, message = "In case an error is detected", response = FaultDto.class)
	})
	public Response service(
			@PathParam("subfolder") String subfolder,
			@PathParam("name") String name,
			@PathParam("type") String type,
			@PathParam("lyrId") String lyrId,
			@PathParam("lyrOp") String lyrOp
	) {
		try {
			// Here the positions are fixed: the third segment must be a type, and the service name
			// is always subfolder/name. For example, /sub/Demo/MapServer/3/op addresses layer 3 of
			// sub/Demo. The type is passed to forName without normalization, while lyrOp is
			// normalized.
			Optional<ERestServiceTypeDto> srvType = ERestServiceTypeDto.forName(type);
			if (!srvType.isPresent()) return RestUtil.processBadRequestEndpoint();
			ServiceSignature signature = ServiceSignature.newInstance(
				subfolder + "/" + name, srvType.get().getName()
			);
			Optional<IServiceEndpointLocalDynamic> dynamic =
				registry().lookupEndpointLocalDynamic(signature);
			if (dynamic.isPresent()) {
				MultivaluedMap<String,String> qp = readQueryParameters();
				// Only QUERY changes the result; every other operation name, known or not, returns
				// the layer's capabilities.
				Optional<ERestServiceOperationDto> operation = ERestServiceOperationDto.forName(ParamFactory.normalize(lyrOp));
				if (operation.isPresent()) { 
					if (operation.get() == ERestServiceOperationDto.QUERY) {
						return dynamicQueryLayer(dynamic.get(), lyrId, qp);
					}
					return dynamicLayerCapabilities(dynamic.get(), lyrId, qp); 
				}
				return dynamicLayerCapabilities(dynamic.get(), lyrId, qp);				
			}
			else {
				return RestUtil.processNotFound(signature.asString());
			}			
		}
		catch (OperationFailedException e) {
			// Same two-stage exception mapping as the other endpoint methods.
			return RestUtil.processOperationFailed(e);
		}
		catch (Exception e) {
			return RestUtil.processException(e);
		}
	}
	
	/**
	 * Gets image tile.
	 * 
	 * @param serviceName
	 * @param serviceTypeId
	 * @param tileLevel
	 * @param tileRow
	 * @param tileCol
	 * 
	 * @return the tile image
	 */
	@Override
	@GET
	@Path("/{name}/{type}/tile/{level}/{row}/{col}")
	@Produces({"image/png","image/jpg"})  
	@ApiOperation(value = "Gets image tile")
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Successful operation"),
		@ApiResponse(code = 500, message = "In case an error is detected", response = FaultDto.class)
	})
	public Response service(
			@PathParam("name") String serviceName,
			@PathParam("type") String serviceTypeId,
			@PathParam("level") int tileLevel,
			@PathParam("row") int tileRow,
			@PathParam("col") int tileCol
		) {
		try {
			// JAX-RS has already converted the tile coordinates to int; they are passed unchanged
			// to the tile operation.
			Optional<ERestServiceTypeDto> type = ERestServiceTypeDto.forName(serviceTypeId);				
			if (!type.isPresent()) return RestUtil.processBadRequestEndpoint();
			ServiceSignature signature = ServiceSignature.newInstance(serviceName, type.get().getName());
			// Tiles are served only by dynamic endpoints; a static endpoint with this signature
			// still yields 404.
			Optional<IServiceEndpointLocalDynamic> dynamic = 
				registry().lookupEndpointLocalDynamic(signature);
			if (dynamic.isPresent()) {
				return dynamicQueryTile(dynamic.get(), tileLevel, tileRow, tileCol, readQueryParameters());
			}
			else {
				return RestUtil.processNotFound(signature.asString());
			}
		} 
		catch (OperationFailedException e) {
			return RestUtil.processOperationFailed(e);
		}
		catch (Exception e) {
			return RestUtil.processException(e);
		}
	} 
	
	/**
	 * Gets image tile.
	 * 
	 * @param subfolder
	 * @param name
	 * @param type
	 * @param tileLevel
	 * @param tileRow
	 * @param tileCol
	 * @return the tile image
	 */
	@Override
	@GET
	@Path("/{subfolder}/{name}/{type}/tile/{level}/{row}/{col}")
	@Produces({"image/png","image/jpg"})  
	@ApiOperation(value = "Gets image tile")
	@ApiResponses(value = {
		@ApiResponse(code = 200, message = "Successful operation"),
		@ApiResponse(code = 500, message = "In case an error is detected", response = FaultDto.class)
	})
	public Response service(
			@PathParam("subfolder") String subfolder,
			@PathParam("name") String name,
			@PathParam("type") String type,
			@PathParam("level") int tileLevel,
			@PathParam("row") int tileRow,
			@PathParam("col") int tileCol
		) {
		try { 
			Optional<ERestServiceTypeDto> srvType = ERestServiceTypeDto.forName(type);
			if (!srvType.isPresent()) return RestUtil.processBadRequestEndpoint();
			// Joins subfolder and name with a slash, the same way the subfolder shapes of the
			// other methods build the name, so both tile forms reach the same registry keys.
			ServiceSignature signature = ServiceSignature.newInstance(
				subfolder + "/" + name, srvType.get().getName()
			);
			Optional<IServiceEndpointLocalDynamic> dynamic = 
				registry().lookupEndpointLocalDynamic(signature);
			if (dynamic.isPresent()) {
				// Query parameters are read only after the endpoint is found, as in the other
				// methods.
				return dynamicQueryTile(dynamic.get(), tileLevel, tileRow, tileCol, readQueryParameters());
		 	} 
			else {
				return RestUtil.processNotFound(signature.asString());
			} 
		} 
		catch (OperationFailedException e) {
			return RestUtil.processOperationFailed(e);
		}
		catch (Exception e) {
			return RestUtil.processException(e);
		}
	}
	 
	
	// ---------------------------------------------------------------------------------------------
	// helpers
	// ---------------------------------------------------------------------------------------------
	/**
	 * local service collection info.
	 * 
	 * @param staticEndpoints
	 * @param dynamicEndpoints
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response localServiceCollectionInfo(
			Collection<IServiceEndpointLocalStatic> staticEndpoints,
			Collection<IServiceEndpointLocalDynamic> dynamicEndpoints,
			MultivaluedMap<String,String> queryParams
		) throws OperationFailedException {
		// Each helper creates a new operation with its own EndpointHttpContext and runs it at
		// once; no operation object outlives the request.
		return OpLocalServiceCollectionServiceInfo.newInstance(
			newEndpointContext(), staticEndpoints, dynamicEndpoints, queryParams
		).execute();
	}
	
	/**
	 * local static capabilities.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response 
	 * @throws OperationFailedException
	 */
	private Response localStaticCapabilities(IServiceEndpointLocalStatic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Shared fallback for static endpoints: the two- and three-segment methods and
		// localStaticExport all end here.
		return OpLocalServiceCapabilities.newInstance(
			newEndpointContext(), endpoint, queryParams
		).execute();
	}
	
	/**
	 * local static export.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response localStaticExport(IServiceEndpointLocalStatic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Export on a static endpoint is implemented only for the FEATURE_SELECTION category;
		// other categories get capabilities instead of an error.
		if (endpoint.getServiceCategory() == ERestServiceCategoryDto.FEATURE_SELECTION) {
			return OpLocalServiceExportFeatureSelection.newInstance(
				newEndpointContext(), endpoint, queryParams
			).execute();
		}
		return localStaticCapabilities(endpoint, queryParams);
	}
	
	/**
	 * dynamic capabilities.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicCapabilities(IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Service-level capabilities, the default answer for dynamic endpoints when no more
		// specific operation matches.
		return OpServiceCapabilities.newInstance(
			newEndpointContext(), endpoint, queryParams
		).execute();
	}
	
	/**
	 * dynamic layer capabilities.
	 * 
	 * @param endpoint
	 * @param layerId
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicLayerCapabilities(IServiceEndpointLocalDynamic endpoint, String layerId, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// The layer id is passed as the path segment text, not as a number.
		return OpServiceCapabilitiesLyr.newInstance(
			newEndpointContext(), endpoint, layerId, queryParams
		).execute();
	}
	
	/**
	 * dynamic query info.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicQueryInfo(IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Each of the dynamic helpers below follows the same pattern: build the operation with a
		// fresh context, then execute it immediately.
		return OpServiceQueryInfo.newInstance(
			newEndpointContext(), endpoint, queryParams
		).execute();
	}
	
	/**
	 * dynamic export map.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicExportMap(IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		return OpServiceExportMap.newInstance(
			newEndpointContext(), endpoint, queryParams
		).execute();
	}

	/**
	 * dynamic identify feature.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicIdentifyFeature(IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Reached only through IDENTIFY in the three- and four-segment service-level dispatch.
		return OpServiceIdentifyFeature.newInstance(
			newEndpointContext(), endpoint, queryParams
		).execute();
	}

	/**
	 * dynamic query layers.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicQueryLayers(IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		return OpServiceQueryLayers.newInstance(
			newEndpointContext(), endpoint, queryParams
		).execute();
	}
	
	/**
	 * dynamic query legend.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicQueryLegend(IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Reached only through LEGEND in the service-level dispatch.
		return OpServiceQueryLegend.newInstance(
			newEndpointContext(), endpoint, queryParams
		).execute();
	}
	
	/**
	 * dynamic query layer.
	 * 
	 * @param endpoint
	 * @param layerId 
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicQueryLayer(IServiceEndpointLocalDynamic endpoint, String layerId, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Only QUERY on a layer path leads here; the layer id comes from the path unchanged.
		return OpServiceQueryLayer.newInstance(
			newEndpointContext(), endpoint, layerId, queryParams
		).execute();
	}
	
	/**
	 * dynamic query tile.
	 * 
	 * @param endpoint
	 * @param level
	 * @param row
	 * @param col
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicQueryTile(IServiceEndpointLocalDynamic endpoint, int level, int row, int col, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// level, row and col are forwarded in the same order as they appear in the URL path.
		return OpServiceQueryTile.newInstance(
			newEndpointContext(), endpoint, level, row, col, queryParams
		).execute();
	}

	/**
	 * dynamic wmts capabilities xml.
	 * 
	 * @param endpoint
	 * @param queryParams
	 * @return response
	 * @throws OperationFailedException
	 */
	private Response dynamicWmtsCapabilitiesXml(IServiceEndpointLocalDynamic endpoint, MultivaluedMap<String,String> queryParams) throws OperationFailedException {
		// Selected by the Capabilities.xml suffix check in the four-segment method, not by an
		// ERestServiceOperationDto value.
		return OpWmtsServiceCapabilitiesXml.newInstance(
				newEndpointContext(), endpoint, queryParams
		).execute();
	}	
	
	/**
	 * read query parameters.
	 * 
	 * @return query params
	 * @throws OperationFailedException
	 */
	private MultivaluedMap<String, String> readQueryParameters() throws OperationFailedException {
		// JAX-RS supplies the decoded query parameters first. Only when that map is empty is
		// RestUtil.parseQueryParameters tried on the same uriInfo, and its result is returned as
		// is.
		MultivaluedMap<String, String> qp = uriInfo.getQueryParameters();
		if (qp.isEmpty()) {
			qp = RestUtil.parseQueryParameters(uriInfo);
		}
		return qp;
	}
	
	/**
	 * new endpoint context.
	 * 
	 * @return context
	 */
	private EndpointHttpContext newEndpointContext() {
		// A new context is built per operation from the three JAX-RS views. servletRequest is not
		// included, so operations see the request only through these views.
		return new EndpointHttpContext(request, headers, uriInfo);
	}
	
	/**
	 * has valid rest api key.
	 * 
	 * @return flag
	 */
	private boolean hasValidRestApiKey() {
		// Without a servlet request no key can be read, so the check fails.
		if (servletRequest == null) return false;
		HttpRequestWrapper wrapper = HttpRequestWrapper.fromRequest(servletRequest);
		// A missing key becomes an empty string, so the comparison below never works on null.
		String value = wrapper.getRestApiKey().orElse("");
		// The key must equal the string form of RootResource.REST_API_KEY exactly; String.equals
		// is case-sensitive.
		return value.equals(RootResource.REST_API_KEY.toString());
	}

}
