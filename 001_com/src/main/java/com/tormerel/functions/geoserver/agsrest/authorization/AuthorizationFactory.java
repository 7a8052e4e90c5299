package com.tormerel.functions.geoserver.agsrest.authorization;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.ServiceLocator;

/**
 * Class to create different credentials
 */
public class AuthorizationFactory {

    /**
     * private constructor to prevent instantiation
     */
    private AuthorizationFactory() {
    }

    /**
     * @param serverName the identifier for the given server
     * @return the {@link Authorization}
     */
    public static Authorization forServerName(final String serverName) {
        // Always anonymous, even when the server has credentials configured.
        return fromProduct(lookupService().getService(serverName));
    }

    /**
     * @return the service lookup helper
     */
    private static ServiceLocator lookupService() {
        // Requires the application injector to be set up before any factory method is called.
        return ApplicationLifecycle.getInjector().getInstance(ServiceLocator.class);
    }

    /**
     * @param service the service to query on
     * @return the anonymous {@link Authorization} for the given service
     */
    public static Authorization fromProduct(final ArcGisProduct service) {
        return new AnonymousAuthorization(service);
    }

    /**
     * @param config the configuration block with server options
     * @return the {@link Authorization}
     */
    public static Authorization fromConfig(final Ags_Rest_Service_Basetype config) {
        final ArcGisProduct service = lookupService().getService(config.getServer());
        // A user without a password, or a password without a user, falls back to anonymous access.
        if (config.getUsername() == null || config.getPwd() == null) {
            return fromProduct(service);
        }
        return new UserAuthorization(service, config.getUsername(), new Password(config.getPwd()));
    }

    /**
     * @param serviceName the identifier for the server
     * @param user the servers username
     * @param pass the servers password
     * @return the {@link Authorization}
     */
    public static Authorization forCredentials(final String serviceName, final String user, final Password pass) {
        final ArcGisProduct service = lookupService().getService(serviceName);
        // Either part missing means anonymous access. An empty but non-null password still gives a
        // UserAuthorization here.
        if (user == null || pass == null) {
            return fromProduct(service);
        }
        return new UserAuthorization(service, user, pass);
    }

    /**
     * @param auth the base server information
     * @return the {@link Authorization}
     */
    public static Authorization fromAuthorization(final Authorization auth) {
        // Unlike forCredentials, this also treats an empty password as anonymous.
        if (auth.getUsername() == null || auth.getPassword() == null || auth.getPassword().isEmpty()) {
            return fromProduct(auth.getServer2());
        }
        // Rebuilds from the parts, so the result is always a UserAuthorization even if the source
        // was another implementation.
        return new UserAuthorization(auth.getServer2(), auth.getUsername(), auth.getPassword());
    }
}
