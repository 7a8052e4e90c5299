/*
 * Runs a REST request against an ArcGIS service and tracks whether that service needs a token.
 * executeRequest reads the token status stored on the TokenServiceConnection and refuses to send
 * when a token is expected but credentials or a token authority cannot be found. Otherwise it
 * delegates to the superclass request and then records REQUIRED or OBSOLETE on the connection.
 * When the superclass raises TokenRequiredException, the status is set to REQUIRED, the subclass
 * drops its cached request object through resetCachedResult, and the request is run again.
 * Subclasses such as ItemInfoOperation build that object lazily with getTokenParam, so a rebuilt
 * object reflects the new status.
 */
package com.tormerel.functions.geoserver.agsrest.base;

import static java.lang.String.format;

import com.tormerel.comm.ACommRESTService;
import com.tormerel.comm.IToken;
import com.tormerel.core.config.appli.PUBLISHER_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.exception.TokenRequiredException;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.TokenGenerator;
import com.tormerel.functions.geoserver.agsrest.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.token.TokenStatus;
import com.tormerel.functions.geoserver.agsrest.token.authority.TokenAuthorityFactory;
import com.tormerel.functions.geoserver.agsrest.token.credentials.CredentialResolver;
import com.tormerel.util.TrackingUtil;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implements an authenticated REST operation against an arcgis service.
 *
 */
public abstract class AuthRestOperation<C extends ACommRESTService<?, ?, ?>>  extends RestOperation<C>
{
    //the service connection the operation runs against
    private final TokenServiceConnection gisService;

    //this 'timeout factor' will be passed to the 'connection config' if the service 
    //is 'not initialized', it multiplies the operation's connection level
    private static final int TIMEOUT_FACTOR = 10;

    /**
     * Creates a new AuthRestOperation.
     *
     * @param gisService
     * @param geoserver
     */
    protected AuthRestOperation(final TokenServiceConnection gisService, final ArcGisService<?> geoserver)
    {
        super(geoserver);

        this.gisService = gisService;
    }

    /**
     * Creates a new AuthRestOperation.
     *
     * @param gisService
     * @param geoserver
     * @param name
     */
    protected AuthRestOperation(final TokenServiceConnection gisService, final ArcGisService<?> geoserver, final String name)
    {
        super(geoserver, name);

        this.gisService = gisService;
    }

    /**
     * Creates a new AuthRestOperation.
     *
     * @param gisService
     */
    protected AuthRestOperation(final TokenServiceConnection gisService)
    {
        // Takes the geoserver from the connection itself, so the service and the connection always
        // belong together.
        this(gisService, gisService.getService());
    }

    /**
     * Creates a new AuthRestOperation.
     *
     * @param gisService
     * @param name
     */
    protected AuthRestOperation(final TokenServiceConnection gisService, final String name)
    {
        this(gisService, gisService.getService(), name);
    }

    /**
     * Must discard whatever the subclass cached for the request, so the retry after a
     * TOKEN_REQUIRED response builds a fresh one. The subclasses shown null their lazily built
     * comm object, which captured getTokenParam when it was created.
     */
    protected abstract void resetCachedResult();

    /**
     * Returns the publisher configuration.
     *
     * @return the publisher configuration.
     */
    public PUBLISHER_Config getPublisherConfig()
    {
        // Reached through the connection's service and its host, so it follows whatever host the
        // service currently reports.
        return gisService.getService().getHost().getPublisherConfig();
    }

    /**
     * Returns the host of the service.
     *
     * @return the host of the service.
     */
    protected HostRest getServiceConfig()
    {
        return gisService.getService().getHost();
    }

    /**
     * Returns the service connection the operation runs against, which knows the service's
     * capabilities.
     *
     * @return the service connection
     */
    protected TokenServiceConnection getCapabilityRegistry()
    {
        // Returns the same object as getGisService; the two differ only in name and in this one
        // not being final.
        return gisService;
    }

    /**
     * Returns the {@link TokenServiceConnection}.
     *
     * @return the {@link TokenServiceConnection}.
     */
    protected final TokenServiceConnection getGisService()
    {
        return gisService;
    }

    @Override
    protected void executeRequest() 
    {
        // The connection is used here through its TokenProvider view. The token status read and
        // written below is held on the connection and shared with every operation built on the
        // same connection.
        final TokenProvider service = gisService;
        
        try
        {
            getLogger().log("RESTOperationAuth, processing started...");
            
            getLogger().log("RESTOperationAuth, checking token required status...");

            //check the token required status of the GisService
            
            boolean continueWithRequest = false;
            
            // OBSOLETE and UNKNOWN both let the request go out unchecked. In either case
            // getTokenParam attaches a token only if the status reports itself usable.
            if (service.getTokenStatus() == TokenStatus.OBSOLETE)
            {
                getLogger().log(
                    "RESTOperationAuth, service does not require a token..."
                );

                //if the GisService does not require an authentication, continue with the request
                continueWithRequest = true;
            }
            else if (service.getTokenStatus() == TokenStatus.UNKNOWN) 
            {
                getLogger().log(
                    "RESTOperationAuth, no information available " +
                        "about token yet, a request without token will be " +
                        "attempted..."
                );
                
                continueWithRequest = true;
            }
            else
            {
                // Any other status means a token is expected, so the request may proceed only when
                // both a credential set and a token authority resolve. Each lookup logs and
                // swallows its own failure and reports it as an empty Optional.
                getLogger().log("RESTOperationAuth, service does require a token, checking credentials "
                                    + "and token service...");
                
                //but if it does require an authentication, make sure that an authenticated service
                //and credentials are available, otherwise trigger an exception
                if (findCredentials().isPresent() && findTokenAuthority().isPresent())
                {
                    continueWithRequest = true;
                }
            }
            
            
            // Fails before sending a request that would need a token which cannot be created. The
            // exception is raised inside the try, so it passes through the catch clauses below.
            if (!continueWithRequest)
            {
                throw ThrowableUtil.create(
                    format(
                        "skipping rest request, because no credentials are available, "
                            + "but the service is known to be requiring a token (%s)",
                        getService().getIdentifier()
                    ),
                    null,
                    LOG_ERROR_CODE.TOKEN_ERROR
                );
            }
            
            // Performs the actual request. A TokenRequiredException raised here leads to the retry
            // branch below.
            super.executeRequest();

            // A successful request confirms the status it was sent under. If a token was usable,
            // one was sent and the service is recorded as REQUIRED. Otherwise the request
            // succeeded without a token and the service becomes OBSOLETE.
            TokenStatus status = resolveTokenStatus(service);

            // Writes to the shared connection only when the status actually changes.
            if (service.getTokenStatus() != status)
            {
                service.supportsStatus(status);
                
                getLogger().log(
                    format(
                        "RESTOperationAuth, applying tokens status to service (%s)...", 
                        status
                    )
                );
            }
            
            getLogger().log("RESTOperationAuth, processing complete...");
        }
        catch (TokenRequiredException restEx) 
        {
            getLogger().log(
                "RESTOperationAuth, RestException caught. Checking complete: " +
                        "The possible error codes indicate that the problem " + 
                        "has to do with TOKEN_REQUIRED!"
            );
            
            getLogger().log("RESTOperationAuth, Checking the service for 'token " +
                     "required' flag...");

            // Guard against endless recursion: if the status already allows a token, one was sent
            // and the service still rejected it, so retrying cannot help. The error is raised with
            // the original exception as its cause, and an exception thrown from this catch block
            // is not handled by the sibling catch below.
            if (gisService.getTokenStatus().isUsable())
            {
                throw ThrowableUtil.create(
                    format(
                        "got TOKEN_REQUIRED error, even " +
                            "though the request was sent with a token (%s), aborting to prevent recursion...", 
                        getService().getIdentifier()
                    ),
                    restEx
                );
            }
            
            getLogger().log(
                format(
                    "RESTOperationAuth, token required flag on GisService (%s)" +
                        " is \"false\" which means that this probably is the first request against a secured " +
                        "service, applying the 'token required' flag to the service...", 
                    gisService.getIdentifier()
                )
            );

            if (Logs.GEOSERVER.isDebugEnabled())
            {
                Logs.GEOSERVER.debug(
                    format(
                        "Received TOKEN_REQUIRED from the REST service, repeating requesting with " + 
                            "the 'token required' flag: %s", 
                        restEx
                    )
                );
            }
            
            // Marks the service as token-protected so that the repeated call takes the token
            // branch. This changes the shared connection state, which other operations on the same
            // connection see too.
            service.supportsStatus(TokenStatus.REQUIRED);
            
            // Must run before the retry, because the cached comm object holds the token parameter
            // chosen when it was built (here none) and would otherwise be reused unchanged.
            resetCachedResult();

            // The recursive executeRequest call below re-enters the status checks with REQUIRED
            // set. If it receives TOKEN_REQUIRED again, the guard above stops it as long as the
            // status now reports usable.
            getLogger().log(
                "RESTOperationAuth, 'token required' " +
                    "flag applied on the service, repeating request with a token..."
            );


            //execute again the call, but now with a token in place     
            executeRequest();
        }
        catch (Exception ex)
        {
            // Any other failure from the try block, including the missing-credentials exception
            // raised above, is logged and rethrown unchanged.
            getLogger().log(
                "RESTOperationAuth, RestException caught. Checking complete: " +  
                    "The possible error codes do *not* indicate any TOKEN_REQUIRED " + 
                    "problem."
            );

            getLogger().log("RESTOperationAuth, Rethrowing the comm error: " + 
                         ex.getMessage()
            );
            
            throw ex;
        }
    }

    /**
     * Turns the status in force during a successful request into a definite one: usable becomes
     * REQUIRED and anything else OBSOLETE. The result is therefore only ever REQUIRED or OBSOLETE.
     */
    private static TokenStatus resolveTokenStatus(final TokenProvider service)
    {
        final TokenStatus status;
        
        if (service.getTokenStatus().isUsable())
        {
            status = TokenStatus.REQUIRED;
        }
        else
        {
            status = TokenStatus.OBSOLETE;
        }
        
        return status;
    }
    
    /**
     * Will determine if credentials are available.
     *
     * @return the credentials.
     */
    private Optional<Credentials> findCredentials()
    {
        // Any exception from resolution becomes an empty Optional instead of propagating, so
        // callers only test isPresent. forgetException is applied to the cause before it is
        // dropped.
        try
        {
            final Credentials creds = CredentialResolver.resolve(getService());
            
            // Logs the username taken from the service and masks the password.
            getLogger().log(
                format(
                    "RESTOperationAuth, user credentials have been determined (%s/*****)...",
                    getService().getUsername()
                )
            );
            
            return Optional.of(
                creds
            );
        }
        catch(Exception cause)
        {
            TrackingUtil.forgetException(cause);
            
            getLogger().log(
                format(
                    "RESTOperationAuth, no user credentials available (%s)...",
                    cause.getMessage()
                )
            );
            
            return Optional.empty();
        }
    }
    
    /**
     * Will determine if a token authority is available.
     *
     * @return the token authority.
     */
    private Optional<TokenGenerator<?>> findTokenAuthority()
    {
        // Same contract as findCredentials: a failure in the factory becomes an empty Optional.
        // Nothing is cached, so executeRequest and getTokenParam each resolve the authority anew.
        try
        {
            final TokenGenerator<?> generator = TokenAuthorityFactory.forService(getService());
                
            getLogger().log(
                format(
                    "RESTOperationAuth, token authority is available (%s)...",
                    generator
                )
            );
            
            return Optional.of(
                generator
            );
        }
        catch(Exception cause)
        {
            TrackingUtil.forgetException(cause);
            
            getLogger().log(
                format(
                    "RESTOperationAuth, no token authority available (%s)...",
                    cause.getMessage()
                )
            );
            
            return Optional.empty();
        }
    }
    
    /**
     * Creates the Token parameter. A 'null' value means NO TOKEN is REQUIRED, which can be legally consumed by the request.
     *
     * @return the {@link IToken} to be consumed by a rest request or <code>null</code> in case no token is required.
     */
    protected IToken getTokenParam()
    {
        final IToken param;
        
        // Decides from the shared status alone. When the status is usable, a missing credential
        // set or authority is an error rather than an empty result, because a token has to be
        // sent.
        if (gisService.getTokenStatus().isUsable())
        {
            final Credentials wp = findCredentials().orElseThrow(() -> ThrowableUtil.create("RESTOperationAuth, failed to get credentials"));
            final TokenGenerator generator = findTokenAuthority().orElseThrow(() -> ThrowableUtil.create("RESTOperationAuth, failed to get token authority"));
            // The generator first converts the credentials into its own subject type and then
            // issues the token from it. The raw TokenGenerator type lets the wildcard-typed
            // generator accept that subject.
            param = generator.createToken(generator.toSubject(wp));
        }
        else
        {
            final String logMessage = format(
                "token required flag on GisService %s is false, no token param will be added to operation...", 
                gisService.getIdentifier()
            );

            getLogger().log("RESTOperationAuth, " + logMessage);

            //the 'token' parameter is redundant, so it will be skipped if
            //the service is not requiring a token
            param = null;
        }

        // A null return means the request carries no token parameter at all.
        return param;
    }
    
    @Override
    protected ConnectionConfig createConnectionConfig()
    {
        final ConnectionConfig retval;

        // A connection reporting NOT_INITIALIZED gets a JSON connector with a longer timeout: the
        // operation's connection-level duration times TIMEOUT_FACTOR, so 5000 ms becomes 50000 ms.
        // In every other case the superclass decides.
        if (gisService.getRequestBuilder() == ServiceStatus.NOT_INITIALIZED)
        {
            retval = ConnectionConfig.of(
                ConnectorType.CONNECTOR_JSON,
                getOperationType().getConnectionLevel().getDurationMillis() * TIMEOUT_FACTOR
            );
        }
        else
        {
            retval = super.createConnectionConfig();
        }

        return retval;
    }

    @Override
    public String toString()
    {
        final ToStringBuilder stringbuilder = new ToStringBuilder(this);

        // Adds the superclass fields first, then the connection under the key gisServiceAuth.
        stringbuilder.appendSuper(super.toString());
        stringbuilder.append("gisServiceAuth", gisService);

        return stringbuilder.toString();
    }
}
