package com.tormerel.rest.api.flexjs.esri.configuration;

import java.util.Optional;

/**
 * Delegate interface for identifying and key configuration parameters of ESRI resource endpoints
 */
public interface IEsriResourceProxyEndpoint {

    /**
     * Utility method to retrieve name of the ESRI resource endpoint type
     */
    public static String getName() {
        return "ESRI Resource Proxy Endpoint";
    }

    /**
     * Utility method to retrieve configured URL (including any placeholders) of ESRI resource
     */
    public String getUrlConfigured();

    /**
     * Utility method to retrieve URL of ESRI resource, if set
     */
    public Optional<String> getUrl();

    /**
     * Utility method to set configuration of OAuth2 endpoint
     */
    public void setOAuth2Endpoint(String oauth2Endpoint);

    /**
     * Utility method to retrieve configured OAuth2 endpoint
     */
    public String getOAuth2Endpoint();

    /**
     * Utility method to set configuration of ESRI resource token service URI
     */
    public void setTokenServiceUri(String tokenServiceUri);

    /**
     * Utility method to retrieve configured URI of ESRI resource token service
     */
    public String getTokenServiceUri();

    /**
     * Utility method to set configuration of host redirect URL
     */
    public void setHostRedirect(String hostRedirect);

    /**
     * Utility method to retrieve configured host redirect URL
     */
    public String getHostRedirect();

    /**
     * Utility method to set configuration of ESRI resource username
     */
    public void setUsername(String username);

    /**
     * Utility method to retrieve configured ESRI resource username
     */
    public String getUsername();

    /**
     * Utility method to set configuration of ESRI resource password
     */
    public void setPassword(String password);

    /**
     * Utility method to retrieve configured ESRI resource password
     */
    public String getPassword();

    /**
     * Utility method to set configuration of ESRI resource app client ID
     */
    public void setClientId(String clientId);

    /**
     * Utility method to retrieve configured ESRI resource app client ID
     */
    public String getClientId();

    /**
     * Utility method to set configuration of ESRI resource app client secret
     */
    public void setClientSecret(String clientSecret);

    /**
     * Utility method to retrieve configured ESRI resource app client secret
     */
    public String getClientSecret();

    /**
     * Utility method to set configuration of ESRI resource rate limit
     */
    public void setRateLimit(int rateLimit);

    /**
     * Utility method to retrieve configured ESRI resource rate limit
     */
    public int getRateLimit();

    /**
     * Utility method to set configuration of ESRI resource rate limit period
     */
    public void setRateLimitPeriod(int rateLimitPeriod);

    /**
     * Utility method to retrieve configured ESRI resource rate limit period
     */
    public int getRateLimitPeriod();
}
