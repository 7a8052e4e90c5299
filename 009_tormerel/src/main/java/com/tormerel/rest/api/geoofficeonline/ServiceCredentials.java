/*
 * Mutable holder of base URL, user and password, passed to validation and the folder service.
 */
package com.tormerel.rest.api.geoofficeonline;

public class ServiceCredentials {

    public String baseUrl;
    public String user;
    public String password;

    public ServiceCredentials(final String baseUrl, final String user, final String password) {
        this.baseUrl = baseUrl;
        this.user = user;
        this.password = password;
    }

}
