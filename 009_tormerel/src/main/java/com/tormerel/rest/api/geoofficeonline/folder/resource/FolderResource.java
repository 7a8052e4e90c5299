/*
 * Exposes a JAX-RS endpoint under /geooffice-online-folders that creates and lists folders on a
 * remote service. Both methods build ServiceCredentials from query parameters and validate them
 * with CredentialValidator. A blank value ends the request with 400 and the error DTO, before
 * FolderService is touched. Service results become 201, 303, 200 or 204 responses. Any exception
 * thrown along the way is turned into a response by the injected ErrorResponder instead of
 * propagating.
 */
package com.tormerel.rest.api.geoofficeonline.folder.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.annotation.ErrorHandlerAnnotation;
import com.tormerel.rest.api.geoofficeonline.CredentialValidator;
import com.tormerel.rest.api.geoofficeonline.ServiceCredentials;
import com.tormerel.rest.api.geoofficeonline.folder.service.FolderService;
import com.tormerel.rest.api.geoofficeonline.folder.service.dto.GeoOfficeOnlineFolderDto;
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
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.List;
import java.util.Optional;

@Singleton
@Path("/geooffice-online-folders")
@Tag(name = "geooffice online - folders")
public class FolderResource {

    @Context
    private UriInfo uriInfo;
    @Context
    private Request request;

    @Inject
    private FolderService folderService;

    /**
     * Fetched from the application-wide Guice injector when the resource is constructed, so
     * ApplicationLifecycle must already hold an injector by then. This is the ErrorResponder bound
     * with ErrorHandlerAnnotation.
     */
    private final ErrorResponder exceptionHandler = ApplicationLifecycle.getInjector().getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class));

    /**
     * Returns 201 with a Location made of the request path plus the new id and the folder DTO as
     * body. When the service reports id 0 it returns 303 pointing back at the request path, and it
     * returns 400 when a credential is blank.
     */
    @POST
    @Produces({ "application/gson-json", "application/pjson" })
    @Operation(summary = "Create folder", description = "Create new folder")
    @ApiResponses(value = {
        @ApiResponse(responseCode = "201", description = "Successfully created",
            content = @Content(schema = @Schema(implementation = GeoOfficeOnlineFolderDto.class))),
        @ApiResponse(responseCode = "303", description = "Folder already exists"),
        @ApiResponse(responseCode = "500", description = "In case an error is detected",
            content = @Content(schema = @Schema(implementation = ErrorDto.class)))
    })
    public Response createFolder(
            @Parameter(description = "Base URL (AGDA)", required = true, example = "https://ww2.agda.at", in = ParameterIn.QUERY)
            @QueryParam("baseUrl") final String baseUrl,
            @Parameter(description = "Username", required = true, example = "max.mustermann", in = ParameterIn.QUERY)
            @QueryParam("user") final String user,
            @Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true, example = "mypassword", in = ParameterIn.QUERY)
            @QueryParam("password") final String password,
            @Parameter(description = "Folder name", required = true, example = "MyFolder", in = ParameterIn.QUERY)
            @QueryParam("folder") final String folderName) {
        try {
            // A blank baseUrl, user or password ends the request here with the DTO naming the
            // first blank field, so the service is never called without all three.
            final Optional<ErrorDto> error = CredentialValidator.validate(new ServiceCredentials(baseUrl, user, password));
            if (error.isPresent()) {
                return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
            }

            final GeoOfficeOnlineFolderDto folderDto = folderService.createFolder(new ServiceCredentials(baseUrl, user, password), folderName);
            // a folder id of 0 signals that the folder already exists
            if (folderDto.folderId == 0) {
                // getAbsolutePathBuilder drops the query string, so this Location has no id and
                // carries none of the credentials.
                return Response.seeOther(uriInfo.getAbsolutePathBuilder().build()).build();
            }
            // With id 42 the Location becomes the absolute request path followed by /42, again
            // without the query string.
            return Response.created(uriInfo.getAbsolutePathBuilder().path(String.valueOf(folderDto.folderId)).build()).entity(folderDto).build();
        } catch (Exception e) {
            // Validation, service and URI-building failures all land here, so callers never see a
            // raw exception; the ErrorResponder maps it to the response.
            return exceptionHandler.toResponse(e);
        }
    }

    /**
     * Returns 200 with the folder list, 204 for an empty list, or 400 for blank credentials. A
     * null list from the service would throw at isEmpty inside the try and reach the
     * ErrorResponder.
     */
    @GET
    @Produces({ "application/gson-json", "application/pjson" })
    @Operation(summary = "Gets folders", description = "Get folders")
    @ApiResponses(value = {
        @ApiResponse(responseCode = "200", description = "Successful operation",
            content = @Content(array = @ArraySchema(schema = @Schema(implementation = GeoOfficeOnlineFolderDto.class)))),
        @ApiResponse(responseCode = "204", description = "No folders found"),
        @ApiResponse(responseCode = "500", description = "In case an error is detected",
            content = @Content(schema = @Schema(implementation = ErrorDto.class)))
    })
    public Response listFolders(
            @Parameter(description = "Base URL (AGDA)", required = true, example = "https://ww2.agda.at", in = ParameterIn.QUERY)
            @QueryParam("baseUrl") final String baseUrl,
            @Parameter(description = "Username", required = true, example = "max.mustermann", in = ParameterIn.QUERY)
            @QueryParam("user") final String user,
            @Parameter(description = "Password (encrypted using WEBOFFICE_UMDB environment)", required = true, example = "mypassword", in = ParameterIn.QUERY)
            @QueryParam("password") final String password) {
        try {
            // One credentials instance serves both validation and the service call.
            final ServiceCredentials credentials = new ServiceCredentials(baseUrl, user, password);
            final Optional<ErrorDto> error = CredentialValidator.validate(credentials);
            if (error.isPresent()) {
                return CommonResponses.withStatus(Response.Status.BAD_REQUEST, error.get());
            }

            final List<GeoOfficeOnlineFolderDto> folderDtos = folderService.listFolders(credentials);
            if (!folderDtos.isEmpty()) {
                return CommonResponses.ok(folderDtos);
            } else {
                return CommonResponses.NO_CONTENT;
            }
        } catch (final Exception e) {
            return exceptionHandler.toResponse(e);
        }
    }

}
