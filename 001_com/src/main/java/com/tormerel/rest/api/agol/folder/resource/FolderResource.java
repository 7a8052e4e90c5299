/*
 * Handles GET /agol-folders. Portal credentials come from query parameters and are validated
 * before any portal call. The outcome maps to a status: 400 with a DTO naming the first missing
 * parameter, 204 for a null or empty list, 200 with the folders, or 500 carrying the exception
 * text.
 */
package com.tormerel.rest.api.agol.folder.resource;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.agol.AgolRequestValidator;
import com.tormerel.rest.api.agol.folder.FolderService;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.exception.ErrorDto;

import java.util.List;
import java.util.Optional;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.collections.CollectionUtils;

@Singleton
@Path("/agol-folders")
public class FolderResource {

  @Context
  private UriInfo uriInfo;

  @Context
  private Request request;

  /**
   * The response format is picked from these media types by the request's Accept header.
   */
  @GET
  @Produces({"application/browsablepjson", "application/pjson", "application/gson-json", "application/xml"})
  public Response getFolders(@QueryParam("portal_url") final String portalUrl, @QueryParam("portal_username") final String portalUsername,
      @QueryParam("portal_password") final String portalPassword) {
    final Optional<ErrorDto> validation = AgolRequestValidator.validatePortalParams(portalUrl, portalUsername, portalPassword);
    if (validation.isPresent()) {
      return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, validation.get());
    }

    try {
      // The raw password string is wrapped in Password only after validation, so it is known to be
      // non-blank here.
      final List<Folder> folders = FolderService.getInstance().getFolders(portalUrl, portalUsername, new Password(portalPassword));
      if (CollectionUtils.isEmpty(folders)) {
        // This returns the shared prebuilt 204 response, which has no body.
        return ResponseStatusFactory.NO_CONTENT;
      }
      // The declared type List<Folder> selects the list overload, which keeps Folder as the
      // element type for the XML writer.
      return ResponseStatusFactory.createOk(folders);
    } catch (final Exception e) {
      // The caller receives the exception's toString in the ErrorDto, and the exception is not
      // rethrown.
      return ResponseStatusFactory.createInternalServerError(e);
    }
  }

}
