/*
 * Implements a token context whose type is fetched through a supplier on every call, so a context
 * built from TokenContextType::current follows whichever session is active when it is used. That
 * type, combined with an authority or server, resolves to a TokenType, which creates a token
 * factory bound to this context. getToken and getTokenForRequest then find or create a token
 * through that factory. Each step opens a trace span and passes its result through it.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.impl;

import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.Tracer.TRACER;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Resource;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.Authority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.factory.TokenFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContextType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.arcgis.ArcgisServer;
import com.tormerel.functions.geoserver.agsrest.arcgis.AuthenticatedRequest;
import com.tormerel.functions.geoserver.agsrest.arcgis.TokenRequirement;
import com.tormerel.functions.geoserver.agsrest.request.TokenizedRequest;

import java.util.Optional;
import java.util.function.Supplier;

class TokenContextImpl implements TokenContext {

    /**
     * The supplier is queried again on each use and never cached, so for a session-based supplier
     * the type can differ between calls.
     */
    private final Supplier<TokenContextType> typeSupplier;

    TokenContextImpl(Supplier<TokenContextType> typeSupplier) {
        this.typeSupplier = typeSupplier;
    }

    // ##################################
    // token context
    // ##################################

    @Override
    public TokenContextType getContextType() {
        try (Trace ctx = TRACER.beginDetailed("get token context type")) {
            return ctx.wrapResult(this.typeSupplier.get());
        }
    }

    @Override
    public Optional<String> getReferer(ServiceRequest<?> request) {
        try (Trace ctx = TRACER.begin("get referer")) {
            // This delegates to the referer rule of the type current at call time, and the WOAS
            // context from TokenContextFactory overrides it.
            return ctx.wrapOptional(this.getContextType().getReferer(request));
        }
    }

    @Override
    public boolean isNamedUser(AuthenticatedRequest request) {
        try (Trace ctx = TRACER.begin("check for named user login")) {
            ctx.addHost(request);

            // A request with no server, or a server with no resolvable token type, yields false.
            Optional<Boolean> result = request.getServer() //
                    .flatMap(this::getTokenType) //
                    .map(TokenType::supportsNamedUser);

            return ctx.wrapResult(result.orElseGet(() -> false));
        }
    }

    // ##################################
    // token factory
    // ##################################

    @Override
    public Optional<TokenFactory<?>> getTokenFactory(AuthenticatedRequest request) {
        try (Trace ctx = TRACER.begin("get token factory")) {
            ctx.addHost(request);
            // Optional.map turns a null from findTokenFactory into an empty Optional, so a server
            // without a resolvable token type gives an empty result.
            return ctx.wrapOptional(request.getServer() //
                    .map(this::findTokenFactory));
        }
    }

    /**
     * This returns null when no token type resolves for the server.
     */
    public TokenFactory<?> findTokenFactory(ArcgisServer server) {
        try (Trace ctx = TRACER.beginDetailed("get token factory")) {
            ctx.addServer(server);

            TokenFactory ret = null;
            try {
                // The server is cast to Authority so that getTokenType can be reused, and the
                // chosen type builds a factory bound to this context.
                ret = ctx.wrapResult(getTokenType((Authority<?>) server) //
                        .map(type -> type.createTokenFactory(this)) //
                        .orElse( //
                                null));
            }
            catch (UncheckedException e) {
                // Unchecked failures pass through the trace before being rethrown, so the span
                // records them.
                throw ctx.wrapResult(e);
            }

            return ret;
        }
    }

    @Override
    public Optional<TokenType> getTokenType(Authority<?> authority) {
        try (Trace ctx = TRACER.begin("get token type")) {
            // The type is resolved again on each call from the supplier's current context type.
            return ctx.wrapOptional(TokenType.resolve(this.getContextType(), authority));
        }
    }

    @Override
    public Optional<IToken> getToken(ServiceRequest<?> request) {
        try (Trace ctx = TRACER.begin("get token")) {
            ctx.addConnection(request);
            // The result is empty when there is no server, no token type, or the factory finds no
            // token.
            return ctx.wrapOptional(getTokenFactory((AuthenticatedRequest) request).flatMap(factory -> factory.findToken(request)));
        }
    }

    @Override
    public IToken getTokenForRequest(TokenizedRequest<?> request) {
        try (Trace ctx = TRACER.beginDetailed("get token")) {
            ctx.addCredentials(request);

            IToken ret = null;
            try {
                // This goes straight to the server's factory and calls createToken, whereas
                // getToken calls findToken.
                ret = ctx.wrapResult(findTokenFactory(request.getServer()).createToken(request));
            }
            catch (UncheckedException e) {
                throw ctx.wrapResult(e);
            }

            return ret;
        }
    }

    @Override
    public <T extends Resource<?> & TokenRequirement> Optional<IToken> getTokenIfRequired( //
            T resource) {

        // Resources that need no token get an empty result without any factory lookup.
        if (resource.isTokenRequired()) {
            return getToken(resource.getRequest());
        }

        return Optional.empty();
    }

    // ##################################
    // override object.toString to return nice description
    // ##################################

    @Override
    public final String toString() {
        // The supplier is queried again, so the text shows the type at the time of printing.
        return "token-context (" + this.typeSupplier.get() + ")";
    }

}
