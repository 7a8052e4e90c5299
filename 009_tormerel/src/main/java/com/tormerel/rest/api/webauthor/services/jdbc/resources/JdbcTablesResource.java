/*
 * Serves two GET endpoints under /webauthor/jdbc/tables for OAuth callers with AUTHOR scope: one
 * returns the tables for a JDBC connection, the other the columns of named tables. Both follow the
 * same path. The annotated method maps CryptoFailedException and UncheckedException to responses
 * and delegates to a helper. The helper re-encrypts the password with decryptPassword, calls
 * JdbcTablesService, and returns either the result's DTO or a localized error built from its
 * exception. decryptPassword is static and also called by JdbcConnectionResource, so changing it
 * changes all three endpoints.
 */
package com.tormerel.rest.api.webauthor.services.jdbc.resources;

import com.google.inject.Inject;
import com.google.inject.Key;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.StringSplitUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ResponseBinding;
import com.tormerel.core.util.crypto.Encryptor;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.EncryptedPassword;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.jdbc.service.JdbcTablesService;
import com.tormerel.rest.api.webauthor.services.jdbc.service.dto.SchemasResponseDto;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ErrorResponder;
import com.tormerel.rest.response.ResponseFactory;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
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

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

@Path("/webauthor/jdbc/tables")
@Tag(
        name = "webauthor - jdbc tables"
)
@SecurityRequirement(
        name = "Accessible using OAuth access token"
)
public class JdbcTablesResource {

    private final JdbcTablesService tablesService;
    private final Encryptor encryptor;
    /**
     * Two responders are used. This instance, fetched from the injector with the ResponseBinding
     * qualifier when the resource is constructed, builds localized errors for failures reported
     * inside service results. The static ResponseFactory builds responses for thrown exceptions
     * and for successful DTOs.
     */
    private final ErrorResponder responseFactory = ApplicationLifecycle.getInjector()
            .getInstance(Key.get(ErrorResponder.class, ResponseBinding.class));

    @Inject
    public JdbcTablesResource(JdbcTablesService tablesService, Encryptor encryptor) {
        this.tablesService = tablesService;
        this.encryptor = encryptor;
    }

    /**
     * As with the connection check, user and pwd default to empty strings, while url and
     * timeout_sec arrive null when omitted.
     */
    @GET
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @Operation(
            summary = "Gets all tables for the given connection string"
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
                                            implementation = SchemasResponseDto.class
                                    )
                            )
                    )
            }
    )
    @AccessibleUsingOAuthAccessToken(
            scopes = AccessScope.AUTHOR
    )
    public Response listTables(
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
            @QueryParam("timeout_sec") Integer timeoutSec
    ) {
        // Crypto failures get their dedicated response; any other UncheckedException thrown below
        // becomes an error localized by Accept-Language.
        try {
            return getTables(url, user, password, acceptLanguage, timeoutSec);
        } catch (CryptoFailedException e) {
            return ResponseFactory.cryptoFailure(e);
        } catch (UncheckedException e) {
            return ResponseFactory.error(e , acceptLanguage);
        }
    }

    /**
     * This method is public but carries no JAX-RS annotation, so calling it directly bypasses the
     * exception mapping in listTables, and a CryptoFailedException from decryptPassword reaches
     * the caller.
     */
    public Response getTables(
            String url,
            String user,
            EncryptedPassword password,
            String acceptLanguage,
            Integer timeoutSec) {
        ServiceCheckResultWithDto r = tablesService.getTables(url, user,
                decryptPassword(password, encryptor), timeoutSec);
        Optional<UncheckedException> opt = r.getException();
        // The exception is checked first, so a reported failure produces an error response even if
        // the result also carries a DTO.
        if (opt.isPresent()) {
            return this.responseFactory.localizedErrorResponse(opt.get(), acceptLanguage);
        } else {
            return ResponseFactory.create(r.getDto());
        }

    }

    /**
     * The method-level path is appended to the class path, so this endpoint answers at
     * /webauthor/jdbc/tables/table-columns.
     */
    @Path("/table-columns")
    @GET
    @Produces({"application/pjson", "application/gson-json", "application/xml"})
    @Operation(
            summary = "Gets all columns for the given tables and the given connection string"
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
                                            implementation = SchemasResponseDto.class
                                    )
                            )
                    )
            }
    )
    @AccessibleUsingOAuthAccessToken(
            scopes = AccessScope.AUTHOR
    )
    public Response getTableColumns(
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
                    description = "list of tables",
                    example = "\"DevData.user1.EDITING_MULTIPOINT\",\"DevData.sde.SDE_GEOMETRY1\"",
                    in = ParameterIn.QUERY
            )
            @QueryParam("tables") String tables,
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
            @QueryParam("timeout_sec") Integer timeoutSec
    ) {
        try {
            // The separator is passed as the char ','. For the documented example,
            // "DevData.user1.EDITING_MULTIPOINT","DevData.sde.SDE_GEOMETRY1", the only comma lies
            // between the two names, so two table entries reach the service. tables has no
            // default, so an omitted parameter reaches the split as null.
            return fetchTableColumns(url, user, password, StringSplitUtil.split(tables, ",".charAt(0)), acceptLanguage, timeoutSec);
        } catch (CryptoFailedException e) {
            return ResponseFactory.cryptoFailure(e);
        } catch (UncheckedException e) {
            return ResponseFactory.error(e , acceptLanguage);
        }
    }

    /**
     * Follows the same order as getTables: the password is re-encrypted, the service is called,
     * and then a reported exception takes precedence over the DTO. This method is public without
     * JAX-RS annotations, so direct callers receive thrown exceptions unmapped.
     */
    public Response fetchTableColumns(String url, String user, EncryptedPassword password,
                                      List<String> tables, String acceptLanguage, Integer timeoutSec) {

        ServiceCheckResultWithDto r = tablesService.getTableColumns(url, user,
                decryptPassword(password, encryptor), tables, timeoutSec);
        Optional<UncheckedException> opt = r.getException();
        if (opt.isPresent()) {
            return this.responseFactory.localizedErrorResponse(opt.get(), acceptLanguage);
        } else {
            return ResponseFactory.create(r.getDto());
        }
    }


    // Re-encrypts a non-blank password for the WEBOFFICE_USER environment
    public static String decryptPassword(EncryptedPassword password, Encryptor encryptor) {
        return StringUtils.isNotBlank(password.getEncryptedValue()) ?
                encryptor.encrypt(password.getDecryptedValue(), ApplicationEnvironmentType.WEBOFFICE_USER) :
                password.getEncryptedValue();
    }
}
