/*
 * Holds a SOAP service URL and an optional action. SoapRequest parses the URL and sends the action
 * as a header only when it is not null.
 */
package com.tormerel.core.util.soap.base;

public class SoapRequestConfig {

    private final String serviceUrl;
    private final String action;

    public SoapRequestConfig(String serviceUrl, String action) {
        this.serviceUrl = serviceUrl;
        this.action = action;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getAction() {
        return action;
    }
}
