package com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.impl;

import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.Tracer.TRACER;

import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContextType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;

import java.util.Optional;

/**
 * Factory for {@link TokenContext}s.
 * 
 * @see TokenContext
 * @see TokenContextType
 */
public class TokenContextFactory {

    /**
     * Static factory only; not meant to be instantiated.
     */
    private TokenContextFactory() {
    }

    /**
     * Create token context by analyzing the current session context.
     */
    public static TokenContext forCurrentSession() {
        // The method reference defers evaluation, so the type is resolved per call against the
        // session active at that time, not at creation.
        return new TokenContextImpl(TokenContextType::current);
    }

    /**
     * <p>
     * Create token context of type {@link TokenContextType#USER}.
     * </p>
     */
    public static TokenContext forUser() {
        return new TokenContextImpl(() -> TokenContextType.USER);
    }

    /**
     * <p>
     * Creates token context of type {@link TokenContextType#INIT}.
     * </p>
     * 
     * @see TokenContextType#INIT
     */
    public static TokenContext forInit() {
        return new TokenContextImpl(() -> TokenContextType.INIT);
    }

    /**
     * <p>
     * Create token context specifically for WOAS.
     * </p>
     * 
     * @param woasUrl
     *            the referer to use; if {@code null}, the referer of {@link TokenContextType#RESTFULAPI} is used
     */
    public static TokenContext forWoas(final String woasUrl) {
        // Token types and all other behaviour come from RESTFULAPI; only the referer is replaced.
        return new TokenContextImpl(() -> TokenContextType.RESTFULAPI) {

            @Override
            public Optional<String> getReferer(ServiceRequest<?> request) {
                try (Trace ctx = TRACER.begin("get referer for woas context")) {
                    // A non-null woasUrl is used as is, even when empty; only null falls back to
                    // the RESTFULAPI constant referer.
                    if (woasUrl != null) {
                        return ctx.wrapOptional(Optional.of(woasUrl));
                    }
                    else {
                        return ctx.wrapOptional(super.getReferer(request));
                    }
                }
            }

        };
    }

    /**
     * Creates token context of type {@link TokenContextType#HOST}.
     */
    public static TokenContext forHost() {
        return new TokenContextImpl(() -> TokenContextType.HOST);
    }

}
