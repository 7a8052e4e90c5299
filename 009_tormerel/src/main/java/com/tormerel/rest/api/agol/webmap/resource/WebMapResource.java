/*
 * A JAX-RS resource under /agol-webmaps that lists, reads, creates and updates web maps in an
 * ArcGIS Online portal. Each public operation first validates its request parameters and answers
 * 400 with the validator's ErrorDto on failure. It then builds a Portal and a UserCredential and
 * passes them to a private response method. That method calls the WebMapService singleton and
 * shapes the response as 200, 201, 204 or 404. Exceptions are turned into responses by the
 * ErrorResponder taken from the application injector at construction, and self links and the
 * Location header are built from the request URI.
 */
package com.tormerel.rest.api.agol.webmap.resource;

import com.google.inject.Key;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.LinkDtoAdapter;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.agol.webmap.service.WebMapService;
import com.tormerel.rest.api.agol.webmap.service.dto.WebMapDto;
import com.tormerel.rest.api.webauthor.agol.credentials.CredentialValidator;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.headers.Header;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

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
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

@Path("/agol-webmaps")
@Tag(name = "agol")
public class WebMapResource implements CredentialValidator {

	/**
	 * Injected by the JAX-RS runtime for each request; the link and Location builders below read
	 * it, so they work only while a request is being handled.
	 */
	@Context
	private UriInfo uriInfo;

	@Context
	private Request request;

	/**
	 * Every error path, and the successful update reply, goes through this responder.
	 */
	private ErrorResponder responseFactory;

	public WebMapResource() {

		// The application injector must be set up before this resource is instantiated. The
		// responder is the one bound under ErrorHandlerAnnotation.
		responseFactory = ApplicationContext.getInjector().getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));
	}

	// OVERRIDABLES
	public void setResponseFactory(ErrorResponder responseFactory) {
		// Replaces the responder for every later operation on this instance.
		this.responseFactory = responseFactory;
	}

	// OPERATIONS
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Gets web maps of the user", description = "Getting all web maps stored in ArcGIS Online for given user")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", content = @Content(array = @ArraySchema(schema = @Schema(implementation = WebMapDto.class)))),
							@ApiResponse(responseCode = "204", description = "No web maps in the portal"),
							@ApiResponse(responseCode = "400", description = "Invalid parameters"),
							@ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response getWebMaps(@Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com", in = ParameterIn.QUERY) @QueryParam("portal_url") String portalUrl,
			                   @Parameter(description = "User", in = ParameterIn.QUERY) @QueryParam("portal_username") String username,
			                   @Parameter(description = "Password", schema = @Schema(type = "string", format = "password"), in = ParameterIn.QUERY) @QueryParam("portal_password") String password) {
		// URL, username and password are checked together before any portal or credential object
		// is built, so invalid input returns 400 without reaching the service.
		Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, username, password);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
		}

		// An UncheckedException becomes a localized error message in English. Any other exception
		// goes through the generic error response.
		try {
			Portal portal = CredentialValidator.createPortal(portalUrl);
			UserCredential credentials = CredentialValidator.createCredential(username, password);

			return listInPortal(portal, credentials);
		} catch (UncheckedException e) {
			return responseFactory.localizedError(e, "EN");
		} catch (Exception e) {
			return responseFactory.error(e);
		}
	}

	@GET
	@Path("{webMapId}")
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Gets web map by identifier", description = "Getting the web map for given user by the identifier")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", content = @Content(schema = @Schema(implementation = WebMapDto.class))), 
			                @ApiResponse(responseCode = "400", description = "Invalid parameters"), @ApiResponse(responseCode = "404", description = "Web map not found"),
			                @ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response getWebMap(@Parameter(description = "Identifier", required = true, example = "2e2a9cc20ac24be88ece482124496592", in = ParameterIn.PATH) @PathParam("webMapId") String webMapId,
			                  @Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com", in = ParameterIn.QUERY) @QueryParam("portal_url") String portalUrl,
			                  @Parameter(description = "User", in = ParameterIn.QUERY) @QueryParam("portal_username") String username,
			                  @Parameter(description = "Password", schema = @Schema(type = "string", format = "password"), in = ParameterIn.QUERY) @QueryParam("portal_password") String password) {
		// Only the portal URL is checked here, so username and password reach createCredential
		// exactly as given, possibly null.
		Optional<ErrorDto> error = AgolValidator.validatePortalUrl(portalUrl);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
		}

		try {
			Portal portal = CredentialValidator.createPortal(portalUrl);
			UserCredential credentials = CredentialValidator.createCredential(username, password);

			// A null result from the service becomes 404 inside getInPortal, not an exception.
			return getInPortal(webMapId, portal, credentials);
		} catch (UncheckedException e) {
			return responseFactory.localizedError(e, "EN");
		} catch (Exception e) {
			return responseFactory.error(e);
		}
	}

	@POST
	@Consumes({ "application/x-www-form-urlencoded" })
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Creates web map", description = "Creating new web map for given user")
	@ApiResponses(value = { @ApiResponse(responseCode = "201", description = "successful operation (URL of created web map can be found in the Location header)", headers = @Header(name = "Location", description = "URL of created web map")),
			                @ApiResponse(responseCode = "400", description = "Invalid parameters"),
			                @ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response createWebMap(@FormParam("title") String title,
			                     @Parameter(description = "Tags (Words or short phrases that describe the specific item. Separate with commas)") @FormParam("tags") String tags,
			                     @Parameter(description = "Description (An item description less than 64 Kb)") @FormParam("description") String description,
			                     @Parameter(description = "Summary (Snippet or summary for the item. Limit this brief descriptive text to 250 characters.)") @FormParam("summary") String summary, @FormParam("folder") String folder,
			                     @Parameter(description = "Project (must be loaded in the application)", required = true, example = "WebOffice_SampleProject") @FormParam("project") String projectId,
			                     @FormParam("mapview") String mapview,
			                     @Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com") @FormParam("portal_url") String portalUrl,
			                     @Parameter(description = "User") @FormParam("portal_username") String username,
			                     @Parameter(description = "Password", schema = @Schema(type = "string", format = "password")) @FormParam("portal_password") String password) {
		Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, username, password);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
		}

		// Title and tags are checked only after credentials pass, so a request failing both checks
		// reports the credential error.
		error = AgolValidator.validateTitleAndTags(title, tags);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
		}

		try {
			Portal portal = CredentialValidator.createPortal(portalUrl);
			UserCredential credentials = CredentialValidator.createCredential(username, password);

			// The service's returned DTO supplies the identifier used in the Location header.
			return createInPortal(title, tags, description, summary, folder, projectId, mapview, portal, credentials);
		} catch (UncheckedException e) {
			return responseFactory.localizedError(e, "EN");
		} catch (Exception e) {
			return responseFactory.error(e);
		}
	}

	@PUT
	@Path("{webMapId}")
	@Consumes({ "application/x-www-form-urlencoded" })
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Updates web map", description = "Updating existing web map for given user")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation"), @ApiResponse(responseCode = "400", description = "Invalid parameters"),
			                @ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	public Response updateWebMap(@Parameter(description = "Identifier", required = true, example = "2e2a9cc20ac24be88ece482124496592", in = ParameterIn.PATH) @PathParam("webMapId") String webMapId, @FormParam("title") String title,
			                     @Parameter(description = "Tags (Words or short phrases that describe the specific item. Separate with commas)") @FormParam("tags") String tags,
			                     @Parameter(description = "Description (An item description less than 64 Kb)") @FormParam("description") String description,
			                     @Parameter(description = "Summary (Snippet or summary for the item. Limit this brief descriptive text to 250 characters.)") @FormParam("summary") String summary, @FormParam("project") String projectId,
			                     @FormParam("mapview") String mapview,
			                     @Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com") @FormParam("portal_url") String portalUrl,
			                     @Parameter(description = "User") @FormParam("portal_username") String username,
			                     @Parameter(description = "Password", schema = @Schema(type = "string", format = "password")) @FormParam("portal_password") String password) {
		Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, username, password);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
		}

		error = AgolValidator.validateTitleAndTags(title, tags);
		if (error.isPresent()) {
			return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
		}

		try {
			Portal portal = CredentialValidator.createPortal(portalUrl);
			UserCredential credentials = CredentialValidator.createCredential(username, password);

			// All exceptions, including unchecked ones, are passed to the generic error response
			// here, with no localized branch.
			return updateInPortal(webMapId, title, tags, description, summary, projectId, mapview, portal, credentials);
		} catch (Exception e) {
			return responseFactory.error(e);
		}
	}

	// RESPONSE METHODS
	private Response updateInPortal(String webMapId, String title, String tags, String description, String summary, String projectId, String mapview, Portal portal, UserCredential credentials) {
		// The service signals the outcome as a boolean. False is turned into a localized error
		// response built from an exception object that is never thrown.
		boolean success = WebMapService.getInstance().updateWebMap(webMapId, title, tags, description, summary, projectId, mapview, portal, credentials);
		if (success) {
			return responseFactory.ok();
		}
		return responseFactory.localizedError(ThrowableUtil.createUnchecked("Not successfully updated"), "EN");
	}

	private Response listInPortal(Portal portal, UserCredential credentials) {
		List<WebMapDto> webMaps = WebMapService.getInstance().getWebMaps(portal, credentials);
		// A null or empty list gives 204 No Content, and no links are attached.
		if (CollectionUtils.isEmpty(webMaps)) {
			return CommonResponses.NO_CONTENT;
		}

		// Each DTO gets a link made of the request path plus its own identifier. For example, a
		// GET on /agol-webmaps with a map id abc gives /agol-webmaps/abc.
		addLinks(webMaps);

		return CommonResponses.ok(webMaps);
	}

	private Response getInPortal(String webMapId, Portal portal, UserCredential credentials) {
		WebMapDto webMap = WebMapService.getInstance().getWebMap(webMapId, portal, credentials);
		if (webMap == null) {
			return CommonResponses.NOT_FOUND;
		}

		// The request path already ends with the web map identifier, so the link is simply the
		// current absolute URI.
		attachLink(currentLink(), webMap);

		return CommonResponses.ok(webMap);
	}

	private Response createInPortal(String title, String tags, String description, String summary, String folder, String projectId, String mapview, Portal portal, UserCredential credentials) {
		WebMapDto webMap = WebMapService.getInstance().createWebMap(title, tags, description, summary, folder, projectId, mapview, portal, credentials);

		// The new identifier is appended to the request path. POSTing to /agol-webmaps and
		// receiving id abc sets Location to /agol-webmaps/abc with status 201. A null DTO would
		// throw here and be handled by createWebMap's catch blocks.
		return CommonResponses.created(uriInfo.getAbsolutePathBuilder().path(webMap.getId()).build());
	}

	private void addLinks(List<WebMapDto> webMaps) {
		webMaps.forEach(webMap -> attachLink(linkFor(webMap), webMap));
	}

	private static void attachLink(Link link, WebMapDto webMap) {
		// The DTO from the service is mutated in place, so the link is part of the serialized
		// body.
		webMap.setLink(LinkDtoAdapter.fromLink(link));
	}

	private Link currentLink() {
		// Uses the absolute request path without query parameters, so portal credentials passed as
		// query parameters do not appear in the link.
		return Link.fromUri(uriInfo.getAbsolutePath()).build();
	}

	private Link linkFor(WebMapDto webMap) {
		// Builds the child URI of the collection path for this DTO's identifier. A null identifier
		// is not guarded against here.
		return Link.fromUri(uriInfo.getAbsolutePathBuilder().path(webMap.getId()).build()).build();
	}
}
