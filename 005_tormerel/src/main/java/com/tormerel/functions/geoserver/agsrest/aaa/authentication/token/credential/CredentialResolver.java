package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.sessionmanagement.request.SessionExecutor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.PublisherLookup;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.PublisherUser;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenUserKind;

import java.util.Optional;

/**
 * Resolves the credentials to use for a service connection.
 */
public class CredentialResolver {

    private CredentialResolver() {
    }

    /**
     * Resolves credentials, throwing an exception if none could be found.
     */
    public static Credentials resolve(final GeoServerResource<?> request) {
        // Any null that resolveOrNull returns is turned into an exception that names the resource.
        return Optional
                .ofNullable(resolveOrNull(request))
                .orElseThrow(() -> credentialError(request));
    }

    /**
     * Checks, in this order: <br/>
     * 1. For service connections in a project, system or admin session, the credential configured at the connection or the
     * publisher credential.<br/>
     * 2. The credential configured at the resource.<br/>
     * 3. For connections bound to a named user, the current login credential.
     *
     * @return null if there are no credentials, or the credentials found.
     */
    private static Credentials resolveOrNull(final GeoServerResource<?> request) {

        // The order matters: session credentials come first, so in project, system and admin
        // sessions, credentials set on the resource are only used if they are on the connection
        // itself.
        if (usesSessionCredentials(request)) {
            return resolveWithFallback(request);
        }
        if (request.hasCredentials()) {
            return createNamedUserCredential(request);
        }
        if (isNamedUser(request)) {
            // This can throw if no named user is logged in to the session.
            return CurrentCredentials.getCurrentCredential();
        }
        return null;
    }

    /**
     * Uses the credential configured at the connection, falling back to the publisher credential.
     */
    public static Credentials resolveWithFallback(final GeoServerResource<?> request) {
        // The casts only hold for ArcGisConnection; callers outside resolveOrNull have to make
        // sure of that themselves.
        return findProjectCredential(asBoundRequest(request))
                .orElseGet(() -> fromSessionCredential(asBoundRequest(request)));
    }

    private static boolean isNamedUser(final GeoServerResource<?> request) {
        return isBoundRequest(request)
                && asBoundRequest(request).getUserKind() == TokenUserKind.NAMED_USER;
    }

    private static NamedUserCredential createNamedUserCredential(final GeoServerResource<?> request) {
        return new NamedUserCredential(request.getUser(), request.getSecret());
    }

    private static UncheckedException credentialError(final GeoServerResource<?> request) {
        return ThrowableUtil.createUnchecked(String.format("failed to get credentials for service connection (%s)", request), null);
    }

    private static ArcGisConnection<?> asBoundRequest(final GeoServerResource<?> request) {
        return (ArcGisConnection<?>) request;
    }

    /**
     * Project, system and admin sessions use the session lookup for service connections.
     *
     * @return true, if the session lookup is to be performed.
     */
    private static boolean usesSessionCredentials(final GeoServerResource<?> request) {
        // This applies only to ArcGisConnection resources; any other resource always goes on to
        // the later checks.
        return (SessionExecutor.isProjectSession() || SessionExecutor.isSystemSession() || SessionExecutor.isAdminThread()) &&
                isBoundRequest(request);
    }

    private static boolean isBoundRequest(final GeoServerResource<?> request) {
        return request instanceof ArcGisConnection;
    }

    /**
     * Creates credentials from the publisher found for the connection, or null if there is none.
     */
    private static Credentials fromSessionCredential(final ArcGisConnection<?> request) {
        // The publisher's password is wrapped in a new Secret, and the user name is taken from
        // getUsernamePart.
        final Optional<Credentials> credentials = findRoleCredential(request)
                .map(p -> new NamedUserCredential(p.getUsernamePart(), new Secret(p.getPassword())));

        return credentials.orElse(null);
    }

    /**
     * Uses the credential configured at the connection itself, if there is one.
     */
    private static Optional<Credentials> findProjectCredential(final ArcGisConnection<?> request) {
        if (!request.hasCredentials()) {
            return Optional.empty();
        }
        if (Logs.AUTHORIZATION.isDebugEnabled()) {
            Logs.AUTHORIZATION.debug(
                    String.format("Credentials configured at the project scope will be used, for the connection '%s'. " +
                            "Assuming use for public engangement role.", request.getIdentifier()));
        }
        return Optional.of(createNamedUserCredential(request));
    }

    /**
     * Looks up the publisher registered for the connection's host.
     */
    private static Optional<PublisherUser> findRoleCredential(final ArcGisConnection<?> request) {
        // The publisher is looked up by the id of the connection's host.
        return PublisherLookup.of(ApplicationManager.getInstance())
        		.findPublisher(request.getHost().getId());
    }
}
