/*
 * Serves GET /agol-folders, which lists the folders of a portal user. AgolValidator checks each
 * request first, so a blank portal URL, username or password ends in a 400 response naming the
 * first missing parameter. Otherwise a Portal and a UserCredential are built and handed to the
 * FolderService singleton. The result becomes a 204 when it is null or empty and a 200 carrying
 * the folder list otherwise, while any exception is passed to the injected ErrorResponder.
 */
package com.tormerel.rest.api.agol.folder.resource;

import com.google.inject.Key;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.agol.folder.service.FolderService;
import com.tormerel.rest.api.agol.folder.service.dto.FolderDto;
import com.tormerel.rest.api.webauthor.agol.credentials.CredentialValidator;
import com.tormerel.rest.response.CommonResponses;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.dto.ErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Response;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

@Singleton
@Path("/agol-folders")
@Tag(name = "agol")
public class FolderResource implements CredentialValidator {
    /**
     * Looked up from the Guice injector when the resource is constructed, so ApplicationContext
     * must already hold its injector by then. The binding used is ErrorResponder qualified with
     * ErrorHandlerAnnotation.
     */
    private final ErrorResponder errorHandler = ApplicationContext.getInjector().getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));

    @GET
    @Produces({ "application/pjson", "application/gson-json", "application/xml" })
    @Operation(summary = "Gets folders of the user", description = "Getting all folders for given user")
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", content = @Content(array = @ArraySchema(schema = @Schema(implementation =
            FolderDto.class)))),
            @ApiResponse(responseCode = "204", description = "There are no folders in the portal"),
            @ApiResponse(responseCode = "400", description = "Invalid portal parameters"),
            @ApiResponse(responseCode = "500", description = "In case of an error", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
    public Response getFolders(
            @Parameter(description = "Portal URL", required = true, example = "http://www.arcgis.com", in = ParameterIn.QUERY) @QueryParam("portal_url") String
                    portalUrl,
            @Parameter(description = "User", in = ParameterIn.QUERY) @QueryParam("portal_username") String portalUsername,
            @Parameter(description = "Password", schema = @Schema(type = "string", format = "password"), in = ParameterIn.QUERY) @QueryParam("portal_password") String
                    portalPassword) {
        // Validation runs before any portal call, so incomplete credentials never reach the
        // service.
        Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, portalUsername, portalPassword);
        if (error.isPresent()) {
            return CommonResponses.createErrorResponse(Response.Status.BAD_REQUEST, error.get());
        }

        try {
            // FolderService catches its own failures and rethrows them wrapped, so a failing
            // portal request reaches the catch below rather than showing up as an empty result.
            List<FolderDto> folders = FolderService.getInstance().listFolders(CredentialValidator.createPortal(portalUrl),
                    CredentialValidator.createCredential(portalUsername, portalPassword));

            // CollectionUtils.isEmpty treats null like an empty list, so both cases answer with
            // the shared 204 response.
            if (CollectionUtils.isEmpty(folders)) {
                return CommonResponses.NO_CONTENT;
            }
            else {
                return CommonResponses.createResponse(folders);
            }

        }
        catch (Exception e) {
            // Every exception from building the portal objects or listing the folders is turned
            // into a response here instead of escaping to the container.
            return errorHandler.handleException(e);
        }
    }
}
