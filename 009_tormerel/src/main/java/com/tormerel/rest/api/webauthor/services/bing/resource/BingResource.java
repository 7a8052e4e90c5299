package com.tormerel.rest.api.webauthor.services.bing.resource;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.L;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.functions.geoserver.bing.BingTileLayer;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.bing.service.IBingRestService;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.rest.response.dto.ErrorDto;
import com.tormerel.rest.response.dto.ResponseDto;
import com.tormerel.rest.response.dto.UndecryptableParameterDto;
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

import jakarta.ws.rs.DefaultValue;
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

import org.apache.commons.lang3.tuple.Pair;

@Path("/webauthor/bing-services")
@Tag(name = "webauthor - bing services")
@SecurityRequirement(name = "Accessible using OAuth access token")
public class BingResource {

	@Inject
	private IBingRestService bingRestService;

	/**
	 * This holds per-request state in a field, so it is only correct if the resource is created
	 * once per request.
	 */
	private String acceptLanguage;

	private final ErrorResponder responseHelper = ApplicationLifecycle.getInjector().getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));

	/**
	 * Checks if the bing aerial service is available.
	 * 
	 * @param token
	 *            usage of BING services is feasible with a valid customer
	 *            license only and with usage of so called token. WebOffice
	 *            provides the functionality for using BING services. Customer
	 *            is responsible to ensure a valid license for using the BING
	 *            services on server side. Encrypted using WEBOFFICE_USER
	 *            environment.
	 * @param userAgent
	 *            User Agent Header. Defines the value of the HTTP User Agent
	 *            Header for server-side requests
	 * @param acceptLanguage
	 *            Accept-Language Header
	 * @param timeoutSec
	 *            Timeout seconds
	 * @return the result of the availability check
	 */
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Path("/aerial")
	@Operation(summary = "Checks if the bing aerial service is available")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", headers = { @Header(name = "Accept-Charset") }, content = @Content(schema = @Schema(implementation = ResponseDto.class))),
			@ApiResponse(responseCode = "400", description = "Required parameter not found", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "404", description = "Service not found or available", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "408", description = "Timeout", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "500", description = "In case an error is detected", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "525", description = "Could not negotiate a SSL/TLS handshake with the service. Is the SSL certificate installed?", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	@AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
	public Response checkAvailabilityAerial(@Parameter(description = "" + //
			"Usage of BING services is feasible with a valid customer license only and with usage of so called token. " + //
			"WebOffice provides the functionality for using BING services. Customer is responsible to " + //
			"ensure a valid license for using the BING services on server side. "//
	+ "Encrypted using WEBOFFICE_USER environment.", required = true, in = ParameterIn.QUERY, example = "MPym0edBKFShdyv0BWq7ynBaHU6u9qtFi2vllNCJFjcVWWuGENGnWthJ8lJgL3IoAqcSos9uSZyIDvRYjLig5cQaYrt+ztXvsQLBTyeYmaY=") //
	@DefaultValue(value = "") @QueryParam(value = "bing_token") final EncryptedBingToken token, //
			@Parameter(description = "User Agent Header. Defines the value of the HTTP User Agent Header for server-side requests", example = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1", in = ParameterIn.QUERY) //
			@QueryParam(value = "header_user_agent") final String userAgent, //
			@Parameter(description = "Accept-Language Header", example = "de", in = ParameterIn.HEADER) //
			@HeaderParam(value = HttpHeaders.ACCEPT_LANGUAGE) final String acceptLanguage, //
			@Parameter(description = "Timeout Seconds", example = "90", in = ParameterIn.QUERY) //
			@QueryParam(value = "timeout_sec") final Integer timeoutSec) {
		// Stored before the check because the exception handler reads the language from the field,
		// not from a parameter.
		this.acceptLanguage = acceptLanguage;
		return checkAvailability(BingTileLayer.AERIAL, token, userAgent, timeoutSec);
	}

	/**
	 * Checks if the bing roads service is available.
	 * 
	 * @param token
	 *            usage of BING services is feasible with a valid customer
	 *            license only and with usage of so called token. WebOffice
	 *            provides the functionality for using BING services. Customer
	 *            is responsible to ensure a valid license for using the BING
	 *            services on server side. Encrypted using WEBOFFICE_USER
	 *            environment.
	 * @param userAgent
	 *            User Agent Header. Defines the value of the HTTP User Agent
	 *            Header for server-side requests
	 * @param acceptLanguage
	 *            Accept-Language Header
	 * @param timeoutSec
	 *            Timeout seconds
	 * @return the result of the availability check
	 */
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" }) //
	@Path("/roads")
	@Operation(summary = "Checks if the bing roads service is available")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", headers = { @Header(name = "Accept-Charset") }, content = @Content(schema = @Schema(implementation = ResponseDto.class))),
			@ApiResponse(responseCode = "400", description = "Required parameter not found", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "404", description = "Service not found or available", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "408", description = "Timeout", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "500", description = "In case an error is detected", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	@AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
	public Response checkAvailabilityRoads(@Parameter(description = "" + //
			"Usage of BING services is feasible with a valid customer license only and with usage of so called token. " + //
			"WebOffice provides the functionality for using BING services. Customer is responsible to " + //
			"ensure a valid license for using the BING services on server side. "//
	+ "Encrypted using WEBOFFICE_USER environment.", required = true, in = ParameterIn.QUERY, example = "MPym0edBKFShdyv0BWq7ynBaHU6u9qtFi2vllNCJFjcVWWuGENGnWthJ8lJgL3IoAqcSos9uSZyIDvRYjLig5cQaYrt+ztXvsQLBTyeYmaY=") //
	@DefaultValue(value = "") @QueryParam(value = "bing_token") final EncryptedBingToken token, //
			@Parameter(description = "User Agent Header. Defines the value of the HTTP User Agent Header for server-side requests", example = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1", in = ParameterIn.QUERY) //
			@QueryParam(value = "header_user_agent") final String userAgent, //
			@Parameter(description = "Accept-Language Header", example = "de", in = ParameterIn.HEADER) //
			@HeaderParam(value = HttpHeaders.ACCEPT_LANGUAGE) final String acceptLanguage, //
			@Parameter(description = "Timeout Seconds", example = "90", in = ParameterIn.QUERY) //
			@QueryParam(value = "timeout_sec") final Integer timeoutSec) {
		// Stored before the check because the exception handler reads the language from the field,
		// not from a parameter.
		this.acceptLanguage = acceptLanguage;
		return checkAvailability(BingTileLayer.ROADS, token, userAgent, timeoutSec);
	}

	/**
	 * Checks if the bing hybrid service is available.
	 * 
	 * @param token
	 *            usage of BING services is feasible with a valid customer
	 *            license only and with usage of so called token. WebOffice
	 *            provides the functionality for using BING services. Customer
	 *            is responsible to ensure a valid license for using the BING
	 *            services on server side. Encrypted using WEBOFFICE_USER
	 *            environment.
	 * @param userAgent
	 *            User Agent Header. Defines the value of the HTTP User Agent
	 *            Header for server-side requests
	 * @param acceptLanguage
	 *            Accept-Language Header
	 * @param timeoutSec
	 *            Timeout seconds
	 * @return the result of the availability check
	 */
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" }) //
	@Path("/hybrid")
	@Operation(summary = "Checks if the bing hybrid service is available")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", headers = { @Header(name = "Accept-Charset") }, content = @Content(schema = @Schema(implementation = ResponseDto.class))),
			@ApiResponse(responseCode = "400", description = "Required parameter not found", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "404", description = "Service not found or available", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "408", description = "Timeout", content = @Content(schema = @Schema(implementation = ErrorDto.class))),
			@ApiResponse(responseCode = "500", description = "In case an error is detected", content = @Content(schema = @Schema(implementation = ErrorDto.class))) })
	@AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
	public Response checkAvailabilityHybrid(@Parameter(description = "" + //
			"Usage of BING services is feasible with a valid customer license only and with usage of so called token. " + //
			"WebOffice provides the functionality for using BING services. Customer is responsible to " + //
			"ensure a valid license for using the BING services on server side. "//
	+ "Encrypted using WEBOFFICE_USER environment.", required = true, in = ParameterIn.QUERY, example = "MPym0edBKFShdyv0BWq7ynBaHU6u9qtFi2vllNCJFjcVWWuGENGnWthJ8lJgL3IoAqcSos9uSZyIDvRYjLig5cQaYrt+ztXvsQLBTyeYmaY=") //
	@DefaultValue(value = "") @QueryParam(value = "bing_token") final EncryptedBingToken token, //
			@Parameter(description = "User Agent Header. Defines the value of the HTTP User Agent Header for server-side requests", example = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1", in = ParameterIn.QUERY) //
			@QueryParam(value = "header_user_agent") final String userAgent, //
			@Parameter(description = "Accept-Language Header", example = "de", in = ParameterIn.HEADER) //
			@HeaderParam(value = HttpHeaders.ACCEPT_LANGUAGE) final String acceptLanguage, //
			@Parameter(description = "Timeout Seconds", example = "90", in = ParameterIn.QUERY) //
			@QueryParam(value = "timeout_sec") final Integer timeoutSec) {
		// Stored before the check because the exception handler reads the language from the field,
		// not from a parameter.
		this.acceptLanguage = acceptLanguage;
		return checkAvailability(BingTileLayer.HYBRID, token, userAgent, timeoutSec);
	}

	/**
	 * All three endpoints share this flow: validate the token, then run the check, and map any
	 * exception through the error responder.
	 */
	private Response checkAvailability(final BingTileLayer bingMapType, final EncryptedBingToken token, final String userAgent, final Integer timeoutSec) {
		try {
			final Optional<ErrorDto> responseDtoOpt = validateToken(token);
			// A validation error is returned as a response body rather than thrown, so it never
			// reaches the catch below.
			if (responseDtoOpt.isPresent()) {
				return buildErrorResponse(responseDtoOpt.get());
			}
			// The token is decrypted a second time here; validateToken has already caught
			// decryption failures, so this call runs only after one decryption has succeeded.
			return buildResultResponse(bingRestService.check(bingMapType, decryptToken(token), userAgent, timeoutSec));
		} catch (final Exception e) {
			return responseHelper.toResponse(e);
		}
	}

	private static String decryptToken(final EncryptedBingToken token) {
		return token.getDecryptedValue();
	}

	private static Response buildErrorResponse(final ErrorDto errorDto) {
		// Validation errors are sent with status OK, and the ErrorDto in the body carries the
		// failure.
		return ResponseFactory.create(Response.Status.OK, errorDto);
	}

	private Response buildResultResponse(final IServiceCheckResult result) {
		// A check result that carries an exception is answered in the request's Accept-Language; a
		// result with no exception gives the default response.
		return result.getException().map(createExceptionHandler()).orElseGet(() -> responseHelper.successResponse());
	}

	private Function<? super UncheckedException, Response> createExceptionHandler() {
		return e -> responseHelper.localizedErrorResponse(e, acceptLanguage);
	}

	/**
	 * Validates the decrypted token.
	 * 
	 * @param token
	 *            the encrypted bing token
	 * @return an error DTO if the token is invalid or cannot be decrypted
	 */
	private static Optional<ErrorDto> validateToken(final EncryptedBingToken token) {
		// A CryptoFailedException is logged and reported as an undecryptable-parameter error;
		// other exceptions go to the caller's catch.
		try {
			return AgolValidator.validateParameters(Arrays.asList(Pair.of("bingToken", decryptToken(token))));
		} catch (final CryptoFailedException e) {
			L.log(e);
			return Optional.of(new UndecryptableParameterDto(e.getMessage()));
		}
	}
}
