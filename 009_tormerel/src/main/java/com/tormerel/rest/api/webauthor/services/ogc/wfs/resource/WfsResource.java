/*
 * Serves one GET endpoint that passes a WFS URL, together with optional request header values,
 * credentials and a timeout, to IWfsRestService.checkService and turns the outcome into an HTTP
 * response. The url is first run through AgolValidator, and a reported validation error ends the
 * request with that error as a 200 body. Otherwise the username and password are combined into
 * credentials, and the service is called. An exception carried inside the result becomes a
 * localized error using the request's Accept-Language value. A result carrying a DTO becomes a
 * response with that DTO, and any other result becomes a plain success. Exceptions thrown during
 * the call go to ErrorResponder.toResponse without the language value.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wfs.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.functions.geoserver.ogc.security.password.encrypted.EncryptedPassword;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.IDtoSerializableAsJson;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.service.IWfsRestService;
import com.tormerel.rest.api.webauthor.services.ogc.wfs.service.dto.WfsDto;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;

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

/**
 * Mounted at /webauthor/wfs-services. The Tag and SecurityRequirement annotations only shape the
 * generated OpenAPI description and do not filter requests themselves.
 */
@Path(value = "/webauthor/wfs-services")
@Tag(name = "webauthor - wfs services")
@SecurityRequirement(name = "Accessible using OAuth access token")
public class WfsResource {

    /**
     * Filled by field injection. It is read only in checkServiceAvailability.
     */
    @Inject
    private IWfsRestService restService;

    /**
     * Looked up from the application-wide injector when an instance is constructed, using the
     * ErrorResponder binding annotated with ResponseBinding. Constructing this resource therefore
     * needs ApplicationLifecycle to already hold an injector.
     */
    private final ErrorResponder responder =
        ApplicationLifecycle.getInjector()
            .getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));

    /**
     * Request state copied from the Accept-Language header at the start of checkAvailability. It
     * is read later by exceptionHandler, which has no other way to reach the header.
     */
    private String acceptLanguage;

    /**
     * Answers GET with pjson, gson-json or XML. Of the eight inputs, only Accept-Language comes
     * from a header, and the rest are query parameters. An absent timeout_sec arrives as 0,
     * because the parameter is a primitive int with no default value.
     */
    @GET
    @Produces(value = { "application/pjson", "application/gson-json", "application/xml" })
    @Operation(summary = "Checks if the wfs service is available")
    @ApiResponses(
        value = { @ApiResponse(
            responseCode = "200",
            description = "successful operation",
            headers = @Header(name = "Accept-Charset"),
            content = @Content(schema = @Schema(implementation = WfsDto.class)) ), @ApiResponse(
                responseCode = "400",
                description = "Required parameter not found",
                content = @Content(schema = @Schema(implementation = ErrorDto.class)) ), @ApiResponse(
                    responseCode = "404",
                    description = "Service / host not found or available",
                    content = @Content(schema = @Schema(implementation = ErrorDto.class)) ), @ApiResponse(
                        responseCode = "408",
                        description = "Request timeout. The server timed out waiting for the request.",
                        content = @Content(schema = @Schema(implementation = ErrorDto.class)) ), @ApiResponse(
                            responseCode = "500",
                            description = "In case an error is detected",
                            content = @Content(schema = @Schema(implementation = ErrorDto.class)) ), @ApiResponse(
                                responseCode = "525",
                                description = "Could not negotiate a SSL/TLS handshake with webOffice. Is the SSL certificate installed?",
                                content = @Content(schema = @Schema(implementation = ErrorDto.class)) ) } )
    @AccessibleUsingOAuthAccessToken(scopes = { AccessScope.AUTHOR })
    public Response checkAvailability(@Parameter(
        description = "WFS url",
        required = true,
        example = "https://geodaten.graz.at/arcgis/services/OGD/OGD_WFS/MapServer/WFSServer?request=GetCapabilities&service=WFS",
        in = ParameterIn.QUERY) @QueryParam(value = "url") String url,
                                      @Parameter(
                                          description =
                                              "URL Parameter Encoding. Defines which encoding should be used for the URL parameters.",
                                          required = false,
                                          example = "ISO-88591-1",
                                          schema = @Schema(
                                              allowableValues = { "ISO-8859-1",
                                                  "ISO-8859-2",
                                                  "ISO-8859-3",
                                                  "ISO-8859-5",
                                                  "ISO-8859-6",
                                                  "US-ASCII",
                                                  "UTF-8",
                                                  "UTF-16" } ),
                                          in = ParameterIn.QUERY) @QueryParam(value = "encoding_of_parameters") Url_Encoding_List encoding,
                                      @Parameter(
                                          description =
                                              "User Agent Header. Defines the value of the HTTP User Agent Header for server-side requests",
                                          example = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1",
                                          in = ParameterIn.QUERY) @QueryParam(value = "header_user_agent") String userAgent,
                                      @Parameter(
                                          description =
                                              "Referer Header. Defines the value of the HTTP Referer Header for server-side requests.",
                                          example = "http://localhost/WebOffice",
                                          in = ParameterIn.QUERY) @QueryParam(value = "header_referer") String referer,
                                      @Parameter(
                                          description = "Accept-Language Header",
                                          example = "de",
                                          in = ParameterIn.HEADER) @HeaderParam(value = HttpHeaders.ACCEPT_LANGUAGE) String acceptLanguage,
                                      @Parameter(
                                          description =
                                              "Service user. Username of the user accessing the OGC service.",
                                          in = ParameterIn.QUERY) @QueryParam(value = "username") String username,
                                      @Parameter(
                                          description =
                                              "Password of the user accessing the OGC service. Encrypted using WEBOFFICE_USER environment.",
                                          in = ParameterIn.QUERY) @QueryParam(value = "password") EncryptedPassword password,
                                      @Parameter(
                                          description =
                                              "Timeout Seconds. When 0 (or less) then default value configured in code will be used.",
                                          example = "60",
                                          in = ParameterIn.QUERY) @QueryParam(value = "timeout_sec") int timeoutSec) {
        // Stored before anything else, so that a localized error built later in toResponse uses
        // this request's language.
        this.acceptLanguage = acceptLanguage;
        // A present validation error short-circuits the call. map turns it into a 200 response and
        // the orElseGet supplier never runs, so no remote check happens. The service is contacted
        // only when validateUrl returns empty.
        return validateUrl(url).map(WfsResource::toOkResponse)
            .orElseGet(() -> checkServiceAvailability(
                url,
                encoding,
                userAgent,
                referer,
                username,
                password,
                timeoutSec));
    }

    // Validation errors are returned as DTO with status 200.
    private static Response toOkResponse(ErrorDto dto) {
        return ResponseFactory.create(Response.Status.OK, dto);
    }

    /**
     * Both exceptions thrown here and exceptions reported inside the result end as error
     * responses, but only the latter are given acceptLanguage.
     */
    private Response checkServiceAvailability(String url,
                                              Url_Encoding_List encoding,
                                              String userAgent,
                                              String referer,
                                              String username,
                                              EncryptedPassword password,
                                              int timeoutSec) {
        try {
            // createCredentials is evaluated inside the try, so anything it throws is also mapped
            // by the catch below. The int timeout widens to the long the service expects.
            return toResponse(restService.checkService(
                url,
                encoding,
                userAgent,
                referer,
                createCredentials(
                    username,
                    password),
                timeoutSec));
        } catch (Exception e) {
            // Any Exception from the service call or from building credentials becomes the
            // responder's error response. Error subclasses are not caught and propagate.
            return responder.toResponse(e);
        }
    }

    /**
     * Credentials are built only when both parts are present. Username "svc" with a password gives
     * a BasicAuthentication, while a blank username such as "  " or a null password gives null,
     * and the check then runs without authentication.
     */
    private static BasicAuthentication createCredentials(String username, EncryptedPassword password) {
        return !StringUtils.isBlank(username) && password != null ? new BasicAuthentication(
            username,
            password) : null;
    }

    private Response toResponse(IServiceCheckResult result) {
        // If getException is present, buildResponse is never called, whatever else the result
        // holds.
        return getExceptionResponse(result).orElseGet(() -> buildResponse(result));
    }

    private Response buildResponse(IServiceCheckResult result) {
        // Only ServiceCheckResultWithDto results have a body to return. Any other result without
        // an exception gets the responder's generic success response.
        return result instanceof ServiceCheckResultWithDto ? ResponseFactory.create(extractDto(result))
            : responder.successResponse();
    }

    /**
     * The cast is unchecked here. Callers must first confirm the type, as buildResponse does with
     * instanceof, or a ClassCastException follows.
     */
    private static IDtoSerializableAsJson extractDto(IServiceCheckResult result) {
        return ServiceCheckResultWithDto.class.cast(result)
            .getDto();
    }

    private Optional<Response> getExceptionResponse(IServiceCheckResult result) {
        return result.getException()
            .map(exceptionHandler());
    }

    /**
     * The lambda reads the acceptLanguage field when it is applied, not when it is created, so it
     * uses whatever checkAvailability last stored.
     */
    private Function<? super UncheckedException, Response> exceptionHandler() {
        return e -> responder.localizedErrorResponse(e, acceptLanguage);
    }

    /**
     * Wraps the value as the single named parameter "url" for AgolValidator. An empty Optional
     * means there is no error to report.
     */
    private static Optional<ErrorDto> validateUrl(String url) {
        return AgolValidator.validateParameters(Arrays.asList(Pair.of(
            "url",
            url)));
    }
}
