package com.tormerel.rest.api.webauthor.agol.webmap.resource;

import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.rest.api.IDtoSerializableAsJson;
import com.tormerel.rest.api.LinkDtoAdapter;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.agol.webmap.WebMapService;
import com.tormerel.rest.api.agol.webmap.dto.WebMap;
import com.tormerel.rest.api.agol.webmap.service.dto.WebMapDto;
import com.tormerel.rest.api.webauthor.agol.credentials.CredentialValidator;
import com.tormerel.rest.api.webauthor.agol.encrypted.EncryptedParameter;
import com.tormerel.rest.api.webauthor.agol.webmap.service.dto.WebMapsDto;
import com.tormerel.rest.api.webauthor.agol.webmap.service.dto.WebMapsDtoMapper;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.headers.Header;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Link;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.UriInfo;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * Web maps resource.
 */
@Singleton
@Path("/webauthor/agol-webmaps")
@Tag(name = "webauthor - agol web maps")
public class WebMapResource implements CredentialValidator {

	/** Request URI info, used to derive the absolute web map links */
	@Context
	private UriInfo uriInfo;
	
	/**
	 * The error responder is looked up once per instance from the global injector, using the
	 * ResponseBinding qualifier.
	 */
	private final ErrorResponder responseHandler = ApplicationLifecycle.getInjector().getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));

	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Gets web maps of the user", description = "Getting all web maps stored in ArcGIS Online for given user")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "successful operation (including case when there are no web maps there)", content = @Content(schema = @Schema(implementation = WebMapsDto.class))),
			@ApiResponse(responseCode = "400", description = "Invalid parameters"),
			@ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response listWebMaps(
			@Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com", in = ParameterIn.QUERY) @QueryParam("portal_url") String portalUrl,
			@Parameter(description = "User", in = ParameterIn.QUERY) @QueryParam("portal_username") String username,
			@Parameter(description = "Password. Encrypted using WEBOFFICE_ADMIN environment.", schema = @Schema(type = "string", format = "password"), in = ParameterIn.QUERY) @QueryParam("portal_password") EncryptedParameter password) {
		// Credential errors short-circuit, so the sub-resource is never called; the error is sent
		// with status 200 in an error DTO.
		return CredentialValidator.validateCredentials(portalUrl, username, password)
				.map(WebMapResource::toErrorResponse)
				.orElseGet(() -> handleListResponse(fetchWebMaps(portalUrl, username, CredentialValidator.decryptOrNull(password))));
	}

	@Path("{webMapId}")
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Gets web map by identifier", description = "Getting the web map for given user by the identifier")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "successful operation", content = @Content(schema = @Schema(implementation = WebMapDto.class))),
			@ApiResponse(responseCode = "400", description = "Invalid parameters"),
			@ApiResponse(responseCode = "404", description = "Web map not found"),
			@ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response getWebMap(
			@Parameter(description = "Identifier", required = true, example = "2e2a9cc20ac24be88ece482124496592", in = ParameterIn.PATH) @PathParam("webMapId") String id,
			@Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com", in = ParameterIn.QUERY) @QueryParam("portal_url") String portalUrl,
			@Parameter(description = "User", in = ParameterIn.QUERY) @QueryParam("portal_username") String username,
			@Parameter(description = "Password. Encrypted using WEBOFFICE_ADMIN environment.", schema = @Schema(type = "string", format = "password"), in = ParameterIn.QUERY) @QueryParam("portal_password") EncryptedParameter password) {
		// Checks only the portal URL and the encrypted password, not the full credentials, so a
		// request without a username still reaches the sub-resource.
		return Optional.ofNullable(validatePortal(portalUrl, password)).orElseGet(() -> handleWebMapResponse(fetchWebMap(id, portalUrl, username, CredentialValidator.decryptOrNull(password))));
	}

	@POST
	@Consumes({ MediaType.APPLICATION_FORM_URLENCODED })
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Creates web map", description = "Creating new web map for given user of loaded project")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "successful operation (URL of created web map can be found in the Location header)", headers = { @Header(name = "Location", description = "URL of created web map") }),
			@ApiResponse(responseCode = "400", description = "Invalid parameters"),
			@ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response createWebMap(
			@FormParam("title") String title,
			@Parameter(description = "Tags (Words or short phrases that describe the specific item. Separate with commas)") @FormParam("tags") String tags,
			@Parameter(description = "Description (An item description less than 64 Kb)") @FormParam("description") String description,
			@Parameter(description = "Summary (Snippet or summary for the item. Limit this brief descriptive text to 250 characters.)") @FormParam("summary") String summary,
			@FormParam("folder") String folder,
			@Parameter(description = "Project (must be loaded in the application)", required = true, example = "WebOffice_SampleProject") @FormParam("project") String project,
			@FormParam("mapview") String mapview,
			@Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com") @FormParam("portal_url") String portalUrl,
			@Parameter(description = "User") @FormParam("portal_username") String username,
			@Parameter(description = "Password. Encrypted using WEBOFFICE_ADMIN environment.", schema = @Schema(type = "string", format = "password")) @FormParam("portal_password") EncryptedParameter password) {
		// The Location header of the sub-resource's 201 response is passed on; any other status
		// becomes an error response.
		return CredentialValidator.validateCredentials(portalUrl, username, password)
				.map(WebMapResource::toErrorResponse)
				.orElseGet(() -> handleCreatedResponse(createInPortal(title, tags, description, summary, folder, project, mapview, portalUrl, username, CredentialValidator.decryptOrNull(password))));
	}

	@Path("{webMapId}")
	@PUT
	@Consumes({ MediaType.APPLICATION_FORM_URLENCODED })
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Updates web map", description = "Updating existing web map for given user")
	@ApiResponses({
			@ApiResponse(responseCode = "200", description = "successful operation"),
			@ApiResponse(responseCode = "400", description = "Invalid parameters"),
			@ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response updateWebMap(
			@Parameter(description = "Identifier", required = true, example = "2e2a9cc20ac24be88ece482124496592", in = ParameterIn.PATH) @PathParam("webMapId") String id,
			@FormParam("title") String title,
			@Parameter(description = "Tags (Words or short phrases that describe the specific item. Separate with commas)") @FormParam("tags") String tags,
			@Parameter(description = "Description (An item description less than 64 Kb)") @FormParam("description") String description,
			@Parameter(description = "Summary (Snippet or summary for the item. Limit this brief descriptive text to 250 characters.)") @FormParam("summary") String summary,
			@Parameter(description = "Project", required = true, example = "WebOffice_SampleProject") @FormParam("project") String project,
			@FormParam("mapview") String mapview,
			@Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com") @FormParam("portal_url") String portalUrl,
			@Parameter(description = "User") @FormParam("portal_username") String username,
			@Parameter(description = "Password. Encrypted using WEBOFFICE_ADMIN environment.", schema = @Schema(type = "string", format = "password")) @FormParam("portal_password") EncryptedParameter password) {
		// A successful update yields an empty OK body instead of the sub-resource's entity.
		return CredentialValidator.validateCredentials(portalUrl, username, password)
				.map(WebMapResource::toErrorResponse)
				.orElseGet(() -> handleUpdateResponse(updateInPortal(id, title, tags, description, summary, project, mapview, portalUrl, username, CredentialValidator.decryptOrNull(password))));
	}

	/**
	 * Handles the response of the web map list invocation.
	 * 
	 * @param response Response of the sub-resource
	 * 
	 * @return Response to the client
	 */
	private static Response handleListResponse(final Response response) {
		// A 204 from the sub-resource means the user has no web maps and becomes an empty list,
		// not an error.
		if (isSuccessful(response)) {
			return mapWebMapList(response);
		} else if (isNoContent(response)) {
			return emptyWebMapList();
		}
		return errorResponse(response);
	}

	/**
	 * Handles the response of the web map invocation.
	 * 
	 * @param response Response of the sub-resource
	 * 
	 * @return Response to the client
	 */
	private static Response handleWebMapResponse(final Response response) {
		if (isSuccessful(response)) {
			return mapWebMap(response);
		}
		return errorResponse(response);
	}

	/**
	 * Handles the response of the web map creation invocation.
	 * 
	 * @param response Response of the sub-resource
	 * 
	 * @return Response to the client
	 */
	private static Response handleCreatedResponse(final Response response) {
		// Only exactly 201 Created counts as success here; a 200 from the sub-resource is treated
		// as an error.
		if (response.getStatusInfo() == Status.CREATED) {
			return createdResponseWithLocation(response);
		}
		return errorResponse(response);
	}

	/**
	 * Handles the response of the web map update invocation.
	 * 
	 * @param response Response of the sub-resource
	 * 
	 * @return Response to the client
	 */
	private Response handleUpdateResponse(final Response response) {
		if (isSuccessful(response)) {
			return emptyUpdateResponse();
		}
		return errorResponse(response);
	}

	/**
	 * Checks if the response has status code 200 and no error object.
	 * 
	 * @param response Response to check
	 * 
	 * @return true when the response have the 200 status code and no error object
	 */
	private static boolean isSuccessful(Response response) {
		// A 200 can still carry an error DTO in its entity, so the status alone does not mean
		// success.
		return (response.getStatusInfo() == Status.OK) && !hasErrorDto(response);
	}

	/**
	 * Checks if the response has status code 204.
	 * 
	 * @param response Response to check
	 * 
	 * @return true when the response have the 204 status code
	 */
	private static boolean isNoContent(Response response) {
		return response.getStatusInfo() == Status.NO_CONTENT;
	}

	/**
	 * Maps the response of the web map list operation to current application
	 * response.
	 * 
	 * @param response Response to map
	 * 
	 * @return Mapped response
	 */
	private static Response mapWebMapList(Response response) {
		// The entity is expected to be a list of web map DTOs; a raw cast is used, so a wrong
		// element type fails only later.
		return ResponseFactory.create(WebMapsDtoMapper.toWebMapsDto((List) response.getEntity()));
	}

	/**
	 * Creates the empty response for web map list operation.
	 * 
	 * @return Mapped response
	 */
	private static Response emptyWebMapList() {
		return ResponseFactory.create(WebMapsDtoMapper.toWebMapsDto(Collections.emptyList()));
	}

	/**
	 * Creates a wrapper of an error response with status 200.
	 * 
	 * @param response response with error
	 * 
	 * @return Response to the client
	 */
	private static Response errorResponse(Response response) {
		// A response whose entity already carries an error DTO is passed through unchanged,
		// keeping its original status.
		if (hasErrorDto(response)) {
			return response;
		}
		Object obj = response.getEntity();
		if (!(obj instanceof ErrorDto)) {
			// Any non-DTO body is replaced by an "unknown_error" that holds the upstream status,
			// for example "status: 404".
			obj = new ErrorDto("unknown_error", "status: " + response.getStatus());
		}
		// Errors are reported with HTTP 200, and the failure is signalled only by the error DTO in
		// the body.
		return ResponseFactory.create(Status.OK, (ErrorDto) obj);
	}

	/**
	 * Checks if response has an error DTO in the body.
	 * 
	 * @param response Response to check
	 * 
	 * @return true when the response has an error object in the body
	 */
	private static boolean hasErrorDto(Response response) {
		return (response.getEntity() instanceof ResponseDto) && (((ResponseDto) response.getEntity()).getErrorDto() != null);
	}

	/**
	 * Maps the response of the web map operation to current application response.
	 * 
	 * @param response Response to map
	 * 
	 * @return Mapped response
	 */
	private static Response mapWebMap(final Response response) {
		return ResponseFactory.create((WebMapDto) response.getEntity());
	}

	/**
	 * Validation errors also use status 200, matching errorResponse.
	 */
	private static Response toErrorResponse(ErrorDto errorDto) {
		return ResponseFactory.create(Status.OK, errorDto);
	}

	/**
	 * Creates the response for a successful update operation.
	 * 
	 * @return Response to the client
	 */
	private Response emptyUpdateResponse() {
		return responseHandler.successResponse();
	}

	/**
	 * Creates a copy of the response with same entity and with URL of
	 * created entity as HTTP Location header.
	 * 
	 * @param response Response to copy from
	 * 
	 * @return Result response with mapped location
	 */
	private static Response createdResponseWithLocation(Response response) {
		return ResponseFactory.createResponseWithLocation((IDtoSerializableAsJson) response.getEntity(), locationHeader(response));
	}

	/**
	 * Gets URL of created content by HTTP Location header.
	 * 
	 * @param response Response of the sub-resource
	 * 
	 * @return Location HTTP header from creating response
	 */
	private static String locationHeader(Response response) {
		return response.getHeaderString("Location");
	}

	/**
	 * Lists the web maps over the web map
	 * service: 400 for missing portal parameters, 204 for no web maps, 200 with the web maps, the
	 * failure in the body otherwise.
	 */
	private Response fetchWebMaps(final String portalUrl, final String username, final String password) {
		Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, username, password);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Status.BAD_REQUEST, error.get());
		}

		try {
			List<WebMapDto> webMaps = WebMapService.getInstance().getWebMaps(portalUrl, username, new Password(password))
					.stream()
					.map(WebMapResource::toWebMapDto)
					.collect(Collectors.toList());
			if (CollectionUtils.isEmpty(webMaps)) {
				return CommonResponses.NO_CONTENT;
			}
			webMaps.forEach(webMap -> attachLink(linkFor(webMap), webMap));
			// the list as plain entity, as mapWebMapList reads it back
			return Response.ok(webMaps).build();
		} catch (UncheckedException e) {
			return responseHandler.localizedErrorResponse(e, "EN");
		} catch (Exception e) {
			return responseHandler.toResponse(e);
		}
	}

	/**
	 * Gets the web map by its identifier: 400 for a missing portal URL, 404 when there is none, 200
	 * with the web map, the failure in the body otherwise.
	 */
	private Response fetchWebMap(final String webMapId, final String portalUrl, final String username, final String password) {
		Optional<ErrorDto> error = AgolValidator.validatePortalUrl(portalUrl);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Status.BAD_REQUEST, error.get());
		}

		try {
			WebMap webMap = WebMapService.getInstance().getWebMap(webMapId, portalUrl, username, new Password(password));
			if (webMap == null) {
				return CommonResponses.NOT_FOUND;
			}
			WebMapDto dto = toWebMapDto(webMap);
			attachLink(Link.fromUri(uriInfo.getAbsolutePath()).build(), dto);
			return CommonResponses.ok(dto);
		} catch (UncheckedException e) {
			return responseHandler.localizedErrorResponse(e, "EN");
		} catch (Exception e) {
			return responseHandler.toResponse(e);
		}
	}

	/**
	 * Creates the web map of the loaded project: 400 for missing portal parameters, title or tags,
	 * 201 with the URL of the created web map as Location header, the failure in the body otherwise.
	 * The web map service takes no description.
	 */
	private Response createInPortal(final String title, final String tags, final String description, final String summary, final String folder, final String project, final String mapview, final String portalUrl, final String username, final String password) {
		Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, username, password);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Status.BAD_REQUEST, error.get());
		}

		error = AgolValidator.validateTitleAndTags(title, tags);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Status.BAD_REQUEST, error.get());
		}

		try {
			WebMap webMap = WebMapService.getInstance().createWebMap(title, tags, summary, folder, project, mapview, portalUrl, username, new Password(password));
			return CommonResponses.created(uriInfo.getAbsolutePathBuilder().path(webMap.getId()).build());
		} catch (UncheckedException e) {
			return responseHandler.localizedErrorResponse(e, "EN");
		} catch (Exception e) {
			return responseHandler.toResponse(e);
		}
	}

	/**
	 * Updates the web map: 400 for missing portal parameters, title or tags, 200 when updated, the
	 * failure in the body otherwise. The web map stays in its folder; the web map service
	 * takes no description.
	 */
	private Response updateInPortal(final String webMapId, final String title, final String tags, final String description, final String summary, final String project, final String mapview, final String portalUrl, final String username, final String password) {
		Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, username, password);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Status.BAD_REQUEST, error.get());
		}

		error = AgolValidator.validateTitleAndTags(title, tags);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Status.BAD_REQUEST, error.get());
		}

		try {
			WebMapService.getInstance().updateWebMap(webMapId, title, tags, summary, null, project, mapview, portalUrl, username, new Password(password));
			return responseHandler.successResponse();
		} catch (Exception e) {
			return responseHandler.toResponse(e);
		}
	}

	/**
	 * @param webMap web map of the web map service
	 * 
	 * @return the web map as this resource answers it, without link
	 */
	private static WebMapDto toWebMapDto(final WebMap webMap) {
		WebMapDto dto = new WebMapDto(webMap.getId());
		dto.setTitle(webMap.getTitle());
		dto.setTags(webMap.getTags());
		dto.setSnippet(webMap.getSnippet());
		dto.setFolder(webMap.getFolder());
		return dto;
	}

	private static void attachLink(final Link link, final WebMapDto webMap) {
		webMap.setLink(LinkDtoAdapter.fromLink(link));
	}

	private Link linkFor(final WebMapDto webMap) {
		return Link.fromUri(uriInfo.getAbsolutePathBuilder().path(webMap.getId()).build()).build();
	}

	/**
	 * Validates the basic information of the portal and password secrets.
	 * 
	 * @param portalUrl Portal URL
	 * @param password  Password
	 * 
	 * @return Error response if invalid, null is valid
	 */
	private static Response validatePortal(final String portalUrl, EncryptedParameter password) {
		// The portal URL is checked first; the password is checked only if the URL is valid, so
		// only the first error is reported.
		Optional<ErrorDto> errorDto = CredentialValidator.validatePortalUrl(portalUrl);
		if (errorDto.isPresent()) {
			return toErrorResponse(errorDto.get());
		}
		errorDto = CredentialValidator.validateEncryptedValue(password);
		if (errorDto.isPresent()) {
			return toErrorResponse(errorDto.get());
		}
		// Null means valid; getWebMap relies on this through Optional.ofNullable.
		return null;
	}

}
