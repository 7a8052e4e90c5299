/*
 * Wraps Operation's processing with token handling for a REST service that may need
 * authentication. Before sending, a service flagged as requiring a token must have a token in the
 * current session's token context, otherwise processing fails. When the call throws
 * TokenRequiredError, the service is flagged ASSUMED_TO_REQUIRE_TOKEN, the subclass drops its
 * cached request through reset, and process runs again so the rebuilt request picks up a token
 * from findToken. The token status is stored on the shared RestService, so later operations on the
 * same service start out knowing whether a token is needed.
 */
package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.ACommRestService;
import com.tormerel.comm.IToken;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.subsession.exception.SubsessionExceptions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.Resource;
import com.tormerel.functions.geoserver.ServiceState;
import com.tormerel.functions.geoserver.agsrest.RestService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenStatus;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContextType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.impl.TokenContextFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;
import com.tormerel.functions.geoserver.agsrest.context.ArcgisServer;
import com.tormerel.functions.geoserver.agsrest.context.AuthenticatedRequest;
import com.tormerel.functions.geoserver.agsrest.context.ServiceAware;
import com.tormerel.functions.geoserver.agsrest.endpoint.TokenizedRequest;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestErrors;
import com.tormerel.functions.geoserver.agsrest.operation.error.TokenRequiredError;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Requires authentication: If the service returns token-required then an
 * attempt is made to retry the request with a token from the named-user-login
 * or the configured connect-user name/password.
 */
public abstract class RestOperationAuth<C extends ACommRestService<?, ?, ?>> extends Operation<C> implements ServiceAware {
    /**
     * Multiplier for the operation type's timeout while the service is NOT_INITIALIZED; a 30
     * second timeout becomes 300 seconds.
     */
    private static final int TIMEOUT_FACTOR = 10;

    /**
     * Shared service whose token status is read before sending and written after success or on
     * TOKEN_REQUIRED.
     */
    private final RestService service;

    protected RestOperationAuth(final RestService service, final TokenizedRequest<?> request) {
        super(request);
        this.service = service;
    }

    protected RestOperationAuth(final RestService service, final TokenizedRequest<?> request, final String operationName) {
        super(request, operationName);
        this.service = service;
    }

    /**
     * Takes the tokenized request from the service itself.
     */
    protected RestOperationAuth(final RestService service) {
        this(service, service.getRequest());
    }

    protected RestOperationAuth(final RestService service, final String operationName) {
        this(service, service.getRequest(), operationName);
    }

    /**
     * Subclasses must null their cached comm request here; the retry path calls it before running
     * process again, and a cached request would otherwise be resent without the token.
     */
    protected abstract void reset();

    @Override
    public ArcgisServer getAuthContext() {
        return service.getRequest().getServer();
    }

    @Override
    public String getServiceId() {
        return service.getRequest().getServiceId();
    }

    protected final RestService getService() {
        return service;
    }

    /*
     * process operation: check token required, ensure token available and
     * process operation. Repeat if failed.
     */
    @Override
    protected void process() {
        // The token check has to come before super.process so that a service already known to need
        // a token gets its request built with one on the first attempt.
        try {
            trace().log("RESTOperationAuth, processing started...");
            trace().log("RESTOperationAuth, checking token required status...");

            // apply token (if needed):
            if (!isServicePublic()) {
                // ensure we have a token:
                if (!ensureToken()) {
                    // A non-public service with no resolvable token fails here, before any request
                    // is sent.
                    throw createNoTokenException();
                }
            }

            // process request:
            super.process();

            // final token-required-state of the service:
            final TokenStatus finalState = service.isTokenRequired()
                ? TokenStatus.KNOWN_TO_REQUIRE_TOKEN
                : TokenStatus.KNOWN_TO_BE_PUBLIC;
            // After success the current flag becomes a KNOWN_ status, so an assumption made during
            // a retry is recorded as known.
            trace().log("RESTOperationAuth, applying final token status to service (" + finalState + ")...");
            service.setTokenStatus(finalState);
            trace().log("RESTOperationAuth, processing complete...");
        } catch (final TokenRequiredError re) {
            // try again with token:
            trace().log("RESTOperationAuth, RestException caught. Checking complete: The possible error codes indicate that the problem has to do with TOKEN_REQUIRED!");
            trace().log("RESTOperationAuth, Checking the service for 'token required' flag...");

            // service already has the token required-flag set?
            if (service.getTokenRequirement().isRequired()) {
                // The service is already flagged as requiring a token, so this request should have
                // carried one; retrying again could loop endlessly, so the call aborts.
                // createRecursionException throws on its own.
                throw createRecursionException(re);
            }

            // ensure we have a token:
            if (!ensureToken()) {
                // No token: if the session could supply one through a user login, the session is
                // expired so that the user logs in again; otherwise a service error is thrown.
                if (checkResolvable()) {
                    // the token would come from a user login: expire the
                    // session so that the user logs in again
                    throw createExpiredSessionException(re);
                } else {
                    throw createNoTokenException();
                }
            }
            // A token is available, so the request is rebuilt and sent again.
            retryWithToken(re);
        } catch (final Exception ce) {
            // on any other error, rethrow the exception.
            // no retry!
            trace().log("RESTOperationAuth, RestException caught. Checking complete: The possible error codes do *not* indicate any TOKEN_REQUIRED problem.");
            trace().log("RESTOperationAuth, Rethrowing the comm error: " + ce.getMessage());
            // Any other exception is rethrown unchanged and never retried.
            throw ce;
        }

    }

    protected boolean checkResolvable() {
        try (Trace trace = Tracer.start("check resolve ")) {

            // can the token be resolved?
            final TokenContext context = TokenContextFactory.forCurrentSession();
            // True only when the current session's token context can authenticate this service and
            // that context type requires a user login.
            return trace.wrapResult(context.canAuthenticate((AuthenticatedRequest) getService())
                && (context.getType().requiresUserLogin()));

        }
    }

    /**
     * Builds a message naming the endpoint and throws the unchecked exception itself, so the
     * caller's throw statement is never reached.
     */
    protected UncheckedException createRecursionException(final TokenRequiredError re) {
        final StringBuilder msg = new StringBuilder();
        msg.append("got TOKEN_REQUIRED error, even though the request was sent with a token (");
        msg.append(getEndpoint().getIdentifier());
        msg.append("), aborting to prevent recursion...");

        throw ThrowableUtil.unchecked(msg.toString(), re);

    }

    protected UncheckedException createExpiredSessionException(final TokenRequiredError re) {
        final StringBuilder msg = new StringBuilder();
        msg.append("got TOKEN_REQUIRED error, even though the service (");
        msg.append(getEndpoint().getIdentifier());
        msg.append(") was previously known not to require a token, expiring session to force login...");

        // Logs the cause to the GEOSERVER log before the subsession-expired exception is thrown.
        ThrowableUtil.log(Logs.GEOSERVER, msg.toString(), re);
        throw SubsessionExceptions.expired(SubsessionManager.getInstance(), re);
    }

    protected UncheckedException createNoTokenException() {
        final StringBuilder msg = new StringBuilder();
        msg.append("failed to process request against a service requiring authentication, ");
        msg.append("because no token could be created from either configured-credentials or named-user-login (");
        msg.append(getEndpoint().getIdentifier());
        msg.append("), please refer to ");
        msg.append("arcgis_auth");
        msg.append(" messages for further information.");

        // Returned rather than thrown; the callers in process throw it.
        return RestErrors.createServiceError(msg.toString());
    }

    /**
     * Re-sends the request on the operation with a token after the service
     * answered TOKEN_REQUIRED.
     */
    protected void retryWithToken(final TokenRequiredError e) {
        trace()
            .log("RESTOperationAuth, token required flag on GisService ("
                + service.getIdentifier()
                + ") is \"false\" which means that this probably is the first request against a secured service, applying the 'token required' flag to the service...");

        // The debug format string is built only when debug logging is on.
        if (Logs.GEOSERVER.isDebugEnabled()) {
            Logs.GEOSERVER
                .debug(String
                    .format("Received TOKEN_REQUIRED from the REST service, repeating requesting with the 'token required' flag: %s",
                        e));
        }

        // mark the service as token required
        service.setTokenStatus(TokenStatus.ASSUMED_TO_REQUIRE_TOKEN);
        // hide this exception from the client
        e.hideFromClient();

        // before reprocessing again, flush any previous state:
        reset();

        // After setTokenStatus, isServicePublic returns false, so the recursive process call runs
        // ensureToken first; hideFromClient keeps the first TOKEN_REQUIRED from reaching the
        // client. If TOKEN_REQUIRED comes back a second time, it reaches the catch again, and the
        // recursion check aborts it once the service's token requirement reports required.
        trace().log("RESTOperationAuth, 'token required' flag applied on the service, repeating request with a token...");

        // continue processing:
        process();
    }

    /*
     * a service counts as public as long as it is not flagged as requiring a
     * token
     */
    protected boolean isServicePublic() {
        // A service counts as public until it is flagged as requiring a token.
        return !service.isTokenRequired();
    }

    /**
     * @return true if a token could be found.
     */
    protected boolean ensureToken() {
        // Looks up a token for the service's request in the current session's token context; the
        // trace records the token found or a failure.
        try (Trace trace = Tracer.start("get token")) {
            // can a token be resolved?
            final TokenContext context = TokenContextFactory.forCurrentSession();
            final Optional<IToken> token = context.findToken(service.getRequest());
            if (token.isPresent()) {
                // An INIT context that returns a token is still rejected when the server has no
                // token type for the USER context, because later user requests could not
                // authenticate.
                if ((context.getType() == TokenContextType.INIT)
                    && !TokenType.find(TokenContextType.USER, getAuthContext()).isPresent()) {
                    throw ThrowableUtil.unchecked(
                        "failed to init service ("
                            + getEndpoint().getIdentifier()
                            + "), because even though the service may be initializeable, there is no valid token-type available for the USER-context. "
                            + "A possible reason for this could be an incomplete or invalid OAUTH configuration. "
                            + "please check your OAUTH configuration for correct client-id, client-secret and return-url.",
                        null);
                }
                trace.wrapResult(token.get());
                return true;
            }
            // No token: the trace is ended and marked failed, and the caller decides which error
            // to throw.
            trace.end();
            trace.fail();
            return false;
        }
    }

    /** Accessor for the token used for this operation/the service connection. */
    protected IToken findToken() {
        // Looks the token up by the service as a resource and returns null when none exists; the
        // subclasses pass this value straight into their comm request constructors.
        return (IToken) TokenContextFactory.forCurrentSession().findTokenFor((Resource) service).orElseGet(() -> null);
    }

    /**
     * {@inheritDoc} <br>
     * <strong>Overrides</strong> the default to increase the timeout for
     * requests to an uninitialized service.
     */
    @Override
    protected ConnectionConfig createConnector() {
        // An uninitialized service gets a JSON connector with the timeout multiplied by
        // TIMEOUT_FACTOR; otherwise the base connector settings apply.
        if (service.getState() == ServiceState.NOT_INITIALIZED) {
            return ConnectionConfig
                .create(ConnectorType.CONNECTOR_JSON, getType().getTimeouts().getSeconds() * TIMEOUT_FACTOR);
        } else {
            return super.createConnector();
        }
    }

    @Override
    public String toString() {
        // Adds the service to the base class's string form.
        final ToStringBuilder b = new ToStringBuilder(this);
        b.appendSuper(super.toString());
        b.append("service", service);
        return b.toString();
    }

}
