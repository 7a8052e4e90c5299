/*
 * Unlinks registered REST user services whose stored credentials belong to a different user.
 * synchronize reads every ServiceResult entry from the InstanceRegistry and checks each one on its
 * own. Only entries whose config is a RestUserConnection and whose REST host has credentials in
 * the AuthStore are considered. Such an entry is unlinked when its identifier starts with the
 * credential user plus "@" but the repository user behind the connection has a different principal
 * name. An UncheckedException for one service is reported and the loop goes on with the next.
 */
package com.tormerel.functions.geoserver.agsrest.lifecycle;

import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.registry.InstanceRegistry;
import com.tormerel.core.registry.RegistryEntry;
import com.tormerel.core.security.auth.UserAccount;
import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.handler.CredentialAuthenticator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.handler.CredentialSession;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.AuthStore;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.repository.UserRepository;
import com.tormerel.functions.geoserver.agsrest.connection.RestHost;
import com.tormerel.functions.geoserver.agsrest.connection.RestUserConnection;

import java.util.Optional;

/**
 * Utility class to keep connection authentication and user up to date.
 */
class AuthSynchronizer {

    /**
     * Static-only helper; the private constructor prevents instances.
     */
    private AuthSynchronizer() {}

    static void synchronize(final AuthStore<?, ?, ?> authStore) {
        // Takes a snapshot array of all registered ServiceResult entries. Unlinking during the
        // loop works on that array, not on a live view.
        RegistryEntry<ServiceResult>[] services = ((InstanceRegistry) ApplicationContext
            .get().getInstance(InstanceRegistry.class))
            .getAll(ServiceResult.class);
        
        for (RegistryEntry<ServiceResult> service : services) {
            synchronizeService(authStore, service);
        }
    }

    private static void synchronizeService(
            final AuthStore<?, ?, ?> authStore,
            final RegistryEntry<ServiceResult> service) {
        // Catches only UncheckedException, so an error on one service is reported without stopping
        // the others.
        try {
            if (isRestUserService(service)) {
                // The store lookup runs twice, once here and once for the get() below, so both
                // rely on the store returning the same result.
                if (hasAuthentication(authStore, service)) {
                    unlinkIfMismatched(
                            findAuthentication(authStore, service).get(),
                            service);
                }
            }
        } catch (final UncheckedException e) {
            ErrorReporter.report(e);
        }
    }

    private static boolean hasAuthentication(final AuthStore<?, ?, ?> authStore,
            final RegistryEntry<ServiceResult> service) {
        return findAuthentication(authStore, service).isPresent();
    }

    private static <C extends Credentials, A extends CredentialAuthenticator<C>, S extends CredentialSession<C>> Optional<C> findAuthentication(
            final AuthStore<C, A, S> authStore,
            final RegistryEntry<ServiceResult> service) {
        // Looks up credentials by the service's REST host. A service without a host raises an
        // unchecked exception built by ThrowableUtil.toUnchecked, which the caller's catch reports
        // if it is an UncheckedException.
        return authStore.find(
                ((RestHost) service
                .getValue().getServiceConfig().getRestHost()
            // fail fast on unexpected service url
                        .orElseThrow(() -> ThrowableUtil.toUnchecked(
                            "FAILED :: get rest host for service connection ("
                                    + service.getValue().getServiceConfig() + ")",
                            (Throwable) null)))
            );
    }

    private static void unlinkIfMismatched(final Credentials authEntity,
            final RegistryEntry<ServiceResult> service) {

        // Unlinks only when both checks hold. For credential user "u1" and identifier "u1@host", a
        // connection user whose principal is "u2" is unlinked, while "U1" is kept.
        if (isIdentifierOwnedBy(authEntity, service)
                && (!isUserMatching(authEntity, service))) {
            service.unlink();
        }
    }

    private static boolean isIdentifierOwnedBy(final Credentials authEntity,
            final RegistryEntry<ServiceResult> service) {
        final GisServiceConfig serviceConfig = service.getValue().getServiceConfig();
        // The "@" is appended so that user "u1" does not claim identifiers that start with "u10@".
        return serviceConfig.getIdentifier()
            .startsWith(authEntity.getUser() + "@");
    }

    /**
     * @return true if synchronized user and connection user match otherwise
     *         false
     */
    private static boolean isUserMatching(final Credentials authEntity,
            final RegistryEntry<ServiceResult> service) {
        final GisServiceConfig serviceConfig = service.getValue().getServiceConfig();

        // Returns false when the config is not a RestUserConnection or the user id is not in the
        // repository. An owned identifier with an unknown user is therefore unlinked too.
        return (serviceConfig instanceof RestUserConnection)
                ? ((Boolean) ((UserRepository) ApplicationContext
                    .get().getInstance(UserRepository.class))
                        .findUser(((RestUserConnection) serviceConfig).getUserId())
                        .map(UserAccount::getPrincipal)
                    .map(first -> first
                        .getName()
                        .equalsIgnoreCase(authEntity.getUser()))
                    .orElseGet(() -> false))
                    : false;
    }

    private static boolean isRestUserService(final RegistryEntry<ServiceResult> service) {
        // Guards against null values and keeps the later casts to RestUserConnection valid.
        return service.getValue() != null
                && service.getValue().getServiceConfig() instanceof RestUserConnection;
    }

}
