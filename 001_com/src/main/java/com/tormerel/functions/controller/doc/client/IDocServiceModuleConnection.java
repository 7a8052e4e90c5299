package com.tormerel.functions.controller.doc.client;

import java.net.URL;

/**
 * Target endpoint and user identity sent with each request; the client uses implementations as
 * cache keys, so equals and hashCode should be value-based.
 */
public interface IDocServiceModuleConnection {
    //%Region Instance Methods
    /**
     * Returns the REST resource root URL.
     *
     * @return The REST resource root URL.
     */
    URL getRestResourceUrl();

    /**
     * Returns the client ID for the current user.
     *
     * @return The client ID for the current user.
     */
    String getClientId();

    /**
     * Returns the user name for the current user.
     *
     * @return The user name for the current user.
     */
    String getUser();

    /**
     * Returns the user group that the current user is a member of.
     *
     * @return The user group that the current user is a member of.
     */
    String getUserGroup();
    //%EndRegion
}
