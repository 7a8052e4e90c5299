/*
 * Builds federated-server token credentials from the FederatedAuthority registered on the
 * request's REST host, not from the request or user sessions. Authenticators.fromAuthority
 * supplies credentials for that authority, and they are rebuilt as TokenCredentials carrying the
 * context's referer for the request. Both resolveCredentials and resolveAuthority go through
 * findFederatedAuthority. They therefore both throw when the request has no REST host and return
 * empty when the host has no federated authority.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.federated;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.authenticator.Authenticators;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.FederatedAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.FederatedCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.token.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.base.AbstractCredentialsProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.type.CredentialsType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.support.Tracer;
import com.tormerel.functions.geoserver.agsrest.server.ArcgisServer;

import java.util.Optional;

public class RefererTokenProvider extends AbstractCredentialsProvider<FederatedCredentials> {
    RefererTokenProvider(TokenContext context) {
        super(context);
    }

    @Override
    public CredentialsType getType() {
        return CredentialsType.FEDERATED_SERVER;
    }

    @Override
    public Optional<FederatedCredentials> resolveCredentials(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get token credentials")) {
            trace.wrapResult(connection);
            // The result is empty when either the host has no federated authority or fromAuthority
            // yields nothing for it.
            return trace.wrapOptional(findFederatedAuthority(connection)
                    .flatMap(Authenticators::fromAuthority)
                    .map(cred -> toTokenCredentialsWithReferer(cred, connection)));
        }
    }


    /**
     * Copies the username and password as they are, with no SecretSource.reveal step, and records
     * the new credentials as the span's result.
     */
    protected FederatedCredentials toTokenCredentialsWithReferer(Credentials c, ServiceRequest<?> connection) {
        try (final Trace r = Tracer.startRoot("to token credentials with referer")) {
            return (FederatedCredentials) r.wrapResult(new TokenCredentials(c.getUsername(), c.getPassword(), getContext().getReferer(connection)));
        }
    }


    /**
     * Static and shared by both resolve methods. The exception from eStack is raised when
     * getRestHost is empty.
     */
    protected static Optional<FederatedAuthority> findFederatedAuthority(ServiceRequest<?> connection) {
        final var restServer = connection.getRestHost().orElseThrow(() -> ThrowableUtil.eStack("FAILED :: get rest host for service connection (" + connection + ")", (Throwable) null));
        return restServer.getAuthority(FederatedAuthority.class).map(FederatedAuthority.class::cast);
    }

    @Override
    public Optional<TokenAuthority<ArcgisServer, FederatedCredentials>> resolveAuthority(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get token authority")) {
            trace.wrapResult(connection);
            // The FederatedAuthority is cast to TokenAuthority to match the generic return type.
            return trace.wrapOptional(findFederatedAuthority(connection).map(TokenAuthority.class::cast));
        }
    }
}
