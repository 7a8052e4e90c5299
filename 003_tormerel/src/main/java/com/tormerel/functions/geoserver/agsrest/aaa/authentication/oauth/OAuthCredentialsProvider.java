/*
 * Resolves OAuth credentials and the OAuth token authority for a service request's REST host.
 * Credentials come from the current OAuthTokenLookup for that host, and the authority is the
 * host's OAuthAuthority cast to TokenAuthority. Both methods throw the exception built by
 * ThrowableUtil.eStack when the request has no REST host. Each method runs inside its own Trace
 * span.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.oauth;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.OAuthAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.OAuthCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.base.AbstractCredentialsProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.type.CredentialsType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.support.Tracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.oauth.OAuthTokenLookup;
import com.tormerel.functions.geoserver.agsrest.server.ArcgisServer;

import java.util.Optional;

public class OAuthCredentialsProvider
        extends AbstractCredentialsProvider<OAuthCredentials> {
    OAuthCredentialsProvider(TokenContext context) {
        super(context);
    }

    @Override
    public CredentialsType getType() {
        return CredentialsType.OAUTH;
    }

    @Override
    public Optional<OAuthCredentials> resolveCredentials(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get token credentials")) {
            final var host = connection.getRestHost().orElseThrow(() -> ThrowableUtil.eStack("FAILED :: get rest host for service connection (" + connection + ")", (Throwable) null));
            // Unlike the federated providers, no referer is attached here. The lookup's result for
            // the host is returned as is, so a host without a stored token yields empty.
            return trace.wrapOptional(OAuthTokenLookup.current().lookup(host));
        }
    }

    @Override
    public Optional<TokenAuthority<ArcgisServer, OAuthCredentials>> resolveAuthority(ServiceRequest<?> connection) {
        try (final Trace trace = Tracer.start("get token authority")) {
            final var host = connection.getRestHost().orElseThrow(() -> ThrowableUtil.eStack("FAILED :: get rest host for service connection (" + connection + ")", (Throwable) null));
            // A host that has no OAuthAuthority registered yields an empty result rather than an
            // exception.
            final Optional authority = host.getAuthority(OAuthAuthority.class).map(TokenAuthority.class::cast);
            trace.wrapOptional(authority.map(TokenAuthority.class::cast));
            return authority;
        }
    }
}
