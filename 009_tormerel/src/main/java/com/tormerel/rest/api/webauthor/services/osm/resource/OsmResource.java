/*
 * Serves a GET endpoint that checks whether an OpenStreetMap-style tile service is reachable.
 * checkAvailability stores the Accept-Language header and validates only the url parameter. If
 * that passes, it forwards url, subdomains, user agent, check tile and timeout unchanged to the
 * injected IOsmRestService. A failure reported inside the returned result is localized through
 * errorHandler. A thrown CryptoFailedException or UncheckedException is caught and converted, and
 * any other exception leaves the method. This endpoint takes no credentials or referer.
 */
package com.tormerel.rest.api.webauthor.services.osm.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.osm.service.IOsmRestService;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;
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

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Response;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

/**
 * API for checking the availability of OPEN STREET MAP services.
 */
@Path("/webauthor/osm-services")
@Tag(name = "webauthor - osm services")
@SecurityRequirement(name = "Accessible using OAuth access token")
public class OsmResource {

    /**
     * Filled by Guice field injection; it receives the optional parameters as they arrived,
     * including a possibly null timeout.
     */
    @Inject
    private IOsmRestService osmRestService;

    /**
     * Looked up from the application-wide injector with the ResponseBinding qualifier when the
     * resource is instantiated, so the injector must already exist by then.
     */
    private final ErrorResponder responseHelper = ApplicationLifecycle.getInjector().getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));
    /**
     * Set on each checkAvailability call and read by errorHandler and by the UncheckedException
     * branch of checkService.
     */
    private String acceptLanguage;

    /**
     * timeout_sec is bound as Integer, so an absent value arrives as null rather than 0.
     * subdomains and checktile are passed on as raw strings such as "a|b|c" and "0/0/0" and are
     * not parsed here.
     */
    @GET
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @Operation(summary = "Checks if the osm-based service is available")
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "successful operation", content = @Content(schema = @Schema(implementation = ResponseDto.class))),
            @ApiResponse(responseCode = "400", description = "Required parameter not found", headers = @Header(name = "Accept-Charset"),
                         content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "403", description = "unsecure call. allowed only from the Swagger UI"),
            @ApiResponse(responseCode = "404", description = "Service not found or available", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "408", description = "Timeout", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "500", description = "In case an error is detected",
                         content = @Content(schema = @Schema(implementation = ErrorDto.class))),
            @ApiResponse(responseCode = "525", description = "Could not negotiate a SSL/TLS handshake with the service. Is the SSL certificate installed?",
                         content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
    @AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
    public Response checkAvailability(@Parameter(description = "OSM url", required = true, example = "https://tile.opentopomap.org",
                                                 in = ParameterIn.QUERY) @QueryParam("url") String url,
                                      @Parameter(description = "OSM subdomains. Specifies list of subdomains (different subdomains to be separated by '|') "
                                                               + "to be used for retrieving the tiles from the OpenStreetMap (OSM) tile server. Subdomains are used "
                                                               + "for retrieving tiles faster. See http://wiki.openstreetmap.org/wiki/Slippy_map_tilenames for details.",
                                                 example = "a|b|c", in = ParameterIn.QUERY) @QueryParam("subdomains") String subdomains,
                                      @Parameter(description = "User Agent Header. Defines the value of the HTTP User Agent Header for server-side requests",
                                                 example = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1",
                                                 in = ParameterIn.QUERY) @QueryParam("header_user_agent") String userAgentHeader,
                                      @Parameter(description = "Check tile. Specifies tile (Level of Detail/X/Y) to be checked when initializing the OpenStreetMap service. Some services "
                                                               + "do not provide all scales of the Slippy Tile Scheme. Specify an existing tile to ensure proper service initialisation.",
                                                 example = "0/0/0", in = ParameterIn.QUERY) @QueryParam("checktile") String checkTile,
                                      @Parameter(description = "Accept-Language Header", example = "de", in = ParameterIn.HEADER) @HeaderParam("Accept-Language") String acceptLanguage,
                                      @Parameter(description = "Timeout Seconds", example = "90", in = ParameterIn.QUERY) @QueryParam("timeout_sec") Integer timeoutSec) {
        // This must precede checkService, whose two localized error paths read the field.
        this.acceptLanguage = acceptLanguage;
        // Parameter validation errors are returned as an error body with status 200
        return validateUrl(url).map(OsmResource::okResponse).orElseGet(() -> checkService(url, subdomains, userAgentHeader, checkTile, timeoutSec));
    }

    /**
     * Static so it can serve as a method reference in the Optional.map chain of checkAvailability.
     */
    private static Response okResponse(final ErrorDto dto) {
        return ResponseFactory.create(Response.Status.OK, dto);
    }

    /**
     * Only two exception types are caught here. CryptoFailedException gets its own response from
     * ResponseFactory.cryptoFailure, and UncheckedException becomes a localized error. Any other
     * runtime exception propagates out of this method.
     */
    private Response checkService(String url, String subdomains, String userAgentHeader, String checkTile, Integer timeoutSec) {
        try {
            return toResponse(osmRestService.checkService(url, subdomains, userAgentHeader, checkTile, timeoutSec));
        } catch (CryptoFailedException e) {
            return ResponseFactory.cryptoFailure(e);
        } catch (UncheckedException e) {
            return responseHelper.localizedErrorResponse(e, acceptLanguage);
        }
    }

    /**
     * An empty exception Optional is a passed check. Otherwise the stored exception becomes a
     * localized error in the same form as a thrown UncheckedException.
     */
    private Response toResponse(final IServiceCheckResult result) {
        return result.getException().map(errorHandler()).orElseGet(responseHelper::successResponse);
    }

    /**
     * The lambda reads acceptLanguage when it is applied, so it uses the value stored by the
     * current call.
     */
    private Function<? super UncheckedException, Response> errorHandler() {
        return e -> responseHelper.localizedErrorResponse(e, acceptLanguage);
    }

    /**
     * Only url is validated; subdomains, checktile and timeout are optional and are not checked
     * here.
     */
    private static Optional<ErrorDto> validateUrl(String url) {
        return AgolValidator.validateParameters(Arrays.asList(Pair.of("url", url)));
    }

}
