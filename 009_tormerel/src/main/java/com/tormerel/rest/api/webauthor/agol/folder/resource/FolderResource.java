/*
 * Serves a GET endpoint that returns the folders a user owns on a portal. CredentialValidator
 * checks the query parameters first, and a failure is sent back as an ErrorDto with status OK.
 * Otherwise listFolders builds an intermediate Response whose status records the outcome: 400,
 * 204, 200 carrying the raw list, or 500. That Response is never sent as built. toResponse turns
 * it into the reply: a FoldersDto holding the folders, an empty FoldersDto, or an ErrorDto sent
 * with status OK.
 */
package com.tormerel.rest.api.webauthor.agol.folder.resource;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.agol.folder.service.FolderService;
import com.tormerel.rest.api.agol.folder.service.dto.FolderDto;
import com.tormerel.rest.api.webauthor.agol.credentials.CredentialValidator;
import com.tormerel.rest.api.webauthor.agol.encrypted.EncryptedParameter;
import com.tormerel.rest.api.webauthor.agol.folder.service.dto.FoldersDto;
import com.tormerel.rest.api.webauthor.agol.folder.service.dto.FoldersDtoFactory;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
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

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * Provides folders references
 */
@Singleton
@Path("/webauthor/agol-folders")
@Tag(name = "webauthor - agol folders")
public class FolderResource
  implements CredentialValidator {

  @GET
  @Produces({ "application/pjson", "application/gson-json", "application/xml" })
  @Operation(summary = "Gets folders of the user",
               description = "Getting all folders for given user")
  @ApiResponses(value = { @ApiResponse(responseCode = "200",
                                       description = "successful operation (including case when there are no folders there)",
                                       content = @Content(schema = @Schema(implementation = FoldersDto.class))),
                          @ApiResponse(responseCode = "400",
                                       description = "Invalid portal parameters"),
                          @ApiResponse(responseCode = "500",
                                       description = "In case of an error",
                                       content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
  public Response getFolders(@Parameter(description = "Portal URL",
                                          required = true, 
                                          example = "http://www.arcgis.com",
                                          in = ParameterIn.QUERY) @QueryParam("portal_url") String portalUrl,                              
                               @Parameter(description = "User",                                                                 
                                          in = ParameterIn.QUERY) @QueryParam("portal_username") String username,
                               @Parameter(description = "Password. Encrypted using WEBOFFICE_ADMIN environment.",
                                          schema = @Schema(type = "string", format = "password"),
                                          in = ParameterIn.QUERY) @QueryParam("portal_password") EncryptedParameter encryptedParameter) {
    // orElseGet runs lazily, so the password is decrypted and the portal is queried only when
    // validateCredentials returns an empty Optional. decryptOrNull hands listFolders either the
    // plain password or null.
    return
        CredentialValidator.validateCredentials(portalUrl, username, encryptedParameter)                                                        
          .map(FolderResource::errorResponse)
          .orElseGet(() -> 
                           toResponse(
                             listFolders(
                                 portalUrl, 
                                 username, 
                                 CredentialValidator.decryptOrNull(encryptedParameter))));
  }
  
  /**
   * Lists the folders: 400 for missing portal
   * parameters, 204 for no folders, 200 with the folders, 500 with the error otherwise.
   */
  private static Response listFolders(String portalUrl, String username, String password) {
    // Second check on the decrypted values. Its ErrorDto goes into a 400, and toErrorResponse
    // later re-sends that ErrorDto with status OK.
    Optional<ErrorDto> error = AgolValidator.validatePortalCredentials(portalUrl, username, password);
    if (error.isPresent()) {
      return Response.status(Response.Status.BAD_REQUEST).entity(error.get()).build();
    }

    try {
      List<FolderDto> folders =
        FolderService.getInstance().listFolders(
          CredentialValidator.createPortal(portalUrl),
          CredentialValidator.createCredential(username, password));

      // CollectionUtils.isEmpty is true for null as well as for an empty list, so both become 204.
      // toResponse then turns that 204 into an empty folder list.
      if (CollectionUtils.isEmpty(folders)) {
        return Response.noContent().build();
      }
      // the list as plain entity, as toFoldersResponse reads it back
      return Response.ok(folders).build();
    } catch (Exception e) {
      // Any failure from the service is logged and becomes a 500 whose ErrorDto message is the
      // exception's toString(). toErrorResponse reads that ErrorDto back.
      Logs.CONTROLLER.error(e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(new ErrorDto("server_error", e.toString())).build();
    }
  }

  /**
   * Maps the intermediate status to the final reply. For example, 204 becomes a FoldersDto with no
   * folders, and 400 or 500 fall through to toErrorResponse.
   */
  private static Response toResponse(Response response) {
    if (isOk(response))
      return toFoldersResponse(response);
    
    if (isNoContent(response))
      return emptyFoldersResponse();
    
    return toErrorResponse(response);
  }

  private static boolean isOk(Response response) {
    // Compares by identity, so it matches only when the status info is the Response.Status.OK
    // constant itself, not merely some status with code 200.
    return response.getStatusInfo() == Response.Status.OK;
  }
  
  private static boolean isNoContent(Response response) {
    return response.getStatusInfo() == Response.Status.NO_CONTENT;    
  }
  
  /**
   * The unchecked cast relies on listFolders building its only 200 response from a
   * List<FolderDto>.
   */
  @SuppressWarnings("unchecked")
  private static Response toFoldersResponse(Response response) {
    return 
      ResponseFactory.create(
        FoldersDtoFactory.create(
          (List<FolderDto>) response.getEntity()));
  }
  
  /**
   * Makes the no-folders case look like a successful reply carrying an empty list, not an error.
   */
  private static Response emptyFoldersResponse() {
    return 
      ResponseFactory.create(
        FoldersDtoFactory.create(Collections.emptyList()));
  }

  private static Response toErrorResponse(Response response) {
    var object =
      response.getEntity();
    // A 400 or 500 from listFolders carries an ErrorDto and is reused as is. Any other status gets
    // a generic one; a 404, for instance, would read "status: 404".
    var errorDto =
      object instanceof ErrorDto
        ? (ErrorDto) object
        : new ErrorDto("unknown_error", "status: " + response.getStatus());
        
    return
      ResponseFactory.create(Response.Status.OK, errorDto);
  }
    
  /**
   * Credential validation errors are reported with status OK and the ErrorDto as the body.
   */
  private static Response errorResponse(ErrorDto errorDto) {
    return ResponseFactory.create(Response.Status.OK, errorDto);
  }  
}
