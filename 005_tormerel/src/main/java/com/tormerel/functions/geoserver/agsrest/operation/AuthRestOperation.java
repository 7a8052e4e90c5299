/*
 * Wraps the base request cycle in the ArcGIS token handshake. runRequest checks the service's
 * shared TokenRequirement and, when it allows a try, runs the base request and then records
 * whether a token was needed. A RestTokenException on a service not yet marked as requiring a
 * token sets it to REQUIRED, calls prepareAuthentication and repeats the request once. A second
 * such error aborts, because the service is now REQUIRED. Subclasses obtain the token through
 * createTokenParam, which resolves credentials and a token provider from the service connection on
 * each call.
 */
package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.PublisherUser;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenPolicy;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.hosts.RestHost;
import com.tormerel.functions.geoserver.ServiceState;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenRequirement;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.TokenAuthorityResolver;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.CredentialResolver;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.SecureCredentials;
import com.tormerel.functions.geoserver.agsrest.operation.exception.RestTokenException;
import com.tormerel.functions.geoserver.agsrest.operation.exception.RestExceptionFactory;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * An {@link AuthRestOperation} follows the authentication process defined by the ArcGIS REST interface for executing a
 * command on a ArcGIS REST service.
 *
 * @param <C>
 *         Must be a RESTCommunicator for the operation this instance uses.
 */
public abstract class AuthRestOperation<C extends ACommRESTService<?, ?, ?>> extends AbstractRestOperation<C>
{
    /**
     * Token state shared with other users of this service; runRequest changes it through supports,
     * so the outcome of one operation affects the next.
     */
    private final ArcGisTokenServiceState gisService;
    /**
     * Multiplier for the timeout while the service is not initialized.
     */
    private static final int TIMEOUT_FACTOR = 10;

    protected AuthRestOperation(final ArcGisTokenServiceState service, final ArcGisConnection<?> connection)
    {
        super(connection);
        gisService = service;
    }

    protected AuthRestOperation(final ArcGisTokenServiceState service, final ArcGisConnection<?> connection, final String cookie)
    {
        super(connection, cookie);
        gisService = service;
    }

    /**
     * Uses the service's own connection as the resource the request runs against.
     */
    protected AuthRestOperation(final ArcGisTokenServiceState service)
    {
        this(service, service.getService2());
    }

    protected AuthRestOperation(final ArcGisTokenServiceState service, final String cookie)
    {
        this(service, service.getService2(), cookie);
    }

    /**
     * Called after the state was set to REQUIRED and before the repeated request; createTokenParam
     * returns a token at this point because the state reports isRequired.
     */
    protected abstract void prepareAuthentication();

    public Optional<PublisherUser> getAuthSettings()
    {
        return this.gisService.getService2().getConfig().getUsers();
    }

    protected RestHost getAuthConfig()
    {
        return this.gisService.getService2().getConfig();
    }

    protected final ArcGisTokenServiceState getGisService()
    {
        return gisService;
    }

    @Override
    protected void runRequest()
    {
        // Same object as the field, seen through TokenPolicy.
        final TokenPolicy gisService = this.gisService;

        try
        {
            getLogger().log("RESTOperationAuth, processing started...");
            getLogger().log("RESTOperationAuth, checking token required status...");
            // Goes ahead for OBSOLETE and UNKNOWN, and for any other state only when credentials
            // and a token provider both resolve; otherwise the request is skipped with an
            // exception.
            if (requiresToken(gisService))
            {
                super.runRequest();

                // After a successful request the state becomes REQUIRED if it already reported
                // isRequired and OBSOLETE in any other case, so a service whose first call without
                // a token succeeded is afterwards treated as not needing one.
                final TokenRequirement tokenRequirement = resolveTokenStatus(gisService);

                // supports is called only when the state actually changes.
                if (gisService.getRequirement() != tokenRequirement)
                {
                    gisService.supports(tokenRequirement);
                    getLogger().log("RESTOperationAuth, applying tokens status to service (" + tokenRequirement + ")...");
                }

                getLogger().log("RESTOperationAuth, processing complete...");
            }
            else
            {
                // Thrown inside the try, so it passes through the catch blocks below like any
                // other exception raised here.
                throw RestExceptionFactory
                        .createSkipped("skipping rest request, because no credentials are available, but the service is known to be requiring a token ("
                                + getService2().getIdentifier() + ")");
            }
        }
        catch (final RestTokenException e)
        {
            getLogger().log("RESTOperationAuth, RestException caught. Checking complete: "
                    + "The possible error codes indicate that the problem has to do with TOKEN_REQUIRED!");
            getLogger().log("RESTOperationAuth, Checking the service for 'token required' flag...");

            // A token error while the state is already REQUIRED means the request sent with a
            // token failed as well; throwing here limits the retry to one.
            if (this.gisService.getRequirement().isRequired())
            {
                throw ThrowableUtil.createException("got TOKEN_REQUIRED error, even though the request was sent with a token (" + getService2().getIdentifier()
                        + "), aborting to prevent recursion...", e);
            }
            else
            {
                getLogger().log("RESTOperationAuth, token required flag on GisService (" + this.gisService.getIdentifier()
                        + ") is \"false\" which means that this probably is the first request against a secured service, "
                        + "applying the 'token required' flag to the service...");
            }

            if (Logs.GEOSERVER.isDebugEnabled())
            {
                Logs.GEOSERVER.debug(String.format("Received TOKEN_REQUIRED from the REST service, repeating requesting with the 'token required' flag: %s",
                        e));
            }

            // Set before prepareAuthentication so that createTokenParam and the nested runRequest,
            // through requiresToken, see the REQUIRED state.
            gisService.supports(TokenRequirement.REQUIRED);

            prepareAuthentication();

            // apply token required flag and repeat the request one more time
            getLogger().log("RESTOperationAuth, 'token required' flag applied on the service, repeating request with a token...");
            // Exceptions from this second attempt leave straight from this catch block, without
            // passing the generic handler below; a second token error is stopped by the nested
            // call's REQUIRED check.
            runRequest();
        }
        catch (final Exception t)
        {
            getLogger().log("RESTOperationAuth, RestException caught. Checking complete: "
                    + "The possible error codes do *not* indicate any TOKEN_REQUIRED problem.");
            getLogger().log("RESTOperationAuth, Rethrowing the comm error: " + t.getMessage());
            // Rethrown unchanged after logging.
            throw t;
        }
    }

    /**
     * Answers whether a request may be sent now, not whether a token is needed: OBSOLETE and
     * UNKNOWN return true at once, and every other state also needs credentials and a token
     * provider.
     */
    private boolean requiresToken(final TokenPolicy gisService)
    {
        if (gisService.getRequirement() == TokenRequirement.OBSOLETE)
        {
            getLogger().log("RESTOperationAuth, service does not require a token...");
            return true;
        }
        else if (gisService.getRequirement() == TokenRequirement.UNKNOWN)
        {
            getLogger().log("RESTOperationAuth, no information available about token yet, a request without token will be attempted...");
            return true;
        }
        else
        {
            getLogger().log("RESTOperationAuth, service does require a token, checking credentials and token service...");
            return getCredentials().isPresent() && findTokenProvider().isPresent();
        }
    }

    /**
     * Collapses the state to two outcomes: REQUIRED when isRequired is true, OBSOLETE in every
     * other case.
     */
    private static TokenRequirement resolveTokenStatus(final TokenPolicy gisService)
    {
        if (gisService.getRequirement().isRequired())
        {
            return TokenRequirement.REQUIRED;
        }
        else
        {
            return TokenRequirement.OBSOLETE;
        }
    }

    /**
     * Resolved again on each call; any exception is logged and turned into an empty Optional, and
     * the log line shows the service URL followed by a mask.
     */
    protected Optional<Credentials> getCredentials()
    {
        try
        {
            Credentials creds = CredentialResolver.resolve(getService2());
            getLogger().log("RESTOperationAuth, user credentials have been determined (" + getService2().getUrl() + "/*****)...");
            return Optional.of(creds);
        }
        catch (final Exception t)
        {
            ErrorLogger.log(t);
            getLogger().log("RESTOperationAuth, no user credentials available (" + t.getMessage() + ")...");
            return Optional.empty();
        }
    }

    /**
     * Same pattern as getCredentials: resolved on each call, and any exception gives an empty
     * Optional.
     */
    private Optional<TokenProvider<?>> findTokenProvider()
    {
        try
        {
            final TokenProvider<?> findTokenProvider = TokenAuthorityResolver.fromServiceConnection(getService2());
            getLogger().log("RESTOperationAuth, token authority is available (" + findTokenProvider + ")...");
            return Optional.of(findTokenProvider);
        }
        catch (final Exception t)
        {
            ErrorLogger.log(t);
            getLogger().log("RESTOperationAuth, no token authority available (" + t.getMessage() + ")...");
            return Optional.empty();
        }
    }

    /**
     * Returns null when the state does not report isRequired, so callers must handle a missing
     * token; when a token is required, missing credentials or a missing provider throw instead.
     */
    protected IToken createTokenParam()
    {
        if (this.gisService.getRequirement().isRequired())
        {
            return buildToken(this.getCredentials().orElseThrow(() -> ThrowableUtil.createException("RESTOperationAuth, failed to get credentials")),
                    this.findTokenProvider().orElseThrow(() -> ThrowableUtil.createException("RESTOperationAuth, failed to get token authority")));
        }
        else
        {
            final String message = String.format("token required flag on GisService %s is false, no token param will be added to operation...",
                    this.gisService.getIdentifier());
            getLogger().log("RESTOperationAuth, " + message);
            return null;
        }
    }

    /**
     * The type parameter ties createRequest and requestToken to one credentials type, which the
     * wildcard from findTokenProvider cannot express by itself.
     */
    private static <T extends SecureCredentials> IToken buildToken(final Credentials creds, final TokenProvider<T> tokenAuthority)
    {
        return tokenAuthority.requestToken(tokenAuthority.createRequest(creds));
    }

    @Override
    protected ConnectionConfig createConnectionConfig()
    {
        // A service that is not initialized gets ten times the configured timeout, e.g. a value of
        // 30 becomes 300 in the same unit.
        if (gisService.getConnectionState() == ServiceState.NOT_INITIALIZED)
        {
            // a service that is not initialized yet gets a longer timeout
            return ConnectionConfig.create(ConnectorType.CONNECTOR_JSON, getConfig().getTimeout().getValue() * TIMEOUT_FACTOR);
        }
        else
        {
            return super.createConnectionConfig();
        }
    }

    /**
     * Adds the token service state to the base object's description.
     */
    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this);
        builder.appendSuper(super.toString());
        builder.append("service", gisService);
        return builder.toString();
    }
}
