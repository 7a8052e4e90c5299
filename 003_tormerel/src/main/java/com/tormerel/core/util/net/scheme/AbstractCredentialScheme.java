/*
 * Holds one credentials object of a chosen subtype and exposes it both as an Optional of the base
 * type and typed for subclasses.
 */
package com.tormerel.core.util.net.scheme;

import com.tormerel.core.auth.credentials.Credentials;

import java.util.Optional;

public abstract class AbstractCredentialScheme<C extends Credentials> implements AuthScheme {

    private final C credentials;

    protected AbstractCredentialScheme(final C credentials) {
        super();
        this.credentials = credentials;
    }

    @Override
    public Optional<Credentials> optCredentials() {
        // Optional.of throws NullPointerException if the constructor received null credentials.
        return Optional.of(credentials);
    }

    @Override
    public C getCredentials() {
        return credentials;
    }

}
