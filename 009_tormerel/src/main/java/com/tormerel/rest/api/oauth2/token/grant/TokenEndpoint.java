/*
 * Handles token requests at /oauth2/token. It reads Basic client credentials from either of two
 * headers, checks the grant type and splits the requested scopes, then hands the work to one of
 * three grant handlers chosen by client id. A replay client is checked through its replay JWT, a
 * nonce client through a nonce and its subsession, and every other client through the plain secret
 * check. On success the token response is returned, with the access token also set as a Bearer
 * authorization header. An OAuth2 failure or any unexpected error becomes an unauthorized
 * response, and an invalid subsession becomes a session-expired response that carries restore and
 * error URLs.
 */
package com.tormerel.rest.api.oauth2.token.grant;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.SESSION_RESTORE_Client;
import com.tormerel.core.controller.ExpiryController;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.oauth2.client.BuiltInClient;
import com.tormerel.rest.aaa.oauth2.client.GrantType;
import com.tormerel.rest.aaa.oauth2.client.OAuth2ClientRegistry;
import com.tormerel.rest.api.oauth2.OAuth2Exception;
import com.tormerel.rest.api.oauth2.token.dto.OAuth2TokenResponseDto;
import com.tormerel.rest.filter.aaa.OAuthChallengeDto;
import com.tormerel.rest.filter.aaa.nonce.INonceCacheProvider;
import com.tormerel.rest.response.ResponseFactory;

import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.headers.Header;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@Path("/oauth2/token")
@Tag(name = "authorization")
public class TokenEndpoint {

    public static final String TOKEN_PATH = "oauth2/token";
    public static final int API_VERSION = 1;

    public static final long SESSION_TIMEOUT_SECONDS = 30L;
    public static final long CLOCK_SKEW_SECONDS = 30L;

    public static final String SUBSESSION_ID_PARAM = "subsessionId";

    /**
     * Request context and injected services; dispatchGrant passes them into a grant handler that
     * is built fresh for each request.
     */
    @Context
    private UriInfo uriInfo;
    @Inject
    private WebSessionManager webSessionManager;
    @Inject
    private INonceCacheProvider nonceCacheProvider;
    @Inject
    private OAuth2ClientRegistry clientRegistry;
    @Inject
    private IJwtProvider jwtProvider;

    @POST
    @Consumes("application/x-www-form-urlencoded")
    @Produces({ "application/pjson", "application/gson-json" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "successful operation", //
                    headers = { @Header(name = "WebOffice-RestApi-Authorization") }, //
                    content = @Content(schema = @Schema(implementation = OAuth2TokenResponseDto.class))) })
    public Response postToken(@Parameter(description = "Authorization", example = "Basic JzdWIiOiJhZG1pbiIsImlzcyI6Imh0dHA6Ly93LXdzLWJpa292aW", in = ParameterIn.HEADER) @HeaderParam("Authorization") String authorizationHeader, //
                              @Parameter(description = "WebOffice-RestApi-Authorization", example = "Basic JzdWIiOiJhZG1pbiIsImlzcyI6Imh0dHA6Ly93LXdzLWJpa292aW", in = ParameterIn.HEADER) @HeaderParam("WebOffice-RestApi-Authorization") String webOfficeAuthorizationHeader, //
                              @Parameter(description = "grant_type", example = "client_credentials") @FormParam("grant_type") String grantType, //
                              @Parameter(description = "scope", example = "clients_rest_api") @FormParam("scope") String scope, //
                              @Parameter(description = "replay_jwt", example = "eyJhbGciOiJ9.eyJzdWIiOiJhZG1pb0dHA6L.wq9sCgxfyV-_TCxbgRv_G3t5IzVrl_KB9vw==") @FormParam("replay_jwt") String replayJwt, //
                              @Parameter(description = "nonce", example = "eyJzdWIiOiJhZG1pb0dHA6L") @FormParam("nonce") String nonce) {
        try {
            // An empty or absent grant_type fails before the credentials are parsed.
            if (StringUtils.isEmpty(grantType)) {
                throw new OAuth2Exception("missing parameter 'grant_type'");
            }
            GrantType grant = GrantType.fromString(grantType);
            Authentication clientCredentials = resolveClientCredentials(authorizationHeader, webOfficeAuthorizationHeader);
            // Scopes are separated by single spaces, so "read write" becomes [read, write]. An
            // empty or missing scope yields an empty list, which passes every client's scope
            // check.
            List<String> scopes = StringUtils.isEmpty(scope) ? new ArrayList<>() : Arrays.asList(scope.split(" "));
            String accessToken = null;
            
            // Only CLIENT_CREDENTIALS is served; every other parsed grant type is rejected as
            // unsupported.
            switch (grant) {
                case CLIENT_CREDENTIALS:
                    OAuth2TokenResponseDto tokenDto = dispatchGrant(clientCredentials, scopes, replayJwt, nonce);
                    accessToken = tokenDto.getAccessToken();
                    // The token goes out twice: in the body and as a Bearer authorization header.
                    return ResponseFactory.okWithAuthorization(tokenDto, "Bearer " + accessToken);
                default:
                    throw new OAuth2Exception("Unsupported grant_type '" + grantType + "'. Only 'client_credentials' are currently supported.");
            }
        } catch (OAuth2Exception e) {
            // Failed authentication is logged only at debug level and answered with a blank
            // challenge in the platform's default charset.
            if (Logs.CONTROLLER.isDebugEnabled()) {
                Logs.CONTROLLER.debug("Unsuccessfull Authorization on the WO REST API: " + e.getMessage(), e);
            }
            return ResponseFactory.unauthorized(new OAuthChallengeDto(null, null), Charset.defaultCharset().name());
        } catch (InvalidSubsessionException e) {
            if (Logs.CONTROLLER.isDebugEnabled()) {
                Logs.CONTROLLER.debug(e.getMessage(), e);
            }
            return ResponseFactory.sessionExpired(ExpiryController.createExpirySynCsClient(e, buildSessionRestoreClient(), null));
        } catch (Exception e) {
            // Any other failure is logged at error level but still answered as unauthorized, so
            // callers cannot tell it from a bad credential.
            Logs.CONTROLLER.error("Unsuccessfull Authorization on the WO REST API:", e);
            return ResponseFactory.unauthorized(new OAuthChallengeDto(null, null), Charset.defaultCharset().name());
        }
    }
    

    /**
     * The WebOffice header wins whenever it is non-empty; the standard Authorization header is
     * used only otherwise.
     */
    private static BasicAuthentication resolveClientCredentials(String authorizationHeader, String webOfficeAuthHeader) {
        return BasicAuthentication.parse(StringUtils.isEmpty(webOfficeAuthHeader) ? authorizationHeader : webOfficeAuthHeader);
    }
    
    private OAuth2TokenResponseDto dispatchGrant(Authentication clientCredentials, List<String> scopes, String replayJwt, String subsessionId) throws OAuth2Exception {
        // The replay check runs before the nonce check. An id matching neither, including an empty
        // one, falls to the base handler, where the registry lookup decides. The nonce form value
        // arrives here as subsessionId and is passed on unchanged.
        if (isReplayClient(clientCredentials.getUserName())) {
            ReplayTokenGrant replayGrant = new ReplayTokenGrant(clientRegistry, jwtProvider, uriInfo, replayJwt);
            return replayGrant.issueToken(clientCredentials, scopes);
        }
        
        if (isNonceClient(clientCredentials.getUserName())) {
            NonceTokenGrant nonceGrant = new NonceTokenGrant(clientRegistry, jwtProvider, uriInfo, nonceCacheProvider, webSessionManager, subsessionId);
            return nonceGrant.issueToken(clientCredentials, scopes);
        }
        
        TokenGrantHandler regularGrant = new TokenGrantHandler(clientRegistry, jwtProvider, uriInfo);
        return regularGrant.issueToken(clientCredentials, scopes);
    }
    
    private static boolean isNonceClient(String clientId) {
        // Two built-in client ids use the nonce grant; null or empty ids never match either of
        // them.
        if (StringUtils.isEmpty(clientId)) {
            return false;
        }
        return clientId.equals(BuiltInClient.NONCE_CLIENT.getClientId()) || clientId.equals(BuiltInClient.SECONDARY_NONCE_CLIENT.getClientId());
    }

    private static boolean isReplayClient(String clientId) {
        if (StringUtils.isEmpty(clientId)) {
            return false;
        }
        return clientId.equals(BuiltInClient.REPLAY_CLIENT.getClientId());
    }
    
    private SESSION_RESTORE_Client buildSessionRestoreClient() {
        SESSION_RESTORE_Client sessionRestoreDto = new SESSION_RESTORE_Client();
        // Both URLs end with the project parameter name followed by '=' and no value.
        sessionRestoreDto.setErrorpage_Url(uriInfo.getBaseUri().toString() + "/" + EJsp.ERROR_SESSION.getPath() + "?" + PARAM.project + "=");
        sessionRestoreDto.setRestore_Url(RequestRoute.synserver.toString() + "?" + PARAM.project + "=");
        return sessionRestoreDto;
    }

}
