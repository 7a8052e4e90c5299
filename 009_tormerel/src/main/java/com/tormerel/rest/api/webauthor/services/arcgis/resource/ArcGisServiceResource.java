/*
 * Exposes two authenticated GET endpoints under /webauthor/arcgis-services. One lists every
 * service on an ArcGIS host; the other inspects a single service URL. Each call first stores its
 * Accept-Language header in an instance field, then checks the URL with AgolValidator. An invalid
 * URL short-circuits into an ErrorDto response without contacting the service layer. A valid URL
 * goes with the credentials and timeout to the injected IArcGisRestService, and ResponseFactory
 * wraps the returned DTO. Crypto failures and UncheckedExceptions from that layer become error
 * responses, the latter built with the stored language, so the field must be set before either
 * fetch method runs.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.resource;

import com.google.inject.Inject;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.EncryptedPassword;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.agol.AgolValidator;
import com.tormerel.rest.api.webauthor.services.arcgis.service.IArcGisRestService;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ServiceListDto;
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

import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Response;

import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

@Path("/webauthor/arcgis-services")
@Tag(name = "webauthor - arcgis services")
@SecurityRequirement(name = "OAuth Access Token")
public class ArcGisServiceResource {
	/**
	 * Supplied by Guice injection and called only after the URL has passed validation.
	 */
	@Inject
	private IArcGisRestService restService;

	/**
	 * Holds the Accept-Language header of the current call. The public endpoint methods write it,
	 * and the private fetch methods read it when they build an error response.
	 */
	private String acceptLanguage;

	/**
	 * Lists all services of the host given as host_url. An absent password falls back to the
	 * declared empty default, and an absent evaluate flag binds as false because the parameter is
	 * a primitive boolean. timeout_sec may be null and is passed through unchanged.
	 */
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Gets all arcgis services on the given host")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "successful operation", content = @Content(schema = @Schema(implementation = ServiceListDto.class)), headers = @Header(name = "Accept-Charset", schema = @Schema(type = "string"))) })
	@AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
	public Response getAllByHost(
			@Parameter(description = "Host url", required = true, example = "http://arcgis-test.example:6080/arcgis", in = ParameterIn.QUERY)
			@QueryParam("host_url") String url,
			@Parameter(description = "Publisher username", example = "siteadmin", in = ParameterIn.QUERY)
			@QueryParam("username") String username,
			@Parameter(description = "Publisher password. Encrypted using WEBOFFICE_ADMIN environment.", example = "IucOz1hR0mM3kUpLkgEcyJ==", in = ParameterIn.QUERY)
			@DefaultValue("") @QueryParam("password") EncryptedPassword password,
			@Parameter(description = "Accept-Language Header", example = "de", in = ParameterIn.HEADER)
			@HeaderParam("Accept-Language") String acceptLanguage,
			@Parameter(description = "Evaluate for each MapServer service, if there is a WebOffice SOE installed and enabled on this service.", example = "false", in = ParameterIn.QUERY)
			@QueryParam("evaluate_is_syn_soe_gateway_capable") boolean evaluate,
			@Parameter(description = "Timeout Seconds", example = "90", in = ParameterIn.QUERY)
			@QueryParam("timeout_sec") Integer timeoutSec
	) {
		// Assigned before validation and fetching, because fetchAllByHost reads the field rather
		// than taking the header as an argument.
		this.acceptLanguage = acceptLanguage;
		// validateUrl yields an ErrorDto only for a rejected URL; map turns it into a response.
		// The orElseGet supplier runs only when the Optional is empty, so a rejected URL never
		// triggers the remote lookup.
		return validateUrl(url)
				.map(ArcGisServiceResource::errorResponse)
				.orElseGet(() -> fetchAllByHost(url, username, password, evaluate, timeoutSec));
	}

	/**
	 * Accepts the EncryptedPassword unchanged and hands it to the service where a Password is
	 * expected; decryption problems surface as CryptoFailedException.
	 */
	private Response fetchAllByHost(
			String url,
			String username,
			EncryptedPassword password,
			boolean evaluate,
			Integer timeoutSec
	) {
		try {
			// Returns the ServiceListDto wrapped by ResponseFactory when the service layer
			// completes without throwing.
			return ResponseFactory.create(restService.getAllByHost(url, username, password, evaluate, timeoutSec));
		} catch (CryptoFailedException e) {
			return ResponseFactory.cryptoFailure(e);
		} catch (UncheckedException e) {
			// The service layer rethrows operation failures as UncheckedException; the stored
			// header value accompanies it into the error response.
			return ResponseFactory.error(e, this.acceptLanguage);
		}
	}

	/**
	 * Inspects a single service whose full URL arrives as the url query parameter rather than as
	 * part of the path. Unlike getAllByHost, the password here has no default value and may arrive
	 * as null.
	 */
	@Path("/first")
	@GET
	@Produces({ "application/pjson", "application/gson-json", "application/xml" })
	@Operation(summary = "Checks if the arcgis service is available", description = "Resource URL is not part of the path; but sent using the URL parameter")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "successful operation", content = @Content(schema = @Schema(implementation = ArcGisServiceDto.class)), headers = @Header(name = "Accept-Charset", schema = @Schema(type = "string"))) })
	@AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
	public Response checkServiceAvailability(
			@Parameter(description = "ArcGIS service url", required = true, example = "http://arcgis-test.example:6080/arcgis/rest/services/SampleProject/SampleProject/MapServer", in = ParameterIn.QUERY)
			@QueryParam("url") String url,
			@Parameter(description = "Publisher username", example = "siteadmin", in = ParameterIn.QUERY)
			@QueryParam("username") String username,
			@Parameter(description = "Publisher password. Encrypted using WEBOFFICE_ADMIN environment.", example = "IucOz1hR0mM3kUpLkgEcyJ==", in = ParameterIn.QUERY)
			@QueryParam("password") EncryptedPassword password,
			@Parameter(description = "Accept-Language Header", example = "de", in = ParameterIn.HEADER)
			@HeaderParam("Accept-Language") String acceptLanguage,
			@Parameter(description = "Timeout Seconds", example = "90", in = ParameterIn.QUERY)
			@QueryParam("timeout_sec") Integer timeoutSec
	) {
		// Set first for the same reason as in getAllByHost: fetchSingleService reads the field
		// when it reports an error.
		this.acceptLanguage = acceptLanguage;
		// A missing password is replaced by Password.empty(), so the service layer never receives
		// null for it.
		return validateUrl(url)
				.map(ArcGisServiceResource::errorResponse)
				.orElseGet(() -> fetchSingleService(url, username, password != null ? password : Password.empty(), timeoutSec));
	}

	/**
	 * Applies the same exception-to-response mapping as fetchAllByHost, but returns an
	 * ArcGisServiceDto for the one URL.
	 */
	private Response fetchSingleService(String url, String username, Password password, Integer timeoutSec) {
		try {
			return ResponseFactory.create(restService.getSingleService(url, username, password, timeoutSec));
		} catch (CryptoFailedException e) {
			return ResponseFactory.cryptoFailure(e);
		} catch (UncheckedException e) {
			return ResponseFactory.error(e, this.acceptLanguage);
		}
	}

	/**
	 * Wraps the URL in a single name/value pair labelled "url", even when it came from the
	 * host_url parameter. An empty Optional means the URL was accepted.
	 */
	private static Optional<ErrorDto> validateUrl(String url) {
		return AgolValidator.validateParameters(Arrays.asList(Pair.of("url", url)));
	}

	/**
	 * Validation failures are sent with status 200, so clients detect them only from the ErrorDto
	 * body, not from the HTTP status.
	 */
	private static Response errorResponse(ErrorDto errorDto) {
		return ResponseFactory.create(Response.Status.OK, errorDto);
	}

}
