/*
 * Declares a per-user store of credentials keyed by user id, which also reports its supported
 * token types through TokenTypeSource. The default methods resolve a user id from a UserContext,
 * job or RequestUser and delegate to getCredential and hasCredential.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.user;

import com.tormerel.core.model.AuthorityInfo;
import com.tormerel.core.sessionmanagement.subsession.SubSessionComponent;
import com.tormerel.functions.geoserver.GeoServerJob;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.AuthSession;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.Authenticator2;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credential.Credential;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentypes.TokenTypeSource;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.source.AuthSource;
import com.tormerel.functions.geoserver.agsrest.request.RequestUser;
import com.tormerel.functions.geoserver.agsrest.request.UserContext;

import java.util.List;
import java.util.Optional;

public interface AuthStore<C extends Credential, P extends Authenticator2<C>, S extends AuthSession<C>>
        extends SubSessionComponent, TokenTypeSource {

    void clearAll();
    
    Class<P> getProviderClass();

    Class<S> getSessionClass();
    
    void putCredential(String userId, C credential);

    Optional<C> getCredential(String userId);

    /**
     * Returns empty when the context yields no user id, without calling getCredential.
     */
    default Optional<C> findCredential(UserContext u) {
        return u.findUserId().flatMap(this::getCredential);
    }

    boolean removeCredential(String userId);

    void invalidate(String userId);

    void expire(String userId);
    
    boolean hasCredential(String userId);

    /**
     * A job without a user context, or a context without a user id, yields false.
     */
    default boolean hasCredentialFor(GeoServerJob<?> job) {
        return job.getUserContext().flatMap(UserContext::findUserId).map(this::hasCredential).orElseGet(() -> false);
    }
    
    default boolean isAbsent(RequestUser user) {
        return !isKnown(user.getUserId());
    }

    /**
     * A user counts as known if either lookup succeeds, so an implementation whose hasCredential
     * and getCredential disagree still reports the user as known.
     */
    default boolean isKnown(String userId) {
        return getCredential(userId).isPresent() || hasCredential(userId);
    }
    
    List<AuthSource<P>> listTokens(AuthorityInfo authority);

}
