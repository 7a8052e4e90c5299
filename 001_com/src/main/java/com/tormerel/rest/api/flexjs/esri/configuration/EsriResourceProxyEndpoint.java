/*
 * Holds one proxied endpoint's configured URL plus its OAuth2, credential, rate-limit,
 * token-service and redirect settings. Identity rests on the configured URL alone: equals and
 * hashCode compare it trimmed and lowercased, so sets collapse duplicates and a caller can copy
 * settings from one endpoint onto an equal one. A token-service URI given through the setter is
 * also published in a map shared by all instances and keyed by the exact configured URL. Another
 * instance with the same key and no URI of its own then picks it up on first read.
 */
package com.tormerel.rest.api.flexjs.esri.configuration;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EsriResourceProxyEndpoint implements IEsriResourceProxyEndpoint {

    /**
     * Never null or blank, because every constructor validates it; the trim calls in equals and
     * hashCode rely on this.
     */
    private String urlConfigured;
    /**
     * Set only by the two-argument constructor; otherwise getUrl returns an empty Optional.
     */
    private String url;

    private String oauth2Endpoint;
    private String username;
    private String password;
    private String clientId;
    private String clientSecret;
    /**
     * These stay -1 when the one- or two-argument constructor is used; the full constructor
     * overwrites both with the caller's values.
     */
    private int rateLimit = -1;
    private int rateLimitPeriod = -1;
    private String tokenServiceUri;

    private String hostRedirect;

    /**
     * Shared by every instance for the life of the class; setTokenServiceUri adds entries and
     * nothing removes them. The concurrent map lets threads publish and read without outside
     * locking.
     */
    private static ConcurrentHashMap<String, String> tokenServiceUris = new ConcurrentHashMap<>();

    /**
     * Default constructor to initialize endpoint object
     */
    public EsriResourceProxyEndpoint(final String urlConfigured, final String oauth2Endpoint,
            final String clientId, final String clientSecret, final int rateLimit, final int rateLimitPeriod,
            final String tokenServiceUri, final String hostRedirect) {

        // Throws NullPointerException for null and IllegalArgumentException for blank input, so no
        // endpoint exists without a configured URL.
        Validate.notBlank(urlConfigured);

        this.urlConfigured = urlConfigured;
        this.oauth2Endpoint = oauth2Endpoint;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.rateLimit = rateLimit;
        this.rateLimitPeriod = rateLimitPeriod;
        // Stored on this instance only; unlike the setter, the constructor does not publish it to
        // the shared map.
        this.tokenServiceUri = tokenServiceUri;
        this.hostRedirect = hostRedirect;

    }

    /**
     * Utility constructor to initialize endpoint object with the values relevant for firing requests
     */
    public EsriResourceProxyEndpoint(final String urlConfigured) {

        Validate.notBlank(urlConfigured);
        this.urlConfigured = urlConfigured;
    }

    /**
     * Utility constructor to initialize endpoint object with the values relevant for firing requests
     */
    public EsriResourceProxyEndpoint(final String urlConfigured, final String url) {

        Validate.notBlank(urlConfigured);
        Validate.notBlank(url);
        this.urlConfigured = urlConfigured;
        this.url = url;

    }

    @Override
    public String getUrlConfigured() {
        return this.urlConfigured;
    }

    @Override
    public Optional<String> getUrl() {
        return Optional.ofNullable(this.url);
    }

    @Override
    public void setHostRedirect(final String hostRedirect) {
        this.hostRedirect = hostRedirect;
    }

    @Override
    public String getHostRedirect() {
        return this.hostRedirect;
    }

    @Override
    public void setOAuth2Endpoint(final String oauth2Endpoint) {
        this.oauth2Endpoint = oauth2Endpoint;
    }

    @Override
    public String getOAuth2Endpoint() {
        return this.oauth2Endpoint;
    }

    @Override
    public void setUsername(final String username) {
        this.username = username;
    }

    @Override
    public String getUsername() {
        return this.username;
    }

    @Override
    public void setPassword(final String password) {
        this.password = password;
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    @Override
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Override
    public String getClientId() {
        return this.clientId;
    }

    @Override
    public void setClientSecret(final String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @Override
    public String getClientSecret() {
        return this.clientSecret;
    }

    @Override
    public void setRateLimit(final int rateLimit) {
        this.rateLimit = rateLimit;
    }

    @Override
    public int getRateLimit() {
        return this.rateLimit;
    }

    @Override
    public void setRateLimitPeriod(final int rateLimitPeriod) {
        this.rateLimitPeriod = rateLimitPeriod;
    }

    @Override
    public int getRateLimitPeriod() {
        return this.rateLimitPeriod;
    }

    @Override
    public void setTokenServiceUri(final String tokenServiceUri) {

        // Blank values are ignored, so a blank setting never replaces a URI already held or
        // published.
        if (StringUtils.isBlank(tokenServiceUri)) {
            return;
        }

        this.tokenServiceUri = tokenServiceUri;
        // Publishing under the exact configured string means an endpoint whose URL differs only in
        // case finds no entry here, even though equals treats the two as equal.
        tokenServiceUris.put(this.urlConfigured, tokenServiceUri);
    }

    @Override
    public String getTokenServiceUri() {

        // Lazy fallback: a null field is filled from the shared map on first read and then kept.
        // Once a value is cached, a URI published later under the same key is not seen. If the map
        // has no entry, null is returned and the lookup repeats on the next call.
        if (this.tokenServiceUri == null) {
            this.tokenServiceUri = tokenServiceUris.get(this.urlConfigured);
        }

        return this.tokenServiceUri;
    }

    @Override
    public int hashCode() {

        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.urlConfigured.trim().toLowerCase());

        return hashCodeBuilder.hashCode();
    }

    @Override
    public boolean equals(final Object object) {

        // The instanceof test also rejects null; other implementations of the interface are never
        // equal to this class.
        if (!(object instanceof EsriResourceProxyEndpoint)) {
            return false;
        }

        final EsriResourceProxyEndpoint objectEsriResourceProxyEndpoint = (EsriResourceProxyEndpoint) object;

        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.urlConfigured.trim().toLowerCase(), objectEsriResourceProxyEndpoint.urlConfigured
                .trim().toLowerCase());

        return equalsBuilder.isEquals();
    }

    @Override
    public String toString() {

        final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        toStringBuilder.append("urlConfigured", this.urlConfigured);
        toStringBuilder.append("url", this.url);
        toStringBuilder.append("hostRedirect", this.hostRedirect);
        toStringBuilder.append("tokenServiceUri", this.tokenServiceUri);
        toStringBuilder.append("oauth2Endpoint", this.oauth2Endpoint);
        toStringBuilder.append("username", this.username);
        // Secrets are masked: a non-blank password or client secret prints as '*****' and a blank
        // one as 'n/a', while username and client ID print as they are.
        toStringBuilder.append("password", StringUtils.isNotBlank(this.password) ? "*****" : "n/a");
        toStringBuilder.append("clientId", this.clientId);
        toStringBuilder.append("clientSecret", StringUtils.isNotBlank(this.clientSecret) ? "*****" : "n/a");
        toStringBuilder.append("rateLimit", this.rateLimit);
        toStringBuilder.append("rateLimitPeriod", this.rateLimitPeriod);

        return toStringBuilder.toString();
    }
}
