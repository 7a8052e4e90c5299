/*
 * Describes a user bound to an authority, exposing its public URL, an optional internal URL and
 * credentials.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.user;

import com.tormerel.core.authorization.user.UserInfo;
import com.tormerel.core.security.credentials.CredentialsHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.userimpl.UserNames;

import java.util.Optional;

public interface AuthorityEndpoint extends CredentialsHolder, UserInfo {
    String getUrl();

    Optional<String> getInternalUrl();

    /**
     * Both URLs are passed through UserNames.normalizeUrl and then compared ignoring case.
     */
    default boolean matches(String url) {
        return UserNames.normalizeUrl(getUrl()).equalsIgnoreCase(UserNames.normalizeUrl(url));
    }
}
