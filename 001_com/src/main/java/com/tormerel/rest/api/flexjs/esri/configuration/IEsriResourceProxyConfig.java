package com.tormerel.rest.api.flexjs.esri.configuration;

import java.util.Collection;
import java.util.Optional;

/**
 * Source of the proxy settings, read once when the proxy instance is created.
 */
public interface IEsriResourceProxyConfig {

    /**
     * Utility method to retrieve configured endpoints for ESRI resource
     */
    public Collection<IEsriResourceProxyEndpoint> getEndpoints();

    /**
     * Utility method to retrieve configured allowed referers for ESRI resource proxy requests
     */
    public Collection<String> getAllowedReferers();

    /**
     * Utility method to retrieve file system path to configured log path
     */
    public Optional<String> getLogFilePath();

    /**
     * Utility method to retrieve configured log level
     */
    public Optional<String> getLogLevel();

    /**
     * Utility method to get flag indicating if sub path configured has to match request sub path
     */
    public boolean mustMatch();
}
