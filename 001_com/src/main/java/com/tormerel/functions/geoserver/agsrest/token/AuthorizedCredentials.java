/*
 * Groups credential types that can be used to authorize token requests.
 */
package com.tormerel.functions.geoserver.agsrest.token;

public interface AuthorizedCredentials extends Credentials {

}
