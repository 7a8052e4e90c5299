/*
 * Enumerates the supported kinds of authentication token. Each kind pairs a display label, an
 * authority type, an auth method and two flags with a factory that builds the matching
 * TokenProvider from a ProviderContext. resolveType picks the kind for an authority by
 * intersecting the token types the execution context supports with those the authority supports.
 * It keeps the context's order and takes the first match. When nothing matches, logNoMatch writes
 * both sides' supported types to the tracer, plus a hint when the host type could do OAuth but the
 * instance does not.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentypes;

import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.AuthenticationAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authoritytype.AuthorityType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.common.ActionTracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.common.ActionTracerFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.common.AuthMethod;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.common.DescriptionBuilder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.context.ExecutionContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.context.ProviderContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.oauth.OAuthTokenProviders;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.portal.PortalTokenProviders;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.server.ServerTokenProviders;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.provider.unknown.UnknownTokenProviders;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum TokenType {
    /**
     * Only the two OAuth constants and PORTAL_ANON pass true for shareable, and SERVER_ANON is the
     * only constant with serverScoped set.
     */
    OAUTH_ANON("OAuth (user/pass)", AuthorityType.OAUTH, AuthMethod.ANON, true, false, OAuthTokenProviders::anonymous),
    OAUTH_NTLM("OAuth (IWA)", AuthorityType.OAUTH, AuthMethod.NTLM, true, false, OAuthTokenProviders::ntlm),

    PORTAL_ANON("Federated Server Token", AuthorityType.FEDERATED_SERVER, AuthMethod.ANON, true, false,
                PortalTokenProviders::anonymous),
    PORTAL_NTLM("Federated Server Token (IWA)", AuthorityType.FEDERATED_SERVER, AuthMethod.NTLM, false, false,
                PortalTokenProviders::ntlm),
    SERVER_ANON("Server Token", AuthorityType.STANDARD_SERVER, AuthMethod.ANON, false, true,
                ServerTokenProviders::anonymous),
    SERVER_NTLM("Web-Tier Authentication", AuthorityType.WEB_TIER, AuthMethod.NTLM, false, false,
                ServerTokenProviders::ntlm),

    /**
     * Fallback constant whose provider comes from UnknownTokenProviders::create like any other
     * entry, so createProvider works on it too.
     */
    UNKNOWN("UNKNOWN", AuthorityType.UNKNOWN, AuthMethod.ANON, false, false,
            UnknownTokenProviders::create);

    private final String                                     label;
    private final AuthorityType                              authorityType;
    private final AuthMethod                                 authMethod;
    private final boolean                                    shareable;
    private final boolean                                    serverScoped;
    /**
     * Applied on every createProvider call, handing the context to the constructor reference given
     * in the constant; for example OAUTH_NTLM builds through OAuthTokenProviders::ntlm.
     */
    private final Function<ProviderContext, TokenProvider<?>> tokenFactory;

    TokenType(String label, AuthorityType authorityType, AuthMethod authMethod, boolean shareable, boolean serverScoped, Function<ProviderContext, TokenProvider<?>> tokenFactory) {
        this.label = label;
        this.authorityType = authorityType;
        this.authMethod = authMethod;
        this.shareable = shareable;
        this.serverScoped = serverScoped;
        this.tokenFactory = tokenFactory;
    }

    public TokenProvider<?> createProvider(ProviderContext context) {
        return this.tokenFactory.apply(context);
    }

    public AuthorityType getAuthorityType() {
        return authorityType;
    }

    public boolean getShareable() {
        return shareable;
    }

    public boolean getServerScoped() {
        return serverScoped;
    }

    /**
     * Keeps the elements of set1 that set2 supports, in set1's iteration order thanks to the
     * LinkedHashSet. For example set1 = [PORTAL_ANON, OAUTH_ANON] and set2 = {OAUTH_ANON,
     * PORTAL_ANON} gives [PORTAL_ANON, OAUTH_ANON]. Membership goes through set2.supports, so an
     * override of supports in set2 changes the result.
     */
    public static Set<TokenType> intersect(TokenTypeSource set1, TokenTypeSource set2) {
        return set1.getTokenTypes().stream()
                .filter(set2::supports)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * The context is passed as the first source, so its order decides priority: the first element
     * of the intersection is returned even when several types fit. Try-with-resources closes the
     * tracer on both return paths.
     */
    public static Optional<TokenType> resolveType(ExecutionContext context, AuthenticationAuthority<?> authority) {
        try (ActionTracer<?> tracer = ActionTracerFactory.INSTANCE.start("get token type")) {
            tracer.detail("authority", authority.toString());

            var match = intersect(context, authority);
            if (match.isEmpty()) {
                logNoMatch(context, authority, tracer);
                return tracer.result(Optional.empty());
            } else {
                var result = match.iterator().next();
                // Several candidates are only reported, not treated as an error; the listing that
                // follows iterates authority.getTokenTypes().
                if (match.size() > 1) {
                    tracer.log("found " + match.size() + " suitable token types");
                    for (var tt : authority.getTokenTypes()) {
                        tracer.log(" - " + tt.name());
                    }
                }
                return tracer.result(Optional.of(result));
            }
        }
    }

    /**
     * Only writes diagnostics to the given tracer and changes no state; the caller must still hold
     * the tracer open.
     */
    protected static void logNoMatch(ExecutionContext context, AuthenticationAuthority<?> authority, ActionTracer<?> tracer) {
        tracer.log("failed to find a suitable/applicable token type");

        tracer.log("weboffice is executing in the " + context.name()
                         + " context which supports the following token types:");
        for (var tt : context.getTokenTypes()) {
            tracer.log("- " + tt);
        }

        if (authority.getTokenTypes().isEmpty()) {
            tracer.log(
                    "the authority to be authenticated (" + authority + ", type: " + authority.getHostType()
                            + ") supports no token types");
        } else {
            tracer.log("the authority to be authenticated (" + authority + ", type: " + authority.getHostType()
                             + ") supports the following token types:");
            for (var tt : authority.getTokenTypes()) {
                tracer.log("- " + tt);
            }
        }

        // getHostType().supportsOAuth() speaks for the kind of host, while
        // authority.supportsOAuth() is the TokenTypeSource check for an OAuth token type on this
        // instance; the hint appears only when the first is true and the second false.
        if (authority.getHostType().supportsOAuth() && !authority.supportsOAuth()) {
            tracer.log("the type of host (" + authority.getHostType()
                             + ") is known to support OAuth authentication, but the host instance to be authenticated appears not to be OAuth enabled.");
            tracer.log("please check the OAuth configuration for this host or refer to the webOffice documentation for how to configure OAuth for a specific host.");
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * toString delegates here, so concatenation and logging of a constant, as in logNoMatch, show
     * this description rather than the label or the bare name.
     */
    public String describe() {
        return new DescriptionBuilder("token-type").append(this).append(authorityType).append(authMethod).build();
    }

    @Override
    public String toString() {
        return describe();
    }

}
