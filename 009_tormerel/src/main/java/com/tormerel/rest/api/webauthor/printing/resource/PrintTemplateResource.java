/*
 * JAX-RS resource with two GET endpoints under /webauthor/printing that list print templates: one
 * for an SOE-enabled map service, one for a geoprocessing service. Both take the same path. First
 * host_url is checked by AgolValidator, and a failed check is returned as an ErrorDto with status
 * 200. Otherwise credentials are built from username and password and passed with the URL to the
 * injected service, whose result ResponseFactory wraps. Crypto failures and other unchecked
 * exceptions become responses rather than propagating, the latter built with the Accept-Language
 * header. Both endpoints require an OAuth access token with AUTHOR scope.
 */
package com.tormerel.rest.api.webauthor.printing.resource;

import com.google.inject.Inject;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.EncryptedPassword;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.factory.AuthenticationFactory;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.printing.service.IPrintTemplateRestService;
import com.tormerel.rest.api.webauthor.printing.service.dto.PrintTemplatesDto;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.headers.Header;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

@Singleton
@Path("/webauthor/printing")
@Tag(name = "webauthor - printing")
@SecurityRequirement(name = "Accessible using OAuth access token")
public class PrintTemplateResource {

  /**
   * Injected by Guice into a singleton, so this one service instance handles every request,
   * including concurrent ones.
   */
  @Inject
  private IPrintTemplateRestService printTemplateService;

  @Path("/soe-print-templates")
  @GET
  @Produces({"application/pjson",
      "application/gson-json",
      MediaType.APPLICATION_XML})
  @Operation(summary = "Gets all print templates using WebOffice SOE enabled map service")
  @ApiResponses(@ApiResponse(
      responseCode = "200",
      description = "successful operation",
      headers = @Header(name = "Accept-Charset"),
      content = @Content(schema = @Schema(implementation = PrintTemplatesDto.class))))
  @AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
  public Response getSoeTemplates(@Parameter(description = "Host url", required = true,
      example = "http://gis-server.example:6080/arcgis/rest/services/SynOutputService/MapServer",
      in = ParameterIn.QUERY)
  @QueryParam("host_url") String hostUrl,

      @Parameter(description = "Publisher username", example = "siteadmin",
          in = ParameterIn.QUERY)
      @QueryParam("username") String username,

      @Parameter(description = "Publisher password. Encrypted using WEBOFFICE_ADMIN environment.",
          example = "IuuWx9mK9kE0aKjHnxHqoA==",
          in = ParameterIn.QUERY)
      @DefaultValue("")
      @QueryParam("password") EncryptedPassword password,

      @Parameter(description = "Accept-Language Header", example = "de",
          in = ParameterIn.HEADER)
      @HeaderParam(HttpHeaders.ACCEPT_LANGUAGE) String acceptLanguage) {

    // The service is called only through orElseGet, that is only when validation returned no
    // error, so an invalid URL never reaches it.
    return validateHostUrl(hostUrl)
        .map(PrintTemplateResource::errorResponse)
        .orElseGet(() -> soeTemplatesResponse(hostUrl, username, password, acceptLanguage));
  }

  @Path("/gp-print-templates")
  @GET
  @Produces({"application/pjson",
      "application/gson-json",
      MediaType.APPLICATION_XML})
  @Operation(summary = "Gets all print templates using geoprocessing service (Esri or VertiGIS printing tools)")
  @ApiResponses(@ApiResponse(
      responseCode = "200",
      description = "successful operation",
      headers = @Header(name = "Accept-Charset"),
      content = @Content(schema = @Schema(implementation = PrintTemplatesDto.class))))
  @AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
  public Response getGpTemplates(@Parameter(description = "Host url", required = true,
      example = "http://gis-server.example:6080/arcgis/rest/"
          + "services/Utilities/PrintingTools/GPServer/Get%20Layout%20Templates%20Info%20Task", in = ParameterIn.QUERY)
  @QueryParam("host_url") String hostUrl,

      @Parameter(description = "Publisher username", example = "siteadmin",
          in = ParameterIn.QUERY)
      @QueryParam("username") String username,

      @Parameter(description = "Publisher password. Encrypted using WEBOFFICE_ADMIN environment.",
          example = "IuuWx9mK9kE0aKjHnxHqoA==",
          in = ParameterIn.QUERY)
      @DefaultValue("")
      @QueryParam("password") EncryptedPassword password,

      @Parameter(description = "Accept-Language Header", example = "de",
          in = ParameterIn.HEADER)
      @HeaderParam(HttpHeaders.ACCEPT_LANGUAGE) String acceptLanguage) {

    // Same flow as getSoeTemplates, but the URL points at the geoprocessing template task.
    return validateHostUrl(hostUrl)
        .map(PrintTemplateResource::errorResponse)
        .orElseGet(() -> gpTemplatesResponse(hostUrl, username, password, acceptLanguage));
  }

  private Response soeTemplatesResponse(String hostUrl, String username,
      EncryptedPassword password, String acceptLanguage) {

    try {
      // AuthenticationFactory.create returns an Optional; when it is empty, the service receives
      // null instead of credentials.
      return ResponseFactory.create(
          printTemplateService.getSoeTemplates(hostUrl, AuthenticationFactory.create(username, password).orElseGet(() -> null)));
    } catch (CryptoFailedException e) {
      // A CryptoFailedException gets its own response from cryptoFailure instead of the generic
      // error response.
      return ResponseFactory.cryptoFailure(e);
    } catch (UncheckedException exc) {
      // Only UncheckedException is handled here; any other runtime exception propagates to the
      // JAX-RS runtime.
      return ResponseFactory.error(exc, acceptLanguage);
    }
  }

  private Response gpTemplatesResponse(String hostUrl, String username,
      EncryptedPassword password, String acceptLanguage) {

    try {
      // Credentials are built the same way as in soeTemplatesResponse, so a change to one method
      // likely applies to both.
      return ResponseFactory.create(
          printTemplateService.getGpTemplates(hostUrl, AuthenticationFactory.create(username, password).orElseGet(() -> null)));
    } catch (CryptoFailedException e) {
      return ResponseFactory.cryptoFailure(e);
    } catch (UncheckedException exc) {
      return ResponseFactory.error(exc, acceptLanguage);
    }
  }

  private static Optional<ErrorDto> validateHostUrl(String hostUrl) {
    // Wraps host_url as the single pair ("url", value); an ErrorDto comes back when the check
    // fails, and an empty Optional otherwise.
    return AgolValidator.validateParameters(Arrays.asList(Pair.of("url", hostUrl)));
  }

  private static Response errorResponse(ErrorDto errorDto) {
    // Validation errors go out with HTTP 200, so clients must detect them from the ErrorDto body
    // rather than from the status code.
    return ResponseFactory.create(Response.Status.OK, errorDto);
  }
}
