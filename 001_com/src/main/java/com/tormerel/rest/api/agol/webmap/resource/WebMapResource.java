/*
 * Serves /agol-webmaps as a JAX-RS resource that lists, reads, creates and updates web maps on a
 * portal named by url, username and password parameters. Each handler first validates the portal
 * parameters, and create and update also validate title and tags. A failed check returns 400 with
 * the ErrorDto. Otherwise the handler wraps the password in Password and delegates to the
 * WebMapService singleton, and any exception becomes a 500 through ResponseStatusFactory. Results
 * that are read back get a Link, built from the injected UriInfo, before they are returned.
 */
package com.tormerel.rest.api.agol.webmap.resource;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.agol.AgolRequestValidator;
import com.tormerel.rest.api.agol.webmap.WebMapService;
import com.tormerel.rest.api.agol.webmap.dto.WebMap;
import com.tormerel.rest.exception.ErrorDto;

import java.util.List;
import java.util.Optional;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.collections.CollectionUtils;

@Singleton
@Path("/agol-webmaps")
public class WebMapResource {
	/**
	 * Request URI details are used to build the self links and the created item's URI.
	 */
	@Context
	private UriInfo uriInfo;
	@Context
	private Request request;
	
	@GET
	@Produces({"application/browsablepjson", "application/pjson", "application/gson-json", "application/xml"})
	public Response listWebMaps(@QueryParam("portal_url") String portalUrl, 
			@QueryParam("portal_username") String portalUsername,
			@QueryParam("portal_password") String portalPassword) {
		// An empty Optional means the parameters passed, and a present one carries the error to
		// send back.
		Optional<ErrorDto> validation = AgolRequestValidator.validatePortalParams(portalUrl, portalUsername, portalPassword);
		if (validation.isPresent()) {
			return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validation.get());
		}
		// Any exception from the service or from link building turns into a 500 response instead
		// of escaping the handler.
		try {
			return fetchWebMaps(portalUrl, portalUsername, new Password(portalPassword));
		} catch (Exception e) {
			return ResponseStatusFactory.createInternalServerError(e);
		}
	}
	
	/**
	 * The id is the last path segment, as in GET /agol-webmaps/abc123.
	 */
	@Path("{webMapId}")
	@GET
	@Produces({"application/browsablepjson", "application/pjson", "application/gson-json", "application/xml"})
	public Response getWebMap(@PathParam("webMapId") String webMapId,
			@QueryParam("portal_url") String portalUrl, 
			@QueryParam("portal_username") String portalUsername,
			@QueryParam("portal_password") String portalPassword) {
		Optional<ErrorDto> validation = AgolRequestValidator.validatePortalParams(portalUrl, portalUsername, portalPassword);
		if (validation.isPresent()) {
			return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validation.get());
		}
		try {
			return fetchWebMap(webMapId, portalUrl, portalUsername, new Password(portalPassword)); 
		} catch (Exception e) {
			return ResponseStatusFactory.createInternalServerError(e);
		}
	}
	
	@POST
    @Consumes("application/x-www-form-urlencoded")
	@Produces({"application/browsablepjson", "application/pjson", "application/gson-json", "application/xml"})
	public Response createWebMap(@FormParam("title") String title,
			@FormParam("tags") String tags,
			@FormParam("summary") String summary,
			@FormParam("folder") String folder,
			@FormParam("project") String project,
			@FormParam("mapview") String mapview, 
			@FormParam("portal_url") String portalUrl, 
			@FormParam("portal_username") String portalUsername,
			@FormParam("portal_password") String portalPassword) {
		Optional<ErrorDto> validation = AgolRequestValidator.validatePortalParams(portalUrl, portalUsername, portalPassword);
		if (validation.isPresent()) {
			return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validation.get());
		}
		// Title and tags are checked only after the portal parameters pass, so a request failing
		// both checks gets the portal error.
		Optional<ErrorDto> createParamsValidation = AgolRequestValidator.validatePublishParams(title, tags);
		if (createParamsValidation.isPresent()) {
			return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, createParamsValidation.get());
		}
		try {
			// Summary, folder, project and mapview are passed through without checks.
			return createWebMapResponse(title, tags, summary, folder, project, mapview, portalUrl, portalUsername, new Password(portalPassword));
		} catch (Exception e) {
			return ResponseStatusFactory.createInternalServerError(e);
		}
	}
	
	@Path("{webMapId}")
	@PUT
    @Consumes("application/x-www-form-urlencoded")
	@Produces({"application/browsablepjson", "application/pjson", "application/gson-json", "application/xml"})
	public Response updateWebMap(@PathParam("webMapId") String webMapId, @FormParam("title") String title,
			@FormParam("tags") String tags,
			@FormParam("summary") String summary,
			@FormParam("folder") String folder,
			@FormParam("project") String project,
			@FormParam("mapview") String mapview, 
			@FormParam("portal_url") String portalUrl, 
			@FormParam("portal_username") String portalUsername,
			@FormParam("portal_password") String portalPassword
			) {
		// Validation runs the same way and in the same order as in createWebMap, while the id
		// comes from the path instead.
		Optional<ErrorDto> validation = AgolRequestValidator.validatePortalParams(portalUrl, portalUsername, portalPassword);
		if (validation.isPresent()) {
			return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validation.get());
		}
		Optional<ErrorDto> createParamsValidation = AgolRequestValidator.validatePublishParams(title, tags);
		if (createParamsValidation.isPresent()) {
			return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, createParamsValidation.get());
		}
		try {
			return saveWebMap(webMapId, title, tags, summary, folder, project, mapview,portalUrl, portalUsername, new Password(portalPassword));
		} catch (Exception e) {
			return ResponseStatusFactory.createInternalServerError(e);
		}
	}
	
	private static Response saveWebMap(String webMapId, String title, String tags, String summary, String folder, String project, String mapview, String portalUrl, String portalUsername, Password portalPassword) {
		WebMapService.getInstance().updateWebMap(webMapId, title, tags, summary, folder, project, mapview, portalUrl, portalUsername, portalPassword);
		// An update answers a plain OK with no WebMap body.
		return ResponseStatusFactory.createOk();
	}
	
	private Response fetchWebMaps(String portalUrl, String portalUsername, Password portalPassword) {
		List<WebMap> webmaps = WebMapService.getInstance().getWebMaps(portalUrl, portalUsername, portalPassword);
		// A null or empty list produces the no-content response rather than an empty array.
		if (CollectionUtils.isEmpty(webmaps)) {
			return ResponseStatusFactory.NO_CONTENT;
		}
		linkWebMaps(webmaps);
		return ResponseStatusFactory.createOk(webmaps);
	}

	private Response fetchWebMap(String webMapId, String portalUrl, String portalUsername, Password portalPassword) {
		WebMap webmap = WebMapService.getInstance().getWebMap(webMapId, portalUrl, portalUsername, portalPassword);
		// The service signals an unknown id by returning null, which maps to not found.
		if (webmap == null) return ResponseStatusFactory.NOT_FOUND;
		// The self link is the request's absolute path, which already ends with the id.
		attachLink(webmap, buildSelfLink());
		return ResponseStatusFactory.createOk(webmap);
	}

	private void linkWebMaps(List<WebMap> webmaps) {
		// Each item links to its own sub-resource, so a request to .../agol-webmaps and an item
		// with id abc give .../agol-webmaps/abc.
		webmaps.forEach(w -> attachLink(w, buildWebMapLink(w)));
	}

	private Response createWebMapResponse(String title, String tags, String summary, String folder,
			String project, String mapview, String portalUrl, String portalUsername,
			Password portalPassword) {
		WebMap webmap = WebMapService.getInstance().createWebMap(title, tags, summary, folder, 
				project, mapview, portalUrl, portalUsername, portalPassword);
		// Answers Created with the new item's URI, formed by appending the id the service returned
		// to the request path. No WebMap body is sent.
		return ResponseStatusFactory.createCreated(uriInfo.getAbsolutePathBuilder().path(webmap.getId()).build());
	}

	private static void attachLink(WebMap webmap, Link link) {
		webmap.setLink(link);
	}

	private Link buildSelfLink() {
		return Link.fromUri(uriInfo.getAbsolutePath()).build();
	}

	private Link buildWebMapLink(WebMap w) {
		// getAbsolutePathBuilder returns a new builder on each call, so appending one item's id
		// does not affect the links of the others.
		return Link.fromUri(uriInfo.getAbsolutePathBuilder().path(w.getId()).build()).build();
	}
}
