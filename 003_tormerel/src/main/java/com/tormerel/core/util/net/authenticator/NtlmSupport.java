package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.net.connection.UrlHelper;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

import sun.net.www.protocol.http.ntlm.NTLMAuthenticationCallback;

/**
 * Provides access to configure NTLM support on a site basis.
 * The configuration will be cached and used by the
 * {@link AuthHelper} types to know when certain NTLM
 * related features are required.
 * <p>
 * Note: The underlying registry will use a {@link NTLMAuthenticationCallback}
 * to provide a single common global entry point for NTLM authentication.
 */
public final class NtlmSupport {

    public static final String negotiateScheme = "negotiate";
    public static final String ntlmScheme = "ntlm";
    private static NtlmRegistry registry;

    private NtlmSupport() {
        super();
    }

    /**
     * Returns the configured {@link ENtlmTrust} or <code>null</code>
     * if no configuration has been done, yet.
     */
    public static ENtlmTrust getTrust() {
        return registry != null ? registry.getTrust() : null;
    }

    /**
     * Tests if a particular scheme is supported
     * in terms of Authentication.
     */
    public static boolean isSupportedScheme(final String scheme) {
        return StringUtils.isNotEmpty(scheme)
                && (scheme.equalsIgnoreCase(negotiateScheme)
                || scheme.equalsIgnoreCase(ntlmScheme));
    }

    /**
     * Returns the list of site-urls that support NTLM authentication
     * for the requested trust, if any.
     */
    public static List<String> getSitesByTrust(final ENtlmTrust trust) {
        return registry != null ? registry.getSites(trust) : Collections.emptyList();
    }

    /**
     * See {@link NtlmSupport#registerSite(ENtlmTrust, String, Optional, ExecutionLogger)}.
     * <p>
     * Uses an internal {@link ExecutionLogger} instance.
     */
    public static ENtlmTrust configureSiteTrust(final boolean trusted, final String siteUrl, final Optional<Credentials> fallbackAuth) {
        final ENtlmTrust requestedTrust = trusted ? ENtlmTrust.TRUSTED : ENtlmTrust.UNTRUSTED;

        try (ExecutionLogger logger = new ExecutionLogger("iwa :: ntlm-trust", Logs.AUTHORIZATION)) {
            registerSite(requestedTrust, siteUrl, fallbackAuth, logger);
        }
        return requestedTrust;
    }

    /**
     * Sets the trust for a particular site-url.
     * <p>
     * Note: The trust must be final, meaning if a trust is already
     * configured for the same site-url the older trust will take over.
     * However if the provided trust does not match the existing one a warning
     * will be logged.
     *
     * @return the registered {@link SiteAction} if not already registered.
     */
    static Optional<IwaSiteAction> registerSite(final ENtlmTrust requestedTrust, final String siteUrl, final Optional<Credentials> fallbackAuth, final ExecutionLogger logger) {
        try {
            // Lazy creation is not synchronized, unlike addSite and reset, so concurrent first
            // calls can each create a registry.
            if (registry == null) {
                registry = new NtlmRegistry();
                // set the callback that will handle
                // NTLM authentication requests
                NTLMAuthenticationCallback.setNTLMAuthenticationCallback(registry);
            }

            // Registration is keyed by host URL only, so any path of the same host maps to one
            // site.
            final URL uri = new URL(UrlHelper.getHostUrl(siteUrl));

            // do not register the site if already registered
            final Optional<ENtlmTrust> existingTrust = registry.findTrust(uri);

            if (!existingTrust.isPresent()) {
                logger.log("setting up iwa site-action (url: " + uri + ", requested-trust: " + requestedTrust + ", fallback-auth: " + fallbackAuth + ")");

                final IwaSiteAction site = new IwaSiteAction(requestedTrust, uri, fallbackAuth);
                registry.addSite(site);

                return Optional.of(site);
            } else {
                logger.log("found existing trust state (url: " + uri + ", trust: " + existingTrust.get() + ")");

                // The first registered trust for a host always wins; a conflicting request only
                // logs a warning.
                if (existingTrust.get() != requestedTrust) {
                    ThrowableUtil.logWarning(Logs.AUTHORIZATION,
                            "conflicting ntlm trust settings found for url (url: " + siteUrl + "), " + "ignoring requested trust (" + requestedTrust + ") "
                                    + "in favor of exiting trust (" + existingTrust.get() + ")",
                            null);
                }

                return Optional.empty();
            }
        } catch (Exception ex) {
            ThrowableUtil.logError(Logs.AUTHORIZATION, "failed to create site-action (" + siteUrl + ")", ex);
            return Optional.empty();
        }
    }

    /**
     * Adds a {@link IwaSiteAction} to the global registry.
     */
    static synchronized void addSite(final IwaSiteAction site) {
        registry.addSite(site);
    }

    /**
     * Removes all registered sites from the global IWA registry.
     *
     */
    public static synchronized void reset() {
        // Clearing the registry and passing null removes the global callback, so the next
        // registerSite creates a fresh registry.
        registry = null;
        // reset the NTLM callback to null to ensure
        // no callbacks are registered, that have
        // not been removed properly
        NTLMAuthenticationCallback.setNTLMAuthenticationCallback(registry);
    }

}
