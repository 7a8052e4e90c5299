package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.ThrowableUtil;

/**
 * Marker interface to indicate that the containing instances
 * may potentially require IWA (Integrated Windows Authentication)
 * support which requires a valid credentials instance that
 * needs to be resolvable at runtime.
 */
public interface IwaCredentialSource extends CredentialSource {

    /**
     * Throws rather than returning empty, so implementors must guarantee credentials are found
     * before this is called.
     */
    default Credentials getCredentials() {
        return findCredentials()
                .orElseThrow(() -> ThrowableUtil.newException("failed to get iwa credentials "
                        + "in a type that is required to provide a valid credentials instance "
                        + " (" + this + ")", null));
    }

}
