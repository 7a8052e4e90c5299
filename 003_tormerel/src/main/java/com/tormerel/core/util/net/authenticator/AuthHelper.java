package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.connection.TimeoutProfile;
import com.tormerel.core.util.net.connection.UrlHelper;
import com.tormerel.core.util.net.request.UrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * This type provides the necessary
 * integration to support authentication for a specific URL.
 * <p>
 * It will internally use the {@link IwaSiteAction} to configure the
 * IWA (Integrated Windows Authentication) builtin support if configured.
 * In addition to that it will check the target end-point
 * and collect any information that might be required to issue
 * authenticated requests to the given target host.
 */
public class AuthHelper implements CredentialSource {

    private final String host;
    private final Set<String> checkedPaths;
    private final Optional<Credentials> fallbackCredentials;
    private final Map<String, Credentials> credentialsByScheme;
    private ExecutionLogger logger;

    /**
     * Creates a new {@link AuthHelper} instance for
     * the given host. This constructor will register
     * the site as {@link ENtlmTrust#TRUSTED} (by default)
     * for IWA (Integrated Windows Authentication) support.
     * If IWA is provided (and the host supports it)
     * the helper will try to use the current user information
     * and capture the information.
     *
     * @param host   requires a full URL (no path required)
     */
    AuthHelper(final String host, final Optional<Credentials> fallbackCredentials, final ExecutionLogger logger) {
        super();
        // Only the host part is kept, so every path on the same host shares this helper.
        this.host = UrlHelper.getHostUrl(host);
        checkedPaths = new HashSet<>();
        this.fallbackCredentials = fallbackCredentials;
        credentialsByScheme = new HashMap<>();
        // If the host is already registered no site action is returned, so this helper never gets
        // a callback and findCredentials stays empty.
        NtlmSupport
                .registerSite(ENtlmTrust.TRUSTED, this.host, this.fallbackCredentials, logger)
                .ifPresent(this::registerSiteAction);
    }

    /**
     * Allows to check if a particular service URL
     * matches the host setup for this helper and
     * returns the relevant path if one exists.
     */
    public Optional<String> getPathForHost(final String serviceUrl) {
        if (UrlHelper.getHostUrl(serviceUrl).equalsIgnoreCase(host)) {
            return Optional.of(UrlHelper.getPath(serviceUrl));
        }
        return Optional.empty();
    }

    /**
     * Provides access to the fallback credentials
     * configured for the containing helper instance.
     */
    Optional<Credentials> getFallbackCredentials() {
        return fallbackCredentials;
    }

    protected void checkUrl(final String serviceUrl, final ExecutionLogger logger) {
        getPathForHost(serviceUrl).ifPresent(servicePath -> checkPath(servicePath, logger));
    }

    protected void checkPath(final String path, final ExecutionLogger logger) {
        // The logger is held only while the request runs, so callbacks fired during it can log.
        // Afterwards it is cleared, so later callbacks are not logged.
        this.logger = logger;
        String url = String.format("%s%s",
                host,
                path);

        // Each full URL is probed at most once per helper, including when the probe failed.
        if (!checkedPaths.contains(url)) {
            checkedPaths.add(url);

            this.logger.log("before checking (helper: " + this + ", url: " + url + ") ... ");

            try {
                // The request is sent only for its side effect: an authentication challenge
                // triggers the site action callbacks, which fill credentialsByScheme.
                new UrlRequest(url, AUrlResponse.RESPONSE_TYPE.ANY) {
                    @Override
                    public ConnectionConfig getConnectionConfig() {
                        return ConnectionConfig.create(
                                ConnectorType.CONNECTOR_GET,
                                TimeoutProfile.EXTERNAL_SHORT);
                    }
                }.execute();
            } catch (final Exception e) {
                this.logger.log(
                        "failed to check (message: " + e.getMessage() + " ... ");
                this.logger.markFailed();
            }

            this.logger.log("after checking (helper: " + this + ") ... ");
        } else {
            this.logger.log("skipping redundant check (url: " + url + ") ... ");
        }
        this.logger = null;
    }

    protected void cacheCredentials(final String scheme, final Credentials credentials) {
        credentialsByScheme.put(scheme, credentials);

        if (this.logger != null) {
            this.logger.log("credentials callback (scheme: " + scheme + ", credentials: " + credentials + ") ... ");
        }
    }

    @Override
    public Optional<Credentials> findCredentials() {
        // HashMap order is unspecified, so when both negotiate and ntlm are cached either one may
        // be returned.
        return credentialsByScheme
                .keySet()
                .stream()
                .filter(NtlmSupport::isSupportedScheme)
                .map(credentialsByScheme::get)
                // return the first found credentials instance
                // for the potentially multiple cached / registered
                // credentials
                .findFirst();
    }

    /**
     * Registers the given IWA
     * {@link IwaSiteAction} and adds the site action
     * to the globally registered site actions.
     */
    protected void registerSiteAction(final IwaSiteAction siteAction) {
        SiteActions.register(siteAction);
        // register the containing auth-info instance
        // as callback for the site, this will be
        // used to capture the information found during
        // the programmatic request when checking a particular
        // host (@see method checkPath)
        siteAction.addCallback(this::cacheCredentials);
    }

    @Override
    public String toString() {
        return String.format(
                "%s [host: %s, credentialsByScheme: %s, checkedPaths: %s]",
                getClass().getSimpleName(),
                this.host, this.credentialsByScheme, this.checkedPaths);
    }

}
