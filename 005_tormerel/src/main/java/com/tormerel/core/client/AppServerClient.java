package com.tormerel.core.client;

import com.tormerel.core.useragent.BrowserType;
import com.tormerel.core.util.Language;

import java.util.Collections;
import java.util.List;

/**
 * Client of requests that reach the services via the WebOffice application server;
 * its address is always localhost
 */
public class AppServerClient implements Client {
    private static final String LOCALHOST = "localhost";

    private final String userAgent;

    AppServerClient(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public BrowserType getBrowserType() {
        return BrowserType.WOAPPSERVER;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String getIpAddress() {
        return LOCALHOST;
    }

    /**
     * Deliberately ignores the value; getIpAddress keeps returning localhost.
     */
    @Override
    public void setIpAddress(String ipAddress) {
        // this implementation of a client gets the localhost as address only
    }

    @Override
    public boolean isIpAddressChanged() {
        // Always true, so callers treat the fixed localhost address as already settled.
        return true;
    }

    @Override
    public List<Language> getLanguages() {
        return Collections.emptyList();
    }
}
