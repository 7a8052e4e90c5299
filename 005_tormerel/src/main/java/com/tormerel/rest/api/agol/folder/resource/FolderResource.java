/*
 * Exposes GET /agol-folders. It validates the portal query parameters, fetches the user's folders
 * through the FolderService singleton and maps the outcome to an HTTP response: 400 with the
 * validator's ErrorDto, 204 for no folders, 200 with the list, or 500 for any exception. The
 * password is wrapped in a Secret before it is passed on.
 */
package com.tormerel.rest.api.agol.folder.resource;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.agol.PortalParameterValidator;
import com.tormerel.rest.api.agol.folder.FolderService;
import com.tormerel.rest.api.agol.folder.dto.Folder;
import com.tormerel.rest.exception.ErrorDto;

import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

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
@io.swagger.annotations.Api(tags="agol")
public class FolderResource {

    @Context
    private UriInfo uriInfo;

    @Context
    private Request request;

    @GET
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @io.swagger.annotations.ApiOperation(value = "Gets folders of the user", notes = "", response = Folder.class, responseContainer = "List")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Successful operation"),
            @ApiResponse(code = 204, message = "There are no folders in the portal"),
            @ApiResponse(code = 400, message = "Invalid portal parameters"),
            @ApiResponse(code = 500, message = "In case an error is detected", response = ErrorDto.class)})
    public Response getFolders(@QueryParam("portal_url") final String portalUrl,
                               @QueryParam("portal_username") final String portalUsername, @QueryParam("portal_password") final String portalPassword) {
        // Validation runs before any portal call, so rejected parameters never open a subsession
        // or reach the service.
        Optional<ErrorDto> errorDtoOptional = PortalParameterValidator.validate(portalUrl, portalUsername, portalPassword);
        if (errorDtoOptional.isPresent()) {
            return ResponseStatusFactory.create(Response.Status.BAD_REQUEST, errorDtoOptional.get());
        }
        try {
            final List<Folder> folders = FolderService.getInstance().getFolders(portalUrl, portalUsername, new Secret(portalPassword));
            // CollectionUtils.isEmpty treats null and an empty list alike, so both return the
            // shared NO_CONTENT response instead of a 200 with an empty body.
            if (CollectionUtils.isEmpty(folders)) {
                return ResponseStatusFactory.NO_CONTENT;
            }
            return ResponseStatusFactory.createOk(folders);
        } catch (final Exception e) {
            return ResponseStatusFactory.createInternalServerError(e);
        }
    }
}
