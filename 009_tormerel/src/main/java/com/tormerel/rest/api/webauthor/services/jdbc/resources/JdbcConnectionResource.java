/*
 * Serves GET /webauthor/jdbc/connections, which checks whether a database connection is available
 * for a JDBC url, user and encrypted password, for callers whose OAuth token has AUTHOR scope. The
 * password is re-encrypted through JdbcTablesResource.decryptPassword before
 * JdbcConnectionService.checkConnection runs with the optional timeout. If the check reports no
 * exception the response is a success; a reported exception becomes an error localized by
 * Accept-Language. Crypto failures and thrown UncheckedExceptions are turned into responses by
 * ResponseFactory in the public method.
 */
package com.tormerel.rest.api.webauthor.services.jdbc.resources;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.core.util.crypto.Encryptor;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.EncryptedPassword;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.webauthor.services.jdbc.service.JdbcConnectionService;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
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

import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Response;

import java.util.Optional;

@Path("/webauthor/jdbc/connections")
@Tag(
        name = "webauthor - jdbc connections"
)
@SecurityRequirement(
        name = "Accessible using OAuth access token"
)
public class JdbcConnectionResource {

    private final JdbcConnectionService service;
    private final Encryptor encryptor;
    /**
     * Looked up from the application-wide injector with the ResponseBinding qualifier while the
     * resource is being constructed, not injected, so ApplicationLifecycle must already hold an
     * injector when Guice creates this resource.
     */
    private final ErrorResponder responseFactory = ApplicationLifecycle.getInjector()
            .getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));


    @Inject
    public JdbcConnectionResource(JdbcConnectionService service, Encryptor encryptor) {
        this.service = service;
        this.encryptor = encryptor;
    }

    /**
     * user and pwd fall back to an empty string when omitted, so an omitted pwd is still built
     * into an EncryptedPassword from an empty value. url and timeout_sec have no default and
     * arrive null when missing.
     */
    @GET
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @Operation(
            summary = "Checks if a DB connections is available"
    )
    @ApiResponses(
            value = {
                    @ApiResponse(
                            responseCode = "200",
                            description = "successful operation",
                            headers = @Header(
                                    name = "Accept-Charset"
                            ),
                            content = @Content(
                                    schema = @Schema(
                                            implementation = ResponseDto.class
                                    )
                            )
                    )
            }
    )
    @AccessibleUsingOAuthAccessToken(
            scopes = AccessScope.AUTHOR
    )
    public Response checkConnection(
            @Parameter(
                    description = "Connection url",
                    required = true,
                    example = "jdbc:sqlserver://dbserver.example;DatabaseName=DevData",
                    in = ParameterIn.QUERY
            )
            @QueryParam("url") String url,
            @Parameter(
                    description = "username",
                    example = "sde",
                    in = ParameterIn.QUERY
            )
            @DefaultValue(value = "")
            @QueryParam("user") String user,
            @Parameter(
                    description = "password. Encrypted using WEBOFFICE_ADMIN environment.",
                    example = "MgDARfeNvwhdIqlPGXkuHw==",
                    in = ParameterIn.QUERY
            )
            @DefaultValue(value = "")
            @QueryParam("pwd") EncryptedPassword password,
            @Parameter(
                    description = "Accept-Language Header",
                    example = "de",
                    in = ParameterIn.HEADER
            )
            @HeaderParam("Accept-Language") String acceptLanguage,
            @Parameter(
                    description = "Timeout Seconds",
                    example = "90",
                    in = ParameterIn.QUERY
            )
            @QueryParam("timeout_sec") Integer timeoutSec) {

        // Exceptions thrown while decrypting or checking are turned into responses here: crypto
        // failures get their dedicated response, and other UncheckedExceptions get an error
        // localized by Accept-Language.
        try {
            return doCheckConnection(url, user, password, acceptLanguage, timeoutSec);
        } catch (CryptoFailedException e) {
            return ResponseFactory.cryptoFailure(e);
        } catch (UncheckedException e) {
            return ResponseFactory.error(e, acceptLanguage);
        }
    }

    /**
     * The service reports connection failures inside its result rather than throwing them, so an
     * empty Optional means the check passed. Thrown exceptions, for example from decryptPassword,
     * propagate to checkConnection.
     */
    private Response doCheckConnection(String url,
                                       String user,
                                       EncryptedPassword password,
                                       String acceptLanguage,
                                       Integer timeoutSec) {
        Optional<UncheckedException> opt = service.checkConnection(url, user,
                JdbcTablesResource.decryptPassword(password, encryptor),
                timeoutSec).getException();
        if (opt.isEmpty())
            return this.responseFactory.successResponse();
        else
            return this.responseFactory.localizedErrorResponse(opt.get(), acceptLanguage);
    }

}
