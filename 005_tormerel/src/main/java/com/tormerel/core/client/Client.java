package com.tormerel.core.client;

import com.tormerel.core.useragent.BrowserType;
import com.tormerel.core.util.Language;

import java.util.List;

/**
 * Provides access for current client information if present
 */
public interface Client {

    /**
     * Designation of the user-agent of the client
     * @return client's browser type
     */
    BrowserType getBrowserType();

    /**
     * Get the UserAgent from the client
     * @return client's UserAgent
     */
    String getUserAgent();

    /**
     * Get the IP address of the client
     * @return  the current client's IP address
     */
    String getIpAddress();

    /**
     * Update the current client's IP address
     * @param newIPAddress  the new IP address
     */
    void setIpAddress(String newIPAddress);

    /**
     * returns true if the IP address has been updated for the current client
     */
    boolean isIpAddressChanged();

    /**
     * Get the supported languages from the client
     * @return  list of supported languages
     */
    List<Language> getLanguages();
}
