/*
 * Serves two GET endpoints: one lists all of a user's portal items, the other fetches a single
 * item by its id. Both check credentials first and send a validation failure as an ErrorDto with
 * status OK. Otherwise they build a Portal and a UserCredential and call the injected ItemService.
 * Each returned item gets a link taken from the request URI: in the list, the request path plus
 * the item id; for a single item, the request path itself. An UncheckedException from the service
 * becomes a localized error response in "EN".
 */
package com.tormerel.rest.api.webauthor.agol.item.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.rest.api.LinkDtoAdapter;
import com.tormerel.rest.api.webauthor.agol.credentials.CredentialValidator;
import com.tormerel.rest.api.webauthor.agol.encrypted.EncryptedParameter;
import com.tormerel.rest.api.webauthor.agol.item.service.ItemService;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemDto;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemsDto;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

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
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Link;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

/**
 * Provides items references
 */
@Singleton
@Path("/webauthor/agol-items")
@Tag(name = "webauthor - agol items")
public class ItemResource
  implements CredentialValidator {

  /**
   * Field-injected service used by fetchItems and fetchItem.
   */
  @Inject
  private ItemService itemService;
  /**
   * Looked up through the application injector with the ResponseBinding qualifier when the
   * instance is built. The injector must therefore already be available at that point.
   */
  private final ErrorResponder responseFactory =
    ApplicationLifecycle.getInjector().getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));

  /**
   * Read while handling a request to build item links from that request's absolute path.
   */
  @Context
  private UriInfo uriInfo;  
  
  @GET
  @Produces({ "application/pjson", "application/gson-json", "application/xml" })
  @Operation(summary = "Gets items of the user",
               description = "Getting all items stored in ArcGIS Online for given user")
  @ApiResponses(value = { @ApiResponse(responseCode = "200",
                                       description = "successful operation (including case when there are no items there)",
                                       content = @Content(schema = @Schema(implementation = ItemsDto.class))),
                          @ApiResponse(responseCode = "400",
                                       description = "Invalid parameters"),
                          @ApiResponse(responseCode = "500",
                                       description = "In case of an error",
                                       content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
  public Response getItems(@Parameter(description = "Portal URL",
                                         required = true, 
                                         example = "http://www.arcgis.com",
                                         in = ParameterIn.QUERY) @QueryParam("portal_url") String portalUrl,                              
                              @Parameter(description = "User",                                                                 
                                         in = ParameterIn.QUERY) @QueryParam("portal_username") String username,
                              @Parameter(description = "Password. Encrypted using WEBOFFICE_ADMIN environment.",
                                         schema = @Schema(type = "string", format = "password"),
                                         in = ParameterIn.QUERY) @QueryParam("portal_password") EncryptedParameter encryptedParameter) {
    // orElseGet defers building the portal and the credential until validateCredentials returns an
    // empty Optional.
    return
      CredentialValidator.validateCredentials(portalUrl, username, encryptedParameter)
        .map(ItemResource::errorResponse)
        .orElseGet(() -> 
                   fetchItems(
                     CredentialValidator.createPortal(portalUrl), 
                     CredentialValidator.createCredential(username, encryptedParameter)));
  }

  @Path("{itemId}")
  @GET
  @Produces({ "application/pjson", "application/gson-json", "application/xml" })
  @Operation(summary = "Gets item by identifier",
               description = "Getting the portal item stored in ArcGIS Online for given user by the identifier")
  @ApiResponses(value = { @ApiResponse(responseCode = "200",
                                       description = "successful operation",
                                       content = @Content(schema = @Schema(implementation = ItemDto.class))),
                          @ApiResponse(responseCode = "400",
                                       description = "Invalid parameters"),
                          @ApiResponse(responseCode = "500",
                                       description = "In case of an error",
                                       content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
  public Response getItem(@Parameter(description = "Identifier",
                                     required = true, 
                                     example = "2e2a9cc20ac24be88ece482124496592",
                                     in = ParameterIn.PATH) @PathParam("itemId") String itemId,
                          @Parameter(description = "Portal URL",
                                         required = true, 
                                         example = "http://www.arcgis.com",
                                         in = ParameterIn.QUERY) @QueryParam("portal_url") String portalUrl,                              
                               @Parameter(description = "User",                                                                 
                                          in = ParameterIn.QUERY) @QueryParam("portal_username") String username,
                               @Parameter(description = "Password. Encrypted using WEBOFFICE_ADMIN environment.",
                                          schema = @Schema(type = "string", format = "password"),
                                          in = ParameterIn.QUERY) @QueryParam("portal_password") EncryptedParameter encryptedParameter) {
    // Same validation flow as getItems, with the path's itemId passed through to fetchItem.
    return
        CredentialValidator.validateCredentials(portalUrl, username, encryptedParameter)
          .map(ItemResource::errorResponse)
          .orElseGet(() -> 
                     fetchItem(
                       itemId,
                       CredentialValidator.createPortal(portalUrl), 
                       CredentialValidator.createCredential(username, encryptedParameter)));
  }
  
  /**
   * Validation errors are returned with status OK and the ErrorDto as the body.
   */
  private static Response errorResponse(ErrorDto errorDto) {
    return ResponseFactory.create(Response.Status.OK, errorDto);
  }  
  
  private Response fetchItems(Portal            portal,
                              UserCredential    credential) {
    try {
      var items = itemService.getAllItems(portal, credential);
      
      // Links are set on the item DTOs before the response is built, so the serialized items carry
      // them.
      addItemLinks(items);

      return toItemsResponse(items);
    } catch (UncheckedException ex) {
      // Only UncheckedException is turned into a localized response here. Any other exception
      // leaves this method.
      return responseFactory.localizedErrorResponse(ex, "EN");
    }        
  }

  private Response fetchItem(String         itemId,
                             Portal         portal,
                             UserCredential credential) {
    try {
      var item = itemService.getItem(itemId, portal, credential);
      
      // the request's path already ends with the item's id
      attachLink(Link.fromUri(uriInfo.getAbsolutePath()).build(), item);

      return toItemResponse(item);
    } catch (UncheckedException ex) {
      return responseFactory.localizedErrorResponse(ex, "EN");
    }        
  }

  /**
   * Gives each item returned by getItems its own link, built by buildLink from that item's id.
   */
  private void addItemLinks(ItemsDto dto) {
    dto
      .getItems()
      .forEach(i -> attachLink(buildLink(i), i));  
  }
  
  private static void attachLink(Link     link,
                                 ItemDto  dto) {
    // Converts the JAX-RS Link into the link DTO that the item stores.
    dto.setLink(
      LinkDtoAdapter.fromLink(link));
  }
  
  /**
   * Appends the item id to the current request path: a request to /webauthor/agol-items with id
   * "abc" links to /webauthor/agol-items/abc.
   */
  private Link buildLink(ItemDto dto) {
    return
      Link
        .fromUri(
          uriInfo
            .getAbsolutePathBuilder()
            .path(dto.getId())
            .build())        
        .build();
  }
  
  private static Response toItemsResponse(ItemsDto dto) {
    // Thin wrapper that passes the DTO to ResponseFactory.create.
    return ResponseFactory.create(dto);
  }
  
  private static Response toItemResponse(ItemDto dto) {
    return ResponseFactory.create(dto);
  }  
}
