/*
 * Picks federated-server token credentials for a service request according to the token context's
 * type. USER contexts try the credentials attached to the request first, then a session stored for
 * the request's REST host. RESTFULAPI contexts use only the request's own credentials. Any other
 * type tries the REST host's stored publisher credentials before falling back to the request's.
 * Each source runs inside its own Trace span and yields TokenCredentials that carry the context's
 * referer for the request. The authority comes from the FederatedAuthority registered on the REST
 * host.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.federated;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.auth.credentials.secret.SecretSource;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.FederatedAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContextType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.FederatedCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.token.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.base.AbstractCredentialsProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.type.CredentialsType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.support.Tracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.session.UserSessionLookup;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.session.UserSessions;
import com.tormerel.functions.geoserver.agsrest.server.ArcgisServer;

import java.util.Optional;

public class FederatedCredentialsProvider
        extends AbstractCredentialsProvider<FederatedCredentials> {
    FederatedCredentialsProvider(TokenContext context) {
        super(context);
    }

    @Override
    public Optional<FederatedCredentials> resolveCredentials(ServiceRequest<?> connection) {
        final TokenContextType type = getContext().getType();

        // The inner orElseGet only runs when the request carries no credentials. For example, a
        // USER request without its own credentials but with a session for its host resolves to
        // session-based credentials. If neither source has credentials, the null handed to
        // ofNullable becomes an empty result.
        if (type == TokenContextType.USER)
            return Optional.ofNullable(getConnectionCredentials(connection).orElseGet(() -> getSessionCredentials(connection).orElseGet(() -> null)));

        else if (type == TokenContextType.RESTFULAPI) {
            // RESTFULAPI contexts never fall back to sessions or publisher credentials, so a
            // request without credentials resolves to empty.
            return Optional.ofNullable(getConnectionCredentials(connection).orElseGet(() -> null));
        }

        // The publisher lookup runs first and throws when the request has no REST host, so in this
        // branch the fallback to the request's credentials is never reached for such a request.
        return Optional.ofNullable(getPublisherCredentials(connection).orElseGet(() ->
                getConnectionCredentials(connection).orElseGet(() -> null)));
    }

    @Override
    public CredentialsType getType() {
        return CredentialsType.FEDERATED_SERVER;
    }


    /**
     * Unlike the publisher lookup, this returns empty rather than throwing when the request has no
     * REST host, because flatMap skips the session search.
     */
    protected Optional<FederatedCredentials> getSessionCredentials(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get session credentials")) {
            final UserSessionLookup userSessions = UserSessions.current();
            return trace.wrapOptional(connection.getRestHost().flatMap(userSessions::findSession).map(session -> buildCredentials(connection, session)));
        }
    }


    /**
     * The session password goes through SecretSource.reveal before use, while the project-scope
     * path passes its password through unchanged.
     */
    protected FederatedCredentials buildCredentials(ServiceRequest<?> connection, FederatedCredentials session) {
        return new TokenCredentials(session.getUsername(), SecretSource.reveal(session.getPassword()), getContext().getReferer(connection));
    }


    /**
     * Throws the exception built by ThrowableUtil.eStack when the request has no REST host, and
     * returns empty when that host has no stored credentials.
     */
    protected Optional<FederatedCredentials> getPublisherCredentials(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get publisher credentials")) {
            trace.wrapResult(connection);
            final var restServer = connection.getRestHost().orElseThrow(() -> ThrowableUtil.eStack("FAILED :: get rest host for service connection (" + connection + ")", (Throwable) null));
            return trace.wrapOptional(restServer.findCredentials().map(c ->
                    new TokenCredentials(c.getUsername(), SecretSource.reveal(c.getPassword()), getContext().getReferer(connection))));
        }
    }


    protected Optional<FederatedCredentials> getConnectionCredentials(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get connection credentials")) {
            trace.wrapResult(connection);
            // The request's credentials are cast to Credentials so the username and password
            // accessors used by buildProjectCredentials are available.
            return trace.wrapOptional(connection.optCredentials().map(c -> buildProjectCredentials(connection, (Credentials) c)));
        }
    }


    protected FederatedCredentials buildProjectCredentials(ServiceRequest<?> connection, Credentials cred) {
        // The message is formatted only when debug logging is enabled, so normal requests skip the
        // String.format call.
        if (Logs.AUTHORIZATION.isDebugEnabled())
            Logs.AUTHORIZATION.debug(String.format("Credentials configured at the project scope will be used, for the connection '%s'. Assuming use for public engangement role.", connection.getIdentifier()));

        return new TokenCredentials(cred.getUsername(), cred.getPassword(), getContext().getReferer(connection));
    }

    @Override
    public Optional<TokenAuthority<ArcgisServer, FederatedCredentials>> resolveAuthority(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get token authority")) {
            // A request without a REST host fails here, while a host without a FederatedAuthority
            // yields an empty result.
            final var host = connection.getRestHost().orElseThrow(() -> ThrowableUtil.eStack("FAILED :: get rest host for service connection (" + connection + ")", (Throwable) null));
            final Optional authority = host.getAuthority(FederatedAuthority.class).map(TokenAuthority.class::cast);
            trace.wrapOptional(authority.map(TokenAuthority.class::cast));
            return authority;
        }
    }
}
