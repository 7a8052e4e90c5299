/*
 * Serves a GET endpoint that checks whether a WMTS service at a given URL can be reached and
 * negotiated. checkAvailability stores the Accept-Language header in a field and validates the url
 * parameter. Only when validation yields no error does it build optional Basic credentials and
 * delegate to the injected IWmtsRestService. A problem reported inside the returned check result
 * becomes a localized error, while an exception thrown by the call goes through the responder's
 * generic toResponse. The acceptLanguage field must be set before checkService runs, because
 * errorHandler reads it only when applied.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wmts.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.functions.geoserver.ogc.security.password.encrypted.EncryptedPassword;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ogc.wmts.service.IWmtsRestService;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;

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
import jakarta.ws.rs.core.Response;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * API for checking the availability of WMTS services.
 */
@Path("/webauthor/wmts-services")
@Tag(name = "webauthor - wmts services")
@SecurityRequirement(name = "Accessible using OAuth access token")
public class WmtsResource {

    /**
     * Filled by Guice field injection; it is called only after URL validation has produced no
     * error.
     */
    @Inject
    private IWmtsRestService wmtsRestService;

    /**
     * Looked up from the application-wide injector with the ResponseBinding qualifier when the
     * resource is instantiated, so the injector must already exist by then. It builds both the
     * success and the error responses.
     */
    private final ErrorResponder responseHelper = ApplicationLifecycle.getInjector().getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));
    /**
     * Holds the Accept-Language value of the current call; it is written at the start of
     * checkAvailability and read later by errorHandler.
     */
    private String acceptLanguage;

    /**
     * timeout_sec is a primitive int, so an absent query value binds as 0, which
     * CheckService.timeout treats as keeping its default. The value widens to long when it is
     * passed to the service.
     */
    @GET
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @Operation(summary = "Checks if the wmts service is available")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "successful operation", headers = @Header(name = "Accept-Charset"),
                         content = @Content(schema = @Schema(implementation = ResponseDto.class))),
            @ApiResponse(responseCode = "400", description = "Required parameter not found",
                         content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "404", description = "Service / host / layer not found or available",
                         content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "408", description = "Timeout", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "500", description = "In case an error is detected",
                         content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "525", description = "Could not negotiate a SSL/TLS handshake with the service. Is the SSL certificate installed?",
                         content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
    public Response checkAvailability(@Parameter(description = "WMTS url", required = true, example = "http://www.basemap.at/wmts/1.0.0/WMTSCapabilities.xml?layer=bmapgrau",
                                                 in = ParameterIn.QUERY) @QueryParam("url") String url,
                                      @Parameter(description = "User Agent Header. Defines the value of the HTTP User Agent Header for server-side requests",
                                                 example = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1",
                                                 in = ParameterIn.QUERY) @QueryParam("header_user_agent") String userAgentHeader,
                                      @Parameter(description = "Referer Header. Defines the value of the HTTP Referer Header for server-side requests.", example = "http://localhost/WebOffice",
                                                 in = ParameterIn.QUERY) @QueryParam("header_referer") String refererHeader,
                                      @Parameter(description = "Accept-Language Header", example = "de", in = ParameterIn.HEADER) @HeaderParam("Accept-Language") String acceptLanguage,
                                      @Parameter(description = "Service user. Username of the user accessing the OGC service.",
                                                 in = ParameterIn.QUERY) @QueryParam("username") String username,
                                      @Parameter(description = "Password of the user accessing the OGC service. Encrypted using WEBOFFICE_USER environment.",
                                                 in = ParameterIn.QUERY) @QueryParam("password") EncryptedPassword password,
                                      @Parameter(description = "Timeout Seconds. When 0 (or less) then default value configured in code will be used.", example = "30",
                                                 in = ParameterIn.QUERY) @QueryParam("timeout_sec") int timeoutSec) {
        // This must come first, because the error path built in errorHandler reads this field
        // instead of taking the header as an argument.
        this.acceptLanguage = acceptLanguage;
        // Parameter validation errors are returned as an error body with status 200
        return validateUrl(url).map(WmtsResource::okResponse).orElseGet(() -> checkService(url, userAgentHeader, refererHeader, username, password, timeoutSec));
    }

    /**
     * Static so it can serve as a method reference in the Optional.map chain of checkAvailability.
     */
    private static Response okResponse(final ErrorDto dto) {
        return ResponseFactory.create(Response.Status.OK, dto);
    }

    /**
     * There are two failure paths. A failure the service reports inside its result is localized in
     * toResponse. Any exception thrown by the call, including one from buildCredentials, is handed
     * to the responder's toResponse without the language.
     */
    private Response checkService(String url, String userAgentHeader, String refererHeader, String username, EncryptedPassword password, int timeoutSec) {
        try {
            return toResponse(wmtsRestService.checkService(url, userAgentHeader, refererHeader, buildCredentials(username, password), timeoutSec));
        } catch (Exception e) {
            return responseHelper.toResponse(e);
        }
    }

    /**
     * Credentials are sent only when both parts are present. For example, username "user1" with no
     * password, or a blank username such as "  ", yields null and an anonymous check.
     */
    private static BasicAuthentication buildCredentials(String username, EncryptedPassword password) {
        return StringUtils.isBlank(username) || password == null ? null : new BasicAuthentication(username, password);
    }

    /**
     * An empty exception Optional means the check passed and yields the responder's success
     * response; otherwise the exception is mapped through errorHandler.
     */
    private Response toResponse(final IServiceCheckResult result) {
        return result.getException().map(errorHandler()).orElseGet(responseHelper::successResponse);
    }

    /**
     * The lambda reads acceptLanguage when it is applied, not when it is created, so it sees the
     * value stored by the current checkAvailability call.
     */
    private Function<? super UncheckedException, Response> errorHandler() {
        return e -> responseHelper.localizedErrorResponse(e, acceptLanguage);
    }

    /**
     * Only the parameter labelled "url" is checked; a present ErrorDto short-circuits the request
     * before any remote call.
     */
    private static Optional<ErrorDto> validateUrl(String url) {
        return AgolValidator.validateParameters(Arrays.asList(Pair.of("url", url)));
    }

}
