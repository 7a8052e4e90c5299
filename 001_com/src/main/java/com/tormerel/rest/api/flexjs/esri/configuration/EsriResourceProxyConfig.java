/*
 * Reads the proxy settings from an XML file loaded once when the object is built, and turns its
 * entries into endpoint objects, a referer set, log settings and the path-matching flag. Each
 * getter reads the already-loaded configuration and builds a fresh collection or value on every
 * call. Missing keys fall back to built-in defaults. Bad URLs and paths are logged and skipped
 * rather than thrown.
 */
package com.tormerel.rest.api.flexjs.esri.configuration;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.logging.Logs;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.lang.StringUtils;

/**
 * Configuration holder to aggregate/abstract access to configuration parameters
 */
@Singleton
public class EsriResourceProxyConfig implements IEsriResourceProxyConfig {

    private static final String configPath = "configuration/flexjs/esri-resource-proxy-config.xml";
    private XMLConfiguration config;

    /**
     * Default constructor to configure access to configuration XML file for ESRI resource endpoints
     */
    @Inject
    public EsriResourceProxyConfig() throws ConfigurationException {
        // Loads and parses the file at once; if it cannot be read or parsed, a
        // ConfigurationException propagates and construction of this singleton fails.
        this.config = new XMLConfiguration(EsriResourceProxyConfig.configPath);
    }

    @Override
    public Collection<IEsriResourceProxyEndpoint> getEndpoints() {

        final Collection<IEsriResourceProxyEndpoint> endpoints = new LinkedHashSet<IEsriResourceProxyEndpoint>();
        final List<HierarchicalConfiguration> configs = this.config.configurationsAt("endpoints.endpoint");

        // iterate through all configurations
        IEsriResourceProxyEndpoint endpoint = null;
        // These are shared across iterations, but each successful pass reassigns both before use,
        // so no value carries over from one entry to the next.
        URL url = null;
        URI tokenServiceUri = null;

        for (final HierarchicalConfiguration conf : configs) {

            try {
                final String urlRaw = conf.getString("url");
                // A blank url skips the entry silently, without a log line.
                if (StringUtils.isBlank(urlRaw)) {
                    continue;
                }

                url = new URL(urlRaw);

                final String tokenServiceRaw = conf.getString("tokenServiceUri");

                // A blank tokenServiceUri becomes null rather than an empty URI, so the endpoint
                // gets no token service.
                tokenServiceUri = StringUtils.isNotBlank(tokenServiceRaw) ? new URI(tokenServiceRaw) : null;

            } catch (MalformedURLException | URISyntaxException e) {
                // Either a bad url or a bad tokenServiceUri drops the whole entry, not just that
                // field.
                Logs.CONFIG.warn("FAILED :: ESRI Resource Proxy :: invalid URI configured: " + e.getMessage());
                continue;
            }

            // instantiate endpoint object to hold all endpoint relevant values
            endpoint = new EsriResourceProxyEndpoint(url.toString(), conf.getString("oauth2Endpoint"),
                    conf.getString("clientId"), conf.getString("clientSecret"), conf.getInt("rateLimit", -1),
                    conf.getInt("rateLimitPeriod", 60), tokenServiceUri != null ? tokenServiceUri.toString() : null,
                    conf.getString("hostRedirect"));

            // When those keys are absent, the entry carries rateLimit -1 and rateLimitPeriod 60;
            // add keeps the earlier entry if an equal one is already present.
            endpoints.add(endpoint);

        }

        return endpoints;

    }

    @Override
    public Collection<String> getAllowedReferers() {

        final Collection<String> referers = new HashSet<String>();
        final List<?> referersConfigured = this.config.getList("common.allowedreferers.referer");

        for (final Object referer : referersConfigured) {

            // Blank entries are skipped; the cast assumes every list element is a String.
            if (StringUtils.isBlank((String) referer)) {
                continue;
            }

            // asterisk '*' replaces all other referers configured
            if (StringUtils.equals(((String) referer).trim(), "*")) {

                // A '*' entry empties the set, keeps only itself and ends the loop, so referers
                // listed after it are never read; the string is stored as given, including any
                // surrounding spaces.
                referers.clear();
                referers.add((String) referer);
                break;
            }

            try {
                // Each referer must parse as a URL; a parse failure is logged and only that entry
                // is dropped.
                referers.add(new URL((String) referer).toString());

            } catch (final MalformedURLException e) {
                Logs.CONFIG.error("FAILED :: ESRI Resource Proxy :: invalid referer configured: " + e.getMessage());
                continue;
            }
        }

        return referers;

    }

    @Override
    public Optional<String> getLogFilePath() {

        // When the key is absent, this default relative path is used.
        final String logFilePath = this.config.getString("common.log.file",
                "WEB-INF/work/esri-resource-proxy.log");
        return resolvePath(logFilePath);
    }

    @Override
    public Optional<String> getLogLevel() {
        // When the key is absent, the level falls back to 'SEVERE'.
        return Optional.ofNullable(this.config.getString("common.log.level", "SEVERE"));
    }

    @Override
    public boolean mustMatch() {
        // Path matching is strict unless the file sets common.mustmatch to false.
        return this.config.getBoolean("common.mustmatch", true);
    }

    /**
     * Utility function to resolve path configured to log files for proxy server
     */
    private static Optional<String> resolvePath(final String path) {

        // Returns empty for blank input or when the platform rejects the path syntax; on success
        // the result is only the path's string form, not an absolute path or one checked to exist.
        if (StringUtils.isBlank(path)) {
            return Optional.empty();
        }

        try {

            return Optional.ofNullable(Paths.get(path).toString());

        } catch (final InvalidPathException e) {

            Logs.CONFIG.error("FAILED :: ESRI Resource Proxy :: invalid configuration value: " + path);
            return Optional.empty();
        }
    }
}
