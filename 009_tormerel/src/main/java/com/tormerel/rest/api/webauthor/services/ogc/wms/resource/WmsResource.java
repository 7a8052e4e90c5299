/*
 * Exposes a GET endpoint under /webauthor/wms-services that checks whether a WMS service is
 * reachable, for callers holding the AUTHOR scope. checkAvailability stores the Accept-Language
 * header and validates the url parameter. It then either answers with the validation error or
 * passes URL, headers, optional credentials and timeout to the injected IWmsRestService. The
 * ErrorResponder turns the returned check result into a success response or a localized error
 * response, and it also turns any exception thrown along the way into a response.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wms.resource;

import static io.swagger.v3.oas.annotations.enums.ParameterIn.HEADER;
import static io.swagger.v3.oas.annotations.enums.ParameterIn.QUERY;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.core.util.net.auth.BasicCredentials;
import com.tormerel.functions.geoserver.ogc.security.password.encrypted.EncryptedPassword;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ogc.wms.service.IWmsRestService;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.headers.Header;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.security.SecurityRequirement;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

@Path("/webauthor/wms-services")
@Tag(name = "webauthor - wms services")
@SecurityRequirement(name = "Accessible using OAuth access token")
public class WmsResource {

  @Inject
  private IWmsRestService restService;

  /**
   * Fetched from the application-wide injector with the ResponseBinding qualifier when the
   * resource is constructed, whereas restService is injected into its field.
   */
  private final ErrorResponder responseFactory = ApplicationLifecycle.getInjector()
      .getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));
  /**
   * Set at the start of each checkAvailability call and read later by exceptionHandler, so it must
   * be assigned before fetchServiceCheck runs.
   */
  private String acceptLanguage;

  @GET
  @Produces({
      "application/pjson",
      "application/gson-json",
      "application/xml"
  })
  @Operation(summary = "Checks if the wms service is available")
  @ApiResponses(value = {
      @ApiResponse(
          responseCode = "200",
          description = "successful operation",
          headers = @Header(name = HttpHeaders.ACCEPT_CHARSET),
          content = @Content(schema = @Schema(implementation = ResponseDto.class))
      ),
      @ApiResponse(
          responseCode = "400",
          description = "Required parameter not found",
          content = @Content(schema = @Schema(implementation = ErrorDto.class))
      ),
      @ApiResponse(
          responseCode = "404",
          description = "Service / host not found or available",
          content = @Content(schema = @Schema(implementation = ErrorDto.class))
      ),
      @ApiResponse(
          responseCode = "408",
          description = "Request timeout. The server timed out waiting for the request.",
          content = @Content(schema = @Schema(implementation = ErrorDto.class))
      ),
      @ApiResponse(
          responseCode = "500",
          description = "In case an error is detected",
          content = @Content(schema = @Schema(implementation = ErrorDto.class))
      ),
      @ApiResponse(
          responseCode = "525",
          description = "Could not negotiate a SSL/TLS handshake with the service. Is the SSL certificate installed?",
          content = @Content(schema = @Schema(implementation = ErrorDto.class))
      )
  })
  @AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
  public Response checkAvailability(
      @Parameter(
          description = "WMS url",
          required = true,
          example = "https://zbgisws.skgeodesy.sk/zbgis_vegetacia_wms_featureinfo/service.svc/get"
              + "?request=GetCapabilities"
              + "&service=WMS",
          in = QUERY
      )
      @QueryParam("url")
      String url,
      @Parameter(
          description = "User Agent Header. Defines the value of the HTTP User Agent Header for server-side "
              + "requests",
          example = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1",
          in = QUERY
      )
      @QueryParam("header_user_agent")
      String userAgentHeader,
      @Parameter(
          description = "Referer Header. Defines the value of the HTTP Referer Header for server-side "
              + "requests.",
          example = "http://localhost/WebOffice",
          in = QUERY
      )
      @QueryParam("header_referer")
      String refererHeader,
      @Parameter(
          description = "Accept-Language Header",
          example = "de",
          in = HEADER
      )
      @HeaderParam(HttpHeaders.ACCEPT_LANGUAGE)
      String acceptLanguage,
      @Parameter(
          description = "Service user. Username of the user accessing the OGC service.",
          in = QUERY
      )
      @QueryParam("username")
      String username,
      @Parameter(
          description = "Password of the user accessing the OGC service. Encrypted using WEBOFFICE_USER "
              + "environment.",
          in = QUERY
      )
      @QueryParam("password")
      EncryptedPassword password,
      @Parameter(
          description = "Timeout Seconds. When 0 (or less) then default value configured in code will "
              + "be used.",
          example = "30",
          in = QUERY
      )
      @QueryParam("timeout_sec")
      int timeoutSec
  ) {
    this.acceptLanguage = acceptLanguage;

    // A present ErrorDto from validation ends the call at this point. orElseGet defers the service
    // check, so it runs only when validation found nothing. When timeout_sec is absent, JAX-RS
    // binds the int as 0, which CheckService.timeout ignores.
    return validateUrl(url)
        .map(WmsResource::toErrorResponse)
        .orElseGet(() -> fetchServiceCheck(url, userAgentHeader, refererHeader, username, password, timeoutSec));
  }

  /**
   * Validation errors are wrapped in a response with status OK, and the ErrorDto carries the
   * details.
   */
  private static Response toErrorResponse(final ErrorDto errorDto) {
    return ResponseFactory.create(Response.Status.OK, errorDto);
  }

  private Response fetchServiceCheck(final String url, final String userAgentHeader,
      final String refererHeader, final String username, final EncryptedPassword password, final int timeoutSec) {
    // The try also covers toResponse, so an exception while mapping the result is handled like one
    // from the service check itself.
    try {
      return toResponse(restService.checkService(url, userAgentHeader, refererHeader,
          toCredentials(username, password), timeoutSec
      ));
    } catch (Exception exception) {
      // Any Exception, checked or unchecked, is mapped by the ErrorResponder instead of
      // propagating out of the resource method.
      return responseFactory.toResponse(exception);
    }
  }

  /**
   * Credentials are built only when both parts are given. A blank username such as "  " or a
   * missing password yields null, and then no username or password is set on the service config.
   */
  private static Credentials toCredentials(final String username, final EncryptedPassword password) {
    return !StringUtils.isBlank(username) && password != null ? new BasicCredentials(username, password) : null;
  }

  /**
   * getException is an Optional: a present exception becomes a localized error response, and an
   * empty one becomes a success response.
   */
  private Response toResponse(final IServiceCheckResult result) {
    return
        result.getException()
            .map(exceptionHandler())
            .orElseGet(responseFactory::successResponse);
  }

  /**
   * The lambda reads the acceptLanguage field when it runs, not when it is created, so it uses the
   * value stored by the current checkAvailability call.
   */
  private Function<? super UncheckedException, Response> exceptionHandler() {
    return exception -> responseFactory.localizedErrorResponse(exception, acceptLanguage);
  }

  /**
   * Passes the single pair ("url", url) to the shared validator; an empty Optional means the URL
   * passed, and a present one holds the error to return.
   */
  private static Optional<ErrorDto> validateUrl(final String url) {
    return AgolValidator.validateParameters(Arrays.asList(Pair.of("url", url)));
  }

}
