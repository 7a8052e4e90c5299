package com.tormerel.functions.geoserver.agsrest.token;

/**
 * Marker interface for service credentials.
 */
public interface ServiceCredentials extends AuthorizedCredentials {

}
