/*
 * Pairs a user name with a secret so connection code can pass them around as Credentials; copy
 * builds a fresh instance from the current user and secret.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.authentication.secret.SecretCredential;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;

/**
 * A named user credential, consisting of a name and secret.
 */
public class NamedUserCredential extends SecretCredential implements Credentials {

    public NamedUserCredential(final String userName, final Secret secret) {
        super(userName, secret);
    }

    @Override
    public final Credentials copy() {
        return new NamedUserCredential(getUser(), getSecret());
    }
}
