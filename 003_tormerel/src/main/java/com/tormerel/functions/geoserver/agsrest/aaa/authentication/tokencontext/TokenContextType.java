/*
 * Enumerates the token contexts a request can run under, each pairing an ordered set of allowed
 * token types with a rule for the referer used when obtaining a token. current() picks the context
 * from the active session checks in a fixed priority. Callers then ask that constant for its token
 * types through TokenTypeHolder, or for its referer for a given request. Five contexts return a
 * fixed referer constant, USER derives it from the current subsession, and HOST derives it from
 * the request's server or host. Only USER reports that a user login is required.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext;

import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType.OAUTH_ANON;
import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType.OAUTH_NTLM;
import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType.PORTAL_ANON;
import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType.PORTAL_NTLM;
import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType.SERVER_ANON;
import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType.SERVER_NTLM;
import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType.UNKNOWN;
import static com.tormerel.functions.geoserver.agsrest.aaa.authentication.tracing.Tracer.TRACER;

import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.checks.SessionChecks;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenTypeHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.DescriptionBuilder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.arcgis.ArcgisServer;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The constructor arguments of each constant list the token types permitted in that context, and
 * their order is kept.
 */
public enum TokenContextType implements TokenTypeHolder {

    /**
     * <p>
     * Used for initialization purposes.
     * </p>
     */
    INIT(PORTAL_ANON, PORTAL_NTLM, SERVER_ANON, SERVER_NTLM) {
        @Override
        public Optional<String> getReferer(ServiceRequest<?> request) {
            // The request is ignored, so every session that current() classifies as INIT gets the
            // same fixed referer.
            return InitReferer;
        }
    },

    /**
     * <p>
     * SynMonitor related context.
     * </p>
     */
    SYNMONITOR(PORTAL_ANON, PORTAL_NTLM, SERVER_ANON, SERVER_NTLM) {
        @Override
        public Optional<String> getReferer(ServiceRequest<?> request) {
            return SynMonitorReferer;
        }
    },

    /**
     * <p>
     * SynAdmin related context.
     * </p>
     */
    SYNADMIN(PORTAL_ANON, PORTAL_NTLM, SERVER_ANON, SERVER_NTLM) {
        @Override
        public Optional<String> getReferer(ServiceRequest<?> request) {
            return SynAdminReferer;
        }
    },

    /**
     * Fallback context.
     */
    UM_FALLBACK(PORTAL_ANON, PORTAL_NTLM, SERVER_ANON, SERVER_NTLM) {
        @Override
        public Optional<String> getReferer(ServiceRequest<?> request) {
            return UmFallbackReferer;
        }
    },

    /**
     * Context used if named user logins are possible.
     */
    USER(OAUTH_NTLM, OAUTH_ANON, PORTAL_ANON, SERVER_ANON, SERVER_NTLM, UNKNOWN) {
        @Override
        public Optional<String> getReferer(ServiceRequest<?> request) {
            // USER takes its referer from the current subsession held by SubsessionManager, not
            // from the request itself.
            SessionContext session = SubsessionManager.getCurrentSubsession();
            if(session != null) {
                return Optional.of(session.getBaseUrlRewritten());
            }
            else {
                // Without a subsession there is no base URL to use, so this throws instead of
                // returning an empty Optional, which HOST uses to mean no referer.
                throw ThrowableUtil.createException("failed to generate referer because no subsession was available");
            }
        }

        @Override
        public boolean requiresUserLogin() {
            // This overrides the default of false, and USER is the only constant that does so.
            return true;
        }
    },
    /**
     * RESTful API specific token.
     */
    RESTFULAPI(PORTAL_ANON, PORTAL_NTLM, SERVER_ANON, SERVER_NTLM) {
        @Override
        public Optional<String> getReferer(ServiceRequest<?> request) {
            return RestApiReferer;
        }
    },

    /**
     * Token is host specific.
     * <p>
     * The referer is empty if the server supports short lived tokens, otherwise the url of the arcgis instance
     * or, without a server, the host of the request.
     * </p>
     */
    HOST(OAUTH_NTLM, OAUTH_ANON, PORTAL_ANON, SERVER_ANON) {
        @Override
        public Optional<String> getReferer(ServiceRequest<?> request) {
            // With a server, the referer comes from getReferer(ArcgisServer). Without one, the
            // request's host URL is used. orElseGet only applies when there is no server, so an
            // empty referer from the server path is kept and not replaced by the host URL.
            return request.getServer() //
                    .map(this::getReferer) //
                    .orElseGet(() -> Optional.of(request.getHostUrl()));
        }

        // The token type is resolved for this context and the server. If none resolves, the server
        // is treated as lacking short-lived token support and its URL is used.
        protected Optional<String> getReferer(ArcgisServer server) {
            try (Trace ctx = TRACER.begin("get referer")) {
                if (TokenType.resolve(this, server)//
                        .map(TokenType::supportsShortLivedToken)//
                        .orElseGet(() -> false)) {
                    ctx.addTag("short lived token supported, using empty referer...");
                    return Optional.empty();
                }
                else {
                    ctx.addTag("short lived token not supported, using arcgis instance url as referer...");
                    // The external URL takes precedence, and the instance URL is used only when no
                    // external URL is set.
                    return Optional.of(server.getExternalUrl().orElseGet(server::getInstanceUrl));
                }
            }
        }
    };

    // ##################################
    // referer constants
    // ##################################

    public final static Optional<String> InitReferer = Optional.of("5feaef916c17");
    /**
     * These are the fixed referers for the contexts that do not derive one from the request, and
     * each getReferer returns these shared Optional instances as they are.
     */
    public final static Optional<String> RestApiReferer = Optional.of("4ca26cb7b1fa");
    public final static Optional<String> SynMonitorReferer = Optional.of("92f7d91e468f");
    public final static Optional<String> SynAdminReferer = Optional.of("12f7d91e468f");
    public final static Optional<String> UmFallbackReferer = Optional.of("67e64b8a67dd");

    /**
     * The set is insertion-ordered, so iteration and toString follow constructor order, and a type
     * repeated in the arguments is held once.
     */
    private final Set<TokenType> tokenTypes;

    private TokenContextType(TokenType... tokenTypes) {
        this.tokenTypes = Arrays.stream(tokenTypes).collect(Collectors.toCollection(() -> new LinkedHashSet<>()));
    }

    @Override
    public Set<TokenType> getTokenTypes() {
        // The enum's own set is returned rather than a copy, so callers must not modify it,
        // because it is shared by every use of the constant.
        return tokenTypes;
    }

    /**
     * Each constant supplies its own referer rule. An empty result means no referer, as HOST
     * returns for servers supporting short-lived tokens.
     */
    public abstract Optional<String> getReferer(ServiceRequest<?> request);

    public boolean requiresUserLogin() {
        // By default a context does not demand a user login.
        return false;
    }

    protected static boolean isInitSession() {
        // Any of these five session kinds counts as an init session.
        return SessionChecks.isInitSession()//
                || SessionChecks.isStartupSession()//
                || SessionChecks.isSetupSession()//
                || SessionChecks.isBootstrapSession()//
                || SessionChecks.isPreparationSession();
    }

    protected static boolean isRestSession() {
        return SessionChecks.isRestfulApiSession();
    }

    protected static boolean isMonitorSession() {
        return SessionChecks.isSynMonitorSession();
    }

    protected static boolean isAdminSession() {
        return SessionChecks.isSynAdminSession();
    }

    protected static boolean isFallbackSession() {
        return SessionChecks.isUmFallbackSession();
    }

    /**
     * The checks run in a fixed priority and the first match wins. For example, a session that is
     * both an init and a REST session resolves to INIT. A session matching none of the checks
     * falls through to USER.
     */
    public static TokenContextType current() {
        try (Trace<TokenContextType> ctx = TRACER.beginDetailed("evaluate current token context type")) {
            if (isInitSession()) {
                return ctx.wrapResult(INIT);
            }
            else if (isRestSession()) {
                return ctx.wrapResult(RESTFULAPI);
            }
            else if (isMonitorSession()) {
                return ctx.wrapResult(SYNMONITOR);
            }
            else if (isAdminSession()) {
                return ctx.wrapResult(SYNADMIN);
            }
            else if (isFallbackSession()) {
                return ctx.wrapResult(UM_FALLBACK);
            }
            else {
                return ctx.wrapResult(USER);
            }
        }
    }

    @Override
    public String toString() {
        // The description holds the constant's name followed by the names of its token types, in
        // set order.
        DescriptionBuilder builder = new DescriptionBuilder("token-context-type")//
                .append(this);
        for (TokenType tokenType : getTokenTypes()) {
            builder = builder.append(tokenType.getName());
        }
        return builder.build();
    }

}
