/*
 * Abstract base of the REST endpoints: stores the base URL given at construction and leaves the
 * full service URL to subclasses; toString calls getServiceURL up to twice.
 */
package com.tormerel.comm.endpoint;

/**
 * The base class for all REST endpoints
 *
 */
public abstract class AEndpointREST {

    private String serviceBaseUrl;

    protected AEndpointREST(String serviceBaseUrl) {
        this.serviceBaseUrl = serviceBaseUrl;
    }

    public String getServiceBaseUrl() {
        return serviceBaseUrl;
    }

    public abstract String getServiceURL();

    @Override
    public String toString() {
        return "AEndpointREST ["
                + (getServiceURL() != null ? "getServiceURL()=" + getServiceURL()
                : "") + "]";
    }

}
