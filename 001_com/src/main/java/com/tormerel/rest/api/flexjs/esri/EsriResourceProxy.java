package com.tormerel.rest.api.flexjs.esri;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.rest.api.flexjs.esri.configuration.EsriResourceProxyEndpoint;
import com.tormerel.rest.api.flexjs.esri.configuration.IEsriResourceProxyConfig;
import com.tormerel.rest.api.flexjs.esri.configuration.IEsriResourceProxyEndpoint;
import com.tormerel.rest.api.flexjs.resource.local.IRestResourceResultLocalServiceInfo;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Delegate class for configuration of ESRI resource proxy services
 */
public class EsriResourceProxy {

    /**
     * Set only by loadInstance; stays null when configuration loading failed, so getProxyInstance
     * callers must check isInitialized first.
     */
    private static EsriResourceProxy instance;

    // registered ESRI resource endpoints
    private Collection<IEsriResourceProxyEndpoint> endpoints = new LinkedHashSet<IEsriResourceProxyEndpoint>();

    // collection of ESRI resource endpoints currently registered for proxy services
    private Collection<IEsriResourceProxyEndpoint> registeredEndpoints = new LinkedHashSet<IEsriResourceProxyEndpoint>();

    // reference to log file
    private String logFile;

    private String logLevel;

    /**
     * Assigned from the configuration in loadInstance; addAllowedReferer fails if called before
     * that assignment.
     */
    private Collection<String> allowedReferers;

    // indicates if subpath must exactly match (count) subpaths configured
    private boolean mustMatch;

    // patterns used to evaluate subpaths configured
    private final Pattern subDomainPattern = Pattern.compile("\\{subDomain\\}(.+)");
    /**
     * Matches a path segment that contains a {quadKey} placeholder anywhere in it, so any
     * requested segment is accepted in that position.
     */
    private final Pattern quadKeyPattern = Pattern.compile(".*\\{quadKey\\}.*");
    /**
     * Matches a segment containing any one of {level}, {row} or {col}; such a segment accepts any
     * requested value.
     */
    private final Pattern templatePattern = Pattern.compile(String.format(".*\\{%s\\}.*|.*\\{%s\\}.*|.*\\{%s\\}.*",
            "level", "row", "col"));

    /**
     * Utility method to get the context of this proxy
     */
    public static String getContext() {
        return "esri-resource-proxy.jsp";
    }

    /**
     * Utility method to initialize ESRI resource proxy instance
     */
    public static void init() {
        // Repeated calls are harmless: loadInstance returns early once an instance exists.
        loadInstance();
    }

    /**
     * Utility method to check if ESRI resource proxy instance is initialized
     */
    public static boolean isInitialized() {
        return EsriResourceProxy.instance != null;
    }

    /**
     * Utility method to get instance of EsriResourceProxy
     */
    public static EsriResourceProxy getProxyInstance() {
        return instance;
    }

    /**
     * Utility method to register/add endpoint for ESRI resource proxy requests
     */
    public synchronized void registerEndpoint(final IEsriResourceProxyEndpoint endpoint) {

        // Endpoints are compared by their configured URL only, trimmed and lower-cased, so a
        // registered endpoint picks up credentials and rate limits from the configured entry with
        // the same URL.
        Validate.notNull(endpoint);

        final IEsriResourceProxyEndpoint endpointRegistered = endpoint;
        for (final IEsriResourceProxyEndpoint endpointConfigured : this.endpoints) {

            if (endpointRegistered.equals(endpointConfigured)) {

                Logs.CONFIG
                        .debug("ESRI Resource Proxy :: adding extended request parameters for endpoint: "
                                + endpoint.getUrlConfigured());

                // The fields are copied onto the caller's object, which is then what gets stored;
                // the configured entry itself is never stored in registeredEndpoints.
                endpointRegistered.setClientId(endpointConfigured.getClientId());
                endpointRegistered.setClientSecret(endpointConfigured.getClientSecret());
                endpointRegistered.setHostRedirect(endpointConfigured.getHostRedirect());
                endpointRegistered.setOAuth2Endpoint(endpointConfigured.getOAuth2Endpoint());
                endpointRegistered.setRateLimit(endpointConfigured.getRateLimit());
                endpointRegistered.setRateLimitPeriod(endpointConfigured.getRateLimitPeriod());
                endpointRegistered.setTokenServiceUri(endpointConfigured.getTokenServiceUri());

                break;
            }
        }

        // A second registration with an equal URL is ignored, so the copy stored first stays in
        // the set and later objects are not added.
        if (!this.registeredEndpoints.contains(endpointRegistered)) {

            this.registeredEndpoints.add(endpointRegistered);
            Logs.CONFIG.debug("ESRI Resource Proxy :: endpoint registered: " + endpoint.getUrlConfigured());
        }

    }

    /**
     * Utility method to retrieve configured allowed referers for ESRI resource proxy requests
     */
    public String[] getAllowedReferers() {

        // Returns null rather than an empty array when no referer is configured.
        return CollectionUtils.isEmpty(this.allowedReferers) ? null : this.allowedReferers
                .toArray(new String[this.allowedReferers.size()]);
    }

    /**
     * Utility method to set configuration of allowed referer for ESRI resource proxy requests
     */
    public void addAllowedReferer(final String referer) {

        if (StringUtils.isBlank(referer)) {
            return;
        }

        // A "*" entry already admits every referer, so further entries would add nothing.
        if (this.allowedReferers.contains("*") || this.allowedReferers.contains(referer)) {
            return;
        }

        this.allowedReferers.add(referer);
        Logs.CONFIG.info("ESRI Resource Proxy :: referer added: " + referer);

    }

    /**
     * Utility method to retrieve file system path to configured log path
     */
    public String getLogFile() {
        return this.logFile;
    }

    /**
     * Utility method to retrieve configured log level
     */
    public String getLogLevel() {
        return this.logLevel;
    }

    /**
     * Utility method to retrieve configured endpoint for ESRI resource
     */
    public synchronized IEsriResourceProxyEndpoint getEndpoint(final IRestResourceResultLocalServiceInfo info) {

        // Matching is by exact, case-sensitive string equality with the configured URL, unlike
        // equals on the endpoint.
        Validate.notNull(info);

        final Optional<String> endpointUrlRemoteConfigured = info.getEndpointUrlRemoteConfigured();
        if (!endpointUrlRemoteConfigured.isPresent()) {
            return null;
        }

        for (final IEsriResourceProxyEndpoint endpoint : this.registeredEndpoints) {

            final String url = endpoint.getUrlConfigured();

            if (StringUtils.equals(url, endpointUrlRemoteConfigured.get())) {
                return endpoint;
            }
        }

        return null;

    }

    /**
     * Utility method to retrieve configured endpoint for ESRI resource
     */
    public synchronized IEsriResourceProxyEndpoint getEndpoint(final String url) {

        Validate.notBlank(url);

        // With matching disabled every request URL becomes its own endpoint, without credentials
        // or rate limits.
        if (!this.mustMatch) {
            return new EsriResourceProxyEndpoint(url);
        }

        final String urlDelimiter = "/";

        final String[] subPathsRequest = url.split("/");
        IEsriResourceProxyEndpoint endpointRegistered = null;

        if (!CollectionUtils.isNotEmpty(this.registeredEndpoints)) {
            return endpointRegistered;
        }

        for (final IEsriResourceProxyEndpoint endpointConfigured : this.registeredEndpoints) {

            // Endpoints registered without a resolved URL can never match a request here.
            if (!endpointConfigured.getUrl().isPresent()) {
                continue;
            }

            // get the individual path elements from the URL string
            final String[] subPathsConfigured = endpointConfigured.getUrl().get().split(urlDelimiter);
            // A configured URL with more segments than the request cannot match; shorter ones are
            // still rejected below by the length equality.
            if (subPathsConfigured.length > subPathsRequest.length) {
                continue;
            }

            // verify if the all paths from the configuration matched the URL's path
            int matches = 0;
            for (matches = 0; matches < subPathsConfigured.length; matches++) {

                final String pathConfigured = subPathsConfigured[matches];
                final String pathRequested = subPathsRequest[matches];

                final Matcher subDomainMatcher = this.subDomainPattern.matcher(pathConfigured);
                // A configured segment "{subDomain}.example.com" accepts any requested segment
                // ending with ".example.com", ignoring case.
                if (subDomainMatcher.matches() && pathRequested.toLowerCase().endsWith(subDomainMatcher.group(1).toLowerCase())) {
                    continue;
                }

                final Matcher templateMatcher = this.templatePattern.matcher(pathConfigured);
                if (templateMatcher.matches()) {
                    continue;
                }

                final Matcher quadKeyMatcher = this.quadKeyPattern.matcher(pathConfigured);
                if (quadKeyMatcher.matches()) {
                    continue;
                }

                // Plain segments must match ignoring case; the first mismatch leaves matches below
                // the configured length.
                if (!pathConfigured.toLowerCase().equals(pathRequested.toLowerCase())) {
                    break;
                }
            }

            // if paths configured = paths requested, we have an endpoint match
            if (matches == subPathsConfigured.length && subPathsConfigured.length == subPathsRequest.length) {
                endpointRegistered = endpointConfigured;
                break;
            }
        }

        return endpointRegistered;

    }

    /**
     * Utility method to lazy load IEsriResourceProxyConfig and configure proxy delegate
     */
    private static synchronized EsriResourceProxy loadInstance() {

        // Synchronized check so only one instance is ever built, even when init is called
        // concurrently.
        if (EsriResourceProxy.instance != null) {
            return EsriResourceProxy.instance;
        }

        try {
            final IEsriResourceProxyConfig proxyConfig = ApplicationLifecycle.getInjector().getInstance(
                    IEsriResourceProxyConfig.class);
            instance = new EsriResourceProxy();

            instance.logFile = proxyConfig.getLogFilePath().orElse(null);
            instance.logLevel = proxyConfig.getLogLevel().orElse(null);
            instance.mustMatch = proxyConfig.mustMatch();

            instance.allowedReferers = proxyConfig.getAllowedReferers();
            instance.endpoints.addAll(proxyConfig.getEndpoints());

            Logs.CONFIG.info("ESRI Resource Proxy :: initialized.");
            return instance;

        } catch (final Exception e) {
            instance = null;
            // Any failure, including a missing configuration file, leaves instance null; a later
            // init call tries again.
            Logs.CONFIG.warn("FAILED :: ESRI Resource Proxy :: no configuration file available.");
            return null;
        }
    }

}
